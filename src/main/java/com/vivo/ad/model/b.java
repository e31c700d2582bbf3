package com.vivo.ad.model;

/** An ad model that the app's ad config hands to native code by this (short) name; no member is called from Java. */
public class b {
}
