package main

/**
 * A value that is handled once, though the LiveData holding it may hand it out again (to a new
 * observer, or after a configuration change).
 */
class ReusedEvent<T>(private val content: T) {
    var handled = false
        private set

    /** The content on the first call, null on every later one. */
    fun getContentIfNotHandled(): T? {
        if (handled) {
            return null
        }
        handled = true
        return content
    }
}
