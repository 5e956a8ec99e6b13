/*
 * Stand-in for Facebook Audience Network's Ad (the ad service can't be had here).
 */
package com.facebook.ads;

public interface Ad {
}
