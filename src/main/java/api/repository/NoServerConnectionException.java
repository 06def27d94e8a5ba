package api.repository;

import de.elvano.mgmobile.R;
import app.ui.SnackbarMessage;

/**
 * If the app is running but doesn't reach the server.
 */
public final class NoServerConnectionException extends SnackbarMessage {

    /// True if requests should wait until the connection is restored
    public boolean dismissable = false;
    /**
     * Compared in equals, but none of the constructors here set it, so it stays null unless it is
     * assigned from outside.
     */
    public String message;
    /**
     * Only the no-argument constructor sets this. Every other constructor leaves it at 0, so those
     * instances never equal the default one.
     */
    public int titleResId;

    /**
     * Contructor with the default no server connection message and title.
     */
    public NoServerConnectionException() {
        super(R.string.connectivity_no_server_connection);
        // The default message is dismissable, so while it is shown, ApiCallTask request type 3
        // blocks the request thread.
        this.dismissable = true;
        titleResId = R.string.connectivity_no_server_connection_title;
    }

    /**
     * Contructor.
     *
     * @param dismissable Dismissable flag
     */
    public NoServerConnectionException(boolean dismissable) {
        // Passes an empty message to the base class, and no title is set.
        super("");
        this.dismissable = dismissable;
    }

    /**
     * Contructor.
     *
     * @param stringResId Error message resid
     */
    public NoServerConnectionException(int stringResId) {
        super(stringResId);
        this.dismissable = false;
    }

    /**
     * Contructor of a dismissable message.
     *
     * @param stringResId Error message resid
     * @param unused      Not used
     */
    public NoServerConnectionException(int stringResId, int unused) {
        // The second argument only selects this overload, which makes the message dismissable.
        super(stringResId);
        this.dismissable = true;
    }

    /**
     * Contructor.
     *
     * @param message Error message
     */
    public NoServerConnectionException(String message) {
        super(message);
        this.dismissable = false;
    }

    /**
     * Contructor.
     *
     * @param message Error message
     * @param unused  Not used
     */
    public NoServerConnectionException(String message, int unused) {
        // The int argument is ignored, and dismissable keeps its initial value of false.
        super(message);
    }

    /**
     * Contructor passing zeros to the base class.
     *
     * @param first  Not used
     * @param second Not used
     * @param third  Not used
     */
    public NoServerConnectionException(int first, int second, int third) {
        super(0, 0, 0);
    }

    /**
     * Compares the dismissable flag, title and message.
     *
     * @param o Object to compare
     * @return True if message is same
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof NoServerConnectionException) {
            NoServerConnectionException ex = (NoServerConnectionException) o;
            // The base class equality decides only after dismissable, title and message all match.
            if (dismissable == ex.dismissable && titleResId == ex.titleResId && gc.u_2.d(message, ex.message))
                return super.equals(o);
        }

        // Null and objects of any other type are never equal.
        return false;
    }
}
