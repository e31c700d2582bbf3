/*
 * Holds one constant, the tag string for log lines in this package.
 */
package ad.sdk.core.impl.common.net.logging;

public class LogConstants {
    public static final String TAG = "AdNet";
}
