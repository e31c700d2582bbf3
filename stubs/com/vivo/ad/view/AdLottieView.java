/* Stand-in for the ad SDK's animation view (a fork of an animation library's view): not rebuilt.
 * It keeps the animation it is given and whether it plays, shows nothing of it, and hands the
 * shake detector it is given nothing. */
package com.vivo.ad.view;

import android.content.Context;
import android.widget.ImageView;

import com.vivo.mobilead.lottie.TextDelegate;

public class AdLottieView extends ImageView {
    private String animationPath;
    private boolean looping;
    private boolean playing;
    private int type;
    private ShakeManager shakeManager;
    private TextDelegate textDelegate;

    public AdLottieView(Context context) {
        super(context);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setShakeManager(ShakeManager shakeManager) {
        this.shakeManager = shakeManager;
    }

    public void loadAnimation(String path, String cacheKey) {
        this.animationPath = path;
        this.playing = true;
    }

    public void loop(boolean loop) {
        this.looping = loop;
    }

    public void setTextDelegate(TextDelegate textDelegate) {
        this.textDelegate = textDelegate;
    }

    public void pauseAnimation() {
        playing = false;
    }

    public void stopAnimation() {
        playing = false;
    }

    public void resumeAnimation() {
        playing = animationPath != null;
    }

}
