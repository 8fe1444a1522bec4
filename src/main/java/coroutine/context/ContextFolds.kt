package coroutine.context

import kotlin.coroutines.CoroutineContext

/**
 * Folds that CombinedContext uses.
 */
object ContextFolds {
    /** Joins the elements' texts with ", ", oldest first. */
    val joinElements: (String, CoroutineContext.Element) -> String = { acc, element ->
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    }
}
