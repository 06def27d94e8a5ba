/*
 * Extends Connection with a call to clear state and one to deliver a ResultData.
 */
package auth;

import app.connection.Connection;

import result.ResultData;

public interface Listener extends Connection {
    void clearState();
    void dispatchResult(ResultData result);

}
