package com.selviren.mobile.sdk.core.io.osm.configuration

/**
 * What is missing from an on-site messaging placement's configuration.
 */
enum class PlacementConfigError(val errorMessage: String) {
    MISSING_CLIENT_ID("The client id is missing."),
    MISSING_PLACEMENT_KEY("The placement key is missing."),
    MISSING_LOCALE("The locale is missing."),
    MISSING_ENVIRONMENT("The environment is missing."),
}
