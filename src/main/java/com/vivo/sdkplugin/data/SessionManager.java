/*
 * Process-wide singleton that stores sessions by their key and maps package names to session keys.
 * init must run with a Context before registerSession, because registerSession reads the package
 * name from it and registers only sessions for that package. getSessionForPackage resolves a
 * package to a key and then to a session. unregisterSession removes only the package mapping, so
 * the session can still be read through getSession.
 */
package com.vivo.sdkplugin.data;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

public class SessionManager {
    private static SessionManager instance;
    private Context context;
    private HashMap<String, String> packageKeys = new HashMap<>();
    private HashMap<String, Session> sessions = new HashMap<>();
    private String selectedAppId;

    private SessionManager() {
    }

    /**
     * Creates the single instance lazily on the first call; both the method modifier and the inner
     * block lock the class object.
     */
    public static synchronized SessionManager getInstance() {
        SessionManager sessionManager;
        synchronized (SessionManager.class) {
            if (instance == null) {
                instance = new SessionManager();
            }
            sessionManager = instance;
        }
        return sessionManager;
    }

    public Session getSession(String key) {
        return this.sessions.get(key);
    }

    public void setSelectedAppId(String appId) {
        this.selectedAppId = appId;
    }

    public String getSelectedAppId() {
        return this.selectedAppId;
    }

    /**
     * Only the first call has an effect, and it keeps the application context rather than ctx
     * itself.
     */
    public void init(Context ctx) {
        if (this.context == null) {
            this.context = ctx.getApplicationContext();
        }
    }

    public void registerSession(String packageName, Session session, Session parentSession) {
        // Dereferences context, so init must have been called first.
        String message = StringDecryptor.decodeAndDecrypt(new byte[]{}, 216) + packageName + StringDecoder.decodeAndDecrypt(new byte[]{}, 52) + this.context.getPackageName();
        LOG.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 232), message);
        // Only sessions for this app's own package are kept
        if (this.context.getPackageName().equals(packageName)) {
            synchronized (this.sessions) {
                // A later session with the same key replaces the earlier one; the parent session
                // is stored under its own key.
                this.sessions.put(session.getKey(), session);
                if (parentSession != null) {
                    this.sessions.put(parentSession.getKey(), parentSession);
                }
            }
            // The package maps to the child session's key, never to the parent's.
            this.packageKeys.put(packageName, session.getKey());
        }
    }

    /**
     * type is ignored and the sessions map is left unchanged.
     */
    public void unregisterSession(String packageName, int type) {
        this.packageKeys.remove(packageName);
    }

    public Session getSessionForPackage(String packageName) {
        // An empty package name, or no registrations yet, returns null without any lookup.
        if (TextUtils.isEmpty(packageName) || this.packageKeys.size() <= 0) {
            return null;
        }
        String key = this.packageKeys.get(packageName);
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return this.sessions.get(key);
    }
}
