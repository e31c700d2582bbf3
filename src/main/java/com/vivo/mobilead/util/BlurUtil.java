/*
 * Offers two entry points. The public one runs the synchronous blur on a TaskScheduler worker and
 * returns the result to a main-thread callback. The package-private one scales the source, then
 * runs two rounds of a horizontal and a vertical box pass over a pixel array. A RuntimeException
 * on the worker reaches the caller as onFailed rather than as an exception.
 */
package com.vivo.mobilead.util;

import android.graphics.Bitmap;

import com.vivo.mobilead.util.thread.TaskScheduler;

/** Blurs a picture in the background (a box blur, run twice, on a scaled copy) for an end card's backdrop. */
public final class BlurUtil {
    /** Told on the main thread how the blur ended. */
    public interface BlurCallback {
        void onSuccess(Bitmap blurred);

        void onFailed();
    }

    private BlurUtil() {
    }

    /**
     * callback is used without a null check, so it must not be null; source is read on the worker
     * thread, not on the caller's.
     */
    public static void blur(final Bitmap source, final float scale, final int radius, final BlurCallback callback) {
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap result = null;
                try {
                    result = blur(source, scale, radius);
                } catch (RuntimeException e) {
                    // Only RuntimeExceptions are caught; they leave result null, which the
                    // main-thread step turns into onFailed.
                    Logger.warn("BlurUtil", String.valueOf(e));
                }
                final Bitmap blurred = result;
                TaskScheduler.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        if (blurred == null) {
                            callback.onFailed();
                        } else {
                            callback.onSuccess(blurred);
                        }
                    }
                });
            }
        });
    }

    static Bitmap blur(Bitmap source, float scale, int radius) {
        // A scale of 0.25 on a 400×200 picture gives 100×50. The floor of 1 stops a tiny scale
        // from producing a zero size, which createScaledBitmap would reject.
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        // The copy is a mutable ARGB_8888 bitmap, which setPixels needs, whatever config the
        // source had.
        Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Repeating the separable box pass brings the result closer to a Gaussian blur; each pass
        // writes into a new array.
        for (int pass = 0; pass < 2; pass++) {
            pixels = boxBlur(pixels, width, height, radius, true);
            pixels = boxBlur(pixels, width, height, radius, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static int[] boxBlur(int[] in, int width, int height, int radius, boolean horizontal) {
        int[] out = new int[in.length];
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges and n counts only real samples, so border
                // pixels average fewer neighbours: with radius 2 at i=0 the window is k=0..2 and
                // n=3. Radius 0 copies each pixel unchanged; a negative radius leaves n at 0, and
                // the division throws.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = in[horizontal ? line * width + k : k * width + line];
                    // The unsigned shift keeps alpha in 0..255 instead of sign-extending it.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Each channel is averaged separately and packed back. The averages stay within
                // 0..255, so no masking is needed.
                out[horizontal ? line * width + i : i * width + line] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }
}
