/*
 * Stores content, a dismiss callback and change flags so that WidgetsKt.ActionContent can be run
 * later with only a composer. Every index, including values other than 0 and 1, makes the same
 * call with the same arguments, so index does not change what is drawn.
 */
package app.ads.ui;

import app.widgets.WidgetsKt;

public final class ComposableSwitchWrapper implements S9.e_2 {

    public final S9.c_2 content;
    public final S9.c_2 dismissCallback;
    public final int index;
    public final int changedFlags;

    public ComposableSwitchWrapper(int changedFlags, int index, S9.c_2 content, S9.c_2 onDismiss) {
        this.index = index;
        this.content = content;
        this.dismissCallback = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        U.q_2 composer = (U.q_2) obj;
        switch (index) {
            case 0: {
                // Bit 0 is ORed into the stored flags before U.e_2.a0, so 2 becomes 3. The second
                // invoke argument is ignored.
                int flags = U.e_2.a0(this.changedFlags | 1);
                WidgetsKt.ActionContent(this.content, this.dismissCallback, composer, flags);
                return E9.B_2.a;
            }
            case 1: {
                int flags = U.e_2.a0(this.changedFlags | 1);
                WidgetsKt.ActionContent(this.content, this.dismissCallback, composer, flags);
                return E9.B_2.a;
            }
            default: {
                int flags = U.e_2.a0(this.changedFlags | 1);
                WidgetsKt.ActionContent(this.content, this.dismissCallback, composer, flags);
                return E9.B_2.a;
            }
        }
    }
}
