/*
 * Shows a draggable floating icon in its own WindowManager window. On release it slides to the
 * nearest side edge, and after a delay it pushes half of itself off-screen, dimmed and tilted.
 * Touch drives the flow: a press cancels pending hide tasks and restores the icon, a move clamps
 * and repositions it, and a release animates it to the edge and schedules a hide. Every position
 * change goes through the shared mFloatLayoutParams, which initFloat creates, so that call must
 * come before any method that reads or writes it. Hide tasks run on a Timer thread and pass the
 * actual hiding to the main thread.
 */
package app.core.feature;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;
import app.nativebridge.storage.HandlerBridge;
import app.nativebridge.storage.Logger;
import app.promo.ui.PromoPopup;
import app.sdk.engine.SdkManager;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

public class FloatView extends RelativeLayout {
    private static final int DEFAULT_FLOAT_SIZE = 150;
    /**
     * Pixel margin applied on all four sides of the icon inside this layout.
     */
    private static final int FLOAT_ICON_MARGIN = 15;
    private static final String KEY_FLOAT_DIRECTION = StringDecoder.decode(new byte[]{}, 15);
    private static final String TAG = StringDecoder.decode(new byte[]{}, 121);
    /**
     * Static, so a press on any instance cancels hide tasks scheduled by every instance. Tasks
     * leave the queue only in clearHiddenQeque, so it gains one entry per release until the next
     * press.
     */
    private static ConcurrentLinkedQueue<TimerTask> mHiddenTaskQeque = new ConcurrentLinkedQueue<>();
    /**
     * mWidth and mHeight are copied from the view in onLayout and stay 0 until the first layout
     * pass; all edge and hide math subtracts them.
     */
    public int mHeight;
    /**
     * In landscape with a hidden status bar, mScreenWidth includes the status bar height, which is
     * why landscape right-edge positions subtract mStatusBarHeight again.
     */
    public int mScreenHeight;
    public int mScreenWidth;
    public int mWidth;
    public WindowManager.LayoutParams mFloatLayoutParams;
    public WindowManager mWindowManager;
    private ImageView mFloatIcon;
    /**
     * Side code read by getFloatPosition: -1 or any other non-positive value means left, 1 means
     * right, and any other positive value is used as a raw x. The defaults -1 and 1 place the icon
     * at the left top.
     */
    private int mFloatDirectionX = -1;
    private int mFloatDirectionY = 1;
    /**
     * Set once a move passes the touch slop and cleared on release; layoutUpDate changes nothing
     * while it is false.
     */
    private boolean isDrag = false;
    /**
     * Raw pixel distance a finger may travel from the press point and still count as a tap.
     */
    private int mTouchSlop = 5;
    private int mStartX;
    private int mStartY;
    private int mStatusBarHeight;
    private float xInView;
    public float yInView;
    /**
     * -1 means no touch has happened yet, and isRightFloat then falls back to the layout x.
     */
    private float xInScreen = -1;
    /**
     * True while the icon rests at an edge. It is set on every frame of the snap animation and
     * cleared by any press or move, and the timed hide only acts while it is true.
     */
    private boolean isWelt = true;
    /**
     * Target x of the snap animation: 0 for the left edge, the right-edge x otherwise.
     */
    private int mWeltMoveDistance = 0;
    private boolean mHidden = false;
    /**
     * True only during a drag; hiddenFloat returns early while it is set, so a hide that fires
     * mid-drag does nothing.
     */
    private boolean isMove = false;
    /**
     * One Timer thread per instance runs both kinds of hide task.
     */
    private Timer mTimer = new Timer();

    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Falls back to 100 px when the status bar dimension cannot be found and
        // getStatusBarHeight returns 0.
        mStatusBarHeight = getStatusBarHeight();
        if (mStatusBarHeight <= 0) {
            mStatusBarHeight = 100;
        }
        Pair<Integer, Integer> screenWidthHeight = DeviceInfo.getPhysicalScreenSize(context);

        mScreenWidth = screenWidthHeight.first;
        mScreenHeight = screenWidthHeight.second;
        if (isHiddenStatusBar(SdkManager.getSharedInstance().getActivity()) && isLandscape()) {
            /// in landscape with a hidden status bar, its height counts to the screen width
            mScreenWidth += mStatusBarHeight;
        }

