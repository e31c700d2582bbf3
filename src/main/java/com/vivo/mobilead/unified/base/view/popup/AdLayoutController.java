/*
 * Drives an ad end-page template. bindViews looks up named nodes in a ViewBase tree and keeps
 * typed references, and bind stores the ad data and starts preparing a blurred background bitmap.
 * Later calls switch between two states: showContent shows the animated ad view, while
 * updateBackground shows the title and the blurred background. Playback calls such as setProgress,
 * pause and setMuted are passed to the AdAnimView only if the template had one. Both bind and
 * bindViews must run first: updateBackground reads adModel without a null check, and the view
 * fields stay null until bindViews runs.
 */
package com.vivo.mobilead.unified.base.view.popup;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdMediaInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.virtual.animview.AdAnimView;
import com.vivo.mobilead.unified.base.vaf.animview.RatingView;
import com.vivo.mobilead.unified.base.animview.RichTextView;
import com.vivo.mobilead.unified.base.view.adcard.RewardVideoView;
import com.vivo.mobilead.util.BlurUtil;
import com.vivo.mobilead.util.DrawableUtils;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.mobilead.util.imagecache.ImageLoader;
import com.vivo.mobilead.util.image.cache.callback.LoadCallback;

/**
 * ViewBase 可见性取值：1 为显示，2 为隐藏
 */
public class AdLayoutController {
    /**
     * Used to check screen orientation, to load bundled drawables and, when it is an Activity, to
     * test whether that Activity is finishing.
     */
    private Context context;
    private ViewBase titleView;
    private ViewBase blurView;
    private AdAnimView adAnimView;
    private NativeImage appIconView;
    private NativeText appNameText;
    public NativeText skipText;
    private RichTextView richText;
    private RatingView ratingView;
    private NativeText ratingText;
    private NativeText reviewText;
    private NativeImage starIcon;
    private ViewBase footerView;
    private AdModel adModel;
    /**
     * Written later by the blur callback in applyBlur. updateBackground uses it first, but only
     * while it has not been recycled.
     */
    private Bitmap blurBitmap;
    private BackUrlInfo backUrlInfo;
    private String sourceTag;
    private int sourceType;
    private int position;

    public AdLayoutController(Context context) {
        this.context = context;
    }

    /**
     * adModel must not be null, since it is used right away. The values stored here are passed to
     * the anim view later, in bindAd.
     */
    public void bind(AdModel adModel, String sourceTag, BackUrlInfo info, int sourceType, int position){
        this.adModel = adModel;
        this.adModel = adModel;
        this.backUrlInfo = info;
        this.sourceTag = sourceTag;
        adModel.getAdStyle();
        this.sourceType = sourceType;
        this.position = position;

        // Starts the blur work during bind so that blurBitmap may be ready by the time
        // updateBackground runs. If it is not ready, updateBackground uses other bitmaps.
        ensureBitmapLoaded();
    }

    /**
     * Does nothing until bindViews has found an AdAnimView. It passes the values saved by bind, so
     * bind has to run first.
     */
    public void bindAd(){
        if(adAnimView != null){
            adAnimView.bindAd(adModel,sourceTag,backUrlInfo,sourceType,position);
        }
    }

    private void ensureBitmapLoaded() {
        // A non-empty custom background skips the blur step altogether, and blurBitmap stays null.
        if(TextUtils.isEmpty(adModel.getCustomBackground())){
            loadBlurBitmap(adModel);
        }
    }

    private WebCallback webCallback;

    public void setShowType(int showType) {
    }

    public void setDownloadAd(boolean downloadAd) {
    }

    public void setSpecialScene(boolean specialScene) {
    }

    public void setWebCallback(WebCallback webCallback) {
        this.webCallback = webCallback;
    }

    /** 结束页是模板中的节点，绑定后即就绪；模板中没有结束页时报错 */
    public void load() {
        // Nothing is reported without a callback, so setWebCallback has to be called before load.
        if (webCallback == null) {
            return;
        }
        // Either a title node or an anim view counts as a ready end page. Calling load before
        // bindViews therefore always reports the error.
        if (titleView != null || adAnimView != null) {
            webCallback.onLoaded();
        } else {
            webCallback.onError("no end page");
        }
    }

    public void hide() {
        if (titleView != null) {
            titleView.setVisibility(2);
        }
        if (blurView != null) {
            blurView.setVisibility(2);
        }
        if (adAnimView != null) {
            // The animation is paused before it is hidden, so it stops running while it cannot be
            // seen.
            adAnimView.pause();
            adAnimView.setVisibility(2);
        }
    }

