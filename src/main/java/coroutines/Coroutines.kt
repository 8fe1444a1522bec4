/*
 * Bridges Java callers to the kotlinx coroutine builders. startDeferred casts a Java Function2 to
 * a suspend lambda with a scope receiver and starts it with async in GlobalScope. launch picks a
 * context from a bit mask and calls scope.launch with the default start.
 */
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The coroutine builders as the Java code calls them: startDeferred starts a background task and
 * gives its Deferred, launch launches a block.
 */
object Coroutines {
    /**
     * Starts the task (a suspend lambda written in Java, so Kotlin sees only a Function2) in the
     * global scope; its Deferred carries the task's result.
     */
    @JvmStatic
    fun startDeferred(task: Function2<*, *, *>): Deferred<Boolean> {
        // GlobalScope has no Job, so the task is not cancelled with any screen. Neither the scope
        // nor the call names a dispatcher, so async runs the task on Dispatchers.Default and
        // starts it at once.
        @Suppress("UNCHECKED_CAST")
        return GlobalScope.async(block = task as suspend CoroutineScope.() -> Boolean)
    }

    /**
     * Launches the block in the scope. Bit 1 of mask leaves out the context (the scope's own is
     * used), bit 2 the start mode; the start is always the default.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(if (mask and 1 != 0) EmptyCoroutineContext else context!!, block = block)
}
