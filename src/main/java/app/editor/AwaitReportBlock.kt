/*
 * Wraps the wait on an error report's Deferred as a suspend block that Coroutines.launch can run.
 * The launched coroutine stays active until the report finishes.
 */
package app.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlin.coroutines.Continuation

/**
 * Suspends until the error report finishes. The returned Boolean is ignored.
 */
internal suspend fun awaitReport(deferred: Deferred<Boolean>) {
    // If the report task threw, await rethrows that exception here.
    deferred.await()
}

/**
 * The block that a screen launches on the main thread after starting an error report (or a
 * count): it awaits the report's Deferred. The completion is not used: the launch supplies its own.
 */
class AwaitReportBlock(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val deferred: Deferred<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        awaitReport(deferred)
    }
}
