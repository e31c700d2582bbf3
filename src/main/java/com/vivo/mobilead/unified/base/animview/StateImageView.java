/*
 * Shows one of two images in a virtual view and switches between them. Callers supply a pair
 * through setBitmaps, then call showFirstState or showSecondState. The bitmap pair takes priority
 * and the resIds pair is the fallback, and each switch resizes the view to the chosen image. Two
 * URL attributes are only recorded here for callers to read through the getters.
 */
package com.vivo.mobilead.unified.base.animview;

import app.crypto.StringDecoder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;

public class StateImageView extends NativeImage {

    private String primaryUrl;
    private String secondaryUrl;

    private int primaryUrlAttrId;
    private int secondaryUrlAttrId;
    /**
     * Drawable resource ids for the two states, used only when no bitmap pair is set.
     */
    private int[] resIds;

    public String getPrimaryUrl() {
        return primaryUrl;
    }

    public String getSecondaryUrl() {
        return secondaryUrl;
    }

    private Bitmap[] bitmaps;

    /**
     * Ignores null or any array whose length is not two, keeping the previous pair.
     */
    public void setBitmaps(Bitmap[] bitmaps) {
        if (bitmaps == null || bitmaps.length != 2) {
            return;
        }
        this.bitmaps = bitmaps;
    }


    public static class StateImageViewBuilder implements IBuilder {

        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new StateImageView(context, viewCache);
        }
    }


    public StateImageView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        StringLoader stringLoader = context.getStringLoader();
        // Attribute ids resolved once per instance so setAttribute can match the two URL keys.
        primaryUrlAttrId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 114), false);
        secondaryUrlAttrId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 162), false);
    }


    /**
     * Index 0 is the first state. Auto dimensions are set from the image size before the image
     * itself, so the view takes the picture's size. If neither pair is present, nothing changes.
     */
    public void showFirstState() {
        if (bitmaps != null && bitmaps.length == 2) {
            setAutoDimX(bitmaps[0].getWidth());
            setAutoDimY(bitmaps[0].getHeight());
            setBitmap(bitmaps[0]);
        } else if (resIds != null && resIds.length == 2) {
            // The drawable path stops without effect when the context, resources or drawable is
            // missing.
            Context context = mContext.forViewConstruction();
            if (context != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    final Drawable drawable = resources.getDrawable(resIds[0]);
                    if (drawable != null) {
                        setAutoDimX(drawable.getIntrinsicWidth());
                        setAutoDimY(drawable.getIntrinsicHeight());
                        setImageDrawable(drawable, false);
                    }
                }
            }
        }
    }

    /**
     * Same steps as showFirstState, using index 1.
     */
    public void showSecondState() {
        if (bitmaps != null && bitmaps.length == 2) {
            setAutoDimX(bitmaps[1].getWidth());
            setAutoDimY(bitmaps[1].getHeight());
            setBitmap(bitmaps[1]);
        } else if (resIds != null && resIds.length == 2) {
            Context context = mContext.forViewConstruction();
            if (context != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    final Drawable drawable = resources.getDrawable(resIds[1]);
                    if (drawable != null) {
                        setAutoDimX(drawable.getIntrinsicWidth());
                        setAutoDimY(drawable.getIntrinsicHeight());
                        setImageDrawable(drawable, false);
                    }
                }
            }
        }
    }

    @Override
    public boolean setAttribute(int key, String value) {
        boolean ret = super.setAttribute(key, value);
        if (!ret) {
            ret = true;
            if (key == primaryUrlAttrId) {
                primaryUrl = value;
            } else if (key == secondaryUrlAttrId) {
                secondaryUrl = value;
            } else {
                ret = false;
            }
        }
        return ret;
    }


}
