package com.calbedor.airhornsound.data.entity;

/**
 * A delay choice of the preview screen: the label shown in the spinner and its length in
 * milliseconds (0 means no delay).
 */
public class Timer {
    private final String label;
    private final long time;

    public Timer(String label, long time) {
        this.label = label;
        this.time = time;
    }

    public String getLabel() {
        return label;
    }

    public long getTime() {
        return time;
    }
}
