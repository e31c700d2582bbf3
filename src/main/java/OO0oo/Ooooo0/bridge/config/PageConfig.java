/*
 * Parses a JSONObject into a page configuration made of two ints, two optional ConfigBounds
 * blocks, an optional DetailList, and a list of ConfigEntry objects that is also indexed by label.
 * Every JSON key name comes from a decoder call at parse time. A null input is logged and leaves
 * every field at its default. Any exception during parsing is caught and printed, so a partly
 * filled object can come back. Reading the parsed parts back goes through native accessors.
 */
package OO0oo.Ooooo0.bridge.config;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;
import app.nativebridge.storage.Logger;

import android.support.util._7HytEYV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PageConfig {

    /**
     * An instance field rather than a static one, so each object computes its own copy. It serves
     * as the log tag.
     */
    public String tag = PageConfig.class.getSimpleName();

    public int level;
    public int limit;
    public ConfigBounds primary;
    public ConfigBounds secondary;
    public DetailList items;
    public List<ConfigEntry> entries;
    public HashMap<String, ConfigEntry> entriesByName;

    static {
        _7HytEYV.classes2Init0(95);
    }

    public PageConfig(JSONObject json) {
        super();

        // On null input, entries and entriesByName stay null rather than empty, so callers must
        // null-check them.
        if (json == null) {
            Logger.log(tag, StringDecoder.decodeAndDecrypt(new byte[]{}, 102));
            return;
        }

        try {
            // optInt yields 0 when the key is missing or the value is not numeric, so an absent
            // level and a level of 0 look the same.
            level = json.optInt(StringDecryptor.decryptAndDecode(new byte[]{119, 113, 114, 70, 115, 117, 50, 65, 52, 90, 107, 61, 10}, 177));
            limit = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 92));

            // The null check is needed because ConfigBounds calls optInt on its argument directly
            // and would throw on null. primary stays null when absent, without a log entry.
            if(json.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 195)) != null)
                primary = new ConfigBounds(json.optJSONObject(StringDecryptor.decryptAndDecode(new byte[]{}, 85)));

            // Unlike primary, a missing secondary block is logged.
            if(json.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 28)) != null)
                secondary = new ConfigBounds(json.optJSONObject(StringDecryptor.decryptAndDecode(new byte[]{}, 250)));
            else
                Logger.log(tag, StringDecoder.decodeAndDecrypt(new byte[]{}, 15));

            // items stays null when the array is absent.
            if(json.optJSONArray(StringDecryptor.decryptAndDecode(new byte[]{}, 142)) != null)
                items = new DetailList(json.optJSONArray(StringDecryptor.decryptAndDecode(new byte[]{}, 185)));

            JSONArray entryArray = json.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[]{}, 166));
            // Both collections are created only at this point, so an exception thrown earlier in
            // the try leaves them null.
            entries = new ArrayList<ConfigEntry>();
            entriesByName = new HashMap<String, ConfigEntry>();
            if(entryArray != null && entryArray.length() > 0){
                for(int i = 0; i < entryArray.length(); i++){
                    // getJSONObject throws if an element is not an object. The catch below then
                    // ends the loop, keeping the entries added before that element.
                    JSONObject e = entryArray.getJSONObject(i);
                    ConfigEntry entry = new ConfigEntry(e);
                    // With duplicate labels, the map keeps the last entry while the list keeps all
                    // of them. For example, two entries labelled "a" give entries a size of 2 and
                    // entriesByName a size of 1, pointing at the second entry.
                    entriesByName.put(ConfigEntry.getLabel(entry), entry);
                    entries.add(entry);
                }
            }

        } catch (Exception e){
            // Errors are only printed, and the constructor still returns normally.
            e.printStackTrace();
        }
    }


    public native DetailList OOOOO0oo();

    public native ConfigBounds OO0oo();

    public native ConfigBounds OOO0oo0();

    public native int ooooO0o0();

    public native int O0oo0o0();



    /**
     * An inner, non-static class, so building one needs an enclosing PageConfig. Its json argument
     * must be non-null.
     */
    public class ConfigBounds {

        public int minValue;
        public int maxValue;
        public int stepValue;
        public int extra;

        public ConfigBounds(JSONObject json){
            minValue = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 236));
            maxValue = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 96));
            json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 230));
            stepValue = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 170));
            extra = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 185));
            json.optInt(StringDecryptor.decryptAndDecode(new byte[]{}, 107));
        }


    }

    /**
     * An inner class whose fields default to 0 when absent, except gravity.
     */
    public class ConfigDetail{

        public String title;
        public int width;
        public int height;
        public int left;
        public int top;
        public int right;
        public int bottom;
        public int padding;
        public int gravity;

        public ConfigDetail(JSONObject detail){
            title = detail.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 95));
            width = detail.optInt(StringDecryptor.decryptAndDecode(new byte[]{}, 208));
            height = detail.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 182));
            left = detail.optInt(StringDecryptor.decryptAndDecode(new byte[]{}, 250));
            top = detail.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 90));
            right = detail.optInt(StringDecryptor.decryptAndDecode(new byte[]{}, 227));
            bottom = detail.optInt(StringDecryptor.decryptAndDecode(new byte[]{}, 46));
            padding = detail.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 30));
            // The fallback of -1 lets an absent gravity be told apart from an explicit 0.
            gravity = detail.optInt(StringDecryptor.decryptAndDecode(new byte[]{}, 132), -1);
        }
    }

    public class DetailList {

        public List<ConfigDetail> details;
        public HashMap<String, ConfigDetail> detailsByTitle;

        public DetailList(JSONArray detailList){
            try {
                details = new ArrayList<>();
                detailsByTitle = new HashMap<>();

                // Assumes detailList is non-null. A non-object element throws, the catch stops the
                // loop, and the details read before that element are kept.
                for (int i = 0; i < detailList.length(); i++) {
                    JSONObject d = detailList.getJSONObject(i);
                    ConfigDetail detail = new ConfigDetail(d);
                    details.add(detail);
                    // With repeated titles, detailsByTitle keeps the last detail while details
                    // keeps every one.
                    detailsByTitle.put(detail.title, detail);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * A static nested class, so unlike ConfigBounds and ConfigDetail it can be built without a
     * PageConfig instance.
     */
    public static class ConfigEntry {

        public String label;
        public int index;
        public int count;
        public int offset;
        public int flags;

        public ConfigEntry(JSONObject entry){
            label = entry.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 210));
            // index and flags fall back to -1 when missing, while count and offset fall back to 0.
            index = entry.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 54), -1);
            count = entry.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 75));
            offset = entry.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 123));
            flags = entry.optInt(StringDecryptor.decryptAndDecode(new byte[]{}, 98), -1);
        }

        /**
         * Returns the label field as is; passing a null entry throws NullPointerException.
         */
        public static String getLabel(ConfigEntry entry) {
            return entry.label;
        }
    }

}
