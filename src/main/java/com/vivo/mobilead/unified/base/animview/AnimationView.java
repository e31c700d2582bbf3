/*
 * Renders an animated ad element inside a virtual-view template by wrapping an AdLottieView as its
 * native view. Template attributes arrive through the setAttribute, setRPAttribute and
 * setPXAttribute overloads, which store literal values in fields or register expression values in
 * mViewCache for later evaluation. onParseValueFinished then packs those fields into an
 * AnimationModel with a ShakeConfig, starts a one-time background download of the animation
 * resource, and builds a ShakeManager for the download type. bindView must run after that, because
 * it reads adModel and shakeView to load the animation, choose looping, and install the tap, slide
 * and shake handlers that report to the ClickListener.
 */
package com.vivo.mobilead.unified.base.animview;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AnimationModel;
import com.vivo.ad.model.Padding;
import com.vivo.ad.model.ShakeConfig;
import com.vivo.ad.view.AdLottieView;
import com.vivo.ad.view.ShakeClickListener;
import com.vivo.ad.view.ShakeManager;
import com.vivo.advv.TextUtils;
import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.lottie.TextDelegate;
import com.vivo.mobilead.request.DownloadRequest;
import com.vivo.mobilead.request.HttpRequestTask;
import com.vivo.mobilead.request.RequestException;
import com.vivo.mobilead.unified.base.virtualview.ClickListener;
import com.vivo.mobilead.unified.base.virtualview.TouchHelper;
import com.vivo.mobilead.unified.base.layout.VafUtils;
import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.thread.SafeRunnable;

/**
 * Every attribute setter first defers to the base class and only checks this class's own keys when
 * the base did not handle the key.
 */
public class AnimationView extends NativeViewBase {
    /**
     * Integer IDs for this view's attribute names, resolved once in the constructor so the setters
     * compare ints instead of strings. The names do not match the fields they fill: pathAttrId
     * sets actionType, textAttrId sets animationPath, loopAttrId sets firstDelay, delayAttrId sets
     * secondDelay, radiusAttrId sets shakeSpeed, flagAttrId sets shakeAmplitude, shakeAttrId sets
     * shakeFrequency and sizeAttrId sets shakeThreshold.
     */
    private int pathAttrId;
    private int textAttrId;
    private int loopAttrId;
    private int delayAttrId;
    private int radiusAttrId;
    private int flagAttrId;
    private int marginAttrId;
    private int modelAttrId;
    private int shakeAttrId;
    private int sizeAttrId;

    /**
     * Literal text value; it is the path stored in the model, the URL the background download
     * uses, and the key bindView passes to ResourceCache.
     */
    private String animationPath;


    /**
     * Factory that returns a new AnimationView for each build call.
     */
    public static class AnimationViewBuilder implements IBuilder {

        @Override
        public ViewBase build(VafContext context, ViewCache cache) {
            return new AnimationView(context, cache);
        }
    }

    public AnimationView(VafContext context, ViewCache cache) {
        super(context, cache);
        lottieView = new AdLottieView(context.forViewConstruction());
        // Making the lottie view the native view lets the base class measure, lay out and show it.
        __mNative = lottieView;
        StringLoader sl = context.getStringLoader();
        pathAttrId = sl.getStringId(StringDecoder.decode(new byte[]{}, 102), false);
        textAttrId = sl.getStringId(StringDecryptor.decodeAndDecrypt(new byte[]{}, 95), false);
        loopAttrId = sl.getStringId(StringDecoder.decode(new byte[]{}, 68), false);
        delayAttrId = sl.getStringId(StringDecryptor.decodeAndDecrypt(new byte[]{}, 249), false);
        radiusAttrId = sl.getStringId(StringDecryptor.decodeAndDecrypt(new byte[]{}, 94), false);
        flagAttrId = sl.getStringId(StringDecryptor.decodeAndDecrypt(new byte[]{}, 30), false);
        marginAttrId = sl.getStringId(StringDecryptor.decodeAndDecrypt(new byte[]{}, 190), false);
        modelAttrId = sl.getStringId(StringDecryptor.decodeAndDecrypt(new byte[]{}, 211), false);
        shakeAttrId = sl.getStringId(StringDecoder.decode(new byte[]{}, 126), false);
        sizeAttrId = sl.getStringId(StringDecryptor.decodeAndDecrypt(new byte[]{}, 240), false);
    }

