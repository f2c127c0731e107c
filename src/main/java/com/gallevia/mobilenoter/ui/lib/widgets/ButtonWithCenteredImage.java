package com.gallevia.mobilenoter.ui.lib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import unnamed.ResourceIds;

/**
 * The ButtonWithCenteredImage provides a button that draws an image centered over it, optionally shifted by
 * configurable offsets.
 */
public final class ButtonWithCenteredImage extends Button {
    private Bitmap image;
    /**
     * One paint shared by every instance. It is configured once here and only read while drawing.
     */
    private static final Paint imagePaint;
    private float imageOffsetY = 0.0f;
    private float imageOffsetX = 0.0f;
    private final RectF imageBounds = new RectF();
    private final Rect clipBounds = new Rect();

    static {
        imagePaint = new Paint();
        imagePaint.setFilterBitmap(true);
        imagePaint.setAntiAlias(true);
    }

    /**
     * Creates a new ButtonWithCenteredImage for the provided Android context.
     * @param context Current Android context, for resource retrieval, etc.
     */
    public ButtonWithCenteredImage(Context context) {
        // Reads no attributes, so the image stays null and only the plain button is drawn.
        super(context);
    }

    /**
     * Creates a new ButtonWithCenteredImage for the provided Android context, with image attributes.  The image attribute allows for the centered
     * image, the imageOffsetX and Y can be used to shift it from the center.
     * @param context Current Android context, for resource retrieval, etc.
     * @param attrs Attributes of the image to show.
     */
    public ButtonWithCenteredImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * Creates a new ButtonWithCenteredImage for the provided Android context.  The image attribute allows for the centered
     * image, the imageOffsetX and Y can be used to shift it from the center.
     * @param context Current Android context, for resource retrieval, etc.
     * @param attrs Attributes of the image to show.
     * @param defStyle Default style.
     */
    public ButtonWithCenteredImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Index 0 is the image, 1 the Y offset and 2 the X offset.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.StyleableAttributes.ButtonWithCenteredImage);

        Drawable imageDrawable = typedArray.getDrawable(0);

        // Only bitmap drawables are used. Any other drawable, or none, leaves image null and
        // nothing is drawn over the button.
        if(imageDrawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) imageDrawable;
            image = bitmapDrawable.getBitmap();
        }

        // getDimension returns pixels. The 0 default keeps the image exactly centred.
        imageOffsetX = typedArray.getDimension(2, 0.0f);

        imageOffsetY = typedArray.getDimension(1, 0.0f);

        typedArray.recycle();
    }

    /**
     * Renders the standard button, and then the given image (if provided) over it.
     * @param canvas Current canvas to render within.
     */
    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if( null != image) {
            imageBounds.set(0,0, image.getWidth(), image.getHeight());
            canvas.getClipBounds(clipBounds);

            // Centred within the canvas clip bounds, not the view size. A 100 px clip and a 40 px
            // image give x = 30 before the offset.
            float centerX = (clipBounds.width() - imageBounds.width()) / 2.0f;
            float centerY = (clipBounds.height() - imageBounds.height()) / 2.0f;

            imageBounds.offset(centerX + imageOffsetX, centerY + imageOffsetY);

            // A null source draws the whole bitmap into bounds of its own size, so it is not
            // scaled.
            canvas.drawBitmap(image, null, imageBounds, imagePaint);
        }
    }

}
