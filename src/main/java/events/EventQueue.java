package events;

import app.core.constants.PreferenceConstants;

/**
 * What the message bridge's components share about their stored data: the constants of the
 * component with the given id.
 */
public final class EventQueue {
    public final int componentId;
    public final Object componentConstants;

    public EventQueue(int componentId) {
        this.componentId = componentId;
        this.componentConstants = new PreferenceConstants("klarna_inapp_sdk_" + componentId);
    }
}
