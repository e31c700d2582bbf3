/*
 * Renders styled ad text whose content depends on the ad's state, on top of the virtual-view
 * framework. The setAttribute and setRPAttribute overloads first let the base class claim a key,
 * then store the rest in fields or hand expression values (Utils.isEL) to mViewCache.
 * onParseValueFinished scales those fields by mScaleFactor and applies them all to the
 * RichTextNative in one pass. bindAd, given an ad model, picks one of four stored texts by
 * AdStateUtil.getState, sets a color or asynchronously loaded image background, and renders
 * through setRealText, which handles HTML and fixed line height.
 */
package com.vivo.mobilead.unified.base.animview;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;

import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.Helper.RtlHelper;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.advv.vaf.virtualview.view.image.ImageBase;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.AdStateUtil;
import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.imagecache.ImageLoader;
import com.vivo.mobilead.util.image.cache.callback.LoadCallback;

import java.io.File;

public class RichTextView extends NativeViewBase {

    private RichTextNative nativeText;

    /**
     * Opaque black unless key -1063571914 supplies an int color.
     */
    private int textColor = 0xFF000000;

    /**
     * Text rendered by onParseValueFinished; bindAd overwrites it with the text chosen for the
     * ad's state.
     */
    private String text;

    /**
     * Candidate texts for ad states 1 to 4, chosen in bindAd.
     */
    private String firstText;
    private String secondText;
    private String thirdText;
    private String fourthText;

    private String bgUrl;

    /**
     * Zero means unset: bindAd then substitutes a parsed default color.
     */
    private int bgColor;

    private boolean isHtml = false;

    /**
     * -1 means unset; otherwise an index into TextUtils.TruncateAt.values().
     */
    private int ellipsize = -1;
    private int lines;

    private int textSize;
    private int textStyle;

    private float lineSpacingMultiplier = 1f;
    private float lineSpacingExtra = 0;

    /**
     * NaN means no fixed line height, and setRealText then sets the plain sequence without the
     * spannable builder.
     */
    private float lineHeight = Float.NaN;

    /**
     * Integer.MAX_VALUE here and -1 for maxEms mark limits never set, so onParseValueFinished
     * skips them.
     */
    private int maxWidth = Integer.MAX_VALUE;
    private int maxHeight = Integer.MAX_VALUE;

    private int maxEms = -1;

    public NativeText.VVLineHeightSpannableStringBuilder spannableText;

    public int scaleType = 1;

    /**
     * Attribute ids resolved at construction. They are runtime values, so setAttribute checks them
     * after the fixed keys, and an id equal to a fixed key or to an earlier id is shadowed by that
     * earlier branch.
     */
    private int bgUrlAttrId;
    private int clickAttrId;
    private int bgColorAttrId;
    private int iconAttrId;
    private int firstTextAttrId;
    private int secondTextAttrId;
    private int thirdTextAttrId;
    private int fourthTextAttrId;

