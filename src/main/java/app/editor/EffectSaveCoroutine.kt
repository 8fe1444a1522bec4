package app.editor

import kotlinx.coroutines.Deferred

/**
 * Suspends until the error report finishes. The returned Boolean is ignored.
 */
internal suspend fun effectSaveCoroutine(deferred: Deferred<Boolean>) {
    deferred.await()
}
