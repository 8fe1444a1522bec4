/*
 * Holds two static int arrays; being abstract, it cannot be instantiated directly.
 */
package app.editor;

public abstract class ThemeAttrs {
    public static final int[] colorAttrs = {2130903160, 2130903161, 2130903184, 2130904021, 2130904024};
    public static final int[] styleAttrs = {2130903097, 2130903781, 2130903957};
}