        Logger.log(StringDecryptor.decodeAndDecrypt(new byte[]{}, 178),
                StringDecoder.decode(new byte[]{}, 157) + mScreenWidth +
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 26) + mScreenHeight +
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 94) + mStatusBarHeight);

        mWindowManager = (WindowManager) getContext().getSystemService(StringDecoder.decode(new byte[]{}, 140));
        setClickable(true);

        // The icon is the only child; the hide and restore code rotates and fades it, not this
        // layout.
        mFloatIcon = new ImageView(context);
        mFloatIcon.setImageResource(ResourceIds.getDrawableId(SdkManager.getSharedInstance().getContext(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 22)));
        LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageParams.setMargins(FLOAT_ICON_MARGIN, FLOAT_ICON_MARGIN, FLOAT_ICON_MARGIN, FLOAT_ICON_MARGIN);
        addView(mFloatIcon, imageParams);
    }

    /**
     * Cancelling a task that has already run has no effect, so clearing the queue here is harmless
     * for finished tasks.
     */
    private static void clearHiddenQeque() {
        if (mHiddenTaskQeque.isEmpty()) {
            return;
        }
        for (TimerTask task : mHiddenTaskQeque) {
            if (task != null) {
                task.cancel();
            }
        }
        mHiddenTaskQeque.clear();
    }

    /**
     * Builds the hide task scheduled after each release. It checks isWelt and mHidden on the timer
     * thread, so a press or drag before it fires keeps the icon out; hiddenFloat checks again on
     * the main thread.
     */
    private TimerTask genHiddenTask1() {
        return new TimerTask() {
            @Override
            public void run() {
                Logger.log(StringDecoder.decode(new byte[]{}, 68), StringDecryptor.decodeAndDecrypt(new byte[]{}, 160));
                Logger.log(StringDecoder.decode(new byte[]{}, 192), StringDecoder.decode(new byte[]{}, 226) + isWelt + StringDecoder.decode(new byte[]{}, 10) + isRightFloat() + StringDecoder.decode(new byte[]{}, 103) + mHidden);
                if (isWelt && !mHidden) {
                    HandlerBridge.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            hiddenFloat();
                        }
                    });
                }
            }
        };
    }

    /**
     * Builds the hide task used by hiddenFloat2. Unlike the first kind it skips the edge check, so
     * only hiddenFloat's own guards can stop it.
     */
    private TimerTask genHiddenTask2() {
        return new TimerTask() {
            @Override
            public void run() {
                Logger.log(StringDecryptor.decodeAndDecrypt(new byte[]{}, 240), StringDecryptor.decodeAndDecrypt(new byte[]{}, 43));
                HandlerBridge.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        hiddenFloat();
                    }
                });
            }
        };
    }

    /**
     * Looks up a dimension resource by name; if the identifier is not found it returns 0, which
     * the constructor then replaces.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 201), StringDecryptor.decodeAndDecrypt(new byte[]{}, 187), StringDecoder.decode(new byte[]{}, 17));
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Pushes half the icon past the nearest edge. Portrait example: screen 1080, mWidth 160, right
     * side gives x = 1080 - 80 = 1000, leaving 80 px visible, and the left side gives x = -80.
     * Landscape on the right also subtracts mStatusBarHeight to offset the widened mScreenWidth.
     */
    private void hiddenFloat() {
        Logger.log(StringDecoder.decode(new byte[]{}, 109), StringDecoder.decode(new byte[]{}, 110) + isMove + StringDecryptor.decodeAndDecrypt(new byte[]{}, 87) + mHidden);
        if (isMove || mHidden) {
            return;
        }

        Logger.log(StringDecryptor.decodeAndDecrypt(new byte[]{}, 102), StringDecoder.decode(new byte[]{}, 108) + mWidth + StringDecoder.decode(new byte[]{}, 151) + (mWidth / 2));

        // Closes the popup menu before the icon moves away from it.
        FloatMenu.dismissPopWindow();
        mFloatIcon.setAlpha(0.8f);
        if (!mHidden) {
            mHidden = true;
            if (isRightFloat()) {
                // show right triangle
                mFloatIcon.setPivotX(mFloatIcon.getWidth() / 2f);
                mFloatIcon.setPivotY(mFloatIcon.getHeight() / 2f);
                // Rotating about the centre turns the icon by 45 degrees toward the screen edge;
                // restFloatStatus sets the rotation back to 0.
                mFloatIcon.setRotation(-45f);
                if (isLandscape()) {
                    mFloatLayoutParams.x = (mScreenWidth - mWidth / 2) - mStatusBarHeight;
                } else {
                    mFloatLayoutParams.x = mScreenWidth - mWidth / 2;
                }
                Logger.log(StringDecoder.decode(new byte[]{}, 90), StringDecoder.decode(new byte[]{}, 47) + mFloatLayoutParams.x +
                        StringDecoder.decode(new byte[]{}, 145) + mFloatLayoutParams.y);
                updateViewLayout(mFloatLayoutParams);
            } else {
                mFloatIcon.setPivotX(mFloatIcon.getWidth() / 2f);
                mFloatIcon.setPivotY(mFloatIcon.getHeight() / 2f);
                mFloatIcon.setRotation(45f);
                mFloatLayoutParams.x = -(mWidth / 2);
                Logger.log(StringDecryptor.decodeAndDecrypt(new byte[]{}, 21), StringDecoder.decode(new byte[]{}, 156) + mFloatLayoutParams.x +
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 247) + mFloatLayoutParams.y);
                updateViewLayout(mFloatLayoutParams);
            }
        }
    }

    // check whether the host app is in hide status bar state.
    private boolean isHiddenStatusBar(Activity activity) {
        // A null activity counts as a visible status bar, so the screen width is left unchanged.
        if (activity == null) {
            return false;
        }

        // Masks only the fullscreen bit out of the decor view's system UI flags.
        return (activity.getWindow().getDecorView().getSystemUiVisibility()& View.SYSTEM_UI_FLAG_FULLSCREEN)== View.SYSTEM_UI_FLAG_FULLSCREEN;
    }

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Moves the top-left corner to the raw pointer minus the touch offset inside the view, so the
     * point that was grabbed stays under the finger. It only writes the layout params and the
     * caller pushes them to the window.
     */
    private void layoutUpDate(MotionEvent event) {
        if (!isDrag) {
            return;
        }
        int x = (int) (event.getRawX() - xInView);

        // 获取相对屏幕的坐标，以及相对此View左上角的x和y坐标
        int y = (int) (event.getRawY() - yInView);

        // Part of the popup menu height is kept clear at the bottom. Example: screen 1920, mHeight
        // 160, menu 400 gives maxBottom = 1920 - 160 - 133 = 1627.
        int maxBottom = (mScreenHeight - mHeight) - FloatMenu.getPopMenuHeight()/3;
        int maxRight = mScreenWidth - mWidth;

        int minTop;
        if (isLandscape()) {
            minTop = mStatusBarHeight;
            Logger.log(StringDecoder.decode(new byte[]{}, 8), StringDecoder.decode(new byte[]{}, 217) + y + StringDecryptor.decodeAndDecrypt(new byte[]{}, 222) + x + StringDecryptor.decodeAndDecrypt(new byte[]{}, 87) + minTop + StringDecoder.decode(new byte[]{}, 180) + maxBottom);
        } else {
            // In portrait a quarter of the menu height is also kept clear below the status bar.
            // Example: bar 60, menu 400 gives minTop = 160.
            minTop = mStatusBarHeight + (FloatMenu.getPopMenuHeight()/4);
            Logger.log(StringDecryptor.decodeAndDecrypt(new byte[]{}, 45), StringDecryptor.decodeAndDecrypt(new byte[]{}, 120) + y + StringDecryptor.decodeAndDecrypt(new byte[]{}, 210) + x + StringDecryptor.decodeAndDecrypt(new byte[]{}, 188) + minTop +
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 186) + maxBottom);
        }

        // The top bound is checked first, so if minTop exceeds maxBottom a y at or below minTop
        // still ends at minTop.
        if(y <= minTop){
            y = minTop;
        } else if (y >= maxBottom) {
            y = maxBottom;
        }

        // x is kept fully on-screen during a drag; only hiddenFloat moves it partly off.
        if (x < 0) {
            x = 0;
        } else if (x > maxRight) {
            x = maxRight;
        }

        mFloatLayoutParams.x = x;
        mFloatLayoutParams.y = y;
    }

    /**
     * Puts the icon back fully at its side's edge. On the right, an x inside the edge is raised to
     * the edge, and in landscape the status bar height is subtracted after that. Example: width
     * 2400 including an 80 px bar and mWidth 160 gives 2240 - 80 = 2160, and a repeat call yields
     * 2160 again. On the left, any positive x becomes 0.
     */
    private void popFloat() {
        if (isRightFloat()) {
            if (mHidden) {
                mHidden = false;
                mFloatLayoutParams.x = mScreenWidth - mWidth;
            } else {
                if (mFloatLayoutParams.x < mScreenWidth - mWidth) {
                    mFloatLayoutParams.x = mScreenWidth - mWidth;
                }
            }
            if (isLandscape()) {
                mFloatLayoutParams.x = mFloatLayoutParams.x - mStatusBarHeight;
            }

        } else {
            if (mHidden) {
                mHidden = false;
                mFloatLayoutParams.x = 0;
            } else {
                if (mFloatLayoutParams.x > 0) {
                    mFloatLayoutParams.x = 0;
                }
            }
        }
        Logger.log(StringDecoder.decode(new byte[]{}, 109), StringDecryptor.decodeAndDecrypt(new byte[]{}, 65) + mFloatLayoutParams.x);
        updateViewLayout(mFloatLayoutParams);
    }

    /**
     * Reverses hiddenFloat's fade and tilt and then repositions the icon; it runs on every press,
     * whether or not the icon was hidden.
     */
    private void restFloatStatus() {
        mFloatIcon.setAlpha(1f);
        mFloatIcon.setPivotX(mFloatIcon.getWidth() / 2f);
        mFloatIcon.setPivotY(mFloatIcon.getHeight() / 2f);
        mFloatIcon.setRotation(0f);
        Logger.log(StringDecryptor.decodeAndDecrypt(new byte[]{}, 88), StringDecryptor.decodeAndDecrypt(new byte[]{}, 255) + mHidden + StringDecryptor.decodeAndDecrypt(new byte[]{}, 64) + isRightFloat());
        popFloat();
    }

    /**
     * Use ValueAnimation to implement the left and right gradient animations.
     */
    private void startAnim() {
        ValueAnimator animator;
        // The side is chosen from the layout x against half the screen width. Example: x 700 on a
        // 1080 portrait screen with mWidth 160 animates to 920.
        if (mFloatLayoutParams.x < mScreenWidth / 2) {
            mWeltMoveDistance = 0;
            Logger.log(StringDecryptor.decodeAndDecrypt(new byte[]{}, 90), StringDecryptor.decodeAndDecrypt(new byte[]{}, 15) + mWeltMoveDistance);
            animator = ValueAnimator.ofInt(mFloatLayoutParams.x, mWeltMoveDistance);
        } else {
            if (isLandscape()) {
                mWeltMoveDistance = mScreenWidth - mWidth - mStatusBarHeight;
            } else {
                mWeltMoveDistance = mScreenWidth - mWidth;
            }
            Logger.log(StringDecryptor.decodeAndDecrypt(new byte[]{}, 83), StringDecoder.decode(new byte[]{}, 217) + mWeltMoveDistance);
            animator = ValueAnimator.ofInt(mFloatLayoutParams.x, mWeltMoveDistance);
        }
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame marks the icon as resting at an edge, which is the state the timed
                // hide checks.
                isWelt = true;
                mFloatLayoutParams.x = (Integer) animation.getAnimatedValue();
                updateViewLayout(mFloatLayoutParams);
            }
        });
        animator.start();
    }

    /**
     * Calls the genernal api to update position of the float window.
     *
     * @param mFloatLayoutParams layout paramters
     */
    private void updateViewLayout(final WindowManager.LayoutParams mFloatLayoutParams) {
        // The runnable reads the params object when it runs, so writes made before then are what
        // the window gets.
        HandlerBridge.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mWindowManager.updateViewLayout(FloatView.this, mFloatLayoutParams);  //Update position of float icon
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isMove = false;
                isWelt = false;
                // Press point in raw screen pixels, kept to measure the slop on later moves.
                mStartX = (int) event.getRawX();
                mStartY = (int) event.getRawY();
                // Offset of the finger inside the view, subtracted in layoutUpDate to keep the
                // grab point fixed.
                yInView = event.getY();
                xInView = event.getX();
                // Set before restFloatStatus so isRightFloat picks the side under the finger
                // rather than the old layout x.
                xInScreen = event.getRawX();

                Logger.log(StringDecryptor.decodeAndDecrypt(new byte[]{}, 216), StringDecryptor.decodeAndDecrypt(new byte[]{}, 14) + event.getRawX()
                        + StringDecoder.decode(new byte[]{}, 199) + event.getRawY()
                        + StringDecoder.decode(new byte[]{}, 189) + event.getX()
                        + StringDecoder.decode(new byte[]{}, 253) + event.getY());

                // Cancels pending hides so the icon cannot fold away while it is being touched.
                clearHiddenQeque();
                restFloatStatus();

                break;
            case MotionEvent.ACTION_MOVE:
                isWelt = false;
                int startX = (int) event.getRawX() - mStartX;
                int startY = (int) event.getRawY() - mStartY;
                // Moving 4 px in x and 3 px in y stays a tap; 6 px along either axis starts a
                // drag, which lasts until release.
                if (!(Math.abs(startX) <= mTouchSlop && Math.abs(startY) <= mTouchSlop)) {
                    isDrag = true;
                    isMove = true;
                    FloatMenu.dismissPopWindow();
                }
                Logger.log(StringDecoder.decode(new byte[]{}, 130), StringDecryptor.decodeAndDecrypt(new byte[]{}, 81) + isDrag +
                        StringDecoder.decode(new byte[]{}, 246) + event.getRawX() + StringDecoder.decode(new byte[]{}, 158) + event.getRawY() +
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 99) + event.getX() + StringDecryptor.decodeAndDecrypt(new byte[]{}, 77) + event.getY());

                layoutUpDate(event);
                // Pushed on every move; before a drag starts, layoutUpDate leaves the params
                // unchanged, so this re-sends the same position.
                updateViewLayout(mFloatLayoutParams);
                xInScreen = event.getRawX();
                // A move always counts as shown, even if the icon was hidden before the press.
                mHidden = false;
                break;
            case MotionEvent.ACTION_UP:
                isMove = false;
                xInScreen = event.getRawX();
                // Only a drag snaps to an edge; after a tap the icon stays where restFloatStatus
                // put it.
                if (isDrag) {
                    startAnim();
                    isDrag = false;
                }

                Logger.log(StringDecryptor.decodeAndDecrypt(new byte[]{}, 33), StringDecryptor.decodeAndDecrypt(new byte[]{}, 215) + event.getRawX()
                        + StringDecoder.decode(new byte[]{}, 81) + event.getRawY()
                        + StringDecryptor.decodeAndDecrypt(new byte[]{}, 80) + event.getX()
                        + StringDecryptor.decodeAndDecrypt(new byte[]{}, 32) + event.getY());

                // Every release schedules a hide 5000 ms later; a press before then cancels it
                // through the queue.
                TimerTask hiddenTask1 = genHiddenTask1();
                mHiddenTaskQeque.add(hiddenTask1);
                mTimer.schedule(hiddenTask1, 5000);

                break;
        }

        // Touches still go on to the normal dispatch, so this view and its icon keep their own
        // click handling.
        return super.dispatchTouchEvent(event);
    }

    /**
     * @return Float position with (x, y);
     * x: 0 -- left, 1 -- right;
     * y: 0 -- middle, 1 -- top, -1 -- bottom.
     */
    public Pair<Integer, Integer> getFloatPosition() {
        Logger.log(StringDecryptor.decodeAndDecrypt(new byte[]{}, 205), StringDecoder.decode(new byte[]{}, 34) + mFloatDirectionX + StringDecoder.decode(new byte[]{}, 174) + mFloatDirectionY);
        int initX = mFloatDirectionX;
        int initY = mFloatDirectionY;
        // 0, being non-positive, falls through to the left branch. Any positive value other than 1
        // skips every branch and is used as a raw x.
        if (mFloatDirectionX == -1) {
            initX = 0;
        } else if (mFloatDirectionX == 1) {
            // Uses mWidth from the latest layout pass.
            initX = mScreenWidth - mWidth;
        } else if (mFloatDirectionX <= 0){
            initX = 0; // set to left.
        }

        // Example with height 1920: top 192, bottom 1728, middle 960. Landscape with height 1080
        // and an 80 px bar: top 108 + 80 = 188, bottom 864.
        if (mFloatDirectionY == 1) { // float to top
            initY = (int) (mScreenHeight * 0.1);
            if (isLandscape()) {
                initY += mStatusBarHeight;
            }
        } else if (mFloatDirectionY == -1) { // float to bottom
            initY = (int) (mScreenHeight * 0.9);
            if (isLandscape()) {
                initY = (int) (mScreenHeight * 0.8) ;
            }
        } else if (mFloatDirectionY == 0) { // float to middle
            initY = (int) (mScreenHeight * 0.5);
        } else if (mFloatDirectionY <= 0) {
            initY = (int) (mScreenHeight * 0.1); // set to top;
        }

        Logger.log(StringDecoder.decode(new byte[]{}, 105), StringDecoder.decode(new byte[]{}, 122) + initX + StringDecryptor.decodeAndDecrypt(new byte[]{}, 31) + initY);
        return new Pair<>(initX, initY);
    }

    public int getFloatDirectionX() {
        return mFloatDirectionX;
    }

    public int getFloatDirectionY() {
        return mFloatDirectionY;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Caches the laid-out size used by every edge and hide calculation.
        mWidth = getWidth();
        mHeight = getHeight();
    }

    /** 第一次显示悬浮窗 */
    public void firstShowFloat() {
        // Undoes the INVISIBLE state set by initFloat's posted runnable and moves the icon to the
        // configured start position.
        setVisibility(VISIBLE);
        setClickable(true);
        mFloatIcon.setImageResource(ResourceIds.getDrawableId(SdkManager.getSharedInstance().getContext(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 63)));
        Pair<Integer, Integer> pos = getFloatPosition();
        mFloatLayoutParams.x = pos.first;
        mFloatLayoutParams.y = pos.second;
        updateViewLayout(mFloatLayoutParams);
    }

    /** 初始化悬浮窗 */
    public void initFloat(int width, int height) {
        // A panel window that takes no focus and lets touches outside it pass on;
        // FLAG_LAYOUT_NO_LIMITS lets x go negative so half the icon can be hidden.
        mFloatLayoutParams = new WindowManager.LayoutParams(
                width,
                height,
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.RGBA_8888
        );
        // Start and top gravity make x and y offsets from the top-left corner, which all the
        // position math assumes.
        mFloatLayoutParams.gravity = Gravity.START | Gravity.TOP;
        Pair<Integer, Integer> pos = getFloatPosition();
        mFloatLayoutParams.x = pos.first;
        mFloatLayoutParams.y = pos.second;
        mWindowManager.addView(this, mFloatLayoutParams);
        // The view is added now but hidden once its message queue runs, so it stays invisible
        // until firstShowFloat.
        post(new Runnable() {
            @Override
            public void run() {
                Logger.log(StringDecoder.decode(new byte[]{}, 199), StringDecryptor.decodeAndDecrypt(new byte[]{}, 227));
                FloatView.this.setVisibility(INVISIBLE);
            }
        });
    }

    /**
     * Reads a stored start position as two integers and writes them to the direction fields. They
     * take effect only on the next getFloatPosition call, which initFloat and firstShowFloat make.
     */
    public void loadFloatInitPosition() {
        String direction = PromoPopup.getInstance().getString(StringDecoder.decode(new byte[]{}, 243));
        if (TextUtils.isEmpty(direction)) {
            return;
        }

        if (!direction.contains(StringDecoder.decode(new byte[]{}, 188))) {
            return;
        }

        // split takes a regular expression. A single part makes split[1] throw inside the try
        // below, and that exception is swallowed like parse errors, leaving the defaults.
        String[] split = direction.split(StringDecoder.decode(new byte[]{}, 63));
        if (split == null || split.length > 2) {
            return;
        }

        try {
            Integer x = Integer.valueOf(split[0]);
            Integer y = Integer.valueOf(split[1]);
            Logger.log(StringDecryptor.decodeAndDecrypt(new byte[]{}, 194), StringDecoder.decode(new byte[]{}, 63) + x + StringDecoder.decode(new byte[]{}, 11) + y);

            mFloatDirectionX = x;
            mFloatDirectionY = y;

        } catch (Exception e) {
        }
    }

    public boolean isRightFloat() {
        // After any touch, the side follows the last raw pointer x; before that it follows the
        // layout x, which needs initFloat to have run.
        if (xInScreen != -1) {
            return xInScreen > mScreenWidth / 2;
        } else {
            return mFloatLayoutParams.x > mScreenWidth / 2;
        }
    }

    public boolean isHidden() {
        return mHidden;
    }


    /**
     * The delay goes straight to Timer.schedule, which reads it as milliseconds; a negative value
     * makes schedule throw. The task is queued so the next press cancels it.
     */
    public void hiddenFloat2(long sec) {
        TimerTask hiddenTask2 = genHiddenTask2();
        mHiddenTaskQeque.add(hiddenTask2);
        mTimer.schedule(hiddenTask2, sec);
    }
}
