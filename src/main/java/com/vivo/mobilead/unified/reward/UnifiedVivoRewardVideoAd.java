package com.vivo.mobilead.unified.reward;

/**
 * A reward video ad as the app holds it. The app's ad adapter keeps these by key and drives them
 * from native code; no member is called from the Java side.
 */
public class UnifiedVivoRewardVideoAd {
}
