package de.elvano.mgmobile;

import de.elvano.mgmobile.helper.background.BackgroundManager;

/**
 * Starts the background work at the start of the app.
 */
public final class BackgroundSetup {

    private BackgroundSetup() {
    }

    /**
     * Starts following the location when coupon suggestions are on and allowed.
     */
    public static void register(BackgroundManager backgroundManager) {
        if (backgroundManager.isEnabled()) {
            backgroundManager.startLocationUpdates();
        }
    }
}
