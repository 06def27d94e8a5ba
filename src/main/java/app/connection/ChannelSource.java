/*
 * Interface for anything that returns an array of Feature objects through getChannels.
 */
package app.connection;

import com.google.android.gms.common.Feature;

public interface ChannelSource {
    Feature[] getChannels();
}
