/*
 * Throwable carrying a placement configuration error, using the error's message as its own message
 * and keeping the error object for callers to inspect.
 */
package com.selviren.mobile.sdk.core.io.osm.configuration;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

/**
 * Extends Throwable directly, so it is checked and must be caught or declared.
 */
public final class PlacementConfigException extends Throwable {
    private final PlacementConfigError configError;

    public final PlacementConfigError getConfigError() {
        return this.configError;
    }

    public PlacementConfigException(PlacementConfigError configError) {
        // The super call must come first, so the message is read from configError before the
        // argument check on the next line.
        super(configError.getErrorMessage());
        s0_2.n(configError, "configError");
        this.configError = configError;
    }
}
