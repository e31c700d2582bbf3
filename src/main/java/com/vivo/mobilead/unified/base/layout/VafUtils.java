/*
 * Converts layout strings and ad parameters into sizes used to render express ad templates.
 * parseRect turns a delimited, four-part string into a Padding, converting each part by its
 * suffix, and toPixels hands conversion to the context's ViewManager when one exists.
 * getExpressScale takes a template's base size from getSizeForMode, clamps the requested width and
 * returns it as a fraction of the screen width in dp. getActionString pulls one field from a
 * view's JSON action parameter. Every method is static and keeps no state.
 */
package com.vivo.mobilead.unified.base.layout;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.Padding;
import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.util.VVLog;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ScreenUtils;

import org.json.JSONObject;

public final class VafUtils {

    /**
     * 解析矩形參數
     */
    public static Padding parseRect(VafContext context, String str) {
        if (str != null) {
            str = str.trim();
            // The string must start and end with fixed delimiters, otherwise an error is logged
            // and null is returned.
            if (str.startsWith(StringDecoder.decode(new byte[] {}, 107)) && str.endsWith(StringDecoder.decode(new byte[] {}, 188))) {
                // Drops the first and last character, which are the enclosing delimiters.
                str = str.substring(1, str.length() - 1);
                String[] split = str.split(StringDecoder.decode(new byte[] {}, 48));
                // Exactly four parts are needed, in the order left, top, right, bottom; any other
                // count logs that count and returns null.
                if (split.length == 4) {
                    float[] pads = new float[split.length];

                    int i = 0;
                    // The first part that fails to parse breaks the loop with i below 4, so no
                    // partial Padding is returned.
                    while (true) {
                        try {
                            if (i >= split.length) {
                                break;
                            }

                            // A part with this suffix loses its last two characters and keeps the
                            // number as it is.
                            if (split[i].endsWith(StringDecryptor.decodeAndDecrypt(new byte[] {}, 42))) {
                                pads[i] = Float.parseFloat(split[i].substring(0, split[i].length() - 2));
                            } else if (split[i].endsWith(StringDecoder.decode(new byte[] {}, 89))) {
                                // A part with this suffix also loses its last two characters but
                                // is converted through toPixels.
                                pads[i] = toPixels(context, Float.parseFloat(split[i].substring(0, split[i].length() - 2)));
                            } else {
                                // A part with no recognised suffix is a bare number converted by
                                // Utils.dp2px.
                                pads[i] = Utils.dp2px(Float.parseFloat(split[i]));
                            }
                        } catch (Exception ignored) {
                            break;
                        }
                        i++;
                    }
                    //全部解析成功了，不会出现0长度的情况
                    if (i == split.length) {
                        // Reached only when all four parts parsed, so every slot of pads has been
                        // filled.
                        Padding padding = new Padding();
                        padding.setLeft(pads[0]);
                        padding.setTop(pads[1]);
                        padding.setRight(pads[2]);
                        padding.setBottom(pads[3]);

                        return padding;
                    }
                } else {
                    VVLog.e(StringDecryptor.decodeAndDecrypt(new byte[] {}, 233),
                            StringDecryptor.decodeAndDecrypt(new byte[] {}, 88)
                                    + split.length);
                }
            } else {
                VVLog.e(StringDecoder.decode(new byte[] {}, 81),
                        StringDecoder.decode(new byte[] {}, 92));
            }
        }
        return null;
    }

    /**
     * Without a context or a ViewManager the value is only cast, truncating toward zero, so 12.7
     * becomes 12.
     */
    public static int toPixels(VafContext context, double rp) {
        if (context == null) {
            return (int) rp;
        } else {
            ViewManager viewManager = context.getViewManager();
            return viewManager != null ? viewManager.rp2px(rp) : (int) rp;
        }
    }

    /**
     * Returns an empty string for a null view, an empty action parameter or JSON that fails to
     * parse; otherwise it returns the value of one key, read through JsonParserUtil.
     */
    public static String getActionString(ViewBase viewBase) {
        if (viewBase == null) {
            return "";
        } else {
            String actionParam = viewBase.getActionParam();
            // Emptiness is checked with both the Android and the advv TextUtils, and either one
            // counts as empty.
            if (TextUtils.isEmpty(actionParam) || com.vivo.advv.TextUtils.isEmpty(actionParam)) {
                return "";
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(actionParam);
                    return JsonParserUtil.getString(StringDecoder.decode(new byte[] {}, 136), jsonObject);
                } catch (Exception e) {
                    return "";
                }
            }
        }
    }

    /**
     * Returns the {width, height} base for a style; any style outside 1 to 7 keeps the default
     * 240x210. Styles 3 and 4 share 240x100, and styles 5 and 6 equal the default.
     */
    public static int[] getSizeForMode(int style) {
        int[] size = new int[] {240, 210};
        switch (style) {
            case 1:
                size = new int[] {240, 173};
                break;
            case 2:
                size = new int[] {240, 125};
                break;
            case 3:
                size = new int[] {240, 100};
                break;
            case 4:
                size = new int[] {240, 100};
                break;
            case 5:
                size = new int[] {240, 210};
                break;
            case 6:
                size = new int[] {240, 210};
                break;
            case 7:
                size = new int[] {131, 292};
                break;
        }

        return size;
    }

    public static float getExpressScale(AdParams adParams, Context context, int style) {
        if (adParams == null || context == null) {
            return 1.0f;
        }
        // Screen width in pixels is turned into dp, for example 1080 px at density 3 gives 360.
        int rootWidth = DensityUtils.px2dip(context, DensityUtils.getScreenWidth(context));
        // Guards the division below against a zero width.
        if (rootWidth == 0) {
            return 1.0f;
        }
        int[] ints = getSizeForMode(style);
        // 360 is used when the ad parameters give -1 for the express width.
        int width = 360;
        if (adParams != null && adParams.getNativeExpressWidth() != -1) {
            width = adParams.getNativeExpressWidth();
        }
        // The cap comes first, so when the screen is narrower than the template minimum the width
        // equals the screen width.
        if (width > rootWidth) {
            width = rootWidth;
        } else if (width < ints[0]) {
            // 宽度不小于模板的最小宽度
            width = ints[0];
        }
        // With a 360 dp screen, a requested width of 200 and style 7 (minimum 131) give 200/360,
        // about 0.556, and style 1 raises it to 240/360, about 0.667.
        return width / (float) rootWidth;
    }
}
