package com.gallevia.mobilenoter.ui.lib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ResourceIds;
import com.gallevia.mobilenoter.ui.lib.widgets.RotationTimer;

/**
 * An image that animates rotation either toward a specific angle or in spins.  The image is drawn
 * into a square whose side is the largest dimension that fits within the measured width and height.
 */
public final class RotationAnimatedImage extends View{
   /**
    * One paint shared by all instances, configured once.
    */
   private static final Paint bitmapPaint;
   private static final int MSG_ANIMATE_TO = 0;
   private static final int MSG_SPIN = 1;
   private static final int FRAME_DELAY_MS = 30;

   /**
    * The default of -1 disables the angle scaling done in draw.
    */
   private final float angleLimit;
   final float rotationSpeed;
   float angle = 0;
   float targetAngle = 0;
   float angleStep;
   final RotationTimer timer = new RotationTimer();
   final Handler animationHandler = new RotationHandler(this);
   private Bitmap bitmap;
   private Rect drawBounds;

   static {
      bitmapPaint = new Paint();
      bitmapPaint.setFilterBitmap(true);
      bitmapPaint.setAntiAlias(true);
   }


   /**
    * Creates a new rotation animated image from the provided attributes set
    * @param context Current Android context
    * @param attrs Attributes describing the image itself.
    */
   public RotationAnimatedImage(Context context, AttributeSet attrs) {
      super(context, attrs);
      TypedArray typedArray = context.obtainStyledAttributes(attrs,
            ResourceIds.StyleableAttributes.RotationAnimatedImage);

      Drawable maStatusDrawable = typedArray.getDrawable(0);

      if (maStatusDrawable instanceof BitmapDrawable) {
         BitmapDrawable bitmapDrawable = (BitmapDrawable) maStatusDrawable;
         bitmap = bitmapDrawable.getBitmap();
         // drawBounds is only created here when a bitmap was given. onMeasure creates it
         // otherwise.
         drawBounds = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
      }

      angleLimit = typedArray.getFloat(2, -1.0f);

      // With the 0 default, animation steps are 0 and the angle never changes.
      rotationSpeed = typedArray.getFloat(1, 0);
      typedArray.recycle();
   }

   /**
    * Creates an animation for moving toward the specified angle.
    * @param angle New angle to animate toward.
    */
   public final void rotateTo(float angle) {
      timer.reset();
      this.targetAngle = angle;
      // The step's sign points toward the target. When the target equals the current angle, signum
      // gives 0 and the step is 0.
      this.angleStep = rotationSpeed * Math.signum(targetAngle - this.angle);
      animationHandler.sendEmptyMessage(MSG_ANIMATE_TO);
   }

   /**
    * Begins a spin animation starting from angle zero.
    */
   public final void spin() {
      timer.reset();
      angleStep = rotationSpeed;
      // A spin always restarts from angle zero.
      angle = 0;
      animationHandler.sendEmptyMessage(MSG_SPIN);
   }

   /**
    * Stops any sort of animation that is currently running
    */
   public final void stop() {
      // Only the pending messages are dropped. The angle stays where the animation left it.
      animationHandler.removeMessages(MSG_ANIMATE_TO);
      animationHandler.removeMessages(MSG_SPIN);
   }

   /**
    * Places the drawing at the specified angle immediately.
    * @param angle Angle to set it to (in terms of degrees), 0 shows no rotation.
    */
   public final void setAngle(float angle) {
      // This does not invalidate. The new angle shows at the next draw.
      this.angle = angle;
   }

   @Override
   protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);

      int widthSize = MeasureSpec.getSize(widthMeasureSpec);
      int heightSize = MeasureSpec.getSize(heightMeasureSpec);

      int drawWidth;
      int drawHeight;

      if (bitmap != null) {
         // The measured size never exceeds the bitmap. The image is drawn in a square of the
         // smaller side: a 200x120 spec with a 150x150 bitmap measures 150x120 and draws into
         // 120x120.
         drawWidth= Math.min(widthSize, bitmap.getWidth());
         drawHeight= Math.min(heightSize, bitmap.getHeight());

         int drawDimension = Math.min(drawWidth, drawHeight);
         drawBounds.set(0, 0, drawDimension, drawDimension);

         this.setMeasuredDimension(drawWidth, drawHeight);
      }
      else {
         /* Default to trying to fill everything */
         drawWidth = Math.min(widthSize, heightSize);
         if (drawBounds == null) {
            drawBounds = new Rect();
         }
         drawBounds.set(0, 0, drawWidth, drawWidth);

         this.setMeasuredDimension(widthSize, heightSize);
      }
   }

   @Override
   public final void draw(Canvas canvas) {
      if (bitmap != null) {
         float drawAngle = angle;

          /*
           * With a positive angle limit, the whole-degree part of the angle is scaled by the limit.
           */
         if ((float) 0 < angleLimit) {
            // Only the whole-degree part is scaled. With a limit of 30, an angle of 2.7 draws at 2
            // * 30 = 60 degrees.
            int valueRatio = (int) drawAngle;
            drawAngle = valueRatio * angleLimit;
         }

         // Translate, rotate, translate back to rotate about the square's centre. save and restore
         // keep the rotation out of later drawing.
         canvas.save(Canvas.MATRIX_SAVE_FLAG);
         canvas.translate(drawBounds.centerX(), drawBounds.centerY());
         canvas.rotate(drawAngle);
         canvas.translate(-drawBounds.centerX(), -drawBounds.centerY());
         canvas.drawBitmap(bitmap, null, drawBounds, bitmapPaint);
         canvas.restore();
      }
   }

}
