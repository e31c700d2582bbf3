/* Stand-in for the ad SDK's animation view (a fork of an animation library's view): not rebuilt.
 * It shows nothing of the animation it is given and hands the shake detector it is given nothing. */
package com.vivo.ad.view;

import android.content.Context;
import android.widget.ImageView;

import com.vivo.mobilead.lottie.TextDelegate;

public class AdLottieView extends ImageView {

    public AdLottieView(Context context) {
        super(context);
    }

    public void setType(int type) {
    }

    public void setShakeManager(ShakeManager shakeManager) {
    }

    public void loadAnimation(String path, String cacheKey) {
    }

    public void loop(boolean loop) {
    }

    public void setTextDelegate(TextDelegate textDelegate) {
    }

    public void pauseAnimation() {
    }

    public void stopAnimation() {
    }

    public void resumeAnimation() {
    }
}
