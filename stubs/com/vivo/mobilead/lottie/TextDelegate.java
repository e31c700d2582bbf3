/* Stand-in for the animation library's text replacement helper: not rebuilt; it keeps its
 * setting only. */
package com.vivo.mobilead.lottie;

import com.vivo.ad.view.AdLottieView;

public class TextDelegate {
    private final AdLottieView view;
    private boolean cacheText;

    public TextDelegate(AdLottieView view) {
        this.view = view;
    }

    public void setCacheText(boolean cacheText) {
        this.cacheText = cacheText;
    }
}
