package com.adsdk;

/**
 * The ad's app info shown by the widgets (cards, banners, app info); their native methods fill
 * and read it.
 */
public class AdInfo {
}
