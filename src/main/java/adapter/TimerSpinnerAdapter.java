/*
 * Backs a spinner with a list of Timer entries: the spinner calls getCount, then getView for each
 * visible row, which puts the entry's label into the row's tv_timer text.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calbedor.airhornsound.R;
import com.calbedor.airhornsound.data.entity.Timer;

import java.util.List;

/**
 * Spinner entries for the delay choices: one item_timer row per Timer, showing its label.
 */
public class TimerSpinnerAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Kept as the caller's list, not a copy, so later edits to it show up once the spinner asks
     * again.
     */
    private final List<Timer> mTimers;

    public TimerSpinnerAdapter(Context context, List<Timer> timers) {
        this.mContext = context;
        this.mTimers = timers;
    }

    @Override
    public int getCount() {
        return mTimers.size();
    }

    @Override
    public Timer getItem(int position) {
        return mTimers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null
                ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_timer, parent, false);
        ((TextView) view.findViewById(R.id.tv_timer)).setText(getItem(position).getLabel());
        return view;
    }
}
