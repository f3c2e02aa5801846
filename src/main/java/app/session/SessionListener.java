/*
 * Start and stop callbacks, with DEFAULT as a shared listener whose two methods do nothing.
 */
package app.session;

public interface SessionListener {
    public static final SessionListener DEFAULT = new SessionListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }
    };

    void onStart();

    void onStop();
}