    public void destroy() {
        if (adAnimView != null) {
            adAnimView.destroy();
        }
    }

    /**
     * A null root leaves every reference as it was. titleView, blurView and footerView are always
     * replaced by the lookup result, even a null one. The typed fields change only when the node
     * found has the expected class, so a missing or wrongly typed node keeps the earlier
     * reference.
     */
    public void bindViews(final RewardVideoView rewardVideoView, ViewBase rootView){
        if (rootView == null){
            return;
        }
        //title
        ViewBase tmp = rootView.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{},0x4e));
        titleView = tmp;
        tmp = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{},0xed));
        blurView = tmp;
        // After binding, the title and blurred background are visible. The anim view keeps the
        // visibility the template gave it until showContent or updateBackground runs.
        if (titleView != null) {
            titleView.setVisibility(1);
        }
        if (blurView != null) {
            blurView.setVisibility(1);
        }

        //adanimview
        tmp = rootView.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{},0xb3));
        if (tmp instanceof AdAnimView) {
            adAnimView = (AdAnimView) tmp;
        }

        //appinfo
        tmp = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{},0xcc));
        if(tmp != null){
            // The name, icon and third child are searched only inside the app-info container. The
            // third child is always hidden.
            ViewBase sub = tmp.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{},0x8b));
            if (sub instanceof NativeText) {
                appNameText = (NativeText) sub;
            }
            sub = tmp.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{},0xde));
            if (sub instanceof NativeImage) {
                appIconView = (NativeImage) sub;
            }
            sub = tmp.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{},0xd1));
            if (sub != null) {
                sub.setVisibility(2);
            }
        }
        tmp = rootView.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{},0x65));
        if (tmp instanceof NativeText) {
            skipText = (NativeText) tmp;
            final NativeText skip = skipText;
            View nativeView = skipText.getNativeView();
            if (nativeView != null){
                nativeView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // The listener takes over the touch only when the skip text is clickable
                        // in either way. It consumes ACTION_DOWN so that Android sends it the
                        // matching ACTION_UP, and it fires onSkipClick on UP. When the text is not
                        // clickable it returns false, DOWN is not consumed, and no skip is
                        // triggered.
                        boolean eat = skip.isClickable() || skip.isClick2();
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (eat) {
                                return true;
                            }
                        }else if (event.getAction() == MotionEvent.ACTION_UP){
                            if (eat) {
                                if (rewardVideoView != null){
                                    rewardVideoView.onSkipClick();
                                }
                                return true;
                            }
                        }
                        return false;
                    }
                });
            }
            // A default label is set only when the template left the skip text empty.
            if (com.vivo.advv.TextUtils.isEmpty(skipText.getText())){
                skipText.setText(StringDecryptor.decodeAndDecrypt(new byte[]{},0x84));
            }
        }
        tmp = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{},0x23));
        if (tmp instanceof RichTextView) {
            richText = (RichTextView) tmp;
        }
        tmp = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{},0xa7));
        if (tmp instanceof RatingView) {
            ratingView = (RatingView) tmp;
        }
        tmp = rootView.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{},0x13));
        if (tmp instanceof NativeText) {
            ratingText = (NativeText) tmp;
        }
        tmp = rootView.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{},0x92));
        if (tmp instanceof NativeText) {
            reviewText = (NativeText) tmp;
        }
        tmp = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{},0xfb));
        if (tmp instanceof NativeImage) {
            starIcon = (NativeImage) tmp;
        }
        tmp = rootView.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{},0xe1));
        footerView = tmp;
    }

    public void setProgress(int progress) {
        // Calls like this one, up to setAdVisible, are dropped without notice when the template
        // had no AdAnimView.
        if (adAnimView != null) {
            adAnimView.setProgress(progress);
        }
    }

    public void setAppInfo(String appName, Bitmap bitmap) {
        // With no bitmap the icon is hidden rather than left showing its template image. An empty
        // name keeps whatever text the template had.
        if (bitmap != null && appIconView != null) {
            appIconView.setBitmap(bitmap);
        } else {
            if (appIconView != null) {
                appIconView.setVisibility(2);
            }
        }
        if (appNameText != null && !TextUtils.isEmpty(appName)) {
            appNameText.setText(appName);
        }
    }

    public void setListener(VideoActionListener videoActionListener) {
        if (adAnimView != null) {
            adAnimView.setListener(videoActionListener);
        }
    }

    public void resume() {
        if (adAnimView != null){
            adAnimView.resume();
        }
    }

    public void pause() {
        if (adAnimView != null) {
            adAnimView.pause();
        }
    }

    public void setPlaying(boolean isPlaying) {
        if (adAnimView != null) {
            adAnimView.setPlaying(isPlaying);
        }
    }

    public void setMuted(boolean isMuted) {
        if (adAnimView != null) {
            adAnimView.setMuted(isMuted);
        }
    }

    public boolean isTitleVisible(){
        // Visibility value 1 means shown, so any other state returns false.
        if(titleView != null && titleView.getVisibility() == 1){
            return true;
        }
        return false;
    }

    public boolean isSkipVisible(){
        if (skipText != null && skipText.getVisibility() == 1) {
            return true;
        }
        return false;
    }


    public void setAdVisible(boolean isVisible) {
        if (adAnimView != null) {
            adAnimView.setAdVisible(isVisible);
        }
    }

    public void hideTitle(){
        if(titleView != null){
            titleView.setVisibility(2);
        }
    }

    public void showSkip() {
        if(skipText != null){
            skipText.setVisibility(1);
        }
    }


    /**
     * The opposite of updateBackground: it hides the blur, shows the title and anim view, resets
     * the anim status to 0 and then starts it.
     */
    public void showContent(){
        if(titleView != null){
            titleView.setVisibility(1);
        }
        if(blurView != null){
            blurView.setVisibility(2);
        }
        if (adAnimView != null) {
            adAnimView.setVisibility(1);
            adAnimView.setStatus(0);
            adAnimView.start();

        }
    }

    public void showCloseButton() {
        if (skipText != null) {
            skipText.setVisibility(1);
        }
    }

    /**
     * Passes the bound model to the rich text node, so bind must run before this call.
     */
    public void reportEvent(){
        if (richText != null) {
            richText.bindAd(adModel);
        }
    }

    public void updateBackground() {
        if(titleView != null){
            titleView.setVisibility(1);
        }
        if(blurView != null){
            blurView.setVisibility(1);
        }
        if(adAnimView != null){
            adAnimView.setVisibility(2);
        }
        // A missing media info gives an empty URL, which skips the cache lookup below.
        AdMediaInfo info = adModel.getMediaInfo();
        String imageUrl = info == null ? "" : info.getImageUrl();
        Bitmap bitmap = null;

        // Bitmaps are tried in this order: the blurred bitmap, the cached image for the URL, then
        // a bundled drawable. If all three are null, nothing is drawn.
        if (blurBitmap != null && !blurBitmap.isRecycled()) {
            bitmap = blurBitmap;
        } else {
            bitmap = !TextUtils.isEmpty(imageUrl) ? ResourceCache.getInstance().getBitmap(imageUrl) : null;
            if (bitmap == null) {
                bitmap = DrawableUtils.getBitmap(context, StringDecoder.decode(new byte[]{},0xd6));
            }
        }

        if (bitmap != null) {
            Paint paint = null;
            boolean isPortrait = ScreenUtils.isPortrait(context);
            // A repeating shader is used only when the bitmap's shape matches the screen, with
            // squares matching both. A 1080x1920 bitmap on a portrait screen is tiled through the
            // shader. A 1920x1080 bitmap on a portrait screen gets no paint and is set with
            // setBackgroundImg instead.
            if (isPortrait) {
                if (bitmap.getHeight() >= bitmap.getWidth()) {
                    paint = new Paint();
                    paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                }
            } else {
                if (bitmap.getHeight() <= bitmap.getWidth()) {
                    paint = new Paint();
                    paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                }
            }

            if (blurView != null) {
                if (paint != null) {
                    blurView.setShaderPaint(paint);
                } else {
                    blurView.setBackgroundImg(bitmap);
                }
            }
        }
    }



    /**
     * Only ad types 2, 8 and 12 get a blurred background. A missing media info ends the work here.
     */
    private void loadBlurBitmap(AdModel adModel) {
        int type = adModel.getAdType();
        AdMediaInfo info = adModel.getMediaInfo();
        if (info == null) {
            return;
        }
        String imageUrl = info.getImageUrl();
        if (type == 2 || type == 8 || type == 12) {
            if (adModel.isLoadFromNetwork()) {
                // The image arrives asynchronously, so blurBitmap may still be null when
                // updateBackground runs.
                ImageLoader.getInstance().loadWithCallback(imageUrl, new LoadCallback() {
                    @Override
                    public void onBitmapLoaded(String url, Bitmap bitmap) {
                        applyBlur(bitmap);
                    }
                });
            } else {
                Bitmap bitmap = ResourceCache.getInstance().getBitmap(imageUrl);
                applyBlur(bitmap);
            }
        }
    }

    private void applyBlur(Bitmap bitmap) {
        // The blur is skipped for a recycled or missing bitmap, for missing app info, or when the
        // app info's blur switch is 0.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        if (adModel.getAppInfo() == null) {
            return;
        }
        if(adModel.getAppInfo().getBlurSwitch() == 0){
            return;
        }

        boolean isPortrait = ScreenUtils.isPortrait(context);
        boolean sizeCheck = false;
        // Uses the same shape rule as updateBackground, so only bitmaps that would be tiled get
        // blurred. In portrait, a 1920x1080 bitmap fails the check.
        if (isPortrait) {
            sizeCheck = bitmap.getWidth() <= bitmap.getHeight();
        } else {
            sizeCheck = bitmap.getWidth() >= bitmap.getHeight();
        }
        if (sizeCheck) {

            BlurUtil.blur(bitmap, 1f, 20, new BlurUtil.BlurCallback() {
                @Override
                public void onSuccess(Bitmap blurred) {
                    // 避免activity销毁后的bitmap赋值操作
                    if (isActivityFinishing(context) || blurred == null || blurred.isRecycled()) {
                        return;
                    }
                    blurBitmap = blurred;

                }

                @Override
                public void onFailed() {
                    // A failure is only logged. blurBitmap stays null, and updateBackground falls
                    // back to the cached image or the drawable.
                    Logger.debug(StringDecoder.decode(new byte[]{},0x90),StringDecryptor.decodeAndDecrypt(new byte[]{},0xe0));
                }
            });
        }
    }

    /**
     * 判断activity是否已经finishing
     *
     * @return true表示activity正在finishing
     */
    private boolean isActivityFinishing(Context context) {
        // A context that is not an Activity is treated as never finishing, so blur results are
        // always kept for it.
        if (!(context instanceof Activity)) {
            return false;
        }
        return ((Activity) context).isFinishing();
    }

    /**
     * Does nothing before bind. With app info, the rating is set and empty text fields are filled.
     * Without it, every rating-related node and the footer are hidden.
     */
    public void updateRating(Context context) {
        if (adModel == null){
            return;
        }
        AdAppInfo appInfo = adModel.getAppInfo();
        if (appInfo != null) {
            float rating =5.0f;

            if (appInfo == null) {
                rating = 4.0f;
            }else {
                // The score is clamped to the range 4.0 to 5.0. For example, 3.2 becomes 4.0, 4.6
                // stays 4.6 and 5.3 becomes 5.0.
                rating = appInfo.getScore();
                if (rating < 4.0f) {
                    rating = 4.0f;
                } else if (rating > 5.0f) {
                    rating = 5.0f;
                }
            }

            if (ratingView != null) {
                ratingView.setRating(rating);
            }

            // The rating and review texts are filled only when the template left them empty, so
            // template text wins.
            if(ratingText != null && com.vivo.advv.TextUtils.isEmpty(ratingText.getText())){
                ratingText.setText(String.valueOf(rating));
            }

            if(reviewText != null && com.vivo.advv.TextUtils.isEmpty(reviewText.getText())){
                String downloadNums = appInfo.getDownloadCount();
                if (!com.vivo.advv.TextUtils.isEmpty(downloadNums)) {
                    // The download count is shown with a decoded suffix. An empty count leaves the
                    // review text empty.
                    reviewText.setText(downloadNums + StringDecoder.decode(new byte[]{},0xf6));
                }
            }

            // A bundled star drawable is used only when the template gave the icon no source.
            if(starIcon != null && com.vivo.advv.TextUtils.isEmpty(starIcon.getSrc())){
                Drawable drawable = DrawableUtils.getDrawable(context, StringDecoder.decode(new byte[]{},0xfd));
                starIcon.setImageDrawable(drawable, true);
            }
        }else{
            if(ratingView != null){
                ratingView.setVisibility(2);
            }
            if(ratingText != null){
                ratingText.setVisibility(2);
            }
            if(footerView != null){
                footerView.setVisibility(2);
            }
            if(reviewText != null){
                reviewText.setVisibility(2);
            }
            if(starIcon != null){
                starIcon.setVisibility(2);
            }
        }
    }
}
