package s2;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

/**
 * The global coroutine scope under its short name: jobs launched in it are bound to no screen.
 */
public final class F_2 implements CoroutineScope {
    public static final F_2 c = new F_2();

    private F_2() {
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return GlobalScope.INSTANCE.getCoroutineContext();
    }
}
