/*
 * Names one event by id, name, session id and log level as a bridge payload. Its kind comes from
 * the type field, while toMap, equals and hashCode each use the four other fields.
 */
package webview.bridge;

import app.analytics.LogLevel;
import collections.MapFactory;
import kotlin.Pair;

import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * Names an event: its id, name, session and level.
 */
public final class MetadataPayload implements BridgePayload {

    /** The key the event map files this section under. */
    public final String type = "metadata";
    public final String id;
    public final String name;
    public final String sessionId;
    public final LogLevel level;

    public MetadataPayload(String id, String name, String sessionId, LogLevel level) {
        this.id = id;
        this.name = name;
        this.sessionId = sessionId;
        this.level = level;
    }

    @Override
    public final LinkedHashMap toMap() {
        // The level is turned into its string form only when it is set, so a missing level is
        // stored as a null value rather than the text null.
        return MapFactory.linkedMapOf(new Pair("id", this.id), new Pair("name", this.name), new Pair("sessionId", this.sessionId), new Pair("level", this.level != null ? String.valueOf(this.level) : null));
    }

    @Override
    public final String getType() {
        // This returns the field, which is final and set at construction, so it always gives
        // metadata.
        return this.type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MetadataPayload)) {
            return false;
        }
        MetadataPayload payload = (MetadataPayload) other;
        // The type field is left out of the comparison, since it is the same for every instance.
        return Objects.equals(this.id, payload.id) && Objects.equals(this.name, payload.name) && Objects.equals(this.sessionId, payload.sessionId) && Objects.equals(this.level, payload.level);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.id, this.name, this.sessionId, this.level);
    }

    @Override
    public final String toString() {
        return "MetadataPayload(id=" + this.id + ", name=" + this.name + ", sessionId=" + this.sessionId + ", level=" + this.level + ")";
    }
}
