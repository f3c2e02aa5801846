/*
 * Holds a playback session's buffers and positions: a timeline, two sample queues and a ring
 * buffer of longs, along with current and pending states. It starts in the EMPTY state.
 */
package app.session;

import Z1.SessionState;

public final class SessionController {
    public final Pa.TimelineBuffer timeline;
    public final O2.SampleQueue videoQueue;
    public final O2.SampleQueue audioQueue;
    public final O.SampleBuffer sampleBuffer;
    public SessionState currentState;
    public long positionUs;
    public SessionState pendingState;
    public long pendingSeekUs;
    public final p8.HostCallbacks host;
    public final SessionConfig config;

    public SessionController(p8.HostCallbacks host, SessionConfig config) {
        this.host = host;
        this.config = config;
        this.timeline = new Pa.TimelineBuffer();
        this.videoQueue = new O2.SampleQueue();
        this.audioQueue = new O2.SampleQueue();
        O.SampleBuffer buffer = new O.SampleBuffer(3);
        // Capacity is rounded up to a power of two so the mask can wrap indices.
        int capacity = 16;
        // Since 16 already has exactly one set bit, this branch never runs, and capacity stays 16.
        if (Integer.bitCount(16) != 1) {
            capacity = Integer.highestOneBit(15) << 1;
        }
        buffer.head = 0;
        buffer.tail = 0;
        buffer.elements = new long[capacity];
        // With capacity 16 the mask is 15 (binary 1111), so an index ANDed with it wraps 16 back
        // to 0.
        buffer.capacityBitmask = capacity - 1;
        this.sampleBuffer = buffer;
        this.currentState = SessionState.EMPTY;
        // The starting value equals Long.MIN_VALUE + 1.
        this.pendingSeekUs = -9223372036854775807L;
    }
}
