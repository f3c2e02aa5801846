/*
 * Connects the settings layout to ActivitySettingBinding: it locates the root LinearLayout and
 * eighteen views by id in one pass and passes them to the superclass. sViewsWithIds gives each id
 * its slot in the bindings array, and the constructor casts each slot to the field type it fills.
 * With no variables or observed fields, the dirty flag only records whether a rebind was
 * requested, and executeBindings clears it.
 */
package com.calbedor.airhornsound.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;
import com.calbedor.airhornsound.R;

/**
 * No variables or observed fields: executeBindings has nothing to update.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 18 are fixed here, and slot 0 is the root. For example, R.id.btn_back is slot
        // 2, so bindings[2] becomes the AppCompatImageButton argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.btn_privacy_policy, 3);
        sViewsWithIds.put(R.id.iv_privacy_policy, 4);
        sViewsWithIds.put(R.id.tv_privacy_policy, 5);
        sViewsWithIds.put(R.id.btn_contact_us, 6);
        sViewsWithIds.put(R.id.iv_contact_us, 7);
        sViewsWithIds.put(R.id.tv_contact_us, 8);
        sViewsWithIds.put(R.id.btn_rate_our_app, 9);
        sViewsWithIds.put(R.id.iv_rate_our_app, 10);
        sViewsWithIds.put(R.id.tv_rate_our_app, 11);
        sViewsWithIds.put(R.id.btn_share_app, 12);
        sViewsWithIds.put(R.id.iv_share_app, 13);
        sViewsWithIds.put(R.id.tv_share_app, 14);
        sViewsWithIds.put(R.id.btn_update_app, 15);
        sViewsWithIds.put(R.id.iv_update_app, 16);
        sViewsWithIds.put(R.id.tv_update_app, 17);
        sViewsWithIds.put(R.id.tv_app_version, 18);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size: the root in slot 0 plus the eighteen slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageButton) bindings[2]
            , (RippleView) bindings[6]
            , (RippleView) bindings[3]
            , (RippleView) bindings[9]
            , (RippleView) bindings[12]
            , (RippleView) bindings[15]
            , (RelativeLayout) bindings[1]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[10]
            , (AppCompatImageView) bindings[13]
            , (AppCompatImageView) bindings[16]
            , (TextView) bindings[18]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            , (TextView) bindings[14]
            , (TextView) bindings[17]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared, and then this binding is stored as the root tag, so a later
        // lookup from the root view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // This layout declares no variables, so nothing is stored and every id is reported as
            // set.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * invalidateAll in the constructor replaces this initial all-ones value. Any nonzero value
     * means a rebind is pending, and the methods lock on this to read or write it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
