/*
 * Runs a full-screen rewarded video ad drawn from a virtual view tree. setData stores the ad and
 * its settings, then initViews binds the named child views, wires the player and starts playback
 * through startVideo. The player callbacks feed onProgress, which tracks position, stops a stalled
 * player, grants the reward at the threshold and switches between countdown and hint. Taps arrive
 * through process or the ClickListener methods and mostly end in handleClick or
 * launchDialogAction, which launch the ad action and report it. When playback ends, fails or is
 * closed, onVideoEnd, showEndPage, openLandingPage and finishAd choose between the end page, a
 * landing page and finishing the host Activity, using flags such as rewardGranted, skipPending,
 * suspended and dialogShowing.
 */
package com.vivo.mobilead.unified.base.view.adcard;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.vivo.ad.dialog.builder.DialogBuilder;
import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdMediaItem;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdParams2;
import com.vivo.ad.model.AdWebInfo;
import com.vivo.ad.view.AdDialog;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.event.EventData;
import com.vivo.advv.vaf.virtualview.event.IEventProcessor;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.line.NativeLine;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.AdViewProvider;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.constant.ClickType;
import com.vivo.mobilead.model.constant.EventType;
import com.vivo.mobilead.nnative.NativeBridge;
import com.vivo.mobilead.parser.BaseParser;
import com.vivo.mobilead.player.PlayerCallback;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.message.MessageCodes;
import com.vivo.mobilead.unified.base.virtualview.ClickListener;
import com.vivo.mobilead.unified.base.animview.AnimationView;
import com.vivo.mobilead.unified.base.vaf.animview.RatingView;
import com.vivo.mobilead.unified.base.animview.RichTextView;
import com.vivo.mobilead.unified.base.animview.StateImageView;
import com.vivo.mobilead.unified.base.animview.VideoPlayerView;
import com.vivo.mobilead.unified.base.layout.VafUtils;
import com.vivo.mobilead.unified.base.view.SimpleDialog;
import com.vivo.mobilead.unified.base.view.TimedDialog;
import com.vivo.mobilead.unified.base.view.TipView;
import com.vivo.mobilead.unified.base.view.popup.AdLayoutController;
import com.vivo.mobilead.unified.base.view.popup.WebCallback;
import com.vivo.mobilead.unified.base.view.dialog.ActionDialog;
import com.vivo.mobilead.unified.base.view.dialog.ActionDialogCallbacks;
import com.vivo.mobilead.unified.base.view.dialog.ActionHelper.ActionInfo;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.ActionLauncher;
import com.vivo.mobilead.util.AdStyleUtil;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.AdValidator;
import com.vivo.mobilead.util.ClickUtil;
import com.vivo.mobilead.util.DrawableUtils;
import com.vivo.mobilead.util.EventReporter;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.NetworkUtils;
import com.vivo.mobilead.util.PackageUtil;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.thread.TaskScheduler;
import com.vivo.mobilead.util.TimeUtil;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.view.ViewUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Implements IEventProcessor so that process receives the virtual view events registered in
 * initViews, and ClickListener so that the AnimationView bound in initViews can forward plain,
 * gesture and area clicks back here.
 */
public class RewardVideoView extends BaseRewardView implements IEventProcessor, ClickListener {
    /**
     * Read from flag 3 of the ad's style flags in setData; when true, handleClose either finishes
     * the ad (reward already granted) or pauses and offers the action dialog, instead of stopping
     * playback.
     */
    public boolean endCardMode;
    /**
     * Set once by onVideoComplete; it guards the single VIDEO_END event and, together with
     * suspended, picks the close reason in finishAd and the reason and closeAfter flag in
     * openLandingPage.
     */
    public boolean videoCompleted;
    public ViewBase endCard;
    public StateImageView volumeView;
    public RichTextView coverView;
    /**
     * True between onDialogShow and onDialogDismiss; onResume does nothing while it is set, so a
     * dialog keeps the video paused.
     */
    public boolean dialogShowing;
    public VideoPlayerView videoPlayerView;
    public AnimationView animationView;
    public AdModel adModel;
    public UnifiedVivoRewardVideoAdListener rewardVideoAdListener;
    private ViewTreeObserver.OnPreDrawListener predrawListener;
    /**
     * Mirrors the last onWindowFocusChanged value; onNetworkChanged re-prepares the player only
     * while focused and otherwise defers through pendingResume.
     */
    private boolean windowFocused;
    /**
     * Set when an error happens without network or the network returns while the window is
     * unfocused; cleared by onWindowFocusChanged (prepare) or onResume (stop, then seek to
     * resumePosition).
     */
    private boolean pendingResume;
    private AdDialog adDialog;
    private Context context;
    private AdViewProvider viewProvider;
    public MediaListener mediaListener;
    public String sourceAppend;
    public String requestId;
    private String sessionId;
    public BackUrlInfo backUrlInfo;
    public int adSource;
    private boolean isDownloadAd;
    public boolean muted;
    private TipView tipView;
    private ActionDialog<AdModel> actionDialog;
    /**
     * Set by onVideoEnd; once true, showBackTip no longer shows a tip on back press.
     */
    private boolean clickHandled;
    /**
     * Set by a player error; it blocks onResume, sends handleClose to the action dialog and
     * changes the close and landing-page reasons.
     */
    private boolean suspended;
    /**
     * Set by the web callback's onError outside the special scene; while true, a delayed end page
     * in showEndPage only updates its background until the delay elapses.
     */
    private boolean dialogPending;
    private boolean clickRedirected;
    /**
     * Set when the web end page reports onLoaded; with dialogPending false it lets showEndPage
     * show the content before the delay.
     */
    private boolean fullscreenMode;
    /**
     * Written from several paths (zero threshold at start, threshold in onProgress, grantReward,
     * onVideoComplete); each checks it is false before setting it and calling onRewardVerify, so
     * the listener hears it once per view.
     */
    public volatile boolean rewardGranted;
    /**
     * Becomes true when progress passes showPercent or on a player error; after that onProgress
     * stops the percent check, and handleClose offers the action dialog instead of ending
     * playback.
     */
    private boolean skipPending;
    public boolean endCardClicked;
    /**
     * Percentage of the duration after which the countdown or hint switch happens; 80 until
     * setData reads the skip percent from AdInfo.
     */
    private int showPercent;
    /**
     * Every Nth onProgress call runs the stall check; 5 until setData reads it from AdInfo. It
     * must be nonzero because it is a modulo divisor.
     */
    private int progressInterval;
    /**
     * Whole seconds of playback needed for the reward; 30 until setData reads it. Zero grants the
     * reward on onVideoStart.
     */
    private int rewardThresholdSecs;
    /**
     * Counts onProgress calls so the stall check runs only on multiples of progressInterval.
     */
    private int progressCount;
    /**
     * Playback position in milliseconds saved at the previous stall check.
     */
    private long lastProgressTime;
    /**
     * Countdown start in seconds, set by initCountdown to the smaller of the video length and
     * rewardThresholdSecs.
     */
    private int countdownSeconds;
    /**
     * Single-thread executor created by startShowChecker; it shuts itself down after the first
     * positive position, and stopPlayback shuts it down too.
     */
    private ScheduledExecutorService progressExecutor;
    /**
     * Layout type from the constructor; 45 turns on specialScene.
     */
    private int layoutType;
    /**
     * True for layout type 45; changes how the web callback handles errors and clicks and is
     * passed to the layout controller.
     */
    private boolean specialScene;
    /**
     * Last raw touch coordinates seen by dispatchTouchEvent; launchClick writes them into its
     * AdConfig in place of any given values.
     */
    private int touchRawX;
    private int touchRawY;
    public long currentPosition;
    public long duration;
    public AdLayoutController layoutController;
    /**
     * Player position saved on error; onResume seeks back to it when a deferred retry is pending.
     */
    private long resumePosition;
    private Handler mainHandler;
    /**
     * End page delay in seconds from AdInfo; showEndPage shows the content after delaySeconds *
     * 1000 ms when it is above zero.
     */
    private long delaySeconds;
    /**
     * While false, process consumes every event without acting on it; it is enabled on prepare, on
     * error and 500 ms after playback nears its end.
     */
    private boolean eventsEnabled;
    /**
     * The mute toggle in process is handled only while this is true; stopPlayback sets it back to
     * true.
     */
    private boolean actionEnabled;
    private boolean videoStartReported;
    /**
     * First argument of the last showEndPage call; onSkipClick finishes the ad when it is true
     * instead of resuming playback.
     */
    private boolean hiddenByDialog;
    /**
     * From AdInfo; when false, initViews turns off the player's controls.
     */
    private boolean adControlsVisible;
    /**
     * Time of the last show report; also the view tag value and the key under which TaskScheduler
     * holds the delayed show report, so later removes must use the same value.
     */
    public long startTime;
    /**
     * Chooses where the show is reported: 0 raises onAdShow at start and reports an impression
     * from the checker, 1 calls reportShow from the checker, 2 calls it on video start, 3 on the
     * first pre-draw. startVideo resets it to 0 for most ads.
     */
    private int rewardStage;
    /**
     * Ensures the first-frame report is sent only once.
     */
    private boolean finishReported;
    private NativeText titleText;
    private NativeImage titleImage;
    private NativeImage iconImage;
    private NativeText hintText;
    private NativeText countdownText;
    private NativeLine dividerLine;
    /**
     * Holds the video URL copied in startVideo; onFirstFrame passes it to the report.
     */
    private String sourceAppendValue;
    /**
     * Id returned by ActionLauncher.launchWithCallback in handleClick and attached to later click
     * reports.
     */
    public int clickId;
    public PlayerCallback playerCallback;
    private ActionLauncher.Callback reportCallback;
    private AdDialog.DialogCallback adDialogListener;
    private DialogInterface.OnDismissListener onDismissListener;
    private DialogInterface.OnShowListener onShowListener;

