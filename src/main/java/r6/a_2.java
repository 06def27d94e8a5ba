package r6;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * The state of a camera's sessions: its live data (b), the stream observers with the observers
 * that pass its changes on (c_3), and the configuration of the session being opened.
 */
public final class a_2 {

    public final MutableLiveData<Object> b = new MutableLiveData<>();
    public final Map<Object, Object> c_3 = new HashMap<>();
    public Object configuration;

    /**
     * Opens a session with the configuration.
     */
    public void t(Object sessionConfiguration) {
        this.configuration = sessionConfiguration;
    }
}
