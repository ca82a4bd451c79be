package android.app.wallpaper;

/**
 * Host fix, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16
 * class in its methods, and without it WallpaperManager cannot load on SDK 35.
 */
public final class WallpaperDescription {
}
