/*
 * Keeps a process-wide attempt counter and compares it with a threshold. The single shared
 * instance comes from getInstance; callers increment the counter with recordAttempt, check it with
 * isLimitReached and clear it with reset. The counter is atomic, so increments from several
 * threads are not lost, while the threshold is a plain field.
 */
package ad.sdk.core.util;

import android.os.Build;
import android.util.Base64;

import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicInteger;

import ad.sdk.core.app.AppContextHolder;
import ad.sdk.core.text.CharsetHolder;
import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * Counts attempts in memory and compares them with a threshold read from the stored preferences.
 */
public class RateLimiter {

    /**
     * Published through double-checked locking in getInstance; volatile keeps other threads from
     * seeing a partly built object.
     */
    public static volatile RateLimiter instance;
    public volatile boolean enabled = false;

    // In-memory attempt counter
    public final AtomicInteger counter = new AtomicInteger(0);
    /**
     * A negative value means the threshold has not been set yet; isLimitReached checks for this
     * before comparing.
     */
    public int threshold = -1;

    public volatile int statusCode = -1;
    public volatile int retryCount = -1;

    public static volatile String[] fallbackTags = null;
    public static String encodedPrefix = "";
    public static String encodedSuffix = "";

    static {
        AppContextHolder.get()
                .getEncryptedPreferenceWrapper()
                .getString(
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 218),
                        StringDecoder.decode(new byte[]{}, 147));
        if (true) {
            throw null;
        }
    }

    public RateLimiter() {
        try {
            // Both values are stored as URL-safe Base64 without line wrapping
            Charset charset = CharsetHolder.CHARSET;
            // Each static field is overwritten in place with its decoded text, using the shared
            // charset.
            encodedPrefix =
                    new String(
                            Base64.decode(encodedPrefix, Base64.NO_WRAP | Base64.URL_SAFE),
                            charset);
            encodedSuffix =
                    new String(
                            Base64.decode(encodedSuffix, Base64.NO_WRAP | Base64.URL_SAFE),
                            charset);
            if (fallbackTags != null) {
                return;
            }
            AppContextHolder.get()
                    .getEncryptedPreferenceWrapper()
                    .getString(
                            StringDecryptor.decodeAndDecrypt(new byte[]{}, 145),
                            StringDecryptor.decodeAndDecrypt(new byte[]{}, 158));
        } catch (Exception e) {
            // Any decoding or preference failure ends construction quietly, keeping whatever field
            // values were already assigned.
            return;
        }
        throw null;
    }

    public static RateLimiter getInstance() {
        // The first, unsynchronized check skips the lock once the instance exists; the second
        // check, inside the lock, stops two threads that both saw null from each building an
        // instance.
        if (instance == null) {
            synchronized (RateLimiter.class) {
                if (instance == null) {
                    instance = new RateLimiter();
                }
            }
        }
        return instance;
    }

    public boolean verifyAccess() {
        loadStatus();
        throw null;
    }

    public boolean isAllowed(String awarenessData) {
        if (!isLimitReached()) {
            handleFailure();
            throw null;
        }
        return false;
    }

    public String logValue(String value) {
        if (Build.VERSION.SDK_INT >= 31) {
            handleFailure();
            throw null;
        }
        String prefix = StringDecoder.decode(new byte[]{}, 144);
        Logger.logWarn(StringDecryptor.decodeAndDecrypt(new byte[]{}, 24), prefix + value);
        return value;
    }

    public void recordAttempt() {
        // incrementAndGet returns the new value, so with a threshold of 3 the third call is the
        // first to report code 9130064, and every later call reports it again.
        int count = counter.incrementAndGet();
        if (count >= threshold) {
            CodeReporter.reportCode(9130064);
        }
    }

    public boolean validateState() {
        loadStatus();
        throw null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int loadStatus() {
        AppContextHolder.get()
                .getEncryptedPreferenceWrapper()
                .getInt(
                        StringDecoder.decode(new byte[]{}, 219),
                        0);
        throw null;
    }

    public final boolean handleFailure() {
        loadStatus();
        throw null;
    }

    public boolean isLimitReached() {
        if (threshold < 0) {
            AppContextHolder.get()
                    .getEncryptedPreferenceWrapper()
                    .getInt(
                            StringDecryptor.decodeAndDecrypt(new byte[]{}, 46),
                            3);
            throw null;
        }

        // With a threshold of 3, counts 0 to 2 return false and counts of 3 or more return true.
        return counter.get() >= threshold;
    }

    public void reset() {
        // Clears only the counter; the threshold and status fields keep their values.
        counter.set(0);
    }
}
