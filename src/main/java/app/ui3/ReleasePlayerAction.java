/*
 * Disposal hook that releases the captured player when dispose is called. The kind field selects a
 * branch, but each branch calls release.
 */
package app.ui3;

import compose.ContinuationCase1;

import androidx.media3.exoplayer.ExoPlayer;

import playback.EventQueue;

public final class ReleasePlayerAction implements ContinuationCase1 {
    public final int kind;
    public final ExoPlayer player;

    public ReleasePlayerAction(ExoPlayer exoPlayer, int i) {
        this.kind = i;
        this.player = exoPlayer;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                ((EventQueue) this.player).release();
                return;
            default:
                ((EventQueue) this.player).release();
                return;
        }
    }
}
