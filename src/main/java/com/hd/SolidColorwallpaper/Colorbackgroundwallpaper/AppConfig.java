/*
 * Plain data holder that Gson fills from the JSON stored under "inakanta". Field names must match
 * the JSON keys exactly; missing strings stay null and missing numbers stay 0.
 */
package com.hd.SolidColorwallpaper.Colorbackgroundwallpaper;

public class AppConfig {
    public String elavarasan11;
    public String elavarasan12;
    public String elavarasan21;
    public String elavarasan22;
    public String elavarasan31;
    public String elavarasan32;
    public String elavarasan41;
    public String elavarasan42;
    public String audi;
    public long fractions;
    public String stripes;

    public String events;
    public long sanobar;
    public long rage;
    public long stolen;
    public String vertices;

    public long anemia;
}
