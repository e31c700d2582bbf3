/*
 * The node's view is a FrameLayout with the cover image laid over the surface, handed to the
 * template engine through __mNative. Playback flows prepare, then onPrepared, then play: prepare
 * builds a fresh MediaPlayer for videoUrl and prepares it asynchronously. Calls to start, resume
 * or seekTo made before preparation finishes are stored in playWhenReady and pendingSeek, and
 * onPrepared applies them. The prepared flag guards every player call that needs a prepared
 * player, and both stop and a new prepare release the current player.
 */
package com.vivo.mobilead.unified.base.animview;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.player.PlayerCallback;

/**
 * 模板中的视频节点：模板属性 src 给出视频地址，MediaPlayer 播放，封面图在开播前显示，
 * 播放中每 500 毫秒回调一次进度
 */
public class VideoPlayerView extends NativeViewBase implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
    /**
     * setAttribute receives keys as ints; this one matches the hash of the name src, so only src
     * is handled here and every other key goes to the base class.
     */
    private static final int KEY_SRC = "src".hashCode();
    private static final long PROGRESS_INTERVAL = 500L;

    private final FrameLayout root;
    private final SurfaceView surfaceView;
    private final ImageView coverView;
    /**
     * Bound to the main looper, so the progress task always runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private PlayerCallback playerCallback;
    private String videoUrl;
    private boolean prepared;
    /**
     * Set when playback is asked for before preparation finishes; onPrepared uses it once to start
     * playing.
     */
    private boolean playWhenReady;
    private boolean muted;
    private long prepareStart;
    /**
     * Time to prepare in ms: elapsedRealtime in onPrepared minus prepareStart, e.g. 10300 − 10000
     * = 300.
     */
    private long loadTime;
    /**
     * Last known position in ms, set on progress ticks, pause, stop and completion;
     * getCurrentPosition falls back to it when no prepared player exists.
     */
    private int lastPosition;
    /**
     * -1 means no seek is waiting; a seek asked for before preparation is kept here until
     * onPrepared.
     */
    private long pendingSeek = -1;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // The task reposts itself only while the video plays, so the loop ends on its own once
            // playback stops.
            if (player != null && prepared && player.isPlaying()) {
                lastPosition = player.getCurrentPosition();
                if (playerCallback != null) {
                    playerCallback.onProgress(lastPosition, player.getDuration());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public VideoPlayerView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        root = new FrameLayout(context.forViewConstruction());
        surfaceView = new SurfaceView(context.forViewConstruction());
        coverView = new ImageView(context.forViewConstruction());
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(surfaceView);
        root.addView(coverView);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // If the surface appears after the player exists, the display is attached here;
                // prepare covers a surface that is already valid.
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        // The template engine shows __mNative, so root becomes this node's view.
        __mNative = root;
    }

    @Override
    public boolean setAttribute(int key, String value) {
        if (key == KEY_SRC) {
            videoUrl = value;
            return true;
        }
        return super.setAttribute(key, value);
    }

    public void setPlayerCallback(PlayerCallback callback) {
        this.playerCallback = callback;
    }

    public void setFullScreen(boolean fullScreen) {
    }

    public void setVideoWidth(int width) {
    }

    public void setVideoHeight(int height) {
    }

    public void setMaterialType(int materialType) {
    }

    public void setControlsEnabled(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
        root.setClickable(enabled);
    }

    public void setCoverUrl(String url) {
        // A null URL clears the image; otherwise the cached bitmap for that URL is shown.
        coverView.setImageBitmap(url == null ? null : ResourceCache.getInstance().getBitmap(url));
    }

    public void hideCover() {
        coverView.setVisibility(View.GONE);
    }

    /**
     * The error shows only as the cover reappearing over the surface.
     */
    public void showError() {
        coverView.setVisibility(View.VISIBLE);
    }

    public void prepare() {
        // Any earlier player is released first, so two players never exist at once and prepared
        // stays false until the new one reports.
        releasePlayer();
        // Without a src attribute, no player is created and player stays null.
        if (videoUrl == null) {
            return;
        }
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        SurfaceHolder holder = surfaceView.getHolder();
        // The display is attached now only if the surface already exists; otherwise surfaceCreated
        // attaches it later.
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            player.setDisplay(holder);
        }
        try {
            player.setDataSource(videoUrl);
            // Taken after setDataSource, so the load time covers only the asynchronous
            // preparation.
            prepareStart = SystemClock.elapsedRealtime();
            player.prepareAsync();
        } catch (Exception e) {
            // A bad source drops the new player and reports code 1 with the exception's message.
            releasePlayer();
            if (playerCallback != null) {
                playerCallback.onError(1, 0, "video source: " + e.getMessage());
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        loadTime = SystemClock.elapsedRealtime() - prepareStart;
        // Volume cannot be set before preparation, so the stored mute setting takes effect here.
        applyVolume();
        // The seek is applied before the callback hears onPrepared and before any automatic start.
        if (pendingSeek >= 0) {
            mp.seekTo((int) pendingSeek);
            pendingSeek = -1;
        }
        if (playerCallback != null) {
            playerCallback.onPrepared();
        }
        if (playWhenReady) {
            // Cleared before playing, so the stored request is used only once.
            playWhenReady = false;
            play(false);
        }
    }

    public void start() {
        if (prepared) {
            play(false);
        } else {
            playWhenReady = true;
        }
    }

    /**
     * Shared by start, resume and onPrepared; resumed only picks which callback fires. Callers
     * call it only once the player is prepared.
     */
    private void play(boolean resumed) {
        player.start();
        if (playerCallback != null) {
            if (resumed) {
                playerCallback.onVideoResume();
            } else {
                playerCallback.onVideoStart();
            }
        }
        // Removed before posting, so repeated start or resume calls never run two progress loops.
        handler.removeCallbacks(progressTask);
        handler.postDelayed(progressTask, PROGRESS_INTERVAL);
    }

    public void pause() {
        // Clearing this also cancels a start that was asked for while preparation is still
        // running.
        playWhenReady = false;
        handler.removeCallbacks(progressTask);
        // Pausing a player that is not playing does nothing and sends no callback.
        if (player != null && prepared && player.isPlaying()) {
            lastPosition = player.getCurrentPosition();
            player.pause();
            if (playerCallback != null) {
                playerCallback.onVideoPause();
            }
        }
    }

    /**
     * With no player (never prepared, or stopped), it builds one and plays once ready, from the
     * start since no seek is stored. A prepared but paused player plays again with onVideoResume.
     * A player still preparing only gets a request to play when ready. A player already playing is
     * left alone.
     */
    public void resume() {
        if (player == null) {
            playWhenReady = true;
            prepare();
        } else if (prepared && !player.isPlaying()) {
            play(true);
        } else if (!prepared) {
            playWhenReady = true;
        }
    }

    public void stop() {
        handler.removeCallbacks(progressTask);
        // The position is saved before release, so getCurrentPosition still returns it afterwards.
        if (player != null && prepared) {
            lastPosition = player.getCurrentPosition();
        }
        releasePlayer();
    }

    public void seekTo(long position) {
        if (player != null && prepared) {
            // Narrowed to int milliseconds, which MediaPlayer.seekTo takes.
            player.seekTo((int) position);
        } else {
            pendingSeek = position;
        }
    }

    public void setMute(boolean muted) {
        this.muted = muted;
        applyVolume();
    }

    private void applyVolume() {
        if (player != null && prepared) {
            // Both channels get the same gain: 0 when muted, full otherwise.
            float volume = muted ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    public int getDuration() {
        // 0 until prepared, since the player is not asked for its duration before then.
        return player != null && prepared ? player.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : lastPosition;
    }

    public long getLastPosition() {
        return lastPosition;
    }

    public long getLoadTime() {
        return loadTime;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(progressTask);
        // A finished video reports its full duration as its position.
        lastPosition = mp.getDuration();
        if (playerCallback != null) {
            playerCallback.onVideoCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        handler.removeCallbacks(progressTask);
        if (playerCallback != null) {
            playerCallback.onError(what, extra, "video error " + what + "/" + extra);
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // The first rendered frame is the only info event passed on.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && playerCallback != null) {
            playerCallback.onFirstFrame();
        }
        return false;
    }

    private void releasePlayer() {
        // prepared is cleared first, so no later guarded call reaches a released player.
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