    public RewardVideoView(Context context, AdViewProvider provider, int type) {
        super(context);
        this.isDownloadAd = false;
        this.muted = false;
        this.clickHandled = false;
        this.dialogPending = false;
        this.fullscreenMode = false;
        this.rewardGranted = false;
        this.skipPending = false;
        this.endCardClicked = false;
        // Defaults used until setData reads the real values from AdInfo.
        this.showPercent = 80;
        this.progressInterval = 5;
        this.rewardThresholdSecs = 30;
        this.progressCount = 0;
        this.lastProgressTime = 0L;
        this.countdownSeconds = 0;
        // Bound to the main looper so the delayed showContent in showEndPage runs on the UI
        // thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.delaySeconds = 0L;
        this.eventsEnabled = false;
        this.actionEnabled = true;
        this.videoStartReported = false;
        this.hiddenByDialog = false;
        this.adControlsVisible = true;
        this.startTime = 0L;
        // Handed to ActionLauncher with each click; it routes the result to the end page for
        // download ads and to the landing page otherwise.
        this.reportCallback = new ActionLauncher.Callback() {
            @Override
            public void onActionComplete(AdModel model) {
                if(isDownloadAd) {
                    RewardVideoView.this.showEndPage(false, 1);
                } else {
                    RewardVideoView.this.openLandingPage(false, 1);
                }

            }

            // Returns true when it has itself shown the end page or opened the landing page, and
            // false when neither case applies.
            @Override
            public boolean handleAction(AdModel adModel) {
                if(isDownloadAd) {
                    RewardVideoView.this.showEndPage(false, 1);
                    return true;
                } else if(adModel.isWebAd()) {
                    RewardVideoView.this.clickRedirected = true;
                    RewardVideoView.this.openLandingPage(false, 1);
                    return true;
                } else {
                    AdAppInfo appInfo = adModel.getAppInfo();
                    if(isDownloadAd && appInfo != null && appInfo.getInstallType() == 1) {
                        RewardVideoView.this.showEndPage(false, 1);
                        return true;
                    } else if(appInfo != null && appInfo.getInstallType() == 1 && adModel.isWebAd() && !PackageUtil.isInstalled(RewardVideoView.this.context, appInfo.getPackageName())) {
                        RewardVideoView.this.clickRedirected = true;
                        RewardVideoView.this.openLandingPage(false, 1);
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        };
        // Shared by the action dialog and the DialogBuilder dialog so that showing a dialog pauses
        // playback and dismissing it resumes.
        this.onShowListener = new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                RewardVideoView.this.onDialogShow();
            }
        };
        this.onDismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                RewardVideoView.this.onDialogDismiss();
            }
        };
        // Receives all player events; setData does not attach it, startVideo does, just before
        // prepare.
        this.playerCallback = new PlayerCallback() {
            // Guards a single post of hideRunnable, which re-enables events 500 ms after playback
            // first comes within 500 ms of its end.
            public boolean hideScheduled = false;
            public Runnable hideRunnable = new Runnable() {
                @Override
                public void run() {
                    RewardVideoView.this.enableEvents();
                }
            };

            @Override
            public void onError(int mediaState, int additionalInfo, String errorMessage) {
                RewardVideoView.this.skipPending = true;
                RewardVideoView.this.suspended = true;
                RewardVideoView.this.enableEvents();
                RewardVideoView.this.hideCountdown();

                // 通知媒体错误信息
                if (mediaListener != null) {
                    mediaListener.onVideoError(
                            new VivoAdError(MessageCodes.parseCodeA(mediaState), errorMessage)
                    );
                }

                // Saves the position so a later onResume can seek back to it.
                if (videoPlayerView != null) {
                    RewardVideoView.this.resumePosition = videoPlayerView.getLastPosition();
                }
                // With no network the retry waits for focus or resume instead of happening now.
                if (!NetworkUtils.isNetworkConnected(RewardVideoView.this.getContext())) {
                    RewardVideoView.this.pendingResume = true;
                }
                ReportUtil.reportVideoError(adModel, 1, sourceAppend, requestId);
            }

            @Override
            public void onPrepared() {
                RewardVideoView.this.initCountdown();
                RewardVideoView.this.updateCountdown(RewardVideoView.this.countdownSeconds, 0L);
                RewardVideoView.this.enableEvents();
            }

            @Override
            public void onVideoCompletion() {
                RewardVideoView.this.onVideoComplete();
            }

            @Override
            public void onVideoPause() {
                if(mediaListener != null) {
                    RewardVideoView.this.mediaListener.onVideoPause();
                }

            }

            @Override
            public void onVideoResume() {
                if(mediaListener != null) {
                    RewardVideoView.this.mediaListener.onVideoPlay();
                }

            }

            @Override
            public void onVideoStart() {
                if(RewardVideoView.this.videoPlayerView != null) {
                    RewardVideoView.this.videoPlayerView.hideCover();
                }

                if(mediaListener != null) {
                    RewardVideoView.this.mediaListener.onVideoStart();
                    RewardVideoView.this.mediaListener.onVideoPlay();
                }

                // Stage 0 raises onAdShow here; stage 2 raises it below through reportShow, so
                // each stage raises it from one place.
                if(RewardVideoView.this.rewardStage == 0 && RewardVideoView.this.rewardVideoAdListener != null) {
                    RewardVideoView.this.rewardVideoAdListener.onAdShow();
                }

                if(!RewardVideoView.this.rewardGranted && RewardVideoView.this.rewardThresholdSecs == 0) {
                    RewardVideoView.this.rewardGranted = true;
                    if(RewardVideoView.this.rewardVideoAdListener != null) {
                        RewardVideoView.this.rewardVideoAdListener.onRewardVerify();
                    }

                    RewardVideoView.this.hideCountdown();
                }

                // The video-start report goes out on every start, while the VIDEO_START event is
                // sent only the first time.
                ReportUtil.reportVideoStart(RewardVideoView.this.adModel, RewardVideoView.this.sourceAppend, RewardVideoView.this.requestId, String.valueOf(BaseParser.SourceInfo.sourceId));
                if(!RewardVideoView.this.videoStartReported) {
                    RewardVideoView.this.videoStartReported = true;
                    EventReporter.report(RewardVideoView.this.adModel, EventType.VIDEO_START, RewardVideoView.this.sourceAppend, null);
                }

                if(RewardVideoView.this.rewardStage == 2) {
                    RewardVideoView.this.reportShow();
                }

                RewardVideoView.this.showRewardTip();
                // Creates a new executor on each start and overwrites the field.
                RewardVideoView.this.startShowChecker();
            }

            @Override
            public void onProgress(long position, long total) {
                // 更新当前播放位置和总时长
                currentPosition = position;
                RewardVideoView.this.duration = total;
                // Example: total 30000 and position 29600 leave 400 ms, so events are turned off
                // and hideRunnable turns them back on 500 ms later.
                if (total - position <= 500L)
                {
                    RewardVideoView.this.disableEvents();
                    if(!hideScheduled) {
                        this.hideScheduled = true;
                        RewardVideoView.this.postDelayed(this.hideRunnable, 500L);
                    }
                }

                // Example with progressInterval 5: on the 5th, 10th and later calls, a position
                // within 1000 ms of the last saved one counts as stalled, so playback stops, an
                // error with code 40221 is sent and the end flow starts.
                ++progressCount;
                // 每进度间隔检查一次
                if (progressCount % progressInterval == 0)
                {
                    // 检查播放是否卡住
                    if(Math.abs(lastProgressTime - position) < 1000L) {
                        RewardVideoView.this.stopPlayback();
                        // 通知媒体错误
                        if (mediaListener != null)
                        {
                            mediaListener.onVideoError(new VivoAdError(
                                    40221,
                                    StringDecryptor.decrypt(new byte[]{}, 124)
                            ));
                        }
                        if(RewardVideoView.this.videoPlayerView != null) {
                            RewardVideoView.this.videoPlayerView.showError();
                        }
                        onVideoEnd(adModel);
                        return;
                    }
                    lastProgressTime = position;
                }
                // 检查是否达到奖励阈值
                if (!rewardGranted && (position / 1000L) >= rewardThresholdSecs)
                {
                    rewardGranted = true;
                    if (rewardVideoAdListener != null)
                    {
                        rewardVideoAdListener.onRewardVerify();
                    }
                    hideCountdown();
                }
                // 更新倒计时显示
                if (!rewardGranted)
                {
                    // Shows countdownSeconds minus elapsed seconds, e.g. 30 - 12 = 18.
                    RewardVideoView.this.updateCountdown(countdownSeconds, position / 1000L);
                }

                if (!skipPending)
                {
                    // One second is added before comparing; with total 30000 and showPercent 80,
                    // (p + 1000) / 30000 > 0.8 first holds for p above 23000 ms, then the
                    // countdown shows if the reward is still pending and is hidden otherwise.
                    float progress = (float)(position + 1000L) / total;
                    if (progress > showPercent / 100.0F)
                    {
                        skipPending = true;
                        if (rewardGranted)
                        {
                            RewardVideoView.this.hideCountdown();
                        }
                        else
                        {
                            RewardVideoView.this.showCountdown();
                        }
                    }
                }

            }

            @Override
            public void onNetworkChanged(int statusFlag) {
                // 如果VideoPlayerView不为空，且状态不为0
                if(RewardVideoView.this.videoPlayerView != null && statusFlag != 0) {
                    if(RewardVideoView.this.windowFocused) {
                        RewardVideoView.this.videoPlayerView.prepare();
                    } else {
                        RewardVideoView.this.pendingResume = true;
                    }
                }
            }

            @Override
            public void onFirstFrame() {
                // Runs once per view, on the first frame, and sends the player's load time (0
                // without a player) along with the video URL.
                if(!RewardVideoView.this.finishReported) {
                    RewardVideoView.this.finishReported = true;
                    long loadTime = 0L;
                    if(RewardVideoView.this.videoPlayerView != null) {
                        loadTime = RewardVideoView.this.videoPlayerView.getLoadTime();
                    }

                    ReportUtil.reportVideoEnd(RewardVideoView.this.adModel, RewardVideoView.this.sourceAppend, RewardVideoView.this.requestId, String.valueOf(BaseParser.SourceInfo.sourceId), loadTime, RewardVideoView.this.sourceAppendValue);
                }

            }
        };
        // Gives AdDialog the same pause-on-show and resume-on-dismiss behavior as the other
        // dialogs.
        this.adDialogListener = new AdDialog.DialogCallback() {
            @Override
            public void dismiss() {
                RewardVideoView.this.onDialogDismiss();
            }

            @Override
            public void onShow() {
                RewardVideoView.this.onDialogShow();
            }
        };
        // One-shot: it removes itself before acting, so the stage-3 show is reported on the first
        // pre-draw only; returning true lets that frame draw.
        this.predrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                RewardVideoView.this.getViewTreeObserver().removeOnPreDrawListener(RewardVideoView.this.predrawListener);
                if(RewardVideoView.this.rewardStage == 3) {
                    RewardVideoView.this.reportShow();
                }

