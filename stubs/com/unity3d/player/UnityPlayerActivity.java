package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the game engine's activity. The engine itself is not part of this project; this
 * is a plain Activity so that the game's activity can extend it.
 */
public class UnityPlayerActivity extends Activity {
}
