package app.connection;

import app.google.verify.Channel;

/**
 * Callers get the channels as a plain array.
 */
public interface ChannelSource {
    Channel[] getChannels();
}
