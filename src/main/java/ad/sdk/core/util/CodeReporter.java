package ad.sdk.core.util;

import ad.sdk.core.report.AdReporter;

/**
 * Utility methods for reporting plain event codes.
 */
public class CodeReporter {

  public static void dispatchCode(int code, int param1) {
    AdReporter.report(code, null, null, param1, null);
  }

  public static void reportCode(int code) {
    dispatchCode(code, 0);
  }
}
