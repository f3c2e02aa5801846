/*
 * Maps layout resource ids to generated binding classes so the data binding runtime can build a
 * binding for an inflated view of one of nine layouts. getDataBinder turns the R.layout id into a
 * private index through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the expected
 * "layout/<name>_0" string and constructs the matching BindingImpl. getLayoutId goes the other
 * way, from tag to R.layout id, through InnerLayoutIdLookup. Both tables must list the same
 * layouts with identical tag strings, or a view accepted by one lookup is rejected by the other.
 * collectDependencies adds the library's base adapters mapper so the runtime also consults it.
 */
package com.calbedor.airhornsound;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calbedor.airhornsound.databinding.ActivityMainBindingImpl;
import com.calbedor.airhornsound.databinding.ActivityPolicyBindingImpl;
import com.calbedor.airhornsound.databinding.ActivityPreviewBindingImpl;
import com.calbedor.airhornsound.databinding.ActivitySettingBindingImpl;
import com.calbedor.airhornsound.databinding.ActivitySplashBindingImpl;
import com.calbedor.airhornsound.databinding.DialogExitBindingImpl;
import com.calbedor.airhornsound.databinding.DialogNoInternetBindingImpl;
import com.calbedor.airhornsound.databinding.ItemTimerBindingImpl;
import com.calbedor.airhornsound.databinding.ItemTrackBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept to
     * mean "not one of this module's layouts".
     */
    private static final int LAYOUT_ACTIVITYMAIN = 1;

    private static final int LAYOUT_ACTIVITYPOLICY = 2;

    private static final int LAYOUT_ACTIVITYPREVIEW = 3;

    private static final int LAYOUT_ACTIVITYSETTING = 4;

    private static final int LAYOUT_ACTIVITYSPLASH = 5;

    private static final int LAYOUT_DIALOGEXIT = 6;

    private static final int LAYOUT_DIALOGNOINTERNET = 7;

    private static final int LAYOUT_ITEMTIMER = 8;

    private static final int LAYOUT_ITEMTRACK = 9;

    /**
     * Keys are R.layout ids and values are the indexes above. Each of the nine layouts must appear
     * here and have a case in the switch below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calbedor.airhornsound.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calbedor.airhornsound.R.layout.activity_policy, LAYOUT_ACTIVITYPOLICY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calbedor.airhornsound.R.layout.activity_preview, LAYOUT_ACTIVITYPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calbedor.airhornsound.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calbedor.airhornsound.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calbedor.airhornsound.R.layout.dialog_exit, LAYOUT_DIALOGEXIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calbedor.airhornsound.R.layout.dialog_no_internet, LAYOUT_DIALOGNOINTERNET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calbedor.airhornsound.R.layout.item_timer, LAYOUT_ITEMTIMER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calbedor.airhornsound.R.layout.item_track, LAYOUT_ITEMTRACK);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.item_timer gives 8 and picks the ItemTimerBindingImpl case, while an
        // id from another module gives 0 and goes straight to the null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout with no tag cannot be checked, so this throws instead of returning
            // null the way an unknown id does.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYMAIN: {
                    // Each case accepts only its own exact tag string. A view carrying a different
                    // tag, such as "layout/item_track_0" passed with the activity_main id, throws
                    // an IllegalArgumentException that names the layout and shows the received
                    // tag.
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPOLICY: {
                    if ("layout/activity_policy_0".equals(tag)) {
                        return new ActivityPolicyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_policy is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPREVIEW: {
                    if ("layout/activity_preview_0".equals(tag)) {
                        return new ActivityPreviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_preview is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSETTING: {
                    if ("layout/activity_setting_0".equals(tag)) {
                        return new ActivitySettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSPLASH: {
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new ActivitySplashBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGEXIT: {
                    if ("layout/dialog_exit_0".equals(tag)) {
                        return new DialogExitBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_exit is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGNOINTERNET: {
                    if ("layout/dialog_no_internet_0".equals(tag)) {
                        return new DialogNoInternetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_no_internet is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTIMER: {
                    if ("layout/item_timer_0".equals(tag)) {
                        return new ItemTimerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_timer is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTRACK: {
                    if ("layout/item_track_0".equals(tag)) {
                        return new ItemTrackBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_track is invalid. Received: " + tag);
                }
            }
        }
        // Unknown layout ids end here with null, which leaves them to other mappers.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below is always
        // present.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root's tag is checked, and a known id with no tag throws; every other
            // path ends at the null return below.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same value as an unknown tag, so callers can treat 0 as "no
        // layout".
        if (tag == null) {
            return 0;
        }
        // Example: "layout/dialog_exit_0" returns R.layout.dialog_exit, while
        // "layout/dialog_exit_1" is not a key and returns 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is registered, so any other id returns null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single dependency added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    public static class InnerBrLookup {
        /**
         * Holds only BR id 0, named "_all"; convertBrIdToString reads this table.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    public static class InnerLayoutIdLookup {
        /**
         * Keys must match the tag strings that getDataBinder compares, and values are the R.layout
         * ids that getLayoutId returns.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

        static {
            sKeys.put("layout/activity_main_0", com.calbedor.airhornsound.R.layout.activity_main);
            sKeys.put("layout/activity_policy_0", com.calbedor.airhornsound.R.layout.activity_policy);
            sKeys.put("layout/activity_preview_0", com.calbedor.airhornsound.R.layout.activity_preview);
            sKeys.put("layout/activity_setting_0", com.calbedor.airhornsound.R.layout.activity_setting);
            sKeys.put("layout/activity_splash_0", com.calbedor.airhornsound.R.layout.activity_splash);
            sKeys.put("layout/dialog_exit_0", com.calbedor.airhornsound.R.layout.dialog_exit);
            sKeys.put("layout/dialog_no_internet_0", com.calbedor.airhornsound.R.layout.dialog_no_internet);
            sKeys.put("layout/item_timer_0", com.calbedor.airhornsound.R.layout.item_timer);
            sKeys.put("layout/item_track_0", com.calbedor.airhornsound.R.layout.item_track);
        }
    }
}
