package s2

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * The Deferred of a background task (r_2.a) under its short name; it hands every call on to the
 * task's own Deferred.
 */
@OptIn(InternalCoroutinesApi::class)
class u_2(deferred: Deferred<Boolean>) : Deferred<Boolean> by deferred
