/*
 * An empty marker type whose instances are queued as Mobile Ads startup listeners.
 */
package app.editor;

public final class PendingMarker {
}
