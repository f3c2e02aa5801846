/*
 * Runnable that sends one event to the event log it reaches through its owner's listener, which is
 * cast to g2.SessionWrapper. The kind fixed at construction picks the event code and entry object.
 * Each constructor keeps only the owner and its kind and drops every other argument.
 */
package app.session;

import n2.SessionHandle;

public final class SessionTask implements Runnable {
    /**
     * Set to 0, 1, 2 or 5 by the typed constructors, or to any value through the last one. Values
     * outside 0 to 5 take the default branch.
     */
    public final int kind;
    public final L3.SessionOwner owner;

    public SessionTask(L3.SessionOwner sessionOwner, String label, long first, long second) {
        this.kind = 0;
        this.owner = sessionOwner;
    }

    public SessionTask(L3.SessionOwner sessionOwner, int i, long value) {
        this.kind = 1;
        this.owner = sessionOwner;
    }

    public SessionTask(L3.SessionOwner sessionOwner, long value, int i) {
        this.kind = 2;
        this.owner = sessionOwner;
    }

    public SessionTask(L3.SessionOwner sessionOwner, Z1.SessionResponse sessionResponse, g2.SessionMessage sessionMessage) {
        this.kind = 5;
        this.owner = sessionOwner;
    }

    /**
     * The only constructor that can produce kinds 3, 4 or the default branch. obj is not stored.
     */
    public SessionTask(L3.SessionOwner sessionOwner, Object obj, int kind) {
        this.kind = kind;
        this.owner = sessionOwner;
    }

    @Override
    public final void run() {
        L3.SessionOwner sessionOwner = this.owner;
        int i = this.kind;
        // getClass() throws NullPointerException here if owner is null, before any event is sent.
        sessionOwner.getClass();
        // Kinds 0, 3, 4, 5 and the default address the log's current event, while kinds 1 and 2
        // address the event for sessions.reading. For example, kind 1 sends code 1018, and an
        // unknown kind such as 7 sends 1019.
        switch (i) {
            case 0: {
                int sdkInt = c2.Telemetry.sdkInt;
                h2.EventLog eventLog = ((g2.SessionWrapper) sessionOwner.listener).eventQueue.eventLog;
                eventLog.sendEvent(eventLog.currentEvent(), 1016, new h2.EventEntry(5));
                return;
            }
            case 1: {
                int sdkInt = c2.Telemetry.sdkInt;
                h2.EventLog eventLog2 = ((g2.SessionWrapper) sessionOwner.listener).eventQueue.eventLog;
                // sessions.reading is cast to SessionHandle, so any other type stored there throws
                // ClassCastException.
                eventLog2.sendEvent(eventLog2.eventFor((SessionHandle) eventLog2.sessions.reading), 1018, new com.unity3d.services.core.webview.bridge.a_2(21));
                return;
            }
            case 2: {
                int sdkInt = c2.Telemetry.sdkInt;
                h2.EventLog eventLog3 = ((g2.SessionWrapper) sessionOwner.listener).eventQueue.eventLog;
                eventLog3.sendEvent(eventLog3.eventFor((SessionHandle) eventLog3.sessions.reading), 1021, new com.unity3d.services.core.webview.bridge.a_2(26));
                return;
            }
            case 3: {
                int sdkInt = c2.Telemetry.sdkInt;
                h2.EventLog eventLog4 = ((g2.SessionWrapper) sessionOwner.listener).eventQueue.eventLog;
                eventLog4.sendEvent(eventLog4.currentEvent(), 1030, new com.unity3d.services.core.webview.bridge.a_2(12));
                return;
            }
            case 4: {
                int sdkInt = c2.Telemetry.sdkInt;
                g2.EventQueue eventQueue = ((g2.SessionWrapper) sessionOwner.listener).eventQueue;
                // Fails fast with NullPointerException if the wrapper has no event queue, before
                // its log is read.
                eventQueue.getClass();
                h2.EventLog eventLog5 = eventQueue.eventLog;
                eventLog5.sendEvent(eventLog5.currentEvent(), 1015, new h2.EventEntry(2));
                return;
            }
            case 5: {
                int sdkInt = c2.Telemetry.sdkInt;
                g2.EventQueue eventQueue2 = ((g2.SessionWrapper) sessionOwner.listener).eventQueue;
                eventQueue2.getClass();
                h2.EventLog eventLog6 = eventQueue2.eventLog;
                eventLog6.sendEvent(eventLog6.currentEvent(), 1017, new com.unity3d.services.core.webview.bridge.a_2(29));
                return;
            }
            default: {
                int sdkInt = c2.Telemetry.sdkInt;
                h2.EventLog eventLog7 = ((g2.SessionWrapper) sessionOwner.listener).eventQueue.eventLog;
                eventLog7.sendEvent(eventLog7.currentEvent(), 1019, new com.unity3d.services.core.webview.bridge.a_2(19));
                return;
            }
        }
    }
}
