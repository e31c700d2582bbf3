package ad.sdk.core.util;

import app.crypto.StringDecryptor;
import ad.sdk.core.impl.common.format.AdFormat;
import ad.sdk.core.report.AdConfig;
import ad.sdk.core.report.AdReporter;
import ad.sdk.core.report.ParamBundle;

/**
 * Interstitial-specific error reporting. Encapsulates key value pair creation and event dispatch.
 */
public class InterstitialErrorReporter {

    /**
     * Reports an interstitial ad load attempt using the appropriate event code based on ad type
     * (fullscreen or regular)
     */
    public static void reportInterstitialError(
            AdFormat format,
            boolean isLoadedSuccessfully,
            AdConfig adUnitData,
            int userLeftApp,
            Exception error) {
        int eventCode = 0;
        if (format == AdFormat.UNIFIED_INTERSTITIAL_FULLSCREEN) {
            eventCode =
                    isLoadedSuccessfully
                            ? 1030009
                            : 1030007;
        } else if (format == AdFormat.UNIFIED_INTERSTITIAL) {
            eventCode =
                    isLoadedSuccessfully
                            ? 1031007
                            : 1031008;
        } else {
            return;
        }

        ParamBundle kvPairs = null;
        if (!isLoadedSuccessfully) {
            kvPairs = buildErrorParams(error, null);
        }
        AdReporter.reportAdEvent(eventCode, adUnitData, userLeftApp, kvPairs);
    }

    /**
     * Constructs a ParamBundle for an interstitial loading failure event
     *
     * @param e Exception on loading failure
     * @return ParamBundle with appropriate params
     */
    public static ParamBundle buildErrorParams(Exception e, String message) {
        ParamBundle params = new ParamBundle();
        if (e != null) {
            params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 244), e.getMessage());
        }
        if (message != null) {
            params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 17), message);
        }
        return params;
    }
}
