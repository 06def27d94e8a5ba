/*
 * Marker type that extends ChangeListener and adds no members of its own.
 */
package app.connection;

import listeners.ChangeListener;

public interface ConnectionListener extends ChangeListener {
}
