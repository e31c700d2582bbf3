package com.vivo.mobilead.provider;

import sdk.logging.Logger;

public class DebugLog {
  private static volatile boolean enabled = false;

  public static void logDebug(String tag, String message) {
    if (enabled) {
      Logger.debug(tag, message);
    }
  }

  public static void logError(String tag, String message) {
    if (enabled) {
      Logger.error(tag, message);
    }
  }
}
