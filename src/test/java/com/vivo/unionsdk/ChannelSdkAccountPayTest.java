/*
 * Robolectric tests drive the SDK's Java paths that need no service app: a pay launch, the licence
 * check, the exit prompt, the account web page and account masking. Each test runs against the
 * Robolectric application and a real activity, and it reads the result through a callback that
 * writes into a one-element array. Where the SDK posts work to the main thread, the test idles the
 * main looper before it asserts. The SDK objects are mostly singletons, so any setup a test does
 * stays in place for the tests that run after it.
 */
package com.vivo.unionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.vivo.sdkplugin.data.DataMasker;
import com.vivo.unionsdk.client.UnionSdkImpl;
import com.vivo.unionsdk.config.ConfigManager;
import com.vivo.unionsdk.cookie.WebViewDialog;
import com.vivo.unionsdk.login.PayLauncher;
import com.vivo.unionsdk.login.PluginVerifier;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Proxy;
import java.util.HashMap;

/** The channel SDK's account, pay and licence jobs that run in Java, on a phone without the service app. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSdkAccountPayTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * setup() takes the activity through create, start and resume, so that activities and dialogs
     * can be started from it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void withoutTheServiceAppPayOpensTheUpgradePageAndLeavingItAnswersUnpaid() {
        ConfigManager.getInstance().init(app);
        PayLauncher launcher = new PayLauncher(app);
        VivoPayInfo order = new VivoPayInfo.Builder().setCpOrderNo("order-7").setOrderAmount("600").build();
        // The status starts at 1, not 0, so the later check for -1 shows that the callback ran
        // with that code and did not just leave a default in place.
        int[] status = {1};

        // The status goes in a one-element array because a lambda can only capture effectively
        // final locals.
        boolean sentToServiceApp = launcher.startPay(activity, order, (code, result) -> status[0] = code, 0);

        assertFalse(sentToServiceApp);
        // A started activity is recorded on the activity's shadow, so a non-null result shows that
        // startPay opened a page of its own instead of reaching the service app.
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        // This stands in for the user coming back from the page without paying, which must report
        // -1 to the pay callback.
        launcher.onPayStateChanged(false, true, 0);
        assertEquals(-1, status[0]);
    }

    @Test
    public void theLicenceCheckRefusesAnAppThatIsNotSignedIn() {
        // verifyOk would set 1 and verifyFailed sets its reason, so the final 100 shows that the
        // failure path ran with that exact reason.
        int[] result = {0};
        PluginVerifier.getInstance().setAppId("105512345");

        PluginVerifier.getInstance().verify(new AuthenticCallback() {
            @Override
            public void verifyOk() {
                result[0] = 1;
            }

            @Override
            public void verifyFailed(int reason) {
                result[0] = reason;
            }
        }, activity, "app-key");
        // The verifier's answer is posted to the main thread, so the looper is drained before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(100, result[0]);
    }

    @Test
    public void exitAsksFirstAndTellsTheGameOnConfirm() {
        UnionSdkImpl client = new UnionSdkImpl();
        client.initSdk(app, "105512345", new HashMap<>(), () -> { }, null);
        boolean[] confirmed = {false};

        client.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
            }

            @Override
            public void onExitConfirm() {
                confirmed[0] = true;
            }
        });
        // Nothing is confirmed yet, which shows that exit waits for the user.
        assertFalse(confirmed[0]);
        // This gives the dialog shown most recently, or null if there is none. With null, the
        // click below fails with a NullPointerException.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(confirmed[0]);
    }

    @Test
    public void theAccountPageOpensNoLinkOutsideItsTrustedHostsAndKeepsShowingWhenAnImageFails() {
        new WebViewDialog(activity, new HashMap<>()).onCreate();
        // The page is found by the view layout the dialog puts into the activity's content: the
        // first child of the content view, then the WebView as its first child. Any change to that
        // layout breaks these casts.
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        WebView page = (WebView) layout.getChildAt(0);

        // Returning true means the client took over the load. The null last-loaded URL then shows
        // that the page never went to the outside address.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://127.0.0.1/page"));
        assertNull(shadowOf(page).getLastLoadedUrl());

        // The proxy makes a request with no real framework object behind it. Every boolean method,
        // such as isForMainFrame, answers false and every other method answers null, so the error
        // looks like a failed sub-resource such as an image.
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);
        shadowOf(page).getWebViewClient().onReceivedError(page, image, null);
        // No URL is loaded after the error, so the page is neither reloaded nor replaced.
        assertNull(shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void maskingKeepsOnlyTheHeadAndLastCharacterOfAnAccount() {
        // The 9-character account keeps its first four characters, "game", and its last one, "4".
        // The middle run "r202" must not survive the masking.
        String masked = DataMasker.mask("gamer2024");

        assertTrue(masked.startsWith("game"));
        assertTrue(masked.endsWith("4"));
        assertFalse(masked.contains("r202"));
    }
}
