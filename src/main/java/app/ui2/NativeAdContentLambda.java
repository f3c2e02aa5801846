/*
 * A restart lambda that captures every argument of AppUtils.SoundPlayerLayout, 33 values plus four
 * change-flag words, and replays the call when invoked with a Composer. The constructor only
 * stores its arguments. invoke passes them back in constructor order, casts its first argument to
 * Composer and ignores the second.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.util3.AppUtils;
import com.google.android.gms.ads.nativead.NativeAd;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class NativeAdContentLambda implements Function2 {
    public final Function0 leadingContent;
    public final Function1 onValueChange;
    public final SoundPlayerUiState colors;
    public final Function3 textStyle;
    public final Function0 trailingContent;
    public final ShapeSpec shape;
    public final Function1 onClick;
    /**
     * label is stored as given, null or empty strings included, with no check here.
     */
    public final String label;
    public final boolean enabled;
    public final Function1 onFocus;
    /**
     * elevation, minWidth and maxWidth are plain floats stored without range checks.
     */
    public final float elevation;
    public final Function1 onLongPress;
    public final Function0 iconFirst;
    public final Function0 iconSecond;
    /**
     * items is passed on as the same List reference; the constructor makes no copy of it.
     */
    public final List items;
    public final Function1 onItemSelected;
    public final float minWidth;
    public final float maxWidth;
    public final Function1 onDismiss;
    public final boolean visible;
    public final Function1 onSubmit;
    public final Function0 header;
    public final Function0 footer;
    /**
     * checked is a boxed Boolean, so unlike the primitive flags around it, it can hold null, and
     * it is passed on as is.
     */
    public final Boolean checked;
    public final int iconTint;
    public final boolean selected;
    public final Function1 onSelect;
    public final Function0 overlay;
    public final boolean dark;
    public final boolean bordered;
    public final Function1 onHover;
    public final boolean clipped;
    public final NativeAd nativeAd;
    /**
     * changedA to changedD are the four change-mask words of the original call. Only changedA gets
     * its lowest bit set before each word goes through RecomposeScopeImplKt.updateChangedFlags.
     */
    public final int changedA;
    public final int changedB;
    public final int changedC;
    public final int changedD;

    /**
     * Parameter positions matter more than names here. Many neighbouring parameters share a type,
     * such as the floats minWidth and maxWidth, the Function1 callbacks and the Function0 slots,
     * so swapping two of them still compiles and only shows up as wrong behaviour.
     */
    public NativeAdContentLambda(Function0 leadingContent, Function1 onValueChange, SoundPlayerUiState colors, Function3 textStyle, Function0 trailingContent, ShapeSpec shape, Function1 onClick, String label, boolean enabled, Function1 onFocus, float elevation, Function1 onLongPress, Function0 iconFirst, Function0 iconSecond, List items, Function1 onItemSelected, float minWidth, float maxWidth, Function1 onDismiss, boolean visible, Function1 onSubmit, Function0 header, Function0 footer, Boolean checked, int iconTint, boolean selected, Function1 onSelect, Function0 overlay, boolean dark, boolean bordered, Function1 onHover, boolean clipped, NativeAd nativeAd, int changedA, int changedB, int changedC, int changedD) {
        this.leadingContent = leadingContent;
        this.onValueChange = onValueChange;
        this.colors = colors;
        this.textStyle = textStyle;
        this.trailingContent = trailingContent;
        this.shape = shape;
        this.onClick = onClick;
        this.label = label;
        this.enabled = enabled;
        this.onFocus = onFocus;
        this.elevation = elevation;
        this.onLongPress = onLongPress;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.items = items;
        this.onItemSelected = onItemSelected;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.onDismiss = onDismiss;
        this.visible = visible;
        this.onSubmit = onSubmit;
        this.header = header;
        this.footer = footer;
        this.checked = checked;
        this.iconTint = iconTint;
        this.selected = selected;
        this.onSelect = onSelect;
        this.overlay = overlay;
        this.dark = dark;
        this.bordered = bordered;
        this.onHover = onHover;
        this.clipped = clipped;
        this.nativeAd = nativeAd;
        this.changedA = changedA;
        this.changedB = changedB;
        this.changedC = changedC;
        this.changedD = changedD;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The argument list must stay in SoundPlayerLayout's parameter order. Adding or removing a
        // parameter there means changing the fields, the constructor and this call together, and
        // the changed words must stay in place after the Composer.
        AppUtils.SoundPlayerLayout(this.leadingContent, this.onValueChange, this.colors, this.textStyle, this.trailingContent, this.shape, this.onClick, this.label, this.enabled, this.onFocus, this.elevation, this.onLongPress, this.iconFirst, this.iconSecond, this.items, this.onItemSelected, this.minWidth, this.maxWidth, this.onDismiss, this.visible, this.onSubmit, this.header, this.footer, this.checked, this.iconTint, this.selected, this.onSelect, this.overlay, this.dark, this.bordered, this.onHover, this.clipped, this.nativeAd, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedA | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedB), RecomposeScopeImplKt.updateChangedFlags(this.changedC), RecomposeScopeImplKt.updateChangedFlags(this.changedD));
        return Unit.INSTANCE;
    }
}
