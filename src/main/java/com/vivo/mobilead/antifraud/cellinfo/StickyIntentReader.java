/*
 * Reads five int extras from the sticky broadcast for a decoded action and returns them under
 * decoded keys. The context comes from AppContextHolder. A null context, no sticky intent or an
 * exception during the reads all give an empty map, so the map is filled only after all five reads
 * succeed.
 */
package com.vivo.mobilead.antifraud.cellinfo;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.vivo.mobilead.antifraud.app.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

public final class StickyIntentReader {

    /**
     * Reads int extras from the current sticky broadcast intent.
     *
     * @return the extras by key, empty if the intent is not available
     */
    public static Map<String, Integer> readIntExtras() {
        Map<String, Integer> extras = new HashMap<>();
        Context context = AppContextHolder.context;
        if (context == null) {
            return extras;
        }
        // These are declared outside the try and assigned only inside it; the catch returns early,
        // so every later use sees assigned values.
        int firstValue;
        int secondValue;
        int thirdValue;
        int fourthValue;
        int fifthValue;
        try {
            String action = StringDecryptor.decodeAndDecrypt(new byte[]{}, 29);
            IntentFilter filter = new IntentFilter(action);
            // A null receiver only returns the current sticky intent and registers nothing, so
            // there is nothing to unregister afterwards.
            Intent stickyIntent = context.registerReceiver(null, filter);
            if (stickyIntent == null) {
                return extras;
            }

            firstValue = stickyIntent.getIntExtra(StringDecoder.decode(new byte[]{}, 206), 0);
            secondValue = stickyIntent.getIntExtra(StringDecoder.decode(new byte[]{}, 140), 0);
            // Unlike the other four, this extra defaults to 100 when absent.
            thirdValue = stickyIntent.getIntExtra(StringDecryptor.decodeAndDecrypt(new byte[]{}, 150), 100);
            fourthValue = stickyIntent.getIntExtra(StringDecoder.decode(new byte[]{}, 115), 0);
            fifthValue = stickyIntent.getIntExtra(StringDecoder.decode(new byte[]{}, 57), 0);
        } catch (Exception e) {
            return extras;
        }
        // The map keys are decoded separately from the extra names read above, so a key need not
        // equal the extra name its value came from.
        extras.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 152), firstValue);
        extras.put(StringDecoder.decode(new byte[]{}, 116), secondValue);
        extras.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 235), thirdValue);
        extras.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 246), fourthValue);
        extras.put(StringDecoder.decode(new byte[]{}, 172), fifthValue);
        return extras;
    }
}
