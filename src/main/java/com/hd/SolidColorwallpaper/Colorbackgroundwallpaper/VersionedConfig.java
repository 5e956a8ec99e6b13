package com.hd.SolidColorwallpaper.Colorbackgroundwallpaper;

/**
 * Plain holder pairing an AppConfig (crushed) with its version (artists), as the database node
 * stores them. It has no logic of its own.
 */
public class VersionedConfig {
    public AppConfig crushed;
    public long artists;
}
