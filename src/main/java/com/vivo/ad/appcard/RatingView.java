/*
 * Clamps a score to 0 to 5 and draws it as five evenly spaced gray dots, each overlaid by an amber
 * copy clipped to that dot's share of the score.
 */
package com.vivo.ad.appcard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** An app's score out of five, as five dots: filled ones for the score, a part-filled one for its fraction. */
public class RatingView extends View {
    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rating;

    public RatingView(Context context) {
        super(context);
    }

    public void setRating(float rating) {
        // Out-of-range scores clamp, so 7 becomes 5 and -1 becomes 0; invalidate asks for a
        // redraw.
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = (int) (12 * getResources().getDisplayMetrics().density);
        // Asks for five dots with half-dot gaps: at density 2, side is 24, width 24*5+12*4=168 and
        // height 24.
        setMeasuredDimension(resolveSize(side * STARS + side / 2 * (STARS - 1), widthMeasureSpec),
                resolveSize(side, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float side = getHeight();
        // The height sets the dot size, and the dots spread so that the last one ends at the right
        // edge.
        float step = STARS > 1 ? (getWidth() - side) / (STARS - 1) : 0;
        for (int i = 0; i < STARS; i++) {
            float left = i * step;
            paint.setColor(Color.LTGRAY);
            canvas.drawOval(left, 0, left + side, side, paint);
            // Dot i's share of the score: at 3.4, dots 0 to 2 get 1, dot 3 gets about 0.4, dot 4
            // gets 0.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                paint.setColor(0xFFFFB300);
                canvas.save();
                // Only the left fraction of the dot is painted amber; restore drops the clip
                // before the next dot.
                canvas.clipRect(left, 0, left + side * fill, side);
                canvas.drawOval(left, 0, left + side, side, paint);
                canvas.restore();
            }
        }
    }
}
