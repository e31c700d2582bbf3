/*
 * Picks one device-ID provider by testing the lowercased manufacturer name against a chain of
 * encoded substrings. It keeps that provider for later getId calls, passing it TIMEOUT_MILLIS, and
 * returns an empty string when nothing matched. The first match in chain order wins, so a name
 * containing two keys gets the earlier provider. A separate static helper takes a sticky broadcast
 * through the shared application context and copies five integer extras into a map under encoded
 * keys.
 */
package com.vivo.mobilead.antifraud.deviceid.provider;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.vivo.mobilead.antifraud.app.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

public class IdentifierManager {
    private Context context;
    /**
     * Handed unchanged to the provider's getId(long).
     */
    private static final long TIMEOUT_MILLIS = 150L;// 超时时长

    private BaseIdProvider provider;

    /**
     * Builds a fresh provider for the first encoded key found in the manufacturer name. It returns
     * null when the context is null or no key matches. Its keys are not the same as the
     * constructor's, so for one device the two chains can choose different providers.
     */
    private BaseIdProvider selectProvider() {
        if (context == null) {
            return null;
        }
        String brand = Build.MANUFACTURER.toLowerCase();
        if (brand.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 166))) {
            return new OaidServiceProvider(context);
        }
        if (brand.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 55))) {
            return new OemIdProviderTwo(context);
        } else if (brand.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 79))) {
            return new OemIdProviderThree(context);
        } else if (brand.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 1))) {
            return new UriQueryIdProvider(context);
        } else if (brand.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 210))) {
            return new BundleIdProvider(context);
        } else if (brand.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 118))) {
            return new OemIdProviderSix(context);
        } else if (brand.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 127))) {
            return new OemIdProviderSeven(context);
        } else if (brand.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 137))) {
            return new OemIdProviderEight(context);
        } else if (brand.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 212))) {
            return new ContentProviderIdProvider(context);
        } else if (brand.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 151))) {
            return new ReflectionIdProvider(context);
        } else if (brand.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 215))) {
            return new ServiceBinderIdProvider(context);
        }
        return null;
    }

    /**
     * The provider is chosen once, here, and getId never chooses again. A null context or an
     * unmatched manufacturer therefore leaves this instance returning an empty string for its
     * whole life.
     */
    public IdentifierManager(Context context) {
        this.context = context;
        // Pick an ID provider by device manufacturer
        BaseIdProvider selected;
        if (context != null) {
            String brand = Build.MANUFACTURER.toLowerCase();
            // Checked in order, so a manufacturer string containing several keys selects the
            // provider of the earliest one tested.
            if (brand.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 16))) {
                selected = new OaidServiceProvider(context);
            } else if (brand.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 204))) {
                selected = new OemIdProviderTwo(context);
            } else if (brand.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 212))) {
                selected = new OemIdProviderThree(context);
            } else if (brand.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 123))) {
                selected = new UriQueryIdProvider(context);
            } else if (brand.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 228))) {
                selected = new BundleIdProvider(context);
            } else if (brand.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 165))) {
                selected = new OemIdProviderSix(context);
            } else if (brand.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 64))) {
                selected = new OemIdProviderSeven(context);
            } else if (brand.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 36))) {
                selected = new OemIdProviderEight(context);
            } else if (brand.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 76))) {
                selected = new ContentProviderIdProvider(context);
            } else if (brand.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 233))) {
                selected = new ReflectionIdProvider(context);
            } else if (brand.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 211))) {
                selected = new ServiceBinderIdProvider(context);
            } else {
                selected = null;
            }
        } else {
            selected = null;
        }
        // Assigned in one place so every branch, including the null-context one, leaves the field
        // set.
        provider = selected;
    }

    /**
     * Leaves both context and provider null, so getId on an instance built this way returns an
     * empty string.
     */
    public IdentifierManager() {

    }

    /**
     * Delegates to the provider's timed getId. With no provider the result is empty rather than
     * null.
     */
    public final String getId() {
        if (provider == null) {
            return "";
        }
        return provider.getId(TIMEOUT_MILLIS);
    }

    /**
     * Passing a null receiver returns the current sticky intent for the filter without subscribing
     * to later broadcasts, so nothing needs unregistering. The map stays empty when the shared
     * context is null or no sticky intent exists. Any exception returns the map as filled so far.
     */
    public static Map<String, Integer> getStickyIntentExtras() {
        Map<String, Integer> extras = new HashMap<>();
        if (AppContextHolder.context == null) {
            return extras;
        }
        try {
            android.content.Intent stickyIntent = AppContextHolder.context.registerReceiver(null, new android.content.IntentFilter(StringDecoder.decodeAndDecrypt(new byte[]{}, 90)));
            if (stickyIntent == null)
                return extras;
            // Each extra falls back to a default when the intent lacks it, so once the intent
            // exists all five keys are filled.
            int firstExtra = stickyIntent.getIntExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 18), 0);
            int secondExtra = stickyIntent.getIntExtra(StringDecryptor.decodeAndDecrypt(new byte[]{}, 192), 0);
            // Unlike the other four, this extra defaults to 100 rather than 0.
            int thirdExtra = stickyIntent.getIntExtra(StringDecryptor.decodeAndDecrypt(new byte[]{}, 19), 100);
            int fourthExtra = stickyIntent.getIntExtra(StringDecryptor.decodeAndDecrypt(new byte[]{}, 89), 0);
            int fifthExtra = stickyIntent.getIntExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 114), 0);
            extras.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 52), firstExtra);
            extras.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 245), secondExtra);
            extras.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 246), thirdExtra);
            extras.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 165), fourthExtra);
            extras.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 65), fifthExtra);
            return extras;
        } catch (Exception e) {
            return extras;
        }
    }
}
