/*
 * Shows a draggable floating button over the game's entry activity, with a popup menu beside it
 * whose rows open the agreement, privacy policy, more games, a contact tip, music switching and a
 * notice dialog; all state is static and shared. showFloat checks every five seconds, calling
 * itself again while the page does not match, until a live activity matches one of two configured
 * page names; showFloatView then builds the FloatView, its touch and click handlers, the
 * PopupWindow and the float's size, once per process. The menu first pops about four seconds after
 * creation. Each pop queues a Timer task that closes the menu and hides the float five seconds
 * later, unless a click cancels it first. Channel probing and remote config decide which rows
 * show, and the row count sets icon and text sizes.
 */
package app.core.feature;

import app.sdk.engine.SdkManager;
import app.promo.ui.PromoPopup;
import app.sdk.provider.SdkProvider;
import app.nativebridge.storage.HandlerBridge;
import app.nativebridge.storage.Logger;
import app.sdk.config.VigameManager;
import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.customize.views.TipHelper;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 游戏浮标及其弹出菜单
 */
public class FloatMenu {

    private static final String TAG = StringDecryptor.decodeAndDecrypt(new byte[]{}, 38);

    /**
     * Pixel gap between float and menu; it is added without dp conversion to the float width or
     * menu width when the horizontal offset is computed.
     */
    private static final int mFlotViewSpace = 10; // 浮标与弹窗菜单间隔
    /**
     * Float size in dp, converted by dip2px in initShowForSize; because it is public and read only
     * there, a change takes effect only if made before showFloatView runs.
     */
    public static int mFlotViewSize = 55;         // 浮标尺寸

    /**
     * The one menu window, created in initPopWindow; dismissPopWindow, popMenu and
     * DragTouchListener all dereference it, so they must not run before that.
     */
    private static PopupWindow mUnionPopWindow;
    private static View mContentView;
    /**
     * Delay in ms from float creation until floatview.firstShowFloat is called.
     */
    public static final long FIRST_SHOW_TIME = 3000;
    /**
     * Delay in ms before a queued task closes the menu and hides the float.
     */
    public static final long POP_WINDOW_DISMISS_TIME = 5000;
    /**
     * Duration in ms passed to hiddenFloat2 when the menu closes after a click or timeout.
     */
    public static final long FLOAT_VIEW_HIDDEN_TIME = 1000;
    /**
     * Set once in showFloatView and never cleared, so the float and menu are built at most once.
     */
    private static boolean showed = false;
    /**
     * Set only on ACTION_MOVE from the window's real state and cleared by dismissPopWindow;
     * popMenu does not set it, and the click handler decides between show and hide from its value.
     */
    private static boolean isShowingPopMenu = false;

    private static FloatView mFloatView;
    private static View mUnionDialogView;
    private static View mBtnEmail;
    private static View mBtnMoreGame;
    private static View mBtnMusic;
    private static View mBtnPrivacy;
    private static View mBtnNotice;
    private static View mBtnAgreement;

    private static ImageView mMusicImg;
    private static ImageView mAgreeImg;
    private static ImageView mEmailImg;
    private static ImageView mMoreGameImg;
    private static ImageView mPrivacyImg;
    private static ImageView mNotiveImg;

    private static TextView mMusicTxt;
    private static TextView mAgreeTxt;
    private static TextView mEmailTxt;
    private static TextView mMoreGameTxt;
    private static TextView mPrivacyTxt;
    private static TextView mNotiveTxt;

    /**
     * Offsets given to showAsDropDown relative to the float's bottom-left corner; set by
     * initDefaultXy after layout and the X value is recomputed on every click, since the float may
     * have changed sides.
     */
    private static int mFloatXOff, mFloatYOff;

    /**
     * Cached channel code; 0 means not probed yet, and only positive codes are stored, so an
     * unknown channel (-1) is probed again on each call.
     */
    private static int mCurrentChannel = 0;            // 当前渠道
    /**
     * Starts at 2 and initPopMenuVisible adds one for each optional row it makes visible;
     * adjustMenuViewSize reads the total to choose icon and text sizes.
     */
    private static int mVisibleCnt = 2;

    /**
     * Dismiss tasks waiting on mTimer; a concurrent queue because clicks and the timer thread use
     * it. Tasks remain in the queue after running until the next clear.
     */
    private static ConcurrentLinkedQueue<TimerTask> mPopWindowDismissQeque = new ConcurrentLinkedQueue<>();  // 存储隐藏弹窗的任务

    /**
     * Single Timer thread on which every dismiss task from genDismissTask runs.
     */
    private static Timer mTimer = new Timer();
    /**
     * showFloat gives up once its call counter reaches this value, so at most nine delayed checks
     * are scheduled.
     */
    private static final int MAX_INIT_TIMES = 10;
    private static int mInitTimes = 0;

