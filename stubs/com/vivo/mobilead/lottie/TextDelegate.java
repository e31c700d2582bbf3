/* Stand-in for the animation library's text replacement helper: not rebuilt; it does nothing. */
package com.vivo.mobilead.lottie;

import com.vivo.ad.view.AdLottieView;

public class TextDelegate {

    public TextDelegate(AdLottieView view) {
    }

    public void setCacheText(boolean cacheText) {
    }
}
