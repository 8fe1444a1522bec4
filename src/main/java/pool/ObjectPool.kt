package pool

/**
 * Fixed-capacity stack of reusable objects. Slots below count hold items and slots from count
 * upward are null, so acquire returns the most recently added item first.
 */
class ObjectPool<T : Any>(maxSize: Int) {

    init {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0");
        }
    }

    val items = arrayOfNulls<Any>(maxSize);
    var count = 0;

    /**
     * Creates a pool that keeps up to 256 object references.
     */
    constructor() : this(256);

    /**
     *
     * Returns an element of the pool, or null if the pool is empty.
     *
     */
    @Suppress("UNCHECKED_CAST")
    fun acquire(): T? {
        if (count > 0) {
            val lastIndex = count - 1;
            val instance = items[lastIndex] as T;
            // Clears the slot so the pool keeps no reference to an object it has handed out.
            items[lastIndex] = null;
            count--;

            return instance;
        }
        else {
            return null;
        }
    }

    /**
     *
     * Adds the instance to the pool if the max size is not exceeded, otherwise ignoring it.
     *
     */
    fun recycle(instance: T) {
        // A full pool drops the instance silently. There is no duplicate check, unlike release.
        if (count < items.size) {
            items[count++] = instance;
        }
    }

    /**
     *
     * Adds the instance to the pool if the max size is not exceeded. Throws if the same instance
     * is already in the pool. Returns true if the instance was added.
     *
     */
    fun release(instance: T): Boolean
    {
        var found = false;

        // Uses identity (===), so an equal but distinct object is accepted. The scan costs
        // O(count).
        for (i in 0 until count) {
            if (items[i] === instance) {
                found = true;
                break;
            }
        }

        if (found) {
            throw IllegalStateException("Already in the pool!");
        }
        else {
            if (count < items.size) {
                items[count++] = instance;
                return true;
            }
        }

        // Reached only when the pool is already full.
        return false;
    }

}
