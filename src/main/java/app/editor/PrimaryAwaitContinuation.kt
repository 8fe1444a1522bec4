package app.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

// Waits for the deferred task; its result is expected to be a Boolean.
suspend fun CoroutineScope.PrimaryAwaitContinuation(deferred: Deferred<*>)
{
   // Throws if the result is null or not a Boolean. The value itself is discarded.
   deferred.await() as Boolean;
}
