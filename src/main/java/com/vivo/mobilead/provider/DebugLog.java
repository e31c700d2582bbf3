/*
 * Forwards debug and error messages to the Android log only while the enabled flag is true;
 * otherwise nothing happens.
 */
package com.vivo.mobilead.provider;

import android.util.Log;

public class DebugLog {
  private static volatile boolean enabled = false;

  public static void logDebug(String tag, String message) {
    if (enabled) {
      Log.d(tag, message);
    }
  }

  public static void logError(String tag, String message) {
    if (enabled) {
      Log.e(tag, message);
    }
  }
}
