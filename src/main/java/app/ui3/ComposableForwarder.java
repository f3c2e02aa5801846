/*
 * Defers one of four composable calls until a Composer arrives. The constructor stores a target
 * argument, a kind selector and a changed mask, and invoke picks the composable by kind and passes
 * it the target.
 */
package app.ui3;

import stdlib.Unit;

import app.ads.support.FeedbackComposables;
import app.ads.support.SupportComposables;

import compose.Composer;
import compose.ComposerFlags;

import labels.LabelComposables;

import app.ui.media.MediaUiUtils;

import uikit.ContentSpec;
import uikit.Modifier;

public final class ComposableForwarder implements functions.Function2 {
    public final int kind;
    public final Object target;
    public final int changed;

    public ComposableForwarder(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored mask gets its lowest bit set before normalization, so a stored 4 is
        // normalized as 5.
        int changedFlags = ComposerFlags.updateChangedFlags(this.changed | 1);
        switch (this.kind) {
            case 0:
                MediaUiUtils.VideoPlayerTopBar((Modifier) this.target, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                LabelComposables.Label((String) this.target, composer, changedFlags);
                return Unit.INSTANCE;
            case 2:
                FeedbackComposables.TopBar((Modifier) this.target, composer, changedFlags);
                return Unit.INSTANCE;
            // Any kind other than 0, 1 or 2 lands here, so target must then be a ContentSpec or
            // the cast throws.
            default:
                SupportComposables.SupportContent((ContentSpec) this.target, composer, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