    /**
     * Rounds to the nearest pixel: 25dp at density 2.75 gives 68.75 + 0.5 = 69.25, cast to 69.
     */
    private static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }


    // 检测当前渠道，未识别时返回-1
    private static int checkChannel() {
        int channel = -1;
        // A positive cached code skips all the class probes.
        if (mCurrentChannel > 0) {
            return mCurrentChannel;
        }
        // Probes run in a fixed order and the first class found decides the code, so if several
        // are present the earlier check wins.
        if (checkClass(StringDecryptor.decodeAndDecrypt(new byte[]{}, 210))) {
            mCurrentChannel = 1001;
            return 1001;
        }
        if (checkClass(StringDecryptor.decodeAndDecrypt(new byte[]{}, 18))) {
            mCurrentChannel = 1002;
            return 1002;
        }
        if (checkClass(StringDecoder.decode(new byte[]{}, 109))) {
            mCurrentChannel = 1003;
            return 1003;
        }
        if (checkClass(StringDecryptor.decodeAndDecrypt(new byte[]{}, 120))) {
            mCurrentChannel = 1004;
            return 1004;
        }
        if (checkClass(StringDecoder.decode(new byte[]{}, 26))) {
            mCurrentChannel = 1005;
            return 1005;
        }

        // Returns -1 without caching, so the next call probes again.
        return channel;
    }

    /**
     * Class.forName also runs the class's static initializer; any Throwable, including linkage
     * errors, is reported as the class being absent.
     */
    private static boolean checkClass(String clz) {
        try {
            Class.forName(clz);
            return true;
        } catch (Throwable ignore) {

        }
        return false;
    }

    // 判断是否为游戏入口页面，只有入口页面才展示浮标
    private static boolean checkGameActivity(Activity activity) {
        // Compares the fully qualified runtime class name of the activity against the two
        // configured page names.
        String xzb = activity.getClass().getName();
        String singlePage = PromoPopup.getInstance().getPageKey();
        // The key for the first page name comes from PromoPopup and its value from SdkProvider;
        // the second page name is read under a fixed key.
        final String gamePage = SdkProvider.getInstance().readValue(singlePage);
        String enterPageKey = StringDecryptor.decodeAndDecrypt(new byte[]{}, 57);
        String mainEntrySimple = SdkProvider.getInstance().readValue(enterPageKey);

        Logger.log(StringDecoder.decode(new byte[]{}, 15), StringDecryptor.decodeAndDecrypt(new byte[]{}, 211)
                + xzb + StringDecoder.decode(new byte[]{}, 60) + singlePage + StringDecoder.decode(new byte[]{}, 57)
                + mainEntrySimple + StringDecoder.decode(new byte[]{}, 77) + gamePage);
        // Matching either name is enough; if a value is null, equals returns false for it rather
        // than throwing.
        return xzb.equals(gamePage) || xzb.equals(mainEntrySimple);
    }

    // 清空隐藏浮标的TimerTask
    private static void clearPopWindowDismissQeque(){
        // Cancelling stops queued tasks that have not run; cancelling one that already ran has no
        // effect, and clearing then drops every entry.
        if (mPopWindowDismissQeque.isEmpty()) {
            return;
        }
        // 清空所有任务
        for (TimerTask task1 : mPopWindowDismissQeque) {
            if (task1 != null) {
                task1.cancel();
            }
        }
        // 清空队列
        mPopWindowDismissQeque.clear();
    }

    // 获取当前可用的Activity，不可用时first为false
    private static Pair<Boolean, Activity> getRunningActivity() {
        // Prefers the resumed activity and falls back to the current one; a first value of FALSE
        // always comes with a null activity.
        Activity activity = SdkManager.getSharedInstance().getResumedActivity();
        if (activity == null) {
            Logger.log(StringDecryptor.decodeAndDecrypt(new byte[]{}, 1), StringDecoder.decode(new byte[]{}, 178));
            activity = SdkManager.getSharedInstance().getCurrentActivity();
            if (activity == null) {
                Logger.log(StringDecryptor.decodeAndDecrypt(new byte[]{}, 60),
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 138));
                return new Pair<>(Boolean.FALSE, null);
            }
        }
        // A finishing activity cannot host the float, so it counts as unavailable.
        if (activity.isFinishing()) {
            Logger.log(StringDecoder.decode(new byte[]{}, 186), StringDecryptor.decodeAndDecrypt(new byte[]{}, 224));
            return new Pair<>(Boolean.FALSE, null);
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // isDestroyed exists only from API 17, and the && short-circuits so older devices never
        // call it.
        if (sdkInt >= 17 && activity.isDestroyed()) {
            Logger.log(StringDecoder.decode(new byte[]{}, 164), StringDecryptor.decodeAndDecrypt(new byte[]{}, 203));
            return new Pair<>(Boolean.FALSE, null);
        }
        if (sdkInt >= 17 && activity.isDestroyed()) {
            Logger.log(StringDecryptor.decodeAndDecrypt(new byte[]{}, 130),
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 159));
            return new Pair<>(Boolean.FALSE, null);
        }
        // Only this path returns a usable activity.
        return new Pair<>(Boolean.TRUE, activity);
    }

    // 浮标拖动监听，移动超过阈值后拦截点击
    public static class DragTouchListener implements View.OnTouchListener {

        /**
         * True once the gesture counts as a drag; reset on every ACTION_DOWN.
         */
        public boolean isMoved;
        /**
         * Counts ACTION_MOVE events, not pixels: the tenth move event of a gesture marks it as a
         * drag, however short the distance.
         */
        public int touchSlop = 0;

        public final int MIN_TOUCH_SLOP = 10;

        /**
         * Private, so only FloatMenu installs this listener.
         */
        private DragTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    isMoved =false;
                    touchSlop = 0;
                    Logger.log(StringDecoder.decode(new byte[]{}, 196),
                            StringDecryptor.decodeAndDecrypt(new byte[]{}, 207) + isShowingPopMenu);
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchSlop++;
                    if (touchSlop >= MIN_TOUCH_SLOP) {
                        isMoved = true;
                    }
                    // Captured during the drag so the click handler can later tell whether the
                    // menu was open.
                    isShowingPopMenu = mUnionPopWindow.isShowing();// 记录移动时菜单的状态
                    Logger.log(StringDecryptor.decodeAndDecrypt(new byte[]{}, 160),
                            StringDecryptor.decodeAndDecrypt(new byte[]{}, 229) + isShowingPopMenu);
                    break;
                case MotionEvent.ACTION_UP:
                    Logger.log(StringDecoder.decode(new byte[]{}, 182),
                            StringDecoder.decode(new byte[]{}, 41) + isShowingPopMenu);
                    break;
            }
            // Returning true stops the rest of the gesture, including ACTION_UP, from reaching the
            // view's onTouchEvent, so a drag never fires the click; short touches pass through and
            // click normally.
            return isMoved;
        }
    }

    // 初始化浮标的点击事件
    private static void initFloatViewOnClick() {
        // Every click first cancels pending auto-dismiss tasks, then either closes the menu or
        // opens it on the side opposite the float's edge.
        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Logger.log(StringDecryptor.decodeAndDecrypt(new byte[]{}, 154),
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 87) + isShowingPopMenu);

                // 弹窗已显示，再次点击隐藏
                clearPopWindowDismissQeque();
                // Closing returns early, so no new dismiss task is queued; the float starts hiding
                // over FLOAT_VIEW_HIDDEN_TIME.
                if (isShowingPopMenu) {
                    dismissPopWindow();
                    mFloatView.hiddenFloat2(FLOAT_VIEW_HIDDEN_TIME);
                    return;
                } else {
                    // 没显示，点击后显示
                    clearPopWindowDismissQeque();
                    if (mFloatView.isRightFloat()) {// 浮标在右侧
                        // On the right edge the menu sits to the left: a 300px menu gives an X
                        // offset of -(300 + 10) = -310.
                        mFloatXOff = -(mUnionDialogView.getWidth() + mFlotViewSpace);
                        Logger.log(StringDecoder.decode(new byte[]{}, 37), StringDecoder.decode(new byte[]{}, 169)
                                + mFloatXOff + StringDecoder.decode(new byte[]{}, 124) + mFloatYOff);
                        // A hidden float gets no menu, but a dismiss task is still queued below.
                        if (!mFloatView.isHidden()) { // 显示状态才显示弹窗
                            popMenu(mFloatXOff, mFloatYOff);
                        }
                    } else { // 浮标在左侧
                        // On the left edge the menu starts past the float: a 165px float gives 165
                        // + 10 = 175.
                        mFloatXOff = mFloatView.mWidth + mFlotViewSpace;
                        Logger.log(StringDecoder.decode(new byte[]{}, 152), StringDecryptor.decodeAndDecrypt(new byte[]{}, 210)
                                + mFloatXOff + StringDecryptor.decodeAndDecrypt(new byte[]{}, 12) + mFloatYOff);
                        if (!mFloatView.isHidden()) { // 显示状态才显示弹窗
                            popMenu(mFloatXOff, mFloatYOff);
                        }
                    }
                }
                // Restarts the five-second auto-dismiss for the menu just shown.
                schedule();
            }
        });
    }


    // 初始化默认的弹窗菜单偏移
    private static void initDefaultXy() {
        // X follows the same side rule as the click handler. Y moves the menu up by the float
        // height and then by half the height difference so their centres line up: float 165px,
        // menu 400px gives -165 + -(235)/2 = -165 - 117 = -282.
        if (mFloatView.isRightFloat()) { // 浮标在右侧
            Logger.log(StringDecoder.decode(new byte[]{}, 237), StringDecoder.decode(new byte[]{}, 116));
            mFloatXOff = -(mUnionDialogView.getWidth() + mFlotViewSpace);
        } else { // 浮标在左侧
            Logger.log(StringDecoder.decode(new byte[]{}, 108), StringDecoder.decode(new byte[]{}, 20));
            mFloatXOff = 0 + mFloatView.mWidth + mFlotViewSpace;
        }

        // 菜单相对浮标上移，使两者垂直居中对齐
        mFloatYOff = -mFloatView.mHeight + -(mUnionDialogView.getHeight() - mFloatView.getHeight())/2;
        Logger.log(StringDecryptor.decodeAndDecrypt(new byte[]{}, 38), StringDecryptor.decodeAndDecrypt(new byte[]{}, 215)
                + mFloatXOff + StringDecryptor.decodeAndDecrypt(new byte[]{}, 242) + mFloatYOff
                + StringDecoder.decode(new byte[]{}, 219) + mFloatView.mWidth
                + StringDecoder.decode(new byte[]{}, 165) + mFloatView.mHeight
                + StringDecoder.decode(new byte[]{}, 67) + mUnionDialogView.getWidth()
                + StringDecryptor.decodeAndDecrypt(new byte[]{}, 127) + mUnionDialogView.getHeight()
                + StringDecoder.decode(new byte[]{}, 20) + mFloatView.isRightFloat());
    }

    /**
     * Must run after mFloatView exists, since initDefaultXy, the touch interceptor and firstShow
     * all read it.
     */
    private static void initPopWindow() {
        Context context = SdkManager.getSharedInstance().getContext();

        int layoutId = ResourceIds.getLayoutId(context, StringDecoder.decode(new byte[]{}, 240));
        // Inflated without a parent; initView runs immediately, so row visibility and sizes are
        // set before the window first measures the view.
        mUnionDialogView = LayoutInflater.from(context).inflate(layoutId, null, false);

        initView(mUnionDialogView);

        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Not focusable, so the game's activity keeps input focus while the menu is open.
        mUnionPopWindow = new PopupWindow(mUnionDialogView, width, height,false);
        mUnionPopWindow.setOutsideTouchable(true);
        // A transparent background together with outside-touchable lets the window receive
        // ACTION_OUTSIDE events.
        mUnionPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        mUnionPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Posted so initDefaultXy reads real widths and heights after the window shown by
        // initShowForSize has laid the view out; before that they are 0.
        mUnionDialogView.post(new Runnable() {
            @Override
            public void run() {
                // 布局完成后初始化默认的偏移
                initDefaultXy();
            }
        });

        // 触摸其它地方时关闭弹窗
        mUnionPopWindow.setTouchInterceptor(new View.OnTouchListener() {
            //让它拦截并消费掉
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches outside the menu arrive here because the window is outside-touchable.
                if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
                    Logger.log(StringDecryptor.decodeAndDecrypt(new byte[]{}, 48), StringDecoder.decode(new byte[]{}, 213));
                    // Waits 200ms, then checks state again, so anything that closed the menu or
                    // hid the float in the meantime wins.
                    HandlerBridge.postDelayed(new Runnable() {
                        @Override public void run() {
                            Logger.log(StringDecoder.decode(new byte[]{}, 139), StringDecoder.decode(new byte[]{}, 172));
                            if (mFloatView.isHidden() || !mUnionPopWindow.isShowing()) {
                                return;
                            }
                            dismissPopWindow();
                            // Hides the float over 50ms, far quicker than the timer path.
                            mFloatView.hiddenFloat2(50);
                        }
                    }, 200);

                    // Consuming the outside event keeps the window from handling it further
                    // itself.
                    return true;
                }
                return false;
            }
        });

        // Queued last so the first pop runs after the window and float are ready.
        firstShow();
    }

    /**
     * 浮标初始显示
     */
    private static void initShowForSize() {
        // Converts the dp size to pixels, for example 55dp at density 3.0 gives 165 + 0.5 = 165.5,
        // cast to 165, used for both width and height.
        int size = dip2px(SdkManager.getSharedInstance().getContext(),mFlotViewSize);
        mFloatView.initFloat(size,size);
        // Clicks are disabled during the initial display.
        mFloatView.setClickable(false);  // 浮标不可以点击，初始显示
        int startY = mFloatView.mScreenHeight/2;
        // Shows the menu window invisibly, below the content view at half the float's screen
        // height, so its view is attached and laid out before any real pop.
        mUnionPopWindow.showAsDropDown(mContentView, 0, startY);
        mUnionDialogView.setVisibility(View.INVISIBLE);// 弹窗不可看见;

        // Closes that invisible window after 1500ms, well before firstShow pops it at 4000ms.
        HandlerBridge.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 隐藏弹窗
                dismissPopWindow();
            }
        }, 15 * 100);
    }

    /**
     * 首次显示弹窗菜单
     */
    private static void firstShow() {
        // Runs 4000ms after setup, after firstShowFloat has been called at 3000ms.
        HandlerBridge.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mFloatView.isHidden()) {
                    Logger.log(StringDecryptor.decodeAndDecrypt(new byte[]{}, 195), StringDecoder.decode(new byte[]{}, 243)
                            + mFloatXOff + StringDecryptor.decodeAndDecrypt(new byte[]{}, 45) + mFloatYOff);
                    popMenu(mFloatXOff, mFloatYOff);
                }

                // The dismiss task is queued whether or not the menu was popped.
                schedule();
            }
        }, 40 * 100);
    }


    // 弹出菜单
    private static void popMenu(int xoff, int yoff) {
        // 弹窗显示
        mUnionDialogView.setVisibility(View.VISIBLE);
        // 弹窗背景切换
        int bgId = ResourceIds.getDrawableId(SdkManager.getSharedInstance().getContext(),
                StringDecoder.decode(new byte[]{}, 87));
        // The background is applied on every pop, after the view has been made visible.
        mUnionDialogView.setBackgroundResource(bgId);

        // Android 7 及以上才显示菜单
        if (!DeviceInfo.isLowerThenAndroid7()) {
            // On devices where isLowerThenAndroid7 returns false, showAsDropDown is followed by
            // update with the view's measured size so the window uses the given offsets and size;
            // on other devices the view is made visible but no window is shown.
            mUnionPopWindow.showAsDropDown(mFloatView,xoff, yoff);
            mUnionPopWindow.update(mFloatView, xoff, yoff, mUnionDialogView.getWidth(), mUnionDialogView.getHeight());
            Logger.log(StringDecryptor.decodeAndDecrypt(new byte[]{}, 132), StringDecoder.decode(new byte[]{}, 194)
                    + xoff + StringDecryptor.decodeAndDecrypt(new byte[]{}, 239) + yoff
                    + StringDecryptor.decodeAndDecrypt(new byte[]{}, 216) + mUnionDialogView.getWidth()
                    + StringDecryptor.decodeAndDecrypt(new byte[]{}, 129) + mUnionDialogView.getHeight());
        }
    }

    // 关闭弹窗菜单
    public static void dismissPopWindow() {
        // Posting through HandlerBridge lets callers on any thread, including the Timer task,
        // request a close; the isShowing check happens when the runnable runs.
        HandlerBridge.post(new Runnable() {
            @Override
            public void run() {
                if (mUnionPopWindow.isShowing()) {
                    mUnionPopWindow.dismiss();
                    // Cleared only when a real dismiss happens.
                    isShowingPopMenu = false;
                }
            }
        });
    }

    // 延时检测当前页面并显示浮标，最多尝试MAX_INIT_TIMES次
    public static void showFloat() {
        // Counts calls, including the retries made below, so the tenth call and every later one
        // return at once.
        mInitTimes++;
        if (mInitTimes >= MAX_INIT_TIMES) {
            return;
        }
        // Every check waits five seconds before looking at the activity.
        HandlerBridge.postDelayed(new Runnable() {
            @Override
            public void run() {
                Pair<Boolean, Activity> runningAc = getRunningActivity();
                // No activity that can host the float ends the checks without a retry; only a page
                // mismatch retries.
                if (!runningAc.first) {
                    return;
                }
                Activity activity = runningAc.second;

                // 只有游戏入口页展示
                if (!checkGameActivity(activity)) {
                    Logger.log(StringDecryptor.decodeAndDecrypt(new byte[]{}, 73), StringDecoder.decode(new byte[]{}, 146));
                    // Retries by calling itself, which counts toward MAX_INIT_TIMES.
                    showFloat();
                    return;
                }

                showFloatView(activity);
            }
        }, 5000L);
    }


    public static void showFloatView(final Activity activity) {

        // Makes repeated calls after the first success do nothing.
        if (showed) {
            return;
        }

        View v = activity.findViewById(android.R.id.content);
        mContentView = v;
        // Returning before showed is set allows a later call to try again.
        if (v == null) {
            return;
        }
        // Set before the post, so a second call while the runnable is pending returns at once.
        showed = true;
        mContentView.post(new Runnable() {
            @Override
            public void run() {
                Logger.log(StringDecryptor.decodeAndDecrypt(new byte[]{}, 162), StringDecoder.decode(new byte[]{}, 52)
                        + activity.getClass().getName());

                // Order matters: the float must exist before click and window setup read it, and
                // initPopWindow must run before initShowForSize uses mUnionPopWindow.
                FloatView floatview = new FloatView(activity);
                mFloatView = floatview;
                floatview.loadFloatInitPosition();
                floatview.setOnTouchListener(new DragTouchListener());
                initFloatViewOnClick();
                // 创建弹窗菜单
                initPopWindow();
                // 初始化浮标尺寸,进行显示
                initShowForSize();

                // FIRST_SHOW_TIME counts from the end of this setup runnable.
                HandlerBridge.postDelayed(new Runnable() {
                    @Override public void run() {
                        floatview.firstShowFloat();
                    }
                }, FIRST_SHOW_TIME);
            }
        });

    }


    /**
     * Runs on the Timer thread; it closes the menu through dismissPopWindow and hides the float
     * over FLOAT_VIEW_HIDDEN_TIME.
     */
    private static TimerTask genDismissTask() {
        return new TimerTask() {
            @Override
            public void run() {
                dismissPopWindow();
                mFloatView.hiddenFloat2(FLOAT_VIEW_HIDDEN_TIME);
            }
        };
    }

    // 延时隐藏弹窗菜单和浮标
    private static void schedule(){
        // Queued before scheduling so a following clear can cancel it.
        TimerTask dismissTask = genDismissTask();
        mPopWindowDismissQeque.add(dismissTask);
        mTimer.schedule(dismissTask, POP_WINDOW_DISMISS_TIME);
    }


    /**
     * Looks up every row, icon and label by resource name, sets visibility and sizes, then
     * attaches the row handlers.
     */
    private static void initView(View view) {
        int btnAgreementId = ResourceIds.getId(SdkManager.getSharedInstance().getContext(), StringDecoder.decode(new byte[]{}, 193));
        int btnEmailId = ResourceIds.getId(SdkManager.getSharedInstance().getContext(), StringDecoder.decode(new byte[]{}, 41));
        int btnMoreGameId = ResourceIds.getId(SdkManager.getSharedInstance().getContext(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 110));
        int btnPrivacyId = ResourceIds.getId(SdkManager.getSharedInstance().getContext(), StringDecoder.decode(new byte[]{}, 133));
        int btnMusicId = ResourceIds.getId(SdkManager.getSharedInstance().getContext(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 119));
        int menuMusicId = ResourceIds.getId(SdkManager.getSharedInstance().getContext(), StringDecoder.decode(new byte[]{}, 34));
        int notiveId = ResourceIds.getId(SdkManager.getSharedInstance().getContext(), StringDecoder.decode(new byte[]{}, 11));
        int agreeImgId = ResourceIds.getId(SdkManager.getSharedInstance().getContext(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 19));
        int privacyImgId = ResourceIds.getId(SdkManager.getSharedInstance().getContext(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 145));
        int emailImgId = ResourceIds.getId(SdkManager.getSharedInstance().getContext(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 66));
        int moreGameImgId = ResourceIds.getId(SdkManager.getSharedInstance().getContext(), StringDecoder.decode(new byte[]{}, 20));
        int notiveImgId = ResourceIds.getId(SdkManager.getSharedInstance().getContext(), StringDecoder.decode(new byte[]{}, 37));
        int agreeTxtId = ResourceIds.getId(SdkManager.getSharedInstance().getContext(), StringDecoder.decode(new byte[]{}, 2));
        int privacyTxtId = ResourceIds.getId(SdkManager.getSharedInstance().getContext(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 142));
        int emailTxtId = ResourceIds.getId(SdkManager.getSharedInstance().getContext(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 104));
        int moreGameTxtId = ResourceIds.getId(SdkManager.getSharedInstance().getContext(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 24));
        int notiveTxtId = ResourceIds.getId(SdkManager.getSharedInstance().getContext(), StringDecoder.decode(new byte[]{}, 0));
        int musicTxtId = ResourceIds.getId(SdkManager.getSharedInstance().getContext(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 53));

        mBtnAgreement = view.findViewById(btnAgreementId);
        mBtnEmail = view.findViewById(btnEmailId);
        mBtnMoreGame = view.findViewById(btnMoreGameId);
        mBtnPrivacy = view.findViewById(btnPrivacyId);
        mBtnMusic = view.findViewById(btnMusicId);
        mBtnNotice = view.findViewById(notiveId);

        mMusicImg = view.findViewById(menuMusicId);
        mAgreeImg = view.findViewById(agreeImgId);
        mPrivacyImg = view.findViewById(privacyImgId);
        mEmailImg = view.findViewById(emailImgId);
        mMoreGameImg = view.findViewById(moreGameImgId);
        mNotiveImg = view.findViewById(notiveImgId);

        mAgreeTxt = view.findViewById(agreeTxtId);
        mPrivacyTxt = view.findViewById(privacyTxtId);
        mEmailTxt = view.findViewById(emailTxtId);
        mMoreGameTxt = view.findViewById(moreGameTxtId);
        mNotiveTxt = view.findViewById(notiveTxtId);
        mMusicTxt = view.findViewById(musicTxtId);

        // 初始化菜单可见行数
        initPopMenuVisible();
        // 调整布局
        adjustMenuViewSize();
        // 设置点击事件
        mBtnAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Most row handlers close the menu first and then act; the music row is the
                // exception.
                dismissPopWindow();
                VigameManager.getInstance().openUserAgreement();
            }
        });
        // The music row keeps the menu open and only updates its own label and icon.
        mBtnMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts the five-second countdown so the menu stays up after the tap.
                clearPopWindowDismissQeque();
                schedule();
                // The callback reports the new music state and sets matching label text and icon.
                BgMusicManager.openMusicSw(new BgMusicManager.MusicCallback() {
                    @Override
                    public void onMusic(boolean openMusic) {
                        // 设置音乐
                        if (openMusic) {
                            mMusicTxt.setText(StringDecryptor.decodeAndDecrypt(new byte[]{}, 85));
                            mMusicImg.setImageResource(ResourceIds.getDrawableId(SdkManager.getSharedInstance()
                                    .getContext(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 218)));
                        } else {
                            mMusicTxt.setText(StringDecryptor.decodeAndDecrypt(new byte[]{}, 91));
                            mMusicImg.setImageResource(ResourceIds.getDrawableId(SdkManager.getSharedInstance()
                                    .getContext(), StringDecoder.decode(new byte[]{}, 232)));
                        }
                    }
                });
            }
        });
        mBtnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
                // A non-empty value under the second key replaces the first; if both are empty a
                // fixed fallback is shown.
                String emailAddr = VigameManager.getInstance().getConfigVigameValue(StringDecryptor.decodeAndDecrypt(new byte[]{}, 187));
                String emailOpen = VigameManager.getInstance().getConfigVigameValue(StringDecryptor.decodeAndDecrypt(new byte[]{}, 110));
                if (!TextUtils.isEmpty(emailOpen)) {
                    emailAddr = emailOpen;
                }
                if (TextUtils.isEmpty(emailAddr)) {
                    emailAddr = StringDecoder.decode(new byte[]{}, 219);
                }
                // The tip is built on the resumed activity at click time rather than the one the
                // float was created on.
                TipHelper thipHelper = new TipHelper(SdkManager.getSharedInstance().getResumedActivity());
                thipHelper.showTip2(StringDecryptor.decodeAndDecrypt(new byte[]{}, 35), emailAddr);
            }
        });
        mBtnMoreGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
                VigameManager.getInstance().openMoreGame();
            }
        });
        mBtnPrivacy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPopWindow();
                VigameManager.getInstance().openPrivacyPolicy();
            }
        });
        mBtnNotice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPopWindow();
                // Uses the resumed activity for the dialog, like the contact row.
                showNoticeDialog(SdkManager.getSharedInstance().getResumedActivity());
            }
        });


    }

    // 通知窗可以由后端进行开关
    public static boolean isShowNotice() {
        // Empty or missing config turns the notice row off; any other value must match a fixed
        // word, ignoring case.
        String vigameNotice = PromoPopup.getInstance().getConfigValue(StringDecryptor.decodeAndDecrypt(new byte[]{}, 4));
        if (TextUtils.isEmpty(vigameNotice)) {
            return false;
        }
        return vigameNotice.equalsIgnoreCase(StringDecryptor.decodeAndDecrypt(new byte[]{}, 219));
    }

    // 初始显示菜单的行列
    private static void initPopMenuVisible() {
        // Email row: channel 1001 or 1002, or a non-empty config value; more-games row: channel
        // 1001 only. Example: channel 1001 with music and notice on gives 2 + 4 = 6 rows.
        int channel = checkChannel();
        String vigameName = VigameManager.getInstance().getConfigVigameValue(StringDecoder.decode(new byte[]{}, 136));
        // 有邮箱互动，反馈邮箱
        if (channel == 1001 || channel == 1002 || !TextUtils.isEmpty(vigameName)) {
            mBtnEmail.setVisibility(View.VISIBLE);
            mVisibleCnt++;
        }
        if (channel == 1001) {
            mBtnMoreGame.setVisibility(View.VISIBLE);
            mVisibleCnt++;
        }
        if (BgMusicManager.openBgMusic()) {
            mVisibleCnt++;
            mBtnMusic.setVisibility(View.VISIBLE);
        }
        if (isShowNotice()) {
            mVisibleCnt++;
            mBtnNotice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 按照弹窗的菜单栏位的多少进行弹窗的内容大小调整
     */
    private static void adjustMenuViewSize(){

        // Defaults to 25dp icons and 12sp text; five or more rows give 18dp/7sp, exactly four give
        // 22dp/10sp, so counts of 2 or 3 keep the defaults.
        int size = dip2px(SdkManager.getSharedInstance().getContext(),25f);
        int txtSize = 12;
        if (mVisibleCnt >= 5) {
            size = dip2px(SdkManager.getSharedInstance().getContext(),18f);
            txtSize = 7;
        } else if (mVisibleCnt >= 4) {
            size = dip2px(SdkManager.getSharedInstance().getContext(),22f);
            txtSize = 10;
        }

        // Reuses each icon's existing layout params from inflation, so every icon must be in the
        // layout; a missing one throws.
        ViewGroup.LayoutParams fivlp = mMusicImg.getLayoutParams();
        fivlp.width = size;
        fivlp.height = size;
        mMusicImg.setLayoutParams(fivlp);

        fivlp = mAgreeImg.getLayoutParams();
        fivlp.width = size;
        fivlp.height = size;
        mAgreeImg.setLayoutParams(fivlp);

        fivlp = mPrivacyImg.getLayoutParams();
        fivlp.width = size;
        fivlp.height = size;
        mPrivacyImg.setLayoutParams(fivlp);

        fivlp = mEmailImg.getLayoutParams();
        fivlp.width = size;
        fivlp.height = size;
        mEmailImg.setLayoutParams(fivlp);

        fivlp = mMoreGameImg.getLayoutParams();
        fivlp.width = size;
        fivlp.height = size;
        mMoreGameImg.setLayoutParams(fivlp);

        fivlp = mNotiveImg.getLayoutParams();
        fivlp.width = size;
        fivlp.height = size;
        mNotiveImg.setLayoutParams(fivlp);

        // setTextSize with a bare number uses sp units.
        mAgreeTxt.setTextSize(txtSize);
        mPrivacyTxt.setTextSize(txtSize);
        mEmailTxt.setTextSize(txtSize);
        mMoreGameTxt.setTextSize(txtSize);
        mNotiveTxt.setTextSize(txtSize);
        mMusicTxt.setTextSize(txtSize);
    }

    public static int getPopMenuWidth() {
        // Returns 0 until the menu view has been laid out.
        return mUnionDialogView.getWidth();
    }

    public static int getPopMenuHeight() {
        return mUnionDialogView.getHeight();
    }

    private static void showNoticeDialog(Activity rsedactivity) {
        // Style and OK-button id are resolved with the SDK context and the layout with the given
        // activity.
        int dialogStyle = ResourceIds.getStyleId(SdkManager.getSharedInstance().getContext(), StringDecoder.decode(new byte[]{}, 141));
        int menuOkId = ResourceIds.getId(SdkManager.getSharedInstance().getContext(), StringDecoder.decode(new byte[]{}, 48));
        int layoutId = ResourceIds.getLayoutId(rsedactivity, StringDecoder.decode(new byte[]{}, 102));
        Logger.log(StringDecryptor.decodeAndDecrypt(new byte[]{}, 86), StringDecoder.decode(new byte[]{}, 86) + dialogStyle
                + StringDecoder.decode(new byte[]{}, 174) + layoutId + StringDecoder.decode(new byte[]{}, 232) + menuOkId);
        Dialog mAlertDialog = new Dialog(rsedactivity, dialogStyle);
        // 设置布局
        View view = LayoutInflater.from(rsedactivity).inflate(layoutId, null);
        TextView tvOk = (TextView) view.findViewById(menuOkId);
        // The OK button is the only way to close the dialog, since cancel and outside touch are
        // both disabled below.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
            }
        });
        mAlertDialog.setContentView(view);
        mAlertDialog.setCancelable(false);
        mAlertDialog.setCanceledOnTouchOutside(false);
        // Shown before its window attributes are changed; the width is then set to 90% of the
        // screen, so 1080px wide gives 972px, with height wrapping the content.
        mAlertDialog.show();
        // 显示后设置弹窗宽度为屏幕宽度的90%
        Window dialogWindow = mAlertDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = rsedactivity.getResources().getDisplayMetrics();
        lp.width = (int) (d.widthPixels * 0.9);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }
}
