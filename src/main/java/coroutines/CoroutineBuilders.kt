package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Kotlin's coroutine builders under the names the app calls.
 */
object CoroutineBuilders {

    /** A scope whose coroutines run in the given context. */
    fun scopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** Starts the block in the scope without waiting for it. */
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}
