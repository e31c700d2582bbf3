/*
 * Holds the Java-side state of a payment and game-service hub, while its behavior lives in native
 * methods. The static block runs the class-init call and then creates two shared lists. Each
 * instance then fills in its callback slots, flags, collections and a decrypted config key. The
 * static get* helpers and postResult take an instance and return or forward its fields, giving
 * other code one fixed entry point per field.
 */
package app.dialog.popup;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.util._7HytEYV;
import android.widget.LinearLayout;

import sdk.registry.ServiceRegistry;
import app.widget.model.RequestData;
import app.widget.model.Response2;
import app.crypto.StringDecryptor;
import com.talletra.sdk.cert.CertListener;
import com.pay.sdk.base.BasePayManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PayCenter extends ServiceRegistry {
    /**
     * Static lists shared by every instance, created in the static block after the init call
     * returns.
     */
    public static final List<String> tagList;
    public static final List<String> otherList;
    /**
     * payType has no initializer and starts at the int default of 0.
     */
    public int payType;
    /**
     * paramMap, checkFlag and the three lists below are assigned in the constructor, so each
     * instance gets its own empty collections.
     */
    public final HashMap<String, Integer> paramMap;
    public int checkFlag;
    public final List<BasePayManager> payListeners;
    public final List<CertListener> certListeners;
    public final List<Settings> openHandler;
    /**
     * All eight Runnable slots start as null, so code that reads them through the getters must
     * allow for null.
     */
    public Runnable exitGameCallback = null;
    public Runnable moreGameCallback = null;
    public Runnable privilegeCallback = null;
    public Runnable marketCallback = null;
    public Runnable appraiseCallback = null;
    public Runnable certCallback = null;
    public Runnable exitCallback = null;
    public Runnable closeCallback = null;
    public int retryCount = 0;
    /**
     * lastResult starts at -1, not at the int default of 0.
     */
    public int lastResult = -1;
    public String message = "";
    public boolean loggedIn = false;
    public boolean exitEnabled = false;
    public boolean moreGameEnabled = false;
    public PayListener payCallback = null;
    /**
     * A raw ArrayList, so the compiler does not check the element type of anything added to it.
     */
    public List<ResultCallback> subCallbacks = new ArrayList();
    public int subPayType = 0;
    /**
     * Decrypted once per instance while the fields are initialized; getConfigKey returns this
     * stored result.
     */
    public String configKey = StringDecryptor.decrypt(new byte[]{75, 107, 115, 121, 72, 51, 73, 84, 102, 82, 120, 55, 72, 109, 119, 61, 10}, 90);
    public List<SubResultCallback> subResultCallbacks = new ArrayList();
    /**
     * An anonymous NativeCallback with its own static init call and a native body, created once
     * per instance and exposed through getNativeCallback.
     */
    public NativeCallback nativeCallback = new NativeCallback() {
        static {
            _7HytEYV.classes2Init0(705);
        }

        @Override
        public native void ooooO0o0(Settings settings);
    };
    /**
     * Each instance creates its own UpdatePrefs; progressDialog stays null until something assigns
     * it.
     */
    public UpdatePrefs helper = new UpdatePrefs();
    public ProgressDialog progressDialog = null;

    /**
     * Callback for pay events: one call per BasePayManager item and one for a result carried as
     * Settings.
     */
    public interface PayListener {
        void onPayItem(BasePayManager item);

        void onPayResult(Settings settings);
    }

    public interface NativeCallback {
        void ooooO0o0(Settings settings);
    }

    public final native boolean O0O0OOo0(List<BasePayManager> items);

    public native String O0OOO0oo(String param);

    public final native void O0OOOO0(Settings settings);

    public native boolean O0OOOo0(int value);

    public native void O0Oooo(int value);

    public native void O0ooo0o0();

    public final native void OO();

    public native void OO0OOo();

    public native void OO0oooo(Settings settings);

    public native void OOO0o0o0(Runnable runnable);

    public final native Bitmap OOOOO0oo(Drawable drawable);

    public native void OOOOOOO(Context context);

    public native boolean OOoO();

    public native void OOooOOOO();

    public final native int Oo0O0o0();

    public native int Oo0OOo(int index);

    public native void Oo0ooO0(PayListener listener);

    public native int OooOOO();

    public native void Ooooo0(Settings settings);

    public native void Ooooooo(String payId, String amount, int count, String orderId, String productId, String productName, int price, int type, String extra);

    public final native void a(Context context);

    public native void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public native void activityOnCreate(Activity activity);

    public native void activityOnDestroy(Activity activity);

    public native void activityOnNewIntent(Activity activity, Intent intent);

    public native void activityOnPause(Activity activity);

    public native void activityOnResume(Activity activity);

    public native void activityOnStart(Activity activity);

    public native void addPaySubResultCallback(SubResultCallback subResultCallback);

    public native void applicationAttachBaseContext(Application application, Context context);

    public native void applicationOnCreate(Application application);

    public native Application getApplication();

    public native int getDefaultPayType();

    public native int getMarketType();

    public native void init(Context context);

    public native boolean isCertificationed();

    public native boolean isExitGame();

    public native boolean isMoreGame();

    public native void o0O0OOoo();

    public native void o0OOo0O(Runnable runnable);

    public native void o0o0o0o(Settings settings);

    public final native boolean o0o0ooO0(BasePayManager item);

    public native BasePayManager o0oOOO0(int index);

    public native Context o0ooooo();

    public native void oO0(ResultCallback callback);

    public native void oOOoO(BasePayManager payItem);

    public native void oOOooO(String key, String value);

    public native void oOOooO0(int value);

    public native void oOo0(int value);

    public native void oo0O0(Response2 response, RequestData requestData);

    public native void oo0O0O0();

    public native void ooO0OOO0(Settings settings);

    public native void ooo0OOo0();

    public final native void ooo0Oo0();

    public native void oooO0(int value);

    public final native Bitmap ooooO0o0();

    public native boolean openAppraise();

    public native void openCertification(CertificationListener certificationListener);

    public native void openExitGame();

    public native boolean openMarket(String marketUrl);

    public native void openMoreGame();

    public native void setCCertificationListener(CertificationListener listener);

    public native void setOpenExitGameCallback(Runnable runnable);

    public native void setvivoPrivilegeGame(Runnable runnable);

    /**
     * Static native method that takes a LinearLayout and needs no instance.
     */
    public static native void OOO0oo0(LinearLayout layout);

    static {
        // The init call runs before the two lists are created, so the lists are assigned only
        // after it returns.
        _7HytEYV.classes2Init0(29);
        tagList = new ArrayList();
        otherList = new ArrayList();
    }

    /**
     * Java runs the superclass constructor and then the field initializers above, including the
     * decrypt call and the anonymous callback, before this body assigns the collections.
     */
    public PayCenter() {
        HashMap<String, Integer> hashMap = new HashMap<>();
        this.paramMap = hashMap;
        this.checkFlag = 0;
        this.payListeners = new ArrayList();
        this.certListeners = new ArrayList();
        this.openHandler = new ArrayList();
    }

    /**
     * Forwards the settings to the instance's final native O0OOOO0; a null center throws
     * NullPointerException.
     */
    public static void postResult(PayCenter center, Settings settings) {
        center.O0OOOO0(settings);
    }

    /**
     * Like the getters below, this returns the field exactly as stored, with no copy and no null
     * check on the value.
     */
    public static String getConfigKey(PayCenter center) {
        return center.configKey;
    }

    public static NativeCallback getNativeCallback(PayCenter center) {
        return center.nativeCallback;
    }

    public static Runnable getCertCallback(PayCenter center) {
        return center.certCallback;
    }

    public static Runnable getMoreGameCallback(PayCenter center) {
        return center.moreGameCallback;
    }

    public static Runnable getAppraiseCallback(PayCenter center) {
        return center.appraiseCallback;
    }

    public static Runnable getMarketCallback(PayCenter center) {
        return center.marketCallback;
    }

    public static Runnable getPrivilegeCallback(PayCenter center) {
        return center.privilegeCallback;
    }

    /**
     * Returns the live list rather than a copy, so changes made through the result change the
     * instance's own subCallbacks.
     */
    public static List getSubCallbacks(PayCenter center) {
        return center.subCallbacks;
    }

    public static PayListener getPayCallback(PayCenter center) {
        return center.payCallback;
    }

    /**
     * Returns the same List object held in the final openHandler field.
     */
    public static List getOpenHandler(PayCenter center) {
        return center.openHandler;
    }

    public static Runnable getExitGameCallback(PayCenter center) {
        return center.exitGameCallback;
    }

    /**
     * Static native method that returns a PayCenter.
     */
    public native static PayCenter ooOooo0();

    /**
     * CertificationListener and SubResultCallback declare no methods, so any class can implement
     * them just to be passed as a type.
     */
    public interface CertificationListener {
    }

    /**
     * Exit callback with a no-argument notice and a second call that carries a Settings result.
     */
    public interface ExitCallback {
        void onExit();

        void onExitResult(Settings settings);
    }

    public interface ResultCallback {
        void onResult(Settings settings);
    }

    public interface SubResultCallback {
    }
}
