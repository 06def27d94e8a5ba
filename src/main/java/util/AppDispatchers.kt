package util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the app's coroutines run on.
 */
object AppDispatchers {
    /** For disk and network work, off the main thread. */
    val background: CoroutineDispatcher = Dispatchers.IO
}
