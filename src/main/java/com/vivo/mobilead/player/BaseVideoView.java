package com.vivo.mobilead.player;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdModel;

/**
 * A view that plays an ad's video: a subclass lays out its views in setupViews() and plays the ad
 * that bindData() hands it, telling its MediaCallback how far it got. playerView is the loading
 * indicator that initPlayer() puts over the video until it plays.
 */
public abstract class BaseVideoView extends RelativeLayout {
    protected View playerView;

    public BaseVideoView(Context context) {
        super(context);
        setupViews();
    }

    protected void initPlayer() {
        playerView = new ProgressBar(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(playerView, params);
    }

    public abstract void setupViews();

    public abstract void bindData(AdModel adModel);

    public abstract void setMediaCallback(MediaCallback mediaCallback);

    public abstract void setOnTouchListenerIntercept(boolean intercept);

    public abstract void setNeedLooper(boolean needLooper);

    public abstract int getCurrentPosition();

    public abstract int getDuration();

    public abstract int getLastCurrentPosition();

    public abstract void pause();

    public abstract void resume();

    public abstract void stop();
}
