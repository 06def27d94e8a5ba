package com.selviren.mobile.sdk.core.communication.reason;

/**
 * Why the internal browser closed: the user closed it, the page was left for another app, or the
 * component that opened it asked.
 */
public enum DismissReason {
    USER,
    EXTERNAL_APP,
    COMPONENT;

    /**
     * The source the browser reports its closing under.
     */
    public String getSource() {
        switch (this) {
            case EXTERNAL_APP:
                return "externalApp";
            case COMPONENT:
                return "component";
            default:
                return "user";
        }
    }
}
