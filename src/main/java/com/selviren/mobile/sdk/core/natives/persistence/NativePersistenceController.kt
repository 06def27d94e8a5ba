package com.selviren.mobile.sdk.core.natives.persistence

/**
 * Stores strings for the web components, by key.
 */
interface NativePersistenceController {

    /**
     * Stores the value (or removes it, for null) and gives the stored value.
     */
    fun put(key: String, value: String?): Result<String?>

    fun get(key: String): Result<String?>
}
