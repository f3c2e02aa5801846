package listener;

import com.calbedor.airhornsound.data.entity.Track;

/**
 * Receives the track of a row the user tapped.
 */
public interface TrackClickListener {
    void onClickViewTrack(Track track);
}
