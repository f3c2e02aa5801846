/*
 * Checked exception that carries a cause along with the media3 Format it relates to.
 */
package app.session;

public final class SessionResponseException extends Exception {
    public final androidx.media3.common.Format response;

    public SessionResponseException(Exception exc, androidx.media3.common.Format sessionResponse) {
        super(exc);
        this.response = sessionResponse;
    }
}
