package app.ui2;

public final class DelegatingAction implements S9.a_2 {
    public final int kind;
    public final S9.a_2 action;

    public DelegatingAction(S9.a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    /**
     * Every kind takes this same path: action is invoked and its result dropped.
     */
    @Override
    public final Object invoke() {
        action.invoke();
        return E9.B_2.a;
    }
}
