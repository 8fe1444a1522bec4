/*
 * Holds a coroutine context as a left-leaning chain: each node keeps one Element, plus everything
 * added before it in left. Lookup, removal and folding all walk that chain from the newest node
 * inward. size and equals treat the innermost left as a single Element.
 */
package coroutine.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    @JvmField val element: Element,
    @JvmField val left: CoroutineContext,
) : CoroutineContext, Serializable {

    override fun plus(context: CoroutineContext): CoroutineContext = super.plus(context)

    /**
     * Checks the newest element first and moves leftward, so the first match wins. Once left is no
     * longer combined, it is queried directly.
     */
    override fun <E : Element> get(key: Key<E>): E? {
        var current = this
        while (true) {
            current.element[key]?.let { return it }
            val nextCombined = current.left as? CombinedContext ?: break
            current = nextCombined
        }
        return current.left[key]
    }

    /**
     * Folds left before applying this element, so operation sees the elements from oldest to
     * newest.
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(
            left.fold(
                initial,
                operation
            ), element
        )

    /**
     * Example: removing b's key from (c, (b, a)) finds that c does not match, gets a back from the
     * inner node, and returns (c, a). An unchanged left returns this same object.
     */
    override fun minusKey(key: Key<*>): CoroutineContext {
        element[key]?.let {
            return left
        }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(
                element,
                newLeft
            )
        }
    }

    /**
     * Starts at 2 to count this element plus the tail element: for (c, (b, a)) the count is 2,
     * steps once to 3, then stops at a.
     */
    private fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: Element): Boolean =
        get(element.key) == element

    /**
     * Equal sizes, plus every element of this found in other with an equal value, means both hold
     * the same elements in any order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext || other.size() != this.size()) return false

        var cur = this
        while (true) {
            if (!other.contains(cur.element)) return false
            val next = cur.left
            if (next !is CombinedContext) {
                return other.contains(next as Element)
            }
            cur = next
        }
    }

    /**
     * The sum does not depend on order, which matches equals ignoring element order.
     */
    override fun hashCode(): Int =
        left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold(
            "",
            ContextFolds.joinElements
        ) + "]"
}
