/*
 * Plays, pauses and resumes background music through MusicPlayer, gated by a preference switch and
 * by boolean flags kept in MmkvStore. initMusic reads the switch through openBgMusic and, 2.5
 * seconds later, checks the asset root for a music file, starts playback and writes a true flag.
 * onResume and onPause act only when their stored flag reads true, and both target the currently
 * resumed activity. openMusicSw flips between paused and playing on the UI thread, tells the
 * callback the new state and stores it. The static isfirst field makes the first onResume wait 10
 * seconds before checking.
 */
package app.core.feature;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;
import app.nativebridge.storage.HandlerBridge;
import app.nativebridge.storage.MmkvStore;
import app.promo.ui.PromoPopup;
import app.sdk.engine.SdkManager;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.IOException;

/**
 * 背景音乐管理
 */
public class BgMusicManager {

    private static final String KEY_PLAY_MUSIC = StringDecoder.decode(new byte[]{}, 173);
    private static final String KEY_OPEN_MUSIC = StringDecoder.decode(new byte[]{}, 41);
    private static final String MUSIC_FILE_NAME = StringDecoder.decode(new byte[]{}, 240);

    // 是否是第一次调用 onResume
    private static boolean isfirst = true;

    // 恢复背景音乐
    public static void onResume() {
        // The first call posts its check with a 10,000 ms delay, and isfirst is cleared straight
        // away, so any later onResume, even one inside those 10 seconds, takes the immediate
        // branch.
        if (isfirst) {
            HandlerBridge.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (MmkvStore.getBoolean(StringDecryptor.decodeAndDecrypt(new byte[]{}, 89), false)) {
                        // The resumed activity is looked up when the runnable runs, not when it
                        // was posted.
                        MusicPlayer.getInstance(SdkManager.getSharedInstance().getResumedActivity()).resumeBackgroundMusic();
                    }
                }
            }, 10000);
            isfirst = false;
        } else {
            if (MmkvStore.getBoolean(StringDecoder.decode(new byte[]{}, 250), false)) {
                MusicPlayer.getInstance(SdkManager.getSharedInstance().getResumedActivity()).resumeBackgroundMusic();
            }
        }
    }

    // 暂停背景音乐
    public static void onPause() {
        // The flag defaults to false, so nothing is paused until a true value has been stored.
        if (MmkvStore.getBoolean(StringDecryptor.decodeAndDecrypt(new byte[]{}, 54), false)) {
            MusicPlayer.getInstance(SdkManager.getSharedInstance().getResumedActivity()).pauseBackgroundMusic();
        }
    }

    /**
     * Schedules nothing when the switch is off; otherwise the asset check and playback run on
     * HandlerBridge after 2500 ms.
     */
    public static void initMusic() {
        boolean openMusic = openBgMusic();
        if (!openMusic) {
            return;
        }

        HandlerBridge.postDelayed(new Runnable() {
            @Override
            public void run() {
                //判断 Assets 中是否有音乐文件
                Context context = SdkManager.getSharedInstance().getContext();
                if (checkIfBgmExists(context)) {
                    MusicPlayer.getInstance(context).playBackgroundMusic(StringDecryptor.decodeAndDecrypt(new byte[]{}, 125), true);

                    // The flag is written only when the asset exists and playback was started, so
                    // with no music file it stays unset.
                    MmkvStore.putBoolean(StringDecryptor.decodeAndDecrypt(new byte[]{}, 148), true);
                }
            }
        }, 2500);
    }

    // 判断 Assets 中是否有音乐文件
    private static boolean checkIfBgmExists(Context context) {
        AssetManager assetManager = context.getAssets();
        try {
            boolean isExists = false;
            // Lists only entries directly under the asset root, and the match below is exact and
            // case-sensitive.
            String[] list = assetManager.list("");
            for (String s : list) {
                if (s.equals(StringDecryptor.decodeAndDecrypt(new byte[]{}, 234))) {
                    isExists = true;
                    break;
                }
            }
            return isExists;
        } catch (IOException e) {
            // A listing failure is printed and ends in the false return below.
            e.printStackTrace();
        }

        return false;
    }


    // 是否开启背景音乐
    public static boolean openBgMusic() {
        String musicSwitch = PromoPopup.getInstance().getPreference(StringDecoder.decode(new byte[]{}, 25));
        // A missing or empty preference counts as off; any other value is compared
        // case-insensitively with one decoded string.
        if (TextUtils.isEmpty(musicSwitch)) {
            return false;
        } else {
            return musicSwitch.equalsIgnoreCase(StringDecryptor.decodeAndDecrypt(new byte[]{}, 19));
        }

    }

    // 设置音乐开关
    public static void openMusicSw(final MusicCallback callback) {

        final Activity activity = SdkManager.getSharedInstance().getResumedActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A paused player is resumed and reported as true; any other state is paused and
                // reported as false, and the callback fires before the player changes.
                if (MusicPlayer.getInstance(activity).ismIsPaused()) {
                    // 音乐开启
                    callback.onMusic(true);
                    MusicPlayer.getInstance(activity).resumeBackgroundMusic();
                    MmkvStore.putBoolean(StringDecryptor.decodeAndDecrypt(new byte[]{}, 212), true);
                } else {
                    // 音乐暂停
                    callback.onMusic(false);
                    MusicPlayer.getInstance(activity).pauseBackgroundMusic();
                    MmkvStore.putBoolean(StringDecryptor.decodeAndDecrypt(new byte[]{}, 0), false);
                }
            }
        });
    }

    /**
     * Receives the state that openMusicSw is about to apply: true for resume, false for pause.
     */
    public interface MusicCallback {
        void onMusic(final boolean isOpen);
    }

}
