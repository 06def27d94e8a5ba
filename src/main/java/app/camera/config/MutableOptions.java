package app.camera.config;

import androidx.camera.core.impl.MutableOptionsBundle;

/**
 * CameraX's MutableOptionsBundle (which is final) under the names the config builder calls.
 */
public final class MutableOptions implements MutableConfig {
    public final MutableOptionsBundle bundle;

    private MutableOptions(MutableOptionsBundle bundle) {
        this.bundle = bundle;
    }

    public static MutableOptions create() {
        return new MutableOptions(MutableOptionsBundle.create());
    }

    /**
     * @return the option's value
     * @throws IllegalArgumentException when the option has no value
     */
    public Object retrieve(Option option) {
        return bundle.retrieveOption(option.option);
    }

    public void insert(Option option, Object value) {
        bundle.insertOption(option.option, value);
    }
}
