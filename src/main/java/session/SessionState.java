package session;

import java.util.UUID;

/**
 * The session of one message bridge: its random id, and the id of the page its web view shows.
 */
public final class SessionState {
    private final String sessionId = UUID.randomUUID().toString();
    private String pageId;

    public final String getSessionId() {
        return this.sessionId;
    }

    public final String getPageId() {
        return this.pageId;
    }

    public final void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
