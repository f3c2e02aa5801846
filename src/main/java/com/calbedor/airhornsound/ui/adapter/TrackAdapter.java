/*
 * Shows Track items in a RecyclerView, one row per track with its name and thumbnail, and reports
 * row taps to a TrackClickListener. setTracks swaps in a whole list and redraws every row.
 * onCreateViewHolder inflates rows, and onBindViewHolder hands each position's track to
 * TrackViewHolder.bind, which fills the views and sets the tap handler. Callers share the list
 * itself through getTracks and setTracks.
 */
package com.calbedor.airhornsound.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.airhornsound.data.entity.Track;
import com.calbedor.airhornsound.databinding.ItemTrackBinding;

import java.util.ArrayList;
import java.util.List;

import listener.TrackClickListener;

public class TrackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final TrackClickListener mOnClickTrackListener;
    /**
     * Starts empty so the adapter reports zero rows before setTracks is first called.
     */
    private List<Track> mTracks = new ArrayList<>();
    private final Context mContext;


    public TrackAdapter(Context context, TrackClickListener onClickTrackListener) {
        this.mContext = context;
        mOnClickTrackListener = onClickTrackListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so passing null to setTracks shows an empty list
        // instead of failing here.
        return mTracks != null && !mTracks.isEmpty() ? mTracks.size() : 0;
    }

    /**
     * Returns the adapter's own list, so edits made through it only appear after setTracks or a
     * notify call.
     */
    public List<Track> getTracks() {
        return mTracks;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((TrackViewHolder) viewHolder).bind(mTracks.get(i));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToParent is false because RecyclerView attaches the row view itself.
        ItemTrackBinding binding = ItemTrackBinding.inflate(
                LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new TrackViewHolder(binding);
    }

    public void setTracks(List<Track> tracks) {
        // Keeps the caller's list by reference, so later changes to it reach the adapter directly.
        mTracks = tracks;
        // Redraws every row because no finer change information is available.
        notifyDataSetChanged();
    }

    public class TrackViewHolder extends RecyclerView.ViewHolder {
        public final ItemTrackBinding binding;

        public TrackViewHolder(ItemTrackBinding itemTrackBinding) {
            super(itemTrackBinding.getRoot());
            binding = itemTrackBinding;
        }

        public void bind(Track track) {
            try {
                binding.tvName.setText(track.getName());
                binding.ivThumb.setImageResource(track.getThumb());
                // A new listener is set on each bind, so a recycled row reports the track it shows
                // now, not its earlier one.
                binding.itemTrack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnClickTrackListener.onClickViewTrack(track);
                    }
                });
            } catch (Exception e) {
                // A failure while filling the row is printed, and the row keeps whatever views it
                // had before.
                e.printStackTrace();
            }
        }
    }
}
