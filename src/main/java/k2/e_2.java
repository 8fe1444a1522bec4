package k2;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null checks that the compiled code calls under this short name, handed on to Kotlin's
 * Intrinsics.
 */
public final class e_2 {
    private e_2() {
    }

    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void g(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
