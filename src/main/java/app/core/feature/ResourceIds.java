/*
 * Turns resource entry names into integer IDs at runtime with Resources.getIdentifier. Each method
 * passes one decoded type string and the context's own package name, so names are looked up only
 * within that package.
 */
package app.core.feature;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;

public class ResourceIds {

    /**
     * getIdentifier returns 0 when no resource of that name and type exists, so callers must check
     * for 0 before using the ID.
     */
    public static int getColorId(Context context, String colorName) {
        return context.getResources().getIdentifier(colorName, StringDecryptor.decodeAndDecrypt(new byte[]{}, 244),
                context.getPackageName());
    }

    public static int getDrawableId(Context context, String drawableName) {
        return context.getResources().getIdentifier(drawableName, StringDecoder.decode(new byte[]{}, 15),
                context.getPackageName());
    }

    /**
     * Takes only the bare entry name; the type and package come from the decoded string and the
     * context.
     */
    public static int getId(Context context, String idstrName) {
        return context.getResources().getIdentifier(idstrName, StringDecryptor.decodeAndDecrypt(new byte[]{}, 221),
                context.getPackageName());
    }

    public static int getLayoutId(Context context, String layoutName) {
        return context.getResources().getIdentifier(layoutName, StringDecryptor.decodeAndDecrypt(new byte[]{}, 201),
                context.getPackageName());
    }

    public static int getRawId(Context context, String rawName) {
        return context.getResources().getIdentifier(rawName, StringDecryptor.decodeAndDecrypt(new byte[]{}, 102),
                context.getPackageName());
    }

    public static int getStringId(Context context, String stringName) {
        return context.getResources().getIdentifier(stringName, StringDecryptor.decodeAndDecrypt(new byte[]{}, 232),
                context.getPackageName());
    }

    /**
     * Runtime lookups like this one are slower than compiled R references, so it is best called
     * once and the result cached.
     */
    public static int getStyleId(Context context, String styleName) {
        return context.getResources().getIdentifier(styleName, StringDecryptor.decodeAndDecrypt(new byte[]{}, 236),
                context.getPackageName());
    }
}
