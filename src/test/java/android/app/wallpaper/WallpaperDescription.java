package android.app.wallpaper;

/**
 * Host fix, not a test: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its
 * method signatures, so at SDK 35 (whose android-all lacks it) WallpaperManager cannot even load.
 * This empty class lets it load; the SDK 35 paths never use it.
 */
public final class WallpaperDescription {
}
