/*
 * A mutable record of an app's name, icon address and store link.
 */
package app.editor;

public final class AppInfo {
    public String appName;
    public String iconUrl;
    public String link;
}
