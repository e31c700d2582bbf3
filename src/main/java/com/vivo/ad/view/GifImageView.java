/*
 * Shows an ad image, either a still bitmap or an animated GIF, clipped to rounded corners, and
 * records where a touch was lifted. setGifData picks the decoder. onDraw clips each draw to a
 * rounded rectangle and can then paint overlayColor over the corners outside it.
 * dispatchTouchEvent stores the click coordinates that subclasses such as CoverView pass on from
 * onClick.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.util.Logger;

import java.io.File;

/**
 * An ad image, still or GIF, with rounded corners; a click on it goes to its widget click listener with
 * where it was touched.
 */
public class GifImageView extends ImageView implements View.OnClickListener {
    protected int clickRawX;
    protected int clickRawY;
    protected int clickX;
    protected int clickY;
    protected ADWidgetClickListener widgetClickListener;
    /**
     * Used for both corner axes; zero or less turns clipping off, so the view draws as a plain
     * ImageView.
     */
    private final int cornerRadius;
    /**
     * Zero, fully transparent, means no overlay is painted.
     */
    private int overlayColor;
    /**
     * Reused by every draw and reset at the start of each.
     */
    private final Path path = new Path();
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GifImageView(Context context, int cornerRadius) {
        super(context);
        this.cornerRadius = cornerRadius;
        setOnClickListener(this);
    }

    public void setOnADWidgetClickListener(ADWidgetClickListener listener) {
        this.widgetClickListener = listener;
    }

    /** Paints the corners outside the rounding in this colour (the page behind a GIF). */
    public void setGifRoundWithOverlayColor(int color) {
        this.overlayColor = color;
        invalidate();
    }

    /** Shows a GIF: animated from its cached file where the platform decodes one, else its first frame. */
    public void setGifData(byte[] data, File file) {
        try {
            // ImageDecoder exists from API 28 and is used only when a file is given; otherwise
            // BitmapFactory decodes the bytes, which for a GIF gives its first frame.
            if (file != null && Build.VERSION.SDK_INT >= 28) {
                Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(file));
                setImageDrawable(drawable);
                // An animated source decodes to an AnimatedImageDrawable, which is Animatable and
                // must be started; a still image is shown as it is.
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).start();
                }
            } else if (data != null) {
                setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
            }
        } catch (Exception e) {
            Logger.error(e);
            // If decoding the file throws, the still bitmap from the bytes is used instead; with
            // no bytes the old image stays.
            if (data != null) {
                setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            clickRawX = (int) event.getRawX();
            clickRawY = (int) event.getRawY();
            clickX = (int) event.getX();
            clickY = (int) event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        path.reset();
        path.setFillType(Path.FillType.WINDING);
        // The rectangle spans the current view size, so the rounding follows resizes.
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
        // save and restore confine the clip to the image, because the overlay drawn after restore
        // must reach outside the rounded shape.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
        if (overlayColor != 0) {
            // INVERSE_WINDING fills everything outside the rounded rectangle, which is the four
            // corner areas.
            path.setFillType(Path.FillType.INVERSE_WINDING);
            overlayPaint.setColor(overlayColor);
            canvas.drawPath(path, overlayPaint);
        }
    }
}
