/*
 * Extends AnalyticsApi with empty bodies for its application, OpenGL, event, economy, level, debug
 * and profile hooks. A concrete plug-in extends this class and overrides only the hooks it
 * reports; an abstract class cannot be created directly.
 */
package framework.core.plugin;

import analytics.api.AnalyticsApi;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * A channel plug-in: an {@link AnalyticsApi} whose hooks a plug-in takes up as it needs them.
 * The hooks a plug-in leaves alone do nothing.
 */
public abstract class BasePlugin extends AnalyticsApi {
    @Override
    public void setOpenGLContext(GL10 gl) {
    }

    /**
     * Nothing runs while the Application attaches its base context unless a subclass overrides
     * this.
     */
    @Override
    public void applicationAttachBaseContext(Application application) {
    }

    @Override
    public void applicationOnCreate(Application application) {
    }

    @Override
    public void eventValue(Context context, String eventName, HashMap<String, String> attributes, int value) {
    }

    /**
     * The two bonus overloads do not call each other, so a subclass must override each one it
     * needs.
     */
    @Override
    public void bonus(double amount, int source) {
    }

    @Override
    public void bonus(String itemId, int count, double cost, int source) {
    }

    @Override
    public void buy(String itemId, int totalPrice, double unitPrice) {
    }

    @Override
    public void use(String itemId, int usageCount, double econAmount) {
    }

    @Override
    public void setPlayerLevel(int level) {
    }

    @Override
    public void startLevel(String level) {
    }

    @Override
    public void setDebugMode(boolean enabled) {
    }

    @Override
    public void finishLevel(String level, String durationSeconds) {
    }

    @Override
    public void failLevel(String level, String cause) {
    }

    @Override
    public void profileSignOff() {
    }

    /**
     * The same holds for the two profileSignIn overloads: each must be overridden on its own.
     */
    @Override
    public void profileSignIn(String userId) {
    }

    @Override
    public void profileSignIn(String puid, String pid) {
    }
}
