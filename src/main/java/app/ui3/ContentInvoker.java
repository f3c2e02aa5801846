/*
 * Captures every argument of MediaUiUtils.VideoPlayerScreen except the Composer and replays them
 * when invoked. The screen can then be called again later with the same player content, modifier,
 * start index, icon flag, back action and native-ad callback.
 */
package app.ui3;

import app.ui2.CallbackForwarder;

import stdlib.Unit;

import compose.Composer;
import compose.ComposerFlags;

import functions.FactoryFunction;

import app.ui.media.MediaUiUtils;

import uikit.Modifier;

public final class ContentInvoker implements functions.Function2 {
    public final PlayerContent playerContent;
    public final Modifier modifier;
    public final int startIndex;
    public final boolean playVideoIcon;
    public final FactoryFunction onBack;
    public final CallbackForwarder showNativeCallback;
    public final int changed;

    public ContentInvoker(PlayerContent playerContent, Modifier modifier, int startIndex, boolean playVideoIcon, FactoryFunction onBack, CallbackForwarder showNativeCallback, int changed) {
        this.playerContent = playerContent;
        this.modifier = modifier;
        this.startIndex = startIndex;
        this.playVideoIcon = playVideoIcon;
        this.onBack = onBack;
        this.showNativeCallback = showNativeCallback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The lowest bit of changed is set before ComposerFlags.updateChangedFlags, so a stored 0
        // is passed on as the normalized form of 1.
        int changedFlags = ComposerFlags.updateChangedFlags(this.changed | 1);
        MediaUiUtils.VideoPlayerScreen(this.playerContent, this.modifier, this.startIndex, this.playVideoIcon, this.onBack, this.showNativeCallback, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
