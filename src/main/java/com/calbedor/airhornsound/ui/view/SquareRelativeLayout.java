package com.calbedor.airhornsound.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    @Override
    public void onMeasure(int i, int i2) {
        // Width spec is used for both dimensions to keep the layout square.
        super.onMeasure(i, i);
    }

    /**
     * The two-argument form is the one used when inflated from an XML layout.
     */
    public SquareRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