    public static class RichTextViewBuilder implements IBuilder {

        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new RichTextView(context, viewCache);
        }
    }

    public RichTextView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        nativeText = new RichTextNative(context.forViewConstruction());
        __mNative = nativeText;
        // Each custom attribute id is looked up once per instance.
        StringLoader stringLoader = context.getStringLoader();
        bgUrlAttrId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 167), false);
        clickAttrId = stringLoader.getStringId(StringDecryptor.decrypt(new byte[]{}, 182), false);
        bgColorAttrId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 239), false);
        iconAttrId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 49), false);
        firstTextAttrId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 154), false);
        secondTextAttrId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 24), false);
        thirdTextAttrId = stringLoader.getStringId(StringDecryptor.decrypt(new byte[]{}, 126), false);
        fourthTextAttrId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 187), false);
    }


    @Override
    public void onParseValueFinished(float widthMeasureSpec) {
        super.onParseValueFinished(widthMeasureSpec);
        // Gravity is resolved for right-to-left layouts before the flag mapping below reads
        // mGravity.
        if (isRtl()) {
            mGravity = RtlHelper.resolveRtlGravity(mGravity);
        }
        nativeText.setScaleType(ImageBase.IMAGE_SCALE_TYPE.get(scaleType));
        // maxEms takes precedence: when it is set, maxWidth and maxHeight are ignored even if they
        // were given.
        if (maxEms != -1) {
            nativeText.setMaxEms(maxEms);
        } else {
            if (maxWidth != Integer.MAX_VALUE) {
                nativeText.setMaxWidth((int) ((maxWidth * mScaleFactor)));
            }

            if (maxHeight != Integer.MAX_VALUE) {
                nativeText.setMaxHeight((int) ((maxHeight * mScaleFactor)));
            }
        }
        // textSize already holds pixels from dp2px or rp2px and is scaled again here. For example,
        // 28 px at mScaleFactor 1.5 gives 42.
        nativeText.applyTextSize(0, textSize * mScaleFactor);

        nativeText.setBorderTopLeftRadius((int) (mBorderTopLeftRadius * mScaleFactor));
        nativeText.setBorderTopRightRadius((int) (mBorderTopRightRadius * mScaleFactor));
        nativeText.setBorderBottomLeftRadius((int) (mBorderBottomLeftRadius * mScaleFactor));
        nativeText.setBorderBottomRightRadius((int) (mBorderBottomRightRadius * mScaleFactor));

        nativeText.setTextColor(textColor);

        // Anti-aliasing is always on. textStyle bits add fake bold (1), strike-through (8) and
        // underline (4); for example, textStyle 5 gives anti-alias, fake bold and underline.
        int paintFlags = Paint.ANTI_ALIAS_FLAG;
        if ((textStyle & 1) != 0) {
            paintFlags = paintFlags | Paint.FAKE_BOLD_TEXT_FLAG;
        }
        if ((textStyle & 8) != 0) {
            paintFlags = paintFlags | Paint.STRIKE_THRU_TEXT_FLAG;
        }

        if ((textStyle & 4) != 0) {
            paintFlags = paintFlags | Paint.UNDERLINE_TEXT_FLAG;
        }
        nativeText.setPaintFlags(paintFlags);

        // Bit 2 switches the typeface to bold italic instead of adding a paint flag.
        if ((textStyle & 2) != 0) {
            nativeText.applyTypeface(null, Typeface.BOLD_ITALIC);
        }

        // A zero or negative line count leaves the native view's line setting untouched.
        if (lines > 0) {
            nativeText.setLines(lines);
        }

        // ellipsize must be a valid index into TruncateAt.values(); the default -1 skips this
        // step.
        if (ellipsize >= 0) {
            nativeText.setEllipsize(TextUtils.TruncateAt.values()[ellipsize]);
        }

        // Maps the framework's gravity bits to Android Gravity, and in each axis the first
        // matching bit wins. For example, mGravity 0x24 (bits 4 and 0x20) gives CENTER_HORIZONTAL
        // | CENTER_VERTICAL; with no bits set, align stays 0.
        int align = 0;

        if ((mGravity & 1) != 0) {
            align = Gravity.LEFT;
        } else if ((mGravity & 2) != 0) {
            align = Gravity.RIGHT;
        } else if ((mGravity & 4) != 0) {
            align = Gravity.CENTER_HORIZONTAL;
        }

        if ((mGravity & 8) != 0) {
            align |= Gravity.TOP;
        } else if ((mGravity & 0x10) != 0) {
            align |= Gravity.BOTTOM;
        } else if ((mGravity & 0x20) != 0) {
            align |= Gravity.CENTER_VERTICAL;
        }
        nativeText.setGravity(align);
        nativeText.applyLineSpacing(lineSpacingExtra, lineSpacingMultiplier);

        // Null or empty text becomes an empty string, so setRealText never receives null from
        // here.
        if (!TextUtils.isEmpty(text)) {
            setRealText(text);
        } else {
            setRealText("");
        }

    }

    @Override
    public boolean setAttribute(int key, String value) {
        boolean ret = super.setAttribute(key, value);
        if (!ret) {
            ret = true;
            if (3556653 == key) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, 3556653, value, 2);
                } else {
                    text = value;
                }
            } else if (-675792745 == key) {
                // accepted without storing a value
            } else if (-1003668786 == key) {
                // These size, color, style and line-height keys are cached for any string value.
                // Their literal numbers arrive through the int and float overloads.
                mViewCache.put(this, -1003668786, value, 1);
            } else if (-1063571914 == key) {
                mViewCache.put(this, -1063571914, value, 3);
            } else if (-1048634236 == key) {
                mViewCache.put(this, -1048634236, value, 8);
            } else if (-515807685 == key) {
                mViewCache.put(this, -515807685, value, 1);
            } else if (bgUrlAttrId == key) {
                // For the background URL and the four state texts, an expression is cached and a
                // literal is stored for bindAd.
                if (Utils.isEL(value)) {
                    mViewCache.put(this, key, value, 2);
                } else {
                    bgUrl = value;
                }
            } else if (clickAttrId == key) {
                // A literal click value is accepted but not stored; only expressions reach the
                // cache.
                if (Utils.isEL(value)) {
                    mViewCache.put(this, key, value, 2);
                }
            } else if (bgColorAttrId == key) {
                // Background color and icon are cached for any string value; the int overload
                // stores a literal background color.
                mViewCache.put(this, key, value, 3);
            } else if (iconAttrId == key) {
                mViewCache.put(this, key, value, 3);
            } else if (firstTextAttrId == key) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, key, value, 2);
                } else {
                    firstText = value;
                }
            } else if (secondTextAttrId == key) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, key, value, 2);
                } else {
                    secondText = value;
                }
            } else if (thirdTextAttrId == key) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, key, value, 2);
                } else {
                    thirdText = value;
                }
            } else if (fourthTextAttrId == key) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, key, value, 2);
                } else {
                    fourthText = value;
                }
            } else {
                ret = false;
            }
        }
        return ret;
    }

    @Override
    public boolean setAttribute(int key, int value) {
        boolean ret = super.setAttribute(key, value);
        if (!ret) {
            ret = true;
            if (-1003668786 == key) {
                textSize = Utils.dp2px(value);
            } else if (-1063571914 == key) {
                textColor = value;
            } else if (-1048634236 == key) {
                textStyle = value;
            } else if (1554823821 == key) {
                ellipsize = value;
            } else if (102977279 == key) {
                lines = value;
            } else if (-515807685 == key) {
                lineHeight = Utils.dp2px(value);
            } else if (506010071 == key) {
                // Any positive value enables HTML; zero or negative disables it.
                isHtml = (value > 0);
            } else if (-1118334530 == key) {
                lineSpacingExtra = value;
            } else if (-667362093 == key) {
                lineSpacingMultiplier = value;
            } else if (400381634 == key) {
                maxWidth = Utils.dp2px(value);
            } else if (-906066005 == key) {
                maxHeight = Utils.dp2px(value);
            } else if (390232059 == key) {
                // Max lines goes straight to the native view instead of waiting for
                // onParseValueFinished.
                nativeText.setMaxLines(value);
            } else if (-1081163577 == key) {
                maxEms = value;
            } else if (key == -1877911644) {
                scaleType = value;
            } else if (bgColorAttrId == key) {
                bgColor = value;
            } else if (iconAttrId == key) {
                // accepted without storing a value
            } else {
                ret = false;
            }
        }
        return ret;
    }

    @Override
    public boolean setAttribute(int key, float value) {
        boolean ret = super.setAttribute(key, value);
        if (!ret) {
            ret = true;
            if (-1003668786 == key) {
                textSize = Utils.dp2px(Math.round(value));
            } else if (-515807685 == key) {
                lineHeight = Utils.dp2px(value);
            } else if (506010071 == key) {
                isHtml = (value > 0);
            } else if (-1118334530 == key) {
                lineSpacingExtra = value;
            } else if (-667362093 == key) {
                lineSpacingMultiplier = value;
            } else {
                ret = false;
            }
        }
        return ret;
    }

    @Override
    public boolean setRPAttribute(int key, int value) {
        boolean ret = super.setRPAttribute(key, value);
        if (!ret) {
            ret = true;
            if (-1003668786 == key) {
                textSize = (int) rp2px(value);
            } else if (400381634 == key) {
                maxWidth = (int) rp2px(value);
            } else if (-906066005 == key) {
                maxHeight = (int) rp2px(value);
            } else if (-515807685 == key) {
                lineHeight = (int) rp2px(value);
            } else {
                ret = false;
            }
        }
        return ret;
    }

    @Override
    public boolean setRPAttribute(int key, float value) {
        boolean ret = super.setRPAttribute(key, value);
        if (!ret) {
            ret = true;
            if (-1003668786 == key) {
                textSize = (int) rp2px(value);
            } else if (-515807685 == key) {
                lineHeight = (int) rp2px(value);
            } else {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * When isHtml is set, the text is parsed as HTML first. With a line height set, one lazily
     * created spannable builder is reused across calls and given lineHeight times mScaleFactor.
     */
    public void setRealText(String text) {
        CharSequence charSequence = text;
        if (isHtml) {
            charSequence = Html.fromHtml(text);
        }
        if (!Float.isNaN(lineHeight)) {
            if (spannableText == null) {
                spannableText = new NativeText.VVLineHeightSpannableStringBuilder();
            }
            spannableText.setContent(charSequence, lineHeight * mScaleFactor);
            nativeText.setText(spannableText);
        } else {
            nativeText.setText(charSequence);
        }
    }

    /**
     * Chooses text and background from the ad's state and renders them at once. Returns without
     * any change when the model, framework context or Android context is missing.
     */
    public void bindAd(AdModel adModel) {
        if (adModel == null) {
            return;
        }
        if (this.mContext == null) {
            return;
        }
        Context context = this.mContext.forViewConstruction();
        if (context == null) {
            return;
        }
        String text = "";
        // States 1, 2 and 4 map straight to a stored text; any other state leaves the text empty.
        int type = AdStateUtil.getState(context, adModel);
        if (type == 1) {
            text = firstText;
        } else if (type == 2) {
            text = secondText;
        } else if (type == 3) {
            // State 3 prefers the ad's own custom text when AdStateUtil allows it and it is
            // non-empty; otherwise it uses thirdText.
            AdInfo item = adModel.getAdInfo();
            if (AdStateUtil.useCustomText(item)) {
                if (item != null) {
                    String endText = item.getCustomText();
                    if (!TextUtils.isEmpty(endText)) {
                        text = endText;
                    }
                }
            }
            if (com.vivo.advv.TextUtils.isEmpty(text)) {
                text = thirdText;
            }
        } else if (type == 4) {
            text = fourthText;
        }
        // Stored so that a later onParseValueFinished renders the same text.
        this.text = text;

        // The load callback captures these local copies, so later field changes don't alter the
        // color it falls back to.
        final String bgUrl = this.bgUrl;
        final int bgColor = this.bgColor == 0 ? ColorUtils.parse(StringDecryptor.decrypt(new byte[]{}, 66)) : this.bgColor;
        if (com.vivo.advv.TextUtils.isEmpty(bgUrl)) {
            nativeText.setTvBg(bgColor);
        } else {
            // The image loads asynchronously. Success clears the color background before setting
            // the picture, and failure applies the color instead. The text below is set without
            // waiting for the load.
            ImageLoader.getInstance().loadWithCallback(bgUrl, new LoadCallback() {
                @Override
                public void onBitmapLoaded(String url, Bitmap loadedImage) {
                    super.onBitmapLoaded(url, loadedImage);
                    nativeText.setTvBg(0);
                    nativeText.setPicBg(loadedImage);
                }

                @Override
                public void onFileLoaded(String url, byte[] content, File cacheFile) {
                    super.onFileLoaded(url, content, cacheFile);
                    nativeText.setTvBg(0);
                    nativeText.setPicBgData(content, cacheFile);
                }

                @Override
                public void onError(VivoAdError error) {
                    nativeText.setTvBg(bgColor);
                }
            });
        }
        setRealText(text);
    }

    /**
     * Static accessor for the native view of the given RichTextView.
     */
    public static RichTextNative nativeTextOf(RichTextView v) {
        return v.nativeText;
    }
}
