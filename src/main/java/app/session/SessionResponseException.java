package app.session;

/**
 * Keeps the session response alongside the wrapped cause for handlers.
 */
public final class SessionResponseException extends Exception {
    public final Z1.SessionResponse response;

    public SessionResponseException(Exception exc, Z1.SessionResponse sessionResponse) {
        super(exc);
        this.response = sessionResponse;
    }
}
