package s2

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The coroutine builders under their short names: a starts a background task and gives its
 * Deferred, f launches a block.
 */
object r_2 {
    /**
     * Starts the task (a suspend lambda written in Java, so Kotlin sees only a Function2) in the
     * global scope; its Deferred carries the task's result.
     */
    @JvmStatic
    fun a(task: Function2<*, *, *>): u_2 {
        @Suppress("UNCHECKED_CAST")
        return u_2(F_2.c.async(block = task as suspend CoroutineScope.() -> Boolean))
    }

    /**
     * Launches the block in the scope. Bit 1 of mask leaves out the context (the scope's own is
     * used), bit 2 the start mode; the start is always the default.
     */
    @JvmStatic
    fun f(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(if (mask and 1 != 0) EmptyCoroutineContext else context!!, block = block)
}
