package app.session;

/**
 * onStart and onStop are the only methods implementers must supply.
 */
public interface SessionListener {
    /**
     * Interface fields are implicitly static, so every implementer shares this one instance.
     */
    public static final O6.AppUtils DEFAULT = new O6.AppUtils();

    void onStart();

    void onStop();
}
