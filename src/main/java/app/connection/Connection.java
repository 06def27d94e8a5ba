/*
 * Contract for a connection: connect with widget info and sessions, disconnect, set an address,
 * and query state and session ids.
 */
package app.connection;

import java.util.Set;

import font.FontFileInfo;

public interface Connection {
    void connect(FontFileInfo widgetInfo, Set sessions);

    Set getSessionIds();

    void setAddress(String address);

    int getState();

    void disconnect();

    boolean isConnected();
}
