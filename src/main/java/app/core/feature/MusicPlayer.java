/*
 * Plays one asset track at a time from a single app-wide instance, releasing the old player before
 * each new track. The paused flag outlives track changes, so a track loaded while paused is
 * prepared but stays silent until resumeBackgroundMusic starts it.
 */
package app.core.feature;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/** Plays the game's background music from its assets on the platform's MediaPlayer. */
public class MusicPlayer {
    private static final String TAG = "MusicPlayer";
    private static MusicPlayer instance;

    private final Context context;
    private MediaPlayer player;
    private boolean mIsPaused;

    private MusicPlayer(Context context) {
        // Keeps the application context, so the long-lived singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so that two first calls cannot build two instances; later calls ignore their
     * context.
     */
    public static synchronized MusicPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new MusicPlayer(context);
        }
        return instance;
    }

    public void playBackgroundMusic(String assetPath, boolean loop) {
        // Releasing first keeps at most one MediaPlayer alive; if loading then fails, player stays
        // null and both pause and resume do nothing.
        release();
        try (AssetFileDescriptor fd = context.getAssets().openFd(assetPath)) {
            MediaPlayer mp = new MediaPlayer();
            mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mp.setLooping(loop);
            mp.prepare();
            // Set only after prepare succeeds, so player is never left half-ready.
            player = mp;
            // Honours a pause made before or between tracks.
            if (!mIsPaused) {
                mp.start();
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot play " + assetPath, e);
        }
    }

    public void pauseBackgroundMusic() {
        mIsPaused = true;
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void resumeBackgroundMusic() {
        mIsPaused = false;
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    public boolean ismIsPaused() {
        return mIsPaused;
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
