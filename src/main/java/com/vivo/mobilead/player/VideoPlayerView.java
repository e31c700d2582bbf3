/*
 * Shows an ad's cover image and tracks playback with a one-second timer that advances a position
 * counter. bindData loads the first material image, and on success the view reports ready and
 * startPlayback marks the state started. Each tick posts a progress report to the main-thread
 * Handler and adds 1000 ms, until the position equals durationMs, when complete reports and stop
 * releases. pause, resume and window-focus changes move playState and stop or restart the timer.
 */
package com.vivo.mobilead.player;

import app.crypto.ByteCodec.StringDecoder;
import app.crypto.ByteCodec.StringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.CoverView;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.imagecache.ImageLoader;
import com.vivo.mobilead.util.image.cache.callback.LoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class VideoPlayerView extends BaseVideoView {

	private static final String TAG = VideoPlayerView.class.getSimpleName();
	private PlayReport reportInfo;
	private CoverView coverView;
	private ScheduledExecutorService progressExecutor;

	private int maxDurationMs;
	private int durationMs;

	/**
	 * Codes assigned in this class: 1 initial, 4 started, 5 paused, 6 resumed, 10 completed, 11
	 * released.
	 */
	private int playState = 1;

	private float touchDownY;

	private AdModel adModel;

	private int durationSeconds = 15;

	private long lastPosition;

	public VideoPlayerView(Context context) {
		super(context);
	}

	@Override
	public int getCurrentPosition() {
		return currentPosition;
	}

	/**
	 * Prefers the bound ad info's seconds and caches them in durationSeconds, so a value of 20
	 * returns 20000 ms.
	 */
	@Override
	public int getDuration() {
		if (adModel != null && adModel.getAdInfo() != null) {
			durationSeconds = adModel.getAdInfo().getDurationSeconds();
			return durationSeconds * 1000;
		}
		return durationSeconds * 1000;
	}

	@Override
	public int getLastCurrentPosition() {
		return (int) lastPosition;
	}

	public boolean isPlaying() {
		// 4: started, 6: resumed
		return playState == 4 || playState == 6;
	}

	/**
	 * reportInfo must already exist from setupViews. The callback is notified before the report,
	 * then stop shuts the timer down and posts the release.
	 */
	public void complete() {
		playState = 10;
		if (mediaCallback != null) {
			mediaCallback.onVideoCompletion();
		}
		reportInfo.status = 1;
		ReportUtil.report(reportInfo.adId,
				reportInfo.positionId,
				reportInfo.type,
				reportInfo.source,
				reportInfo.status,
				reportInfo.duration,
				reportInfo.startTime,
				reportInfo.endTime,
				null,
				reportInfo.extra);
		stop();
	}

	/**
	 * The work is posted so the callback and view changes run on the UI thread. When bindData's
	 * callback has already started the timer, startProgressTimer returns early, so no second
	 * executor is created.
	 */
	public void startPlayback() {
		mainHandler.post(new SafeRunnable() {
			@Override
			public void safelyRun() {
				try {
					if (mediaCallback != null) {
						mediaCallback.onVideoStart();
					}
					playState = 4;

					playerView.setVisibility(View.GONE);
					setKeepScreenOn(true);
					startProgressTimer();
				} catch (Exception e) {
					Logger.error(StringDecoder.decode(new byte[]{}, 76), "" + e.getMessage());
				}
			}
		});
	}

	/**
	 * Ticks immediately and then every 1000 ms. With a callback set, a 15 s ad reports positions 0
	 * through 14000 and completes on the sixteenth tick. Completion needs exact equality, which
	 * holds because durationMs is whole seconds times 1000.
	 */
	public void startProgressTimer() {
		if (null != progressExecutor) {
			return;
		}
		progressExecutor = Executors.newSingleThreadScheduledExecutor();
		progressExecutor.scheduleAtFixedRate(new SafeRunnable() {
			@Override
			public void safelyRun() {
				if (progressExecutor == null || progressExecutor.isShutdown()) {
					stop();
				}
				if (currentPosition == durationMs) {
					mainHandler.post(new SafeRunnable() {
						@Override
						public void safelyRun() {
							complete();
							mainHandler.removeCallbacks(this);
						}
					});
				} else {
					mainHandler.post(new SafeRunnable() {
						@Override
						public void safelyRun() {
							// The position advances only inside this check, so it stays put while
							// no callback is set.
							if (mediaCallback != null) {
								mediaCallback.onProgress(currentPosition, getDuration());
								currentPosition += 1000;
							}
						}
					});
				}
			}
		}, 0, 1000, TimeUnit.MILLISECONDS);
	}

	/**
	 * Clearing the field lets startProgressTimer create a fresh executor on resume. Exceptions are
	 * ignored so that stop always goes on to release.
	 */
	public void stopProgressTimer() {
		try {
			if (progressExecutor != null) {
				progressExecutor.shutdownNow();
				progressExecutor = null;
			}
		} catch (Exception e) {
		}
	}

	private MediaCallback mediaCallback;
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	private boolean resumeOnFocus = true;
	private int currentPosition;
	/**
	 * Records whether playback was running when focus was lost, so regaining focus resumes only a
	 * video that was playing. resume itself acts only from the paused state, 5.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		if (hasWindowFocus) {
			if (resumeOnFocus) {
				resume();
			}
		} else {
			resumeOnFocus = isPlaying();
			pause();
		}
	}

	@Override
	public void setMediaCallback(MediaCallback mediaCallback) {
		this.mediaCallback = mediaCallback;
	}

	/**
	 * When intercept is false and the finger travels more than 5 dp vertically between down and
	 * up, the up event is consumed so it does not count as a click. Every other case returns
	 * false.
	 */
	@Override
	public void setOnTouchListenerIntercept(final boolean intercept) {
		this.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						touchDownY = event.getY();
						break;
					case MotionEvent.ACTION_UP:
						float touchUpY = event.getY();
						if (!intercept && Math.abs(touchUpY - touchDownY) > DensityUtils.dip2px(getContext(), 5.0f)) {
							return true;
						}
						break;
					default:
						break;
				}
				return false;
			}
		});
	}

	/**
	 * Only acts from state 4 or 6. currentPosition is kept, so a later resume continues counting
	 * from it.
	 */
	@Override
	public void pause() {
		mainHandler.post(new SafeRunnable() {
			@Override
			public void safelyRun() {
				try {
					if (playState == 4
							|| playState == 6) {
						if (mediaCallback != null) {
							mediaCallback.onVideoPause();
						}
						playerView.setVisibility(View.GONE);
						playState = 5;
						setKeepScreenOn(false);
						stopProgressTimer();
					}
				} catch (Exception e) {
					Logger.error(StringDecoder.decode(new byte[]{}, 53), "" + e.getMessage());
				}
			}
		});
	}

	/**
	 * The timer stops at once on the caller's thread, while the view changes in release are posted
	 * to the main thread.
	 */
	@Override
	public void stop() {
		lastPosition = 0;
		stopProgressTimer();
		release();
	}

	@Override
	public void resume() {
		mainHandler.post(new SafeRunnable() {
			@Override
			public void safelyRun() {
				try {
					if (playState == 5) {
						if (mediaCallback != null) {
							mediaCallback.onVideoResume();
						}
						playerView.setVisibility(View.GONE);
						playState = 6;
						setKeepScreenOn(true);
						startProgressTimer();
					}
				} catch (Exception e) {
					Logger.error(StringDecoder.decode(new byte[]{}, 198), "" + e.getMessage());
				}
			}
		});
	}

	/**
	 * Cover clicks are forwarded to this view's own click handling. The PlayReport created here is
	 * the one complete fills in.
	 */
	@Override
	public void setupViews() {
		coverView = new CoverView(getContext());
		coverView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		coverView.setOnADWidgetClickListener(new ADWidgetClickListener() {
			@Override
			public void onClick(View v, AdConfig config) {
				VideoPlayerView.this.performClick();
			}
		});
		addView(coverView);
		setBackgroundColor(Color.BLACK);

		reportInfo = new PlayReport();

		initPlayer();
	}

	/**
	 * Only a loaded cover reports ready and starts playback. A load error reports code 40214, and
	 * a missing image starts nothing. maxDurationMs is raised to at least durationMs, so 15 s with
	 * a 10000 ms max becomes 15000.
	 */
	@Override
	public void bindData(AdModel adModel) {
		this.adModel = adModel;

		String imageUrl = "";

		AdMaterial material = adModel.getMaterial();

		if (material != null) {

			if (null != material.getImages() && material.getImages().size() > 0) {
				imageUrl = material.getImages().get(0);
			}

			if (!TextUtils.isEmpty(imageUrl)) {
				ImageLoader.getInstance().loadWithCallback(imageUrl, new LoadCallback() {
					@Override
					public void onBitmapLoaded(String uri, Bitmap bitmap) {
						coverView.setImageBitmap(bitmap);
						if (mediaCallback != null) {
							mediaCallback.onVideoReady();
						}
						startPlayback();
						startProgressTimer();
					}

					@Override
					public void onError(VivoAdError error) {
						String msg = StringDecoder.decode(new byte[]{}, 116) + error.getErrorMsg();
						Logger.error(StringDecryptor.decrypt(new byte[]{}, 20), msg);

						if (mediaCallback != null) {
							mediaCallback.onVideoError(40214, 0, error.getErrorMsg());
						}
					}
				});
			}
		}

		AdInfo info = adModel.getAdInfo();
		if (info != null) {
			durationMs = info.getDurationSeconds() * 1000;
			maxDurationMs = info.getMaxDurationMs();

			if (maxDurationMs < durationMs) {
				maxDurationMs = durationMs;
			}
		}
	}

	@Override
	public void setNeedLooper(boolean needLooper) {
	}

	/**
	 * The released state is set immediately, before the posted view update runs.
	 */
	private void release() {
		try {
			playState = 11;
			mainHandler.post(new SafeRunnable() {
				@Override
				public void safelyRun() {
					playerView.setVisibility(View.GONE);
					setKeepScreenOn(false);
				}
			});
		} catch (Exception e) {
			Logger.error(TAG, "" + e.getMessage());
		}
	}
}
