/*
 * Robolectric 4.18.1's WallpaperManager shadow names this class, which the SDK 35 jar lacks; an
 * empty class of that name lets setWallpaper run under it.
 */
package android.app.wallpaper;

public class WallpaperDescription {
}
