/*
 * Wraps a five-star Android RatingBar as a template node's native view, so the template can show a
 * score that the user cannot change.
 */
package com.vivo.mobilead.unified.base.vaf.animview;

import android.widget.RatingBar;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/**
 * 模板中的评分节点：五星评分
 */
public class RatingView extends NativeViewBase {
    private final RatingBar ratingBar;

    public RatingView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        ratingBar = new RatingBar(context.forViewConstruction());
        ratingBar.setNumStars(5);
        ratingBar.setIsIndicator(true);
        // Registers the bar with the base class as this node's native view.
        __mNative = ratingBar;
    }

    public void setRating(float rating) {
        ratingBar.setRating(rating);
    }
}
