package com.hd.SolidColorwallpaper.Colorbackgroundwallpaper;

/**
 * Plain holder pairing a listings value with a long. It has no logic of its own.
 */
public class casual {
    public listings crushed;
    public long artists;
}
