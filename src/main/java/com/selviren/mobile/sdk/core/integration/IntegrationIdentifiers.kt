package com.selviren.mobile.sdk.core.integration

/**
 * Identifiers of an integration.
 * @param sessionId [String] value of a session ID.
 * @param componentId [String] value for a component ID.
 */
internal data class IntegrationIdentifiers(
    val sessionId: String?,
    val componentId: String?,
) {

    /**
     * The empty companion object lets extension functions be declared on the type itself.
     */
    companion object
}
