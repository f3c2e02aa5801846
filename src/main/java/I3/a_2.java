/*
 * Turns each item into an event and hands it to the reporter. When the selector's e() accepts the
 * item, the event is built from its d(); otherwise a shared constant event is used.
 */
package I3;

import ga.s_2;
import ga.t_2;

public final class a_2 {

    public final c_2 a;

    public final t_2 b;

    public a_2(c_2 selector, t_2 reporter) {
        this.a = selector;
        this.b = reporter;
    }

    public final void a(Object item) {
        c_2 selector = this.a;
        H3.c_2 event = selector.e(item) ? new H3.b_2(selector.d()) : H3.a_2.a;
        s_2 sinkRef = (s_2) this.b;
        sinkRef.getClass();
        sinkRef.j(event);
    }
}