                return true;
            }
        };
        this.context = context;
        this.viewProvider = provider;
        this.layoutType = type;
        // Layout type 45 selects the special scene used by the web callback and the layout
        // controller.
        this.specialScene = (type == 45);
        this.tipView = new TipView(context);
        // Default dialog; setData may replace it with a TimedDialog.
        this.actionDialog = new SimpleDialog(context);
        this.layoutController = new AdLayoutController(context);
    }

    private void disableEvents() {
        this.eventsEnabled = false;
    }

    /**
     * Raises onAdShow, stamps the same start time on the view tag and the model's show and expose
     * times, and reports the show with the view's four location values from ViewUtils.getLocation.
     */
    private void reportShow() {
        if (this.rewardVideoAdListener != null) {
            this.rewardVideoAdListener.onAdShow();
        }

        this.startTime = System.currentTimeMillis();
        this.setTag(538120228, this.startTime);
        this.adModel.setShowTime(this.startTime);
        this.adModel.setExposeTime(this.startTime);
        ReportUtil.reportShow(this.adModel, this.sourceAppend, this.requestId, String.valueOf(BaseParser.SourceInfo.sourceId), 1, this.sessionId, this.rewardStage);
        int[] location = ViewUtils.getLocation(this);
        EventReporter.reportEvent(this.adModel, EventType.AD_SHOW, location[0], location[1], location[2], location[3], this.sourceAppend, null);
        NativeBridge.notifyShow();
    }

    /**
     * Back press shows a tip only before onVideoEnd has run; the message depends on whether the
     * reward hint or the layout controller's title is visible.
     */
    public void showBackTip() {
        if(!this.clickHandled) {
            if (getContext() != null) {
                showTip(isRewardHintVisible() ? StringDecryptor.decrypt(new byte[]{}, 83) : StringDecoder.decode(new byte[]{}, 19));
            }
        }
    }

    /**
     * Switches the countdown and divider to visibility 2 and the hint to 1; each view is checked
     * first so setVisibility runs only on a change.
     */
    public void hideCountdown() {
        if (this.countdownText != null && this.countdownText.getVisibility() != 2) {
            this.countdownText.setVisibility(2);
        }

        if (this.dividerLine != null && this.dividerLine.getVisibility() != 2) {
            this.dividerLine.setVisibility(2);
        }

        if (this.hintText != null && this.hintText.getVisibility() != 1) {
            this.hintText.setVisibility(1);
        }

    }

    /**
     * Uses visibility 1, the value hideEndCard reverses with 2.
     */
    public void showEndCard() {
        if(this.endCard != null) {
            this.endCard.setVisibility(1);
        }

    }

    /**
     * Registers a fresh listener on each call, then the shared show and dismiss listeners, so
     * showing pauses playback. Action ids: 501 closes, 502 resumes, 503 opens, 504 closes from the
     * dialog, 505 downloads.
     */
    public void showActionDialog() {
        this.actionDialog.setActionListener(new ActionDialogCallbacks.Listener() {
            @Override
            public void onAction(int actionId, ActionInfo actionInfo, ClickType clickType) {
                final RewardVideoView videoView = RewardVideoView.this;
                final AdModel adModel = videoView.adModel;
                switch(actionId) {
                    case 501:
                        videoView.closeAd();
                        break;
                    case 502:
                        videoView.onResume();
                        break;
                    case 503:
                        if (adModel != null && actionInfo != null) {
                            // Passes the field adModel and the dialog's tap position;
                            // launchDialogAction is used inside because the id is 503.
                            videoView.onOpenClick(actionInfo.getX(), actionInfo.getY(), actionId, RewardVideoView.this.adModel, clickType);
                        }
                        break;
                    case 504:
                        if(adModel != null) {
                            videoView.onDialogClose();
                        }
                        break;
                    case 505:
                        if (adModel != null) {
                            videoView.onDownloadClick(actionInfo.getX(), actionInfo.getY(), actionId, adModel, clickType);
                        }
                        break;
                    default:
                        break;
                }

            }
        });
        this.actionDialog.setOnDismissListener(this.onDismissListener);
        this.actionDialog.setOnShowListener(this.onShowListener);
        this.actionDialog.show();
    }

    /**
     * Sets the countdown, divider and hint all to visibility 1, changing only views that differ.
     */
    public void showCountdown() {
        if (this.countdownText != null && this.countdownText.getVisibility() != 1) {
            this.countdownText.setVisibility(1);
        }

        if (this.dividerLine != null && this.dividerLine.getVisibility() != 1) {
            this.dividerLine.setVisibility(1);
        }

        if (this.hintText != null && this.hintText.getVisibility() != 1) {
            this.hintText.setVisibility(1);
        }

    }

    /**
     * Shown each time the video starts; the tip view owns the message display.
     */
    public void showRewardTip() {
        if(this.tipView != null) {
            this.tipView.show(StringDecoder.decode(new byte[]{}, 145));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Coordinates are stored after normal dispatch, so children still see the event first and
        // launchClick later uses this last touch.
        boolean result = super.dispatchTouchEvent(ev);
        this.touchRawX = (int)ev.getRawX();
        this.touchRawY = (int)ev.getRawY();
        return result;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added on each attach and removed on detach or by the listener itself after the first
        // pre-draw.
        this.getViewTreeObserver().addOnPreDrawListener(this.predrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.getViewTreeObserver().removeOnPreDrawListener(this.predrawListener);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Regaining focus runs any deferred prepare and clears the flag so it happens once.
        this.windowFocused = hasWindowFocus;
        if(hasWindowFocus && this.pendingResume && this.videoPlayerView != null) {
            this.videoPlayerView.prepare();
            this.pendingResume = false;
        }

    }

    @Override
    public boolean process(EventData data) {
        if (data != null && data.mVB != null && data.mContainer != null) {
            if(!this.eventsEnabled) {
                return true;
            } else {
                String action = data.mVB.getAction();
                int rawX = data.rawX;
                int rawY = data.rawY;
                int x = data.x;
                int y = data.y;
                // Logs the action and both visibility values before dispatching.
                String message = StringDecryptor.decrypt(new byte[]{}, 47) + action + StringDecryptor.decrypt(new byte[]{}, 64) + data.mView.getVisibility() + StringDecoder.decode(new byte[]{}, 44) + data.mVB.decideFinalVisibility();
                VOpenLog.d(StringDecryptor.decrypt(new byte[]{}, 140), message);
                // The first matching action is a full click: it reads the auto-download flag and,
                // when the action parameter is JSON, a click URL from one of its keys.
                if (StringDecryptor.decrypt(new byte[]{}, 76).equals(action)) {
                    boolean autoDownload = data.mVB.isAutoDL();
                    String clickUrl = "";
                    if (!TextUtils.isEmpty(data.mVB.getActionParam())) {
                        String actionParam = data.mVB.getActionParam();
                        if (!com.vivo.advv.TextUtils.isEmpty(actionParam)) {
                            try {
                                JSONObject params = new JSONObject(actionParam);
                                clickUrl = JsonParserUtil.getString(StringDecryptor.decrypt(new byte[]{114, 99, 71, 111, 121, 54, 68, 104, 107, 47, 97, 88, 10}, 206), params);
                            } catch (Exception e) {
                                // A malformed parameter is only logged; the click continues with
                                // an empty URL.
                                Logger.error(StringDecryptor.decrypt(new byte[]{}, 1), "" + e.getMessage());
                            }
                        }
                    }

                    // The listener hears onAdClick here and again inside handleClick.
                    if (this.rewardVideoAdListener != null) {
                        this.rewardVideoAdListener.onAdClick();
                    }

                    this.handleClick(null, (new AdConfig()).setAutoDownload(autoDownload).setRawX(rawX).setRawY(rawY).setX(x).setY(y).setClickType(ClickType.CLICK), clickUrl, this.sessionId, this.reportCallback);
                } else if (!com.vivo.advv.TextUtils.isEmpty(action)) {
                    data.mVB.isAutoDL();
                    String clickUrl = "";
                    if (!TextUtils.isEmpty(data.mVB.getActionParam())) {
                        try {
                            JSONObject params = new JSONObject(data.mVB.getActionParam());
                            clickUrl = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 139), params);
                        } catch (Exception e) {
                            String errorMessage = StringDecoder.decode(new byte[]{}, 18) + e.getMessage();
                            Logger.error(StringDecoder.decode(new byte[]{}, 159), errorMessage);
                            clickUrl = "";
                        }
                    }

                    // Scene type 1 and CLICK type match the other click reports from this view.
                    AdConfig config = (new AdConfig()).setRawX(rawX).setRawY(rawY).setX(x).setY(y).setClickId(this.clickId).setSourceAppend(this.sourceAppend).setRequestId(this.requestId).setSceneType(1).setClickType(ClickType.CLICK);
                    ReportUtil.reportClick(this.adModel, config, clickUrl, String.valueOf(BaseParser.SourceInfo.sourceId), StringDecryptor.decrypt(new byte[]{}, 35), -1, this.sessionId);
                }

                // This action opens a dialog built by DialogBuilder, but only while the icon image
                // is at visibility 1.
                if (StringDecryptor.decrypt(new byte[]{}, 229).equals(action)) {
                    if (this.iconImage != null && this.iconImage.getVisibility() == 1) {
                        // Gravity values are Android's: 17 center (the default), 80 bottom for
                        // position 2, 48 top for position 3; any other position keeps center.
                        int gravity = 17;
                        float offset = 0.0F;
                        if (!TextUtils.isEmpty(data.mVB.getActionParam())) {
                            try {
                                JSONObject params = new JSONObject(data.mVB.getActionParam());
                                int position = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 203), params);
                                if(position != 1)  {
                                    if(position != 2) {
                                        if (position == 3) {
                                            gravity = 48;
                                        }
                                    } else {
                                        gravity = 80;
                                    }
                                } else {
                                    gravity = 17;
                                }

                                // The offset is read from the same JSON; on a parse error both the
                                // gravity chosen so far and the offset are kept.
                                offset = JsonParserUtil.getFloat(StringDecoder.decode(new byte[]{}, 85), params);
                            } catch (Exception e) {
                                String errorMessage = StringDecryptor.decrypt(new byte[]{}, 215) + e.getMessage();
                                Logger.error(StringDecryptor.decrypt(new byte[]{}, 241), errorMessage);
                            }
                        }
                        ((new DialogBuilder(this.context)).setAdModel(this.adModel).setSourceAppend(this.sourceAppend).setOnShowListener(this.onShowListener).setOnDismissListener(this.onDismissListener)).show(gravity, offset);
                    }

                    // This action returns here, so the play, pause, mute and close checks below
                    // are skipped.
                    return true;
                } else {
                    // Play and pause actions look the player up by name in the container's tree
                    // and act only if it is a VideoPlayerView.
                    if (StringDecoder.decode(new byte[]{}, 57).equals(action)) {
                        ViewBase virtualView = data.mContainer.getVirtualView();
                        if (virtualView != null) {
                            ViewBase playerBase = virtualView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 6));
                            if (playerBase instanceof VideoPlayerView) {
                                ((VideoPlayerView) playerBase).start();
                            }
                        }
                    } else if (StringDecryptor.decrypt(new byte[]{}, 71).equals(action)) {
                        ViewBase virtualView = data.mContainer.getVirtualView();
                        if (virtualView != null) {
                            ViewBase playerBase = virtualView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 85));
                            if (playerBase instanceof VideoPlayerView) {
                                ((VideoPlayerView) playerBase).pause();
                            }
                        }
                    }

                    // Mute toggle; ignored while actionEnabled is false.
                    if (StringDecryptor.decrypt(new byte[]{}, 152).equals(action)) {
                        if (!this.actionEnabled) {
                            return true;
                        }

                        ViewBase virtualView = data.mContainer.getVirtualView();
                        if (virtualView != null) {
                            ViewBase playerBase = virtualView.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 224));
                            if (playerBase instanceof VideoPlayerView) {
                                // Flips muted; the volume icon then shows the first state for
                                // muted and the second for unmuted.
                                this.muted ^= true;
                                ((VideoPlayerView) playerBase).setMute(this.muted);
                                ViewBase volumeBase = virtualView.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 190));
                                if (volumeBase instanceof StateImageView) {
                                    StateImageView stateImageView = (StateImageView) volumeBase;
                                    if (this.muted) {
                                        stateImageView.showFirstState();
                                    } else {
                                        stateImageView.showSecondState();
                                    }
                                }
                            }
                        }
                    } else if (StringDecoder.decode(new byte[]{}, 41).equals(action)) {
                        ReportUtil.reportCloseClick(this.adModel, this.sourceAppend);
                        this.showAdDialog(1);
                    } else if (StringDecryptor.decrypt(new byte[]{}, 147).equals(action)) {
                        ReportUtil.reportCloseClick(this.adModel, this.sourceAppend);
                        this.showAdDialog(0);
                    } else if (StringDecryptor.decrypt(new byte[]{}, 168).equals(action)) {
                        VOpenLog.w(StringDecryptor.decrypt(new byte[]{}, 215), StringDecryptor.decrypt(new byte[]{}, 250));
                        this.onCloseClick();
                    } else if (StringDecoder.decode(new byte[]{}, 185).equals(action)) {
                        VOpenLog.w(StringDecryptor.decrypt(new byte[]{}, 249), StringDecryptor.decrypt(new byte[]{}, 103));
                        this.onSkipClick();
                    }

                    return true;
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public void setMediaListener(MediaListener listener) {
        this.mediaListener = listener;
    }

    @Override
    public void setMute(boolean muted) {
        this.muted = muted;
        if(this.muted) {
            this.volumeView.showFirstState();
        } else {
            this.volumeView.showSecondState();
        }

        if(this.videoPlayerView != null) {
            this.videoPlayerView.setMute(this.muted);
        }

    }

    @Override
    public void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener listener) {
        this.rewardVideoAdListener = listener;
    }

    /**
     * Example: a 15000 ms video with threshold 30 counts down from 15; a 60000 ms video counts
     * down from 30.
     */
    private void initCountdown() {
        if(this.videoPlayerView != null) {
            int totalSeconds = this.videoPlayerView.getDuration() / 1000;
            this.countdownSeconds = Math.min(totalSeconds, this.rewardThresholdSecs);
        }

    }

    /**
     * Polls every 100 ms off the main thread until the player reports a positive position, then
     * posts the stage 0 or stage 1 report to the main thread and shuts the executor down.
     */
    private void startShowChecker() {
        this.progressExecutor = new ScheduledThreadPoolExecutor(1);
        this.progressExecutor.scheduleAtFixedRate(new SafeRunnable() {
            @Override
            public void safelyRun() {
                int position = 0;
                if(RewardVideoView.this.videoPlayerView != null) {
                    position = RewardVideoView.this.videoPlayerView.getCurrentPosition();
                } else {
                    // Without a player it falls back to the position saved by onProgress.
                    position = (int)RewardVideoView.this.currentPosition;
                }

                if(position > 0) {
                    TaskScheduler.postToMain(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            if(RewardVideoView.this.rewardStage == 0) {
                                RewardVideoView.this.reportImpression();
                            }

                            if(RewardVideoView.this.rewardStage == 1) {
                                RewardVideoView.this.reportShow();
                            }
                        }
                    });

                    RewardVideoView.this.progressExecutor.shutdown();
                }

            }
        }, 0L, 100L, TimeUnit.MILLISECONDS);
    }

    private void closeAd() {
        // A close that is not user-initiated, so finishAd uses the close-button report.
        this.finishAd(false);
    }

    private void enableEvents() {
        this.eventsEnabled = true;
    }

    /**
     * Returns true only when this call granted the reward and a listener was present to hear
     * onRewardVerify; the countdown is hidden whenever the reward is newly granted.
     */
    private boolean grantReward() {
        if(!this.rewardGranted) {
            this.rewardGranted = true;
            if(this.rewardVideoAdListener != null) {
                this.rewardVideoAdListener.onRewardVerify();
                this.hideCountdown();
                return true;
            }

            this.hideCountdown();
        }

        return false;
    }

    /**
     * True if the hint is at visibility 1, otherwise the layout controller's title visibility
     * decides.
     */
    private boolean isRewardHintVisible() {
        return this.hintText != null && this.hintText.getVisibility() == 1 ? true : this.layoutController.isTitleVisible();
    }

    /**
     * In end-card mode a granted reward closes the ad, otherwise playback pauses and the action
     * dialog opens. Otherwise a granted reward, or no skip point and no error, ends playback and
     * starts the end flow, and the remaining cases pause and open the dialog.
     */
    private void handleClose() {
        if(this.endCardMode) {
            if(this.rewardGranted) {
                this.closeAd();
            } else {
                if(this.videoPlayerView != null) {
                    this.videoPlayerView.pause();
                }

                this.showActionDialog();
            }
        } else if(this.rewardGranted) {
            this.stopPlayback();
            this.onVideoEnd(this.adModel);
        } else if(!this.skipPending && !this.suspended) {
            this.stopPlayback();
            this.onVideoEnd(this.adModel);
        } else {
            if(this.videoPlayerView != null) {
                this.videoPlayerView.pause();
            }

            this.showActionDialog();
        }

    }

    /**
     * Reports the end card show right away; with a nonzero show delay the detailed show report is
     * scheduled under startTime so a click or close can cancel it.
     */
    private void reportImpression() {
        AdInfo adInfo = this.adModel.getAdInfo();
        ReportUtil.reportEndCardShow(this.adModel, this.sourceAppend, this.requestId, String.valueOf(BaseParser.SourceInfo.sourceId), 1, this.sessionId);
        if(adInfo != null && adInfo.getShowDelay() != 0) {
            long delay = (long)adInfo.getShowDelay();
            // The delay is shortened by 100 ms and floored at 0: 1000 becomes 900, 50 becomes 0.
            if(delay != 0L) {
                delay -= 100L;
                if(delay <= 0L) {
                    delay = 0L;
                }
            }

            this.startTime = System.currentTimeMillis();
            this.setTag(538120228, this.startTime);
            this.adModel.setShowTime(this.startTime);
            this.adModel.setExposeTime(this.startTime);
            // A TimedDialog gets the same start time so its countdown lines up with the show.
            if(this.actionDialog instanceof TimedDialog) {
                ((TimedDialog)this.actionDialog).setStartTime(this.startTime);
            }

            TaskScheduler.getInstance().schedule(this.startTime, new SafeRunnable() {
                @Override
                public void safelyRun() {
                    ReportUtil.reportEndCardShowWithDelay(RewardVideoView.this.adModel, RewardVideoView.this.sourceAppend, RewardVideoView.this.requestId, String.valueOf(BaseParser.SourceInfo.sourceId), 1, RewardVideoView.this.sessionId, -1);
                    int[] location = ViewUtils.getLocation(RewardVideoView.this);
                    EventReporter.reportEvent(RewardVideoView.this.adModel, EventType.AD_SHOW, location[0], location[1], location[2], location[3], RewardVideoView.this.sourceAppend, null);
                }
            }, delay, this.adModel);
        } else {
            // With no delay the detailed report and AD_SHOW event are sent at once.
            ReportUtil.reportEndCardShowWithDelay(this.adModel, this.sourceAppend, this.requestId, String.valueOf(BaseParser.SourceInfo.sourceId), 1, this.sessionId, -1);
            int[] location = ViewUtils.getLocation(this);
            EventReporter.reportEvent(this.adModel, EventType.AD_SHOW, location[0], location[1], location[2], location[3], this.sourceAppend, null);
        }

    }

    /**
     * Grants the reward if still pending, reports completion with position and length from the
     * player or the saved values, sends VIDEO_END once, then stops and runs the end flow.
     */
    public void onVideoComplete() {
        if(!this.rewardGranted) {
            this.rewardGranted = true;
            if(this.rewardVideoAdListener != null) {
                this.rewardVideoAdListener.onRewardVerify();
            }

            this.hideCountdown();
        }

        if(this.mediaListener != null) {
            this.mediaListener.onVideoCompletion();
        }

        int position = 0;
        if(this.videoPlayerView != null) {
            position = this.videoPlayerView.getCurrentPosition();
        } else {
            position = (int)this.currentPosition;
        }

        int total = 0;
        if(this.videoPlayerView != null) {
            total = this.videoPlayerView.getDuration();
        } else {
            total = (int)this.duration;
        }

        ReportUtil.reportVideoComplete(this.adModel, position, total, 1, this.sourceAppend, this.requestId);
        if(!this.videoCompleted) {
            this.videoCompleted = true;
            EventReporter.report(this.adModel, EventType.VIDEO_END, this.sourceAppend, null);
        }

        this.stopPlayback();
        this.onVideoEnd(this.adModel);
    }

    public void dismissTip() {
        if(this.tipView != null) {
            this.tipView.dismiss();
        }

    }

    public void onCloseClick() {
        this.handleClose();
    }

    /**
     * Clears the flag before onResume, which would otherwise return early.
     */
    public void onDialogDismiss() {
        this.dialogShowing = false;
        this.onResume();
    }

    public void onDialogClose() {
        this.closeAd();
    }

    /**
     * Sets the flag first so a resume arriving while the dialog is open is ignored.
     */
    public void onDialogShow() {
        this.dialogShowing = true;
        this.onPause();
    }

    /**
     * Finishes the ad when the end page was opened from onVideoEnd or the ad is not a download ad;
     * otherwise it resumes the animation and player, shows the end card and hides the layout
     * controller. Exceptions are only logged.
     */
    public void onSkipClick() {
        try {
            if (this.hiddenByDialog || !this.isDownloadAd) {
                if (this.animationView != null) {
                    this.animationView.stopAnimation();
                }

                this.finishAd(true);
                ReportUtil.reportReplay(this.adModel, this.sourceAppend);
            } else {
                if (this.animationView != null) {
                    this.animationView.resumeAnimation();
                }

                if (this.videoPlayerView != null) {
                    this.videoPlayerView.resume();
                }

                this.showEndCard();
                this.layoutController.hide();
            }
        } catch (Exception e) {
            String errorMessage = StringDecoder.decode(new byte[]{}, 58) + e.getMessage();
            Logger.error(StringDecryptor.decrypt(new byte[]{}, 93), errorMessage);
        }

    }

    public void hideEndCard() {
        if(this.endCard != null) {
            this.endCard.setVisibility(2);
        }

    }

    /**
     * Resets actionEnabled, dismisses the tip, stops the player and shuts down the show checker; a
     * failure while shutting down is ignored so the rest of the teardown still happens.
     */
    public void stopPlayback() {
        this.actionEnabled = true;
        this.dismissTip();
        if(this.videoPlayerView != null) {
            this.videoPlayerView.stop();
        }

        try {
            if(this.progressExecutor != null) {
                this.progressExecutor.shutdown();
            }
        } catch (Exception e) {
            ;
        }

    }

    /**
     * After this the player field is null, so later position and duration reads fall back to the
     * values saved by onProgress.
     */
    public void releasePlayer() {
        if(this.videoPlayerView != null) {
            this.videoPlayerView.stop();
            this.videoPlayerView.setVisibility(2);
            this.videoPlayerView = null;
        }

    }

    /**
     * A null bitmap hides the title image; an empty message leaves the existing title text.
     */
    public void setTitle(String msg, Bitmap bitmap) {
        if(bitmap != null) {
            if(this.titleImage != null) {
                this.titleImage.setBitmap(bitmap);
            }
        } else if(this.titleImage != null) {
            this.titleImage.setVisibility(2);
        }

        if(this.titleText != null && !TextUtils.isEmpty(msg)) {
            this.titleText.setText(msg);
        }

    }

    @Override
    public void onDestroy() {
        double shakeRate = 0.0D;
        double clickRate = 0.0D;
        double slideRate = 0.0D;
        if(this.animationView != null) {
            clickRate = this.animationView.getClickRatio();
            slideRate = this.animationView.getSlideRate();
            shakeRate = this.animationView.getShakeRate();
        }

        ReportUtil.reportTouchRate(this.adModel, this.sourceAppend, clickRate, slideRate, shakeRate);
        this.stopPlayback();
        TaskScheduler.getInstance().remove(this.startTime);
        this.layoutController.destroy();
        if(this.viewProvider != null) {
            this.viewProvider.release();
        }

    }

    @Override
    public void onBackPressed() {
        this.showBackTip();
    }

    @Override
    public void onPause() {
        if(this.videoPlayerView != null) {
            this.videoPlayerView.pause();
        }

        this.layoutController.pause();
        this.layoutController.setMuted(true);
    }

    @Override
    public void onResume() {
        if (!this.dialogShowing && !this.suspended) {
            VideoPlayerView player = this.videoPlayerView;
            if (this.pendingResume && player != null) {
                this.pendingResume = false;
                player.stop();
                player.seekTo(this.resumePosition);
            }

            if (!this.layoutController.isTitleVisible()) {
                if (player != null) {
                    player.resume();
                }
            } else {
                this.layoutController.resume();
                this.layoutController.setMuted(this.muted);
            }

        }
    }

    /**
     * hidden is true when called from onVideoEnd after the player was released; false pauses the
     * player. With no delay the content shows at once; with a delay of 3 it is shown 3000 ms
     * later, and earlier only if the web page loaded without error.
     */
    private void showEndPage(boolean hidden, int showType) {
        try {
            this.hiddenByDialog = hidden;
            if(!hidden && this.videoPlayerView != null) {
                this.videoPlayerView.pause();
            }

            if(this.animationView != null) {
                this.animationView.pauseAnimation();
            }

            if(this.layoutController != null) {
                if(this.delaySeconds <= 0L) {
                    this.hideEndCard();
                    this.layoutController.bindAd();
                    this.layoutController.setShowType(showType);
                    this.layoutController.showContent();
                } else {
                    if(!this.dialogPending && this.fullscreenMode) {
                        this.layoutController.showContent();
                    } else {
                        this.layoutController.updateBackground();
                    }

                    this.hideEndCard();
                    this.layoutController.bindAd();
                    this.layoutController.setShowType(showType);
                    this.mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            RewardVideoView.this.layoutController.showContent();
                        }
                    }, this.delaySeconds * 1000L);
                }
            }
        } catch (Exception ex) {
            String msg = StringDecoder.decode(new byte[]{}, 39) + ex.getMessage();
            Logger.error(StringDecryptor.decrypt(new byte[]{}, 215), msg);
        }

    }

    private void openLandingPage(boolean handled, int showType) {
        String defaultReason = StringDecryptor.decrypt(new byte[]{}, 215);
        // closeAfter is true for an unhandled open after an error or a completed video; the
        // completion reason is used only when the video completed without an error.
        boolean closeAfter = !handled && (this.suspended || this.videoCompleted);
        String reason = this.videoCompleted && !this.suspended ? StringDecryptor.decrypt(new byte[]{}, 195) : defaultReason;

        // Uses the live player position, or the saved one once the player is released.
        int currentTime = this.videoPlayerView != null ? this.videoPlayerView.getCurrentPosition() : (int)this.currentPosition;
        PackageUtil.openLandingPage(this.context, this.adModel, false, false, this.backUrlInfo, this.sourceAppend, -1, 1, this.adSource, closeAfter, reason, currentTime, handled, showType);
    }

    /**
     * Notifies onAdClose, reports the close (code 7 for a non-user close, code 16 with a reason
     * otherwise), cancels the delayed show report, stops playback and finishes the host Activity
     * when the context is one.
     */
    public void finishAd(boolean closeByUser) {
        UnifiedVivoRewardVideoAdListener listener = this.rewardVideoAdListener;
        if(listener != null) {
            listener.onAdClose();
        }

        int currentPosition = this.videoPlayerView == null ? 0 : this.videoPlayerView.getCurrentPosition();
        if(!closeByUser) {
            ReportUtil.reportCloseBtn(this.adModel, this.sourceAppend, this.requestId, 1, currentPosition, 7);
        } else {
            String reason = StringDecryptor.decrypt(new byte[]{}, 248);
            // The completion reason replaces the default only when the video completed without an
            // error.
            if(this.videoCompleted && !this.suspended) {
                reason = StringDecoder.decode(new byte[]{}, 111);
            }

            ReportUtil.reportCloseWithTip(this.adModel, this.sourceAppend, this.requestId, -1, currentPosition, 16, reason, -1, null);
        }

        TaskScheduler.getInstance().remove(this.startTime);
        this.stopPlayback();
        Context activityContext = this.getContext();
        if(activityContext instanceof Activity) {
            ((Activity)activityContext).finish();
        }

    }

    /**
     * Binds the title text and image, builds the title from the description and, when no cached
     * icon exists, a shortened brand name, and passes the same title and icon to the layout
     * controller.
     */
    private void bindTitleViews(ViewBase root, AdModel model, Context context) {
        ViewBase titleGroup = root.findViewBaseByName(StringDecoder.decode(new byte[]{}, 5));
        if(titleGroup != null) {
            ViewBase textBase = titleGroup.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 46));
            if(textBase instanceof NativeText) {
                this.titleText = (NativeText) textBase;
            }

            ViewBase imageBase = titleGroup.findViewBaseByName(StringDecoder.decode(new byte[]{}, 15));
            if(imageBase instanceof NativeImage) {
                this.titleImage = (NativeImage) imageBase;
            }
        }

        String brandName = model.getBrandName();
        String title = model.getDescription();
        if(title == null) {
            title = "";
        }

        Bitmap icon = ResourceCache.getInstance().getBitmap(model.getIconUrl());
        // When TimeUtil.isAscii accepts the brand name it is cut to 4 characters, otherwise to 8;
        // a 10-character accepted name keeps its first 4, then precedes the description.
        if(icon == null && !TextUtils.isEmpty(brandName)) {
            if(TimeUtil.isAscii(brandName)) {
                if (brandName.length() > 4) {
                    brandName = brandName.substring(0, 4);
                }
            } else if (brandName.length() > 8) {
                brandName = brandName.substring(0, 8);
            }

            title = brandName + title;
        }

        this.setTitle(title, icon);
        ViewBase iconBase = null;
        if(titleGroup != null) {
            iconBase = titleGroup.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 107));
        }

        if(iconBase instanceof NativeImage)  {
            this.iconImage = (NativeImage) iconBase;
            // An icon view with no source gets a default drawable.
            if (com.vivo.advv.TextUtils.isEmpty(this.iconImage.getSrc())) {
                this.iconImage.setImageDrawable(DrawableUtils.getDrawable(context, StringDecoder.decode(new byte[]{}, 13)), true);
            }
        }

        this.layoutController.setAppInfo(title, icon);
    }

    @Override
    public void setData(AdModel model, BackUrlInfo backUrlInfo, final String sourceAppend, int adSource, int scene, boolean muted) {
        if (model == null) {
            return;
        }
        this.adModel = model;
        this.backUrlInfo = backUrlInfo;
        this.sourceAppend = sourceAppend;
        this.requestId = model.getRequestId();
        this.adSource = adSource;
        this.isDownloadAd = AdUtils.isDownloadAd(model);
        // The muted argument is overwritten by AdInfo.isMuted when AdInfo is present.
        this.muted = muted;
        if(model != null) {
            if (model.getAdInfo() != null && this.context != null) {
                // Dialog type 1 with a style other than 1 gets a TimedDialog using the ad's
                // countdown time; any other ad gets a SimpleDialog.
                if (model.getAdInfo().getDialogType() == 1 && model.getAdInfo().getDialogStyle() != 1) {
                    this.actionDialog = new TimedDialog(this.context, model.getAdInfo().getCountdownTime());
                } else {
                    this.actionDialog = new SimpleDialog(this.context);
                }
                this.muted = model.getAdInfo().isMuted();
            }
            if(this.actionDialog != null) {
                this.actionDialog.setAd(model);
            }
        }

        // Events stay off until the player prepares or fails.
        this.disableEvents();
        AdInfo adInfo = model.getAdInfo();
        if (adInfo != null) {
            endCardMode = PackageUtil.getFlag(adInfo.getStyleFlags(), 3) == 1;
            this.showPercent = adInfo.getSkipPercent();
            this.progressInterval = adInfo.getCheckInterval();
            adInfo.getCloseDelay();
            this.rewardThresholdSecs = adInfo.getRewardTime();
            this.delaySeconds = adInfo.getEndPageDelay();
            this.adControlsVisible = adInfo.isControlsVisible();
            this.rewardStage = adInfo.getShowStage();
            this.muted = adInfo.isMuted();
        }
        this.layoutController.bind(model, sourceAppend, backUrlInfo, adSource, scene);
        this.initViews(model, null, this.context);
        this.layoutController.setDownloadAd(this.isDownloadAd);
        this.layoutController.setSpecialScene(this.specialScene);
        this.layoutController.setMuted(this.muted);
        if(this.videoPlayerView != null) {
            this.videoPlayerView.setMute(this.muted);
        }

        this.layoutController.setWebCallback(new WebCallback() {
            private boolean reported = false;

            @Override
            public void onError(String message) {
                // In the special scene an error clears endCardClicked; otherwise it marks
                // dialogPending and reports the error once per callback.
                if (RewardVideoView.this.specialScene) {
                    RewardVideoView.this.endCardClicked = false;
                } else {
                    RewardVideoView.this.dialogPending = true;
                    if (!this.reported) {
                        ReportUtil.reportAction(RewardVideoView.this.adModel, StringDecoder.decode(new byte[]{}, 170), sourceAppend, "");
                        this.reported = true;
                    }
                }

            }

            @Override
            public void onClick(int type, boolean autoDownload, ClickType clickType) {
                // Only the special scene reports the web click, with -999 coordinates, trigger
                // type 6 and click scene 1, and raises onAdClick.
                if(RewardVideoView.this.specialScene) {
                    AdConfig config = (new AdConfig()).setRawX(-999).setRawY(-999).setX(-999).setY(-999).setOffsetX(0.0D).setOffsetY(0.0D).setTriggerType(6).setClickScene(1).setClickType(clickType);
                    RewardVideoView.this.reportActionClick(config, false, "", -1);
                    if(RewardVideoView.this.rewardVideoAdListener != null) {
                        RewardVideoView.this.rewardVideoAdListener.onAdClick();
                    }
                }

            }

            @Override
            public void onLoaded() {
                RewardVideoView.this.endCardClicked = true;
                RewardVideoView.this.fullscreenMode = true;
            }

            @Override
            public void onClose() {
            }
        });
        // Loading starts after the callback is attached so its events reach this view.
        this.layoutController.load();
    }

    /**
     * Launches only while the host Activity is not finishing; second jump is set when the action
     * type is 2, and the recorded touch coordinates replace the raw ones in the config.
     */
    private void launchClick(AdConfig config) {
        Context activityContext = this.getContext();
        if(activityContext instanceof Activity && !((Activity)activityContext).isFinishing()) {
            boolean secondJump = config.actionType == 2;
            config.setSourceAppend(this.sourceAppend).setRequestId(this.requestId).setBackUrlInfo(this.backUrlInfo).setSceneType(1).setAdSource(this.adSource).setRawX(this.touchRawX).setRawY(this.touchRawY).setOffsetY(0.0D).setOffsetX(0.0D).setSecondJump(secondJump);
            this.adModel.markClicked();
            ActionLauncher.launchWithCallback(activityContext, this.adModel, config, null);
            this.reportActionClick(config, false, StringDecoder.decode(new byte[]{}, 80), -2);
        }

    }

    /**
     * Params may be null, as in setData's call, in which case sourceAppend is kept.
     */
    private void initViews(AdModel model, AdParams params, Context context) {
        if(params != null) {
            this.sourceAppend = params.getSourceAppend();
        }

        if(params != null) {
            params.getVideoPolicy();
        }

        // Everything below needs the provider's view to be an IContainer; otherwise nothing is
        // bound, added or started.
        View view = this.viewProvider.getView();
        if(view instanceof IContainer) {
            ViewBase virtualView = ((IContainer)view).getVirtualView();
            if(virtualView != null) {
                // The end card starts at visibility 1.
                this.endCard = virtualView.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 48));
                if(this.endCard != null) {
                    this.endCard.setVisibility(1);
                }

                this.layoutController.bindViews(this, virtualView);
                ViewBase playerBase = virtualView.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 223));
                // The player is set up full screen with the ad's size, cover and material type and
                // touch enabled, and shows controls unless adControlsVisible is false.
                if(playerBase instanceof VideoPlayerView) {
                    this.videoPlayerView = (VideoPlayerView)playerBase;
                    this.videoPlayerView.setFullScreen(true);
                    AdWebInfo videoInfo = model.getVideoInfo();
                    if(videoInfo != null) {
                        this.videoPlayerView.setVideoWidth(videoInfo.getWidth());
                        this.videoPlayerView.setVideoHeight(videoInfo.getHeight());
                    }

                    this.videoPlayerView.setCoverUrl(model.getCoverUrl());
                    this.videoPlayerView.setMaterialType(model.getMaterialType());
                    if(!this.adControlsVisible) {
                        this.videoPlayerView.setControlsEnabled(false);
                    }

                    this.videoPlayerView.setTouchEnabled(true);
                    this.videoPlayerView.setMute(this.muted);
                }

                // Only ad style 4 shows the volume view; if either of its image URLs is empty both
                // fall back to built-in images, and the bitmaps are set only when both decode.
                boolean showVolume = AdStyleUtil.getStyle(model) == 4;
                ViewBase volumeBase = virtualView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 29));
                if(volumeBase instanceof StateImageView) {
                    this.volumeView = (StateImageView)volumeBase;
                    if(showVolume) {
                        String mutedImage = this.volumeView.getPrimaryUrl();
                        String unmutedImage = this.volumeView.getSecondaryUrl();
                        if(com.vivo.advv.TextUtils.isEmpty(mutedImage) || com.vivo.advv.TextUtils.isEmpty(unmutedImage)) {
                            mutedImage = StringDecryptor.decrypt(new byte[]{}, 179);
                            unmutedImage = StringDecryptor.decrypt(new byte[]{}, 234);
                        }

                        Bitmap mutedBitmap = DrawableUtils.getBitmap(context, mutedImage);
                        Bitmap unmutedBitmap = DrawableUtils.getBitmap(context, unmutedImage);
                        if(mutedBitmap != null && unmutedBitmap != null) {
                            this.volumeView.setBitmaps(new Bitmap[]{mutedBitmap, unmutedBitmap});
                        }

                        if(this.muted) {
                            this.volumeView.showFirstState();
                        } else {
                            this.volumeView.showSecondState();
                        }
                    } else {
                        // Other styles hide the volume view.
                        volumeBase.setVisibility(2);
                    }
                }

                this.bindTitleViews(virtualView, model, context);
                this.bindCountdownViews(virtualView);
                this.bindAppInfoViews(virtualView, model);
                this.bindRatingViews(virtualView, model, context);
                this.layoutController.updateRating(context);
                ViewBase coverBase = virtualView.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 251));
                if(coverBase instanceof RichTextView) {
                    this.coverView = (RichTextView)coverBase;
                    this.coverView.bindAd(model);
                }

                this.layoutController.reportEvent();
                // The animation view supplies the session id used in click reports and receives
                // this view as its click listener.
                ViewBase animationBase = virtualView.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 39));
                if(animationBase instanceof AnimationView) {
                    this.animationView = (AnimationView)animationBase;
                    this.sessionId = this.animationView.getSessionId();
                    this.animationView.setClickListener(this);
                    ViewBase animationTarget = virtualView.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 91));
                    this.animationView.bindView(this.adModel, animationTarget);
                }
            }

            // The processor is registered, the view added and the video started only when a
            // VafContext exists.
            if(this.viewProvider != null) {
                VafContext vafContext = this.viewProvider.getVafContext();
                if(vafContext != null) {
                    vafContext.getEventManager().register(0, this);
                    this.addView(view);
                    this.startVideo(model);
                }
            }
        }

    }

    /**
     * Id 505 comes from the action dialog and launches through launchDialogAction with
     * reportCallback, then grants the reward; other ids go through launchClick. Both raise
     * onAdClick.
     */
    public void onDownloadClick(int x, int y, int actionId, AdModel model, ClickType clickType) {
        boolean autoDownload = ClickUtil.canAutoDownload(model);
        if(actionId == 505) {
            this.launchDialogAction((new AdConfig()).setAutoDownload(autoDownload).setTriggerType(4).setButtonType(1).setClickScene(1).setX(x).setY(y).setClickType(clickType), false, actionId, this.reportCallback);
            this.grantReward();
        } else {
            this.launchClick((new AdConfig()).setAutoDownload(autoDownload).setTriggerType(4).setButtonType(1).setClickScene(1).setX(x).setY(y).setClickType(clickType));
        }

        if(this.rewardVideoAdListener != null) {
            this.rewardVideoAdListener.onAdClick();
        }

    }

    /**
     * Stops the animation and blocks the back tip. Without a landing URL it shows the end page for
     * download ads, opens the landing page and finishes for web ads, and otherwise hides the end
     * card and reports; with one it opens it and closes.
     */
    private void onVideoEnd(AdModel model) {
        if(this.animationView != null) {
            this.animationView.stopAnimation();
        }

        this.clickHandled = true;
        if(TextUtils.isEmpty(model.getLandingUrl())) {
            this.releasePlayer();
            if(this.isDownloadAd) {
                this.showEndPage(true, 2);
            } else if(model.isWebAd()) {
                this.openLandingPage(true, 2);
                this.finishAd(true);
            } else {
                if(this.endCard != null) {
                    this.endCard.setVisibility(2);
                }

                this.layoutController.updateBackground();
                String sourceAppend = this.sourceAppend;
                ReportUtil.reportAction(model, StringDecoder.decode(new byte[]{}, 136), sourceAppend, "");
            }
        } else {
            this.releasePlayer();
            PackageUtil.openLandingPage(this.getContext(), model, false, false, this.backUrlInfo, this.sourceAppend, -1, 1, this.adSource, false, "", -1, false, 0);
            this.closeAd();
        }
    }

    /**
     * Hint, divider and countdown all start at visibility 2; an empty hint gets default text.
     */
    private void bindCountdownViews(ViewBase root) {
        ViewBase base = root.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 233));
        if(base instanceof NativeText) {
            base.setVisibility(2);
            this.hintText = (NativeText)base;
            if(com.vivo.advv.TextUtils.isEmpty(this.hintText.getText())) {
                this.hintText.setText(StringDecryptor.decrypt(new byte[]{}, 113));
            }
        }

        base = root.findViewBaseByName(StringDecoder.decode(new byte[]{}, 48));
        if(base instanceof NativeLine) {
            base.setVisibility(2);
            this.dividerLine = (NativeLine)base;
        }

        base = root.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 29));
        if(base instanceof NativeText) {
            base.setVisibility(2);
            this.countdownText = (NativeText)base;
        }

    }

    /**
     * Ignores negative values and a missing view; e.g. total 30 and elapsed 12 show 18 between two
     * fixed text parts, making the countdown visible if it was not.
     */
    public void updateCountdown(long total, long elapsed) {
        if (total >= 0L && elapsed >= 0L && this.countdownText != null) {
            if (this.countdownText.getVisibility() != 1) {
                this.countdownText.setVisibility(1);
            }
            this.countdownText.setText(StringDecryptor.decrypt(new byte[]{}, 211) + (total - elapsed) + StringDecryptor.decrypt(new byte[]{}, 153));
        }

    }

    /**
     * With app info the rating, score, download count and icon are filled; empty texts only are
     * set. Without app info all five views are hidden.
     */
    private void bindRatingViews(ViewBase root, AdModel model, Context context) {
        AdAppInfo appInfo = model.getAppInfo();
        ViewBase ratingBase = root.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 16));
        ViewBase scoreBase = root.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 88));
        ViewBase separatorBase = root.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 216));
        ViewBase downloadsBase = root.findViewBaseByName(StringDecoder.decode(new byte[]{}, 226));
        ViewBase iconBase = root.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 150));
        if(appInfo != null) {
            // score is kept within [4, 5]
            float rating = 5.0F;
            float score = 4.0F;
            if(appInfo != null) {
                // Examples: 3.2 becomes 4.0, 4.6 stays 4.6, 7.0 leaves the rating at 5.0.
                float value = appInfo.getScore();
                if(!(value < 4.0F)) {
                    score = value;
                }

                if(!(score > 5.0F)) {
                    rating = score;
                }
            } else {
                rating = 4.0F;
            }

            if(ratingBase instanceof RatingView) {
                RatingView ratingView = (RatingView)ratingBase;
                ratingView.setRating(rating);
            }

            if(scoreBase instanceof NativeText) {
                NativeText scoreText = (NativeText)scoreBase;
                if(com.vivo.advv.TextUtils.isEmpty(scoreText.getText())) {
                    scoreText.setText(String.valueOf(rating));
                }
            }


            if(downloadsBase instanceof NativeText) {
                NativeText downloadsText = (NativeText)downloadsBase;
                if(com.vivo.advv.TextUtils.isEmpty(downloadsText.getText())) {
                    String downloadCount = appInfo.getDownloadCount();
                    if(!com.vivo.advv.TextUtils.isEmpty(downloadCount)) {
                        // The download count gets a fixed suffix only when the view text is empty
                        // and a count exists.
                        downloadsText.setText(downloadCount + StringDecryptor.decrypt(new byte[]{}, 64));
                    }
                }
            }

            if(iconBase instanceof NativeImage) {
                NativeImage iconView = (NativeImage)iconBase;
                if(com.vivo.advv.TextUtils.isEmpty(iconView.getSrc())) {
                    iconView.setImageDrawable(DrawableUtils.getDrawable(context, StringDecoder.decode(new byte[]{}, 228)), true);
                }
            }
        } else {
            if(ratingBase != null) {
                ratingBase.setVisibility(2);
            }

            if(scoreBase != null) {
                scoreBase.setVisibility(2);
            }

            if(separatorBase != null) {
                separatorBase.setVisibility(2);
            }

            if(downloadsBase != null) {
                downloadsBase.setVisibility(2);
            }

            if(iconBase != null) {
                iconBase.setVisibility(2);
            }
        }

    }

    /**
     * Stores the video URL and, when it is non-empty and a player exists, configures the player
     * and attaches playerCallback before prepare and start so the first events reach this view.
     */
    private void startVideo(AdModel model) {
        AdWebInfo videoInfo = model.getVideoInfo();
        this.sourceAppendValue = "";
        if(videoInfo != null) {
            this.sourceAppendValue = videoInfo.getVideoUrl();
            String videoUrl = this.sourceAppendValue;
            if(!TextUtils.isEmpty(videoUrl) && this.videoPlayerView != null) {
                this.videoPlayerView.setVideoWidth(videoInfo.getWidth());
                this.videoPlayerView.setVideoHeight(videoInfo.getHeight());
                this.videoPlayerView.setCoverUrl(model.getCoverUrl());
                this.videoPlayerView.setMaterialType(model.getMaterialType());
                this.videoPlayerView.setMute(this.muted);
                this.videoPlayerView.setPlayerCallback(this.playerCallback);
                this.videoPlayerView.prepare();
                this.videoPlayerView.start();
            }
        }

        // Unless the ad type is 9 with a video URL, the show stage is reset to 0.
        if(model.getAdType() != 9 || TextUtils.isEmpty(this.sourceAppendValue)) {
            this.rewardStage = 0;
        }

    }

    /**
     * Hides all six app-info views when AdValidator.hasAppInfo rejects the model; otherwise fills
     * each empty text view.
     */
    private void bindAppInfoViews(ViewBase root, AdModel model) {
        ViewBase nameBase = root.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 57));
        ViewBase versionBase = root.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 217));
        ViewBase sizeBase = root.findViewBaseByName(StringDecoder.decode(new byte[]{}, 31));
        ViewBase privacyBase = root.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 7));
        ViewBase permissionBase = root.findViewBaseByName(StringDecoder.decode(new byte[]{}, 214));
        ViewBase developerBase = root.findViewBaseByName(StringDecoder.decode(new byte[]{}, 45));
        if(!AdValidator.hasAppInfo(model)) {
            if(nameBase != null) {
                nameBase.setVisibility(2);
            }

            if(versionBase != null) {
                versionBase.setVisibility(2);
            }

            if(sizeBase != null) {
                sizeBase.setVisibility(2);
            }

            if(privacyBase != null) {
                privacyBase.setVisibility(2);
            }

            if(permissionBase != null) {
                permissionBase.setVisibility(2);
            }

            if(developerBase != null) {
                developerBase.setVisibility(2);
            }
        } else {
            AdAppInfo appInfo = model.getAppInfo();
            if(nameBase instanceof NativeText) {
                NativeText nameText = (NativeText)nameBase;
                if(com.vivo.advv.TextUtils.isEmpty(nameText.getText())) {
                    nameText.setText(appInfo.getName());
                }
            }

            if(versionBase instanceof NativeText) {
                NativeText versionText = (NativeText)versionBase;
                if(com.vivo.advv.TextUtils.isEmpty(versionText.getText())) {
                    versionText.setText(StringDecoder.decode(new byte[]{}, 152) + appInfo.getVersionName());
                }
            }

            if(sizeBase instanceof NativeText) {
                NativeText sizeText = (NativeText)sizeBase;
                if(com.vivo.advv.TextUtils.isEmpty(sizeText.getText())) {
                    // Integer division by 1024, e.g. 5000 gives 4, followed by a fixed suffix.
                    sizeText.setText(appInfo.getSize() / 1024L + StringDecryptor.decrypt(new byte[]{}, 82));
                }
            }

            if(privacyBase instanceof NativeText) {
                NativeText privacyText = (NativeText)privacyBase;
                if(com.vivo.advv.TextUtils.isEmpty(privacyText.getText())) {
                    privacyText.setText(StringDecryptor.decrypt(new byte[]{}, 49));
                }
            }

            if(permissionBase instanceof NativeText) {
                NativeText permissionText = (NativeText)permissionBase;
                if(com.vivo.advv.TextUtils.isEmpty(permissionText.getText())) {
                    permissionText.setText(StringDecoder.decode(new byte[]{}, 51));
                }
            }

            if(developerBase instanceof NativeText) {
                NativeText developerText = (NativeText)developerBase;
                if(com.vivo.advv.TextUtils.isEmpty(developerText.getText())) {
                    developerText.setText(appInfo.getDeveloper());
                }
            }
        }

    }

    /**
     * Builds a new AdDialog on each call with the shared show and dismiss listener, and shows it
     * with the given type if it is not already showing.
     */
    private void showAdDialog(int type) {
        if(this.adModel != null) {
            this.adDialog = new AdDialog(this.getContext(), this.adModel, this.sourceAppend);
            if(this.adDialogListener != null) {
                this.adDialog.setListener(this.adDialogListener);
            }

            if(this.adDialog != null && !this.adDialog.isShowing()) {
                this.adDialog.show(type);
            }
        }

    }

    /**
     * Like launchClick but keeps the config's own coordinates, passes the given callback to the
     * launcher and reports with the given action id.
     */
    private void launchDialogAction(AdConfig config, boolean handled, int actionId, ActionLauncher.Callback callback) {
        Context activityContext = this.getContext();
        if(activityContext instanceof Activity && !((Activity)activityContext).isFinishing()) {
            boolean secondJump = config.actionType == 2;
            config.setSourceAppend(this.sourceAppend).setRequestId(this.requestId).setBackUrlInfo(this.backUrlInfo).setSceneType(1).setAdSource(this.adSource).setSecondJump(secondJump);
            this.adModel.markClicked();
            ActionLauncher.launchWithCallback(activityContext, this.adModel, config, callback);
            this.reportActionClick(config, handled, "", actionId);
        }

    }

    /**
     * Id 503 comes from the action dialog: button type 1, click scene 1, reportCallback, then
     * grantReward. Other ids use button type 2 and click scene 2 through launchClick. Both raise
     * onAdClick.
     */
    public void onOpenClick(int x, int y, int actionId, AdModel model, ClickType clickType) {
        boolean autoDownload = ClickUtil.canAutoDownloadOnClick(model);
        if(actionId == 503) {
            this.launchDialogAction((new AdConfig()).setX(x).setY(y).setTriggerType(4).setButtonType(1).setClickScene(1).setClickType(clickType).setAutoDownload(autoDownload), false, actionId, this.reportCallback);
            this.grantReward();
        } else {
            this.launchClick((new AdConfig()).setX(x).setY(y).setTriggerType(4).setButtonType(2).setClickScene(2).setClickType(clickType).setAutoDownload(autoDownload));
        }

        if(this.rewardVideoAdListener != null) {
            this.rewardVideoAdListener.onAdClick();
        }

    }

    public void showTip(String message) {
        if (tipView != null) {
            this.tipView.show(message);
        }

    }

    @Override
    public void onClick(ViewBase view, boolean autoDownload, String clickUrl, int rawX, int rawY, int x, int y) {
        AdConfig config = new AdConfig();
        config.setRawX(rawX).setRawY(rawY).setX(x).setY(y).setClickType(ClickType.CLICK);
        this.handleClick(null, config, clickUrl, this.sessionId, this.reportCallback);
    }

    @Override
    public void onGestureClick(ViewBase view, boolean autoDownload, String clickUrl, int type, double value, int rawX, int rawY, int x, int y) {
        AdConfig config = new AdConfig();
        config.setRawX(rawX).setRawY(rawY).setX(x).setY(y).setClickType(ClickType.GESTURE);
        this.handleClick(null, config, clickUrl, this.sessionId, this.reportCallback);
    }

    @Override
    public void onAreaClick(ViewBase view, AdParams2 area, boolean autoDownload) {
        String clickUrl = VafUtils.getActionString(view);
        AdConfig config = new AdConfig();
        config.setRawX(-999).setRawY(-999).setX(-999).setY(-999).setClickType(ClickType.GESTURE);
        this.handleClick(area, config, clickUrl, this.sessionId, this.reportCallback);
    }

    /**
     * onAdClick is raised before the Activity check, so it fires even when nothing is launched;
     * the returned click id is kept for later reports.
     */
    private void handleClick(AdParams2 area, AdConfig config, String clickUrl, String sessionId, ActionLauncher.Callback callback) {
        if(this.rewardVideoAdListener != null) {
            this.rewardVideoAdListener.onAdClick();
        }

        Context activityContext = this.getContext();
        if(activityContext instanceof Activity && !((Activity)activityContext).isFinishing()) {
            config.setTriggerType(-1).setButtonType(-1).setSourceAppend(this.sourceAppend).setRequestId(this.requestId).setBackUrlInfo(this.backUrlInfo).setSceneType(1).setAdSource(this.adSource).setSecondJump(false);
            this.adModel.markClicked();
            this.clickId = ActionLauncher.launchWithCallback(activityContext, this.adModel, config, callback);
            this.reportClick(area, config, clickUrl, StringDecoder.decode(new byte[]{}, 116), -1, sessionId);
        }

    }

    /**
     * Cancels the pending delayed show report, sends the AD_CLICK event with -999 for the unknown
     * coordinates, then reports the click with the stored click id.
     */
    public void reportClick(AdParams2 area, AdConfig config, String clickUrl, String reason, int actionId, String sessionId) {
        TaskScheduler.getInstance().remove(this.startTime);
        EventReporter.reportEventDetail(this.adModel, EventType.AD_CLICK, config.rawX, config.rawY, config.x, config.y, -999, -999, -999, -999, area, this.sourceAppend, config.extra, null);
        config.setSourceAppend(this.sourceAppend).setClickId(this.clickId).setRequestId(this.requestId).setSceneType(1);
        ReportUtil.reportClick(this.adModel, config, clickUrl, String.valueOf(BaseParser.SourceInfo.sourceId), reason, actionId, sessionId);
    }

    /**
     * Cancels the delayed show report and sends AD_CLICK with an area built from the config's area
     * coordinates before the show report.
     */
    public void reportActionClick(AdConfig config, boolean handled, String reason, int actionId) {
        TaskScheduler.getInstance().remove(this.startTime);
        AdParams2 area = new AdParams2(this.adModel.getPositionId());
        area.setX(config.areaX);
        area.setY(config.areaY);
        EventReporter.reportEventDetail(this.adModel, EventType.AD_CLICK, config.rawX, config.rawY, config.x, config.y, -999, -999, -999, -999, area, this.sourceAppend, config.extra, null);
        AdModel model = this.adModel;
        Map<String, String> extras = new HashMap<>();
        // For ids 3, 4, 503 and 505 on dialog type 1: 503 and 505 record 10 when the first media
        // item's count is at least 10 (12 gives 10, 7 gives nothing), while 3 and 4 record any
        // positive count.
        if((actionId == 3 || actionId == 4 || actionId == 505 || actionId == 503) && model != null && model.getAdInfo() != null && model.getAdInfo().getDialogType() == 1) {
            List<AdMediaItem> items = model.getAdInfo().getMediaItems();
            if(items != null && items.size() > 0) {
                AdMediaItem item = items.get(0);
                if(item != null) {
                    int count = item.getCount();
                    if(actionId == 505 || actionId == 503) {
                        if(count >= 10) {
                            extras.put(StringDecoder.decode(new byte[]{}, 202), String.valueOf(10));
                        }
                    } else if(count > 0) {
                        extras.put(StringDecryptor.decrypt(new byte[]{}, 244), String.valueOf(count));
                    }
                }
            }
        }

        // 505 records 0 and 503 records 1 under a separate key.
        if(actionId == 505) {
            extras.put(StringDecryptor.decrypt(new byte[]{}, 109), String.valueOf(0));
        } else if(actionId == 503) {
            extras.put(StringDecoder.decode(new byte[]{}, 186), String.valueOf(1));
        }

        config.setClickId(this.clickId).setSourceAppend(this.sourceAppend).setRequestId(this.requestId).setSceneType(1);
        ReportUtil.reportAdShow(this.adModel, -1, config, String.valueOf(BaseParser.SourceInfo.sourceId), handled, reason, -999);
    }

    @Override
    public void onStop() {
    }
}
