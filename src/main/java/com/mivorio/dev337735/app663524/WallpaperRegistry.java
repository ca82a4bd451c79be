package com.mivorio.dev337735.app663524;

/**
 * App-wide wallpaper singleton, created when MivorioApplication starts.
 */
final class WallpaperRegistry {

    static final class Holder {
        static final WallpaperRegistry INSTANCE = new WallpaperRegistry();
    }
}
