/*
 * Checks that each native-ad path reaches one specific native method. The paths are building
 * AdCardView and BannerView from a NativeAdBinder, and opening an embedded ad through the manager
 * that NativeDispatcher creates. Each case expects an UnsatisfiedLinkError and matches its message
 * against a method name, which shows which method the Java code called.
 */
package ad.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import OO0oo.Ooooo0.ooooO0o0.O0oo0o0.manager.NativeAdManager;
import OO0oo.Ooooo0.ooooO0o0.O0oo0o0.widget.AdCardView;
import OO0oo.Ooooo0.ooooO0o0.O0oo0o0.widget.BannerView;
import ad.banner.internal.AdContainer;
import ad.banner.internal.NativeDispatcher;
import ad.sdk.core.banner.AdData;
import app.ads.core.nativead.NativeAdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The native-ad jobs run in Java up to the protector's native bodies, which are not bound here:
 * each case checks that the Java part hands on to the right native method.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    @Test
    public void templateBuildsFromTheBindersDataUpToTheWidgetsNativeInitOrRenderCheck() {
        Context context = RuntimeEnvironment.getApplication();
        UnsatisfiedLinkError init = assertThrows(UnsatisfiedLinkError.class,
                () -> new AdCardView(context, new NativeAdBinder(context, new AdData())));
        // AdCardView, given a binder over an empty AdData, must reach AdCardView.O0O0OOo0().
        assertTrue(init.getMessage(), init.getMessage().contains("AdCardView.O0O0OOo0()"));

        UnsatisfiedLinkError render = assertThrows(UnsatisfiedLinkError.class,
                () -> new BannerView(context, new NativeAdBinder(context, null)));
        // A binder holding null ad data still gets BannerView as far as BannerView.OOo0Oo(),
        // without failing earlier in Java.
        assertTrue(render.getMessage(), render.getMessage().contains("BannerView.OOo0Oo()"));
    }

    @Test
    public void dispatcherCreatesTheManagerThatOpensEmbeddedAdsNatively() {
        NativeAdManager manager = NativeDispatcher.getNativeProxy(new NativeDispatcher());
        // getNativeProxy returns the manager without any native call, so only openEmbeddedAd is
        // expected to fail.
        assertNotNull(manager);
        UnsatisfiedLinkError open = assertThrows(UnsatisfiedLinkError.class,
                () -> manager.openEmbeddedAd(new NativeAdData(), new AdContainer()));
        assertTrue(open.getMessage(), open.getMessage().contains("NativeAdManager.openEmbeddedAd"));
    }
}