    private AdLottieView lottieView;
    /**
     * Defaults used when the template omits a value. actionType stays -1 until an int attribute
     * sets it, and the other values go into ShakeConfig unchanged.
     */
    private int actionType = -1;
    private long firstDelay = 500;
    private long secondDelay = 500;
    private float shakeSpeed = 10;
    private float shakeAmplitude = 15;
    private float margin = 10;
    private float shakeFrequency = 5;
    private float shakeThreshold = 5;
    private Padding extraModel;

    @Override
    public boolean setRPAttribute(int key, int value) {
        // An int rp value for the margin key is converted with rp2px; any other unhandled key
        // returns false.
        boolean parsed = super.setRPAttribute(key, value);
        if (!parsed) {
            if (key == marginAttrId) {
                margin = rp2px(value);
                return true;
            }
        }
        return parsed;
    }

    @Override
    public boolean setRPAttribute(int key, float value) {
        // Same as the int overload, for a float rp margin.
        boolean parsed = super.setRPAttribute(key, value);
        if (!parsed) {
            if (key == marginAttrId) {
                margin = rp2px(value);
                return true;
            }
        }
        return parsed;
    }

    @Override
    public boolean setAttribute(int key, String value) {
        boolean parsed = super.setAttribute(key, value);
        if (!parsed) {
            if (key == pathAttrId) {
                // For the string overload, a value recognised by Utils.isEL is cached with a type
                // code (0, 1 or 2) so the view cache can evaluate it later. A literal value is
                // ignored here except for the text key, yet the key still reports handled.
                if (Utils.isEL(value)) {
                    mViewCache.put(this, pathAttrId, value, 0);
                }
                return true;
            }
            if (key == textAttrId) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, textAttrId, value, 2);
                } else {
                    // The text key is the only one whose literal string is stored directly.
                    animationPath = value;
                }
                return true;
            }
            if (key == loopAttrId) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, loopAttrId, value, 0);
                }
                return true;
            }
            if (key == delayAttrId) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, delayAttrId, value, 0);
                }
                return true;
            }
            if (key == radiusAttrId) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, radiusAttrId, value, 1);
                }
                return true;
            }
            if (key == flagAttrId) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, flagAttrId, value, 1);
                }
                return true;
            }
            if (key == modelAttrId) {
                // The rectangle parsed here later limits where a tap counts as a click in the
                // touch listener.
                extraModel = parseExtraModel(value);
                return parsed;
            }
            if (key == shakeAttrId) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, shakeAttrId, value, 1);
                }
                return true;
            }
            if (key == sizeAttrId) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, sizeAttrId, value, 1);
                }
                return true;
            }
        }
        return parsed;
    }

    @Override
    public boolean setPXAttribute(int key, int value) {
        boolean parsed = super.setPXAttribute(key, value);
        if (!parsed) {
            if (key == marginAttrId) {
                // A pixel value is stored as is, while rp and dp values are converted first.
                margin = value;
                return true;
            }
        }
        return parsed;
    }

    private Padding parseExtraModel(String value) {
        return VafUtils.parseRect(mContext, value);
    }


    private int getActionType() {
        return actionType;
    }

    @Override
    public boolean setAttribute(int key, int value) {
        boolean parsed = super.setAttribute(key, value);
        if (!parsed) {
            // Literal int values land here after the string overload skipped them.
            if (key == pathAttrId) {
                actionType = value;
                return true;
            }

            if (key == loopAttrId) {
                firstDelay = value;
                return true;
            }


            if (key == delayAttrId) {
                secondDelay = value;
                return true;
            }
        }
        return parsed;
    }

    @Override
    public boolean setAttribute(int key, float value) {
        boolean parsed = super.setAttribute(key, value);
        if (!parsed) {
            if (key == radiusAttrId) {
                shakeSpeed = value;
                return true;
            }

            if (key == flagAttrId) {
                shakeAmplitude = value;
                return true;
            }

            if (key == marginAttrId) {
                // A float margin is treated as dp and converted to pixels.
                margin = Utils.dp2px(value);
                return true;
            }

            if (key == sizeAttrId) {
                shakeThreshold = value;
                return true;
            }
            if (key == shakeAttrId) {
                shakeFrequency = value;
                return true;
            }
        }
        return parsed;
    }

    @Override
    public void onParseValueFinished(float scaleFactor) {
        super.onParseValueFinished(scaleFactor);
        AnimationModel adModel = new AnimationModel();
        adModel.setType(actionType);
        adModel.setPath(animationPath);

        if (extraModel != null) {
            // The Padding is scaled in place by mScaleFactor, and the same object is both the
            // model padding and the click bounds read in onTouch.
            extraModel.scale(mScaleFactor);
            adModel.setPadding(extraModel);
        }

        ShakeConfig clickModel = new ShakeConfig();
        clickModel.setScaleFactor(mScaleFactor);
        clickModel.setShakeAmplitude(shakeAmplitude);
        clickModel.setFirstDelay(firstDelay);
        clickModel.setShakeSpeed(shakeSpeed);
        clickModel.setSecondDelay(secondDelay);
        clickModel.setMargin(margin);
        clickModel.setShakeFrequency(shakeFrequency);
        clickModel.setShakeThreshold(shakeThreshold);
        adModel.setShakeConfig(clickModel);

        this.adModel = adModel;

        // Preload the animation resource once if it is not cached yet
        if (!reported) {
            reported = true;
            TaskExecutor.execute(
                    new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            // Runs on a TaskExecutor thread and reads adModel through the static
                            // accessor when the task runs.
                            AnimationModel ad = getAdModel(AnimationView.this);
                            if (ad == null) {
                                return;
                            }
                            final String url = ad.getPath();
                            boolean shouldRequest;
                            // The download happens only for a non-empty path that ResourceCache
                            // does not already hold.
                            if (ad != null && !TextUtils.isEmpty(url)) {
                                shouldRequest =
                                        !ResourceCache.getInstance().hasImage(url);
                            } else {
                                shouldRequest = false;
                            }

                            if (shouldRequest) {
                                DownloadRequest request = new DownloadRequest(url, null);
                                HttpRequestTask t = new HttpRequestTask(request);
                                try {
                                    // A RequestException is swallowed, so a failed download leaves
                                    // the cache without the file and bindView still asks
                                    // ResourceCache for its path.
                                    t.request2();
                                } catch (RequestException e) {
                                    // ignored
                                }
                            }
                        }
                    }
            );
        }

        lottieView.setType(adModel.getType());
        // Only the download type gets a ShakeManager; for other types shakeView stays null and the
        // shake methods below do nothing.
        if (isDownloadType()) {
            shakeView = new ShakeManager(mContext.forViewConstruction());
            shakeView.setMargin(clickModel.getMargin());
            shakeView.setScaleFactor(clickModel.getScaleFactor());
            shakeView.setShakeSpeed(clickModel.getShakeSpeed());
            shakeView.setShakeAmplitude(clickModel.getShakeAmplitude());
            shakeView.setShakeFrequency(clickModel.getShakeFrequency());
            shakeView.setShakeThreshold(clickModel.getShakeThreshold());
            lottieView.setShakeManager(shakeView);
        }
    }

    /**
     * Null until onParseValueFinished has run.
     */
    private AnimationModel adModel;

    public String getAnimationPath() {
        return animationPath;
    }

    /**
     * The type checks pass actionType to AnimationModel's static classifiers.
     */
    public boolean isClickType() {
        return AnimationModel.isClickType(actionType);
    }


    public boolean isDownloadType() {
        return AnimationModel.isDownloadType(actionType);
    }

    public boolean isSlideType() {
        return AnimationModel.isSlideType(actionType);
    }


    private ShakeManager shakeView;

    /**
     * Returns at once on null adData. It should be called after onParseValueFinished and after
     * setClickListener, because the shake and slide handlers take clickListener when they are
     * built.
     */
    public void bindView(AdModel adData, final ViewBase parent) {
        if (adData == null) return;

        try {
            lottieView.loadAnimation(ResourceCache.getInstance().getImagePath(mContext.forViewConstruction(), animationPath), animationPath);
            // Type 7 plays once; all other types, and a missing model, loop.
            if (adModel != null && adModel.getType() == 7) {
                lottieView.loop(false);
            } else {
                lottieView.loop(true);
            }
            if (shakeView != null) {
                // The shake listener is attached only when onParseValueFinished created a
                // ShakeManager.
                shakeView.setShakeListener(new ShakeClickListener(mContext.forViewConstruction(), shakeView, lottieView, null, this, clickListener, false));
            }
            final TextDelegate textDelegate = new TextDelegate(lottieView);
            lottieView.setTextDelegate(textDelegate);
            // Text caching is switched on for the delegate once it is attached to the lottie view.
            textDelegate.setCacheText(true);
            lottieView.setOnTouchListener(new View.OnTouchListener() {
                // Raw screen coordinates of the last ACTION_DOWN, kept per listener and compared
                // on ACTION_UP.
                float downX, downY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // For action type 5, or type 3 when the ad's interact type is not 2, the
                    // listener returns false so the event is not consumed here.
                    if (getActionType() == 5 || (getActionType() == 3 && adData.getInteractType() != 2)) {
                        return false;
                    } else {
                        // Each press starts a new gesture: the TouchHelper is cleared and seeded
                        // with the down point.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            downX = event.getRawX();
                            downY = event.getRawY();
                            if (touchHelper != null) {
                                touchHelper.reset();
                                touchHelper.addPoint(new Pair<>(downX, downY));
                            }
                        }
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            float tempUpX = event.getRawX();
                            float tempUpY = event.getRawY();
                            if (touchHelper != null) {
                                touchHelper.addPoint(new Pair<>(tempUpX, tempUpY));
                            }
                            // Straight-line distance from down to up. For example, down at (100,
                            // 100) and up at (115, 120) gives sqrt(225 + 400) = 25, above 24, so
                            // the slide branch runs; up at (110, 110) gives about 14.1 and takes
                            // the click branch.
                            double value = Math.sqrt(Math.pow(tempUpX - downX, 2) + Math.pow(tempUpY - downY, 2));
                            if (value > 24) {
                                // Long drags on a non-slide view are consumed with no callback.
                                if (!isSlideType()) {
                                    return true;
                                }
                                if (touchHelper != null) {
                                    double ratio = touchHelper.getSlideRatio();
                                    // A slide fires only when the TouchHelper accepts the ratio;
                                    // otherwise the event falls through to the final return true.
                                    boolean slide = touchHelper.isSlideValid(ratio);
                                    if (slide) {
                                        int animationType = 1;
                                        // Action types 1 and 2 report animationType 1; every other
                                        // type reports -1.
                                        if (getActionTypeOf(AnimationView.this) == 1 || getActionTypeOf(AnimationView.this) == 2) {
                                            animationType = 1;
                                        } else {
                                            animationType = -1;
                                        }
                                        if (getClickListener(AnimationView.this) != null) {
                                            getClickListener(AnimationView.this).onGestureClick(AnimationView.this, AnimationView.this.isAutoDL(), VafUtils.getActionString(AnimationView.this), animationType, ratio, (int) event.getRawX(), (int) event.getRawY(), (int) event.getX(), (int) event.getY());
                                        }
                                        return true;
                                    }
                                }
                            } else {
                                // Short taps on a non-click view are consumed with no callback.
                                if (!isClickType()) {
                                    return true;
                                }
                                if (extraModel != null) {
                                    float upX = event.getX();
                                    float upY = event.getY();
                                    // A tap outside the padding rectangle or the measured size is
                                    // ignored. For example, with left 10, top 20, width 100 and
                                    // height 50, an up at (50, 80) fails because 80 > 20 + 50.
                                    if (upY < extraModel.getTop() || upY > getComMeasuredHeight() || upY > extraModel.getHeight() + extraModel.getTop()
                                            || upX < extraModel.getLeft() || upX > getComMeasuredWidth() || upX > extraModel.getWidth() + extraModel.getLeft()) {
                                        return true;
                                    }
                                }
                                // The listener is read at event time, so one set after bindView is
                                // still used for clicks.
                                if (getClickListener(AnimationView.this) != null) {
                                    getClickListener(AnimationView.this).onClick(AnimationView.this, AnimationView.this.isAutoDL(), VafUtils.getActionString(AnimationView.this), (int) event.getRawX(), (int) event.getRawY(), (int) event.getX(), (int) event.getY());
                                }
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            // Move points feed the TouchHelper's path for the slide ratio.
                            float moveX = event.getRawX();
                            float moveY = event.getRawY();
                            if (touchHelper != null) {
                                touchHelper.addPoint(new Pair<>(moveX, moveY));
                            }
                        }
                    }
                    // All other cases consume the event.
                    return true;
                }
            });


            // Slide detection runs on the parent's native view through a TouchHelper, which the
            // onTouch code above also reads through the touchHelper field.
            if (isSlideType()) {
                if (parent != null) {
                    View nativeParent = parent.getNativeView();
                    TouchHelper touchHelper = new TouchHelper(AnimationView.this, nativeParent, adData);
                    touchHelper.setAutoDownload(AnimationView.this.isAutoDL());
                    touchHelper.setActionString(VafUtils.getActionString(AnimationView.this));
                    touchHelper.setActionType(actionType);
                    if (adModel != null) {
                        ShakeConfig model = adModel.getShakeConfig();
                        if (model != null) {
                            // The minimum slide distance is the configured slide distance
                            // multiplied by mScaleFactor.
                            double rate = (double) (model.getSlideDistance() * mScaleFactor);
                            touchHelper.setMinSlideDistance(rate);
                        }
                    }
                    if (nativeParent != null) {
                        nativeParent.setOnTouchListener(touchHelper);
                    }
                    touchHelper.setClickListener(clickListener);
                    AnimationView.this.touchHelper = touchHelper;
                }
                else {
                    // Without a parent the slide view cannot get its TouchHelper, so this view's
                    // visibility is set to 2.
                    AnimationView.this.setVisibility(2);
                }
            }
            // For every type other than slide, the parent's visibility is set to 2.
            if (!isSlideType() && parent != null) {
                parent.setVisibility(2);
            }
            // Marked rendered only when every step above finished without an exception.
            adData.setRendered(true);
        } catch (Exception e) {
            // Any exception during binding sets both the parent and this view to visibility 2 and
            // leaves the ad data unmarked.
            if (parent != null) {
                parent.setVisibility(2);
            }
            AnimationView.this.setVisibility(2);
        }
    }

    /**
     * Both fields start null. touchHelper is set only by bindView for the slide type, so the touch
     * code checks it for null before each use.
     */
    private ClickListener clickListener;
    private TouchHelper touchHelper;

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Always returns 0, whether or not a ShakeManager exists.
     */
    public int stopShake() {
        if (shakeView != null) {
            shakeView.stopShake();
        }
        return 0;
    }

    /**
     * Returns 0 before bindView has created a TouchHelper.
     */
    public double getClickRatio() {
        if (touchHelper != null) {
            return touchHelper.getSlideRatio();
        } else {
            return 0;
        }
    }

    /**
     * Same value as getClickRatio.
     */
    public double getSlideRate() {
        return getClickRatio();
    }

    /**
     * Returns 0 when no ShakeManager was created.
     */
    public double getShakeRate() {
        return shakeView != null ? shakeView.getShakeRate() : 0;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * A random UUID created per instance and fixed for its lifetime.
     */
    private final String sessionId = java.util.UUID.randomUUID().toString();

    /**
     * Always returns 0, like stopShake.
     */
    public int resumeShake() {
        if (shakeView != null) {
            shakeView.resumeShake();
        }
        return 0;
    }

    /**
     * The animation controls delegate directly to the lottie view, which the constructor always
     * creates.
     */
    public void pauseAnimation() {
        lottieView.pauseAnimation();
    }

    public void stopAnimation() {
        lottieView.stopAnimation();
    }

    public void resumeAnimation() {
        lottieView.resumeAnimation();
    }

    /**
     * Set on the first onParseValueFinished call so the preload task is not submitted again.
     */
    private boolean reported;

    /**
     * Static accessors that give the inner listener and task classes access to this view's private
     * state.
     */
    public static TouchHelper getTouchHelper(AnimationView view) {
        return view.touchHelper;
    }

    public static ClickListener getClickListener(AnimationView view) {
        return view.clickListener;
    }

    public static int getActionTypeOf(AnimationView view) {
        return view.getActionType();
    }

    public static AnimationModel getAdModel(AnimationView view) {
        return view.adModel;
    }

    public static Padding getExtraModel(AnimationView view) {
        return view.extraModel;
    }


}
