/*
 * Implements the activity_preview binding. mapBindings walks the inflated tree once and stores
 * each view whose id appears in the static table at that id's slot. The private constructor then
 * casts each slot to its field type and passes it to the parent. Slot 0 is the root
 * RelativeLayout, kept in mboundView0. There are no variables or observed fields, so the other
 * methods keep a single dirty flag that records a pending rebind and clear it when bindings run.
 */
package com.calbedor.airhornsound.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calbedor.airhornsound.R;
import com.xw.repo.BubbleSeekBar;

public class ActivityPreviewBindingImpl extends ActivityPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this table, not the parent's parameter order. For example, btn_loop is slot
        // 10 yet the parent's third argument, and see_bar_volume is slot 15 but the thirteenth
        // argument.
        sViewsWithIds.put(R.id.banner_ads_layout, 1);
        sViewsWithIds.put(R.id.header_layout, 2);
        sViewsWithIds.put(R.id.btn_back, 3);
        sViewsWithIds.put(R.id.header_title, 4);
        sViewsWithIds.put(R.id.control_layout, 5);
        sViewsWithIds.put(R.id.btn_play_after, 6);
        sViewsWithIds.put(R.id.spinner_timer, 7);
        sViewsWithIds.put(R.id.iv_play_after, 8);
        sViewsWithIds.put(R.id.loop_layout, 9);
        sViewsWithIds.put(R.id.btn_loop, 10);
        sViewsWithIds.put(R.id.tv_countdown, 11);
        sViewsWithIds.put(R.id.iv_preview, 12);
        sViewsWithIds.put(R.id.volume_layout, 13);
        sViewsWithIds.put(R.id.btn_volume_low, 14);
        sViewsWithIds.put(R.id.see_bar_volume, 15);
        sViewsWithIds.put(R.id.btn_volume_high, 16);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: the sixteen table ids at 1 to 16 plus the root at 0. Adding an id means
        // raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the included banner's root view, which is wrapped in its own
        // LayoutBannerControlBinding instead of being cast.
        super(bindingComponent, root, 0
            , (bindings[1] != null) ? LayoutBannerControlBinding.bind((View) bindings[1]) : null
            , (AppCompatImageButton) bindings[3]
            , (AppCompatImageButton) bindings[10]
            , (RelativeLayout) bindings[6]
            , (AppCompatImageButton) bindings[16]
            , (AppCompatImageButton) bindings[14]
            , (LinearLayout) bindings[5]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[4]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[12]
            , (LinearLayout) bindings[9]
            , (BubbleSeekBar) bindings[15]
            , (Spinner) bindings[7]
            , (TextView) bindings[11]
            , (RelativeLayout) bindings[13]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use; setting it and calling requestRebind schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so this just clears the flag, after which
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
