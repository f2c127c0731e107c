package com.gallevia.mobilenoter.ui.lib.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A progress bar that draws a secondary progress value as scrolling diagonal stripes, with an optional
 * "value / max" label over it.
 */
public final class BetterProgressBar extends ProgressBar {
   /**
    * Label text size as a fraction of the drawn height; 20 px gives a 16 px text size.
    */
   private static final float TEXT_HEIGHT_RATIO = 0.8f;
   private static final int PRIMARY_COLOR = Color.argb(180, 115, 97, 77);
   private static final int SECONDARY_COLOR = Color.argb(140, 115, 97, 77);
   private static final int GRADIENT_WIDTH = 16;
   private static final float USED_RATIO = 0.02f;
   private static final float SCROLL_SPEED = 8.0f;
   private static final float MILLIS_PER_SECOND = 1000.0f;
   private static final int CORNER_RADIUS = 4;
   private static final int STRIPE_ANGLE = 45;
   private static final long REDRAW_DELAY_MS = 70;

   /**
    * Zero or negative means the striped bar and label are not drawn. drawProgress divides by this
    * value, so it relies on onDraw's positive check.
    */
   long maxValue;
   private long progressValue;

   private final Paint textPaint;
   private final Paint fillPaint;
   private long lastFrameTime = 0;
   private final Matrix shaderMatrix = new Matrix();
   private final Rect clipRect = new Rect();
   private final LinearGradient stripeGradient;
   private long scrollOffset = 0;
   private String progressText;
   private String maxText;
   private boolean showText;
   Handler handler;


   /**
    * Creates a new BetterProgressBar, with the specified Android context.  The secondary maximum value starts at 0;
    * use {@link #setSecondaryMaxValue(long)} to change it.
    *
    * @param context Current Android context.
    */
   public BetterProgressBar(Context context) {
      super(context);
      lastFrameTime = SystemClock.uptimeMillis();
      // A 16 px tile: primary colour up to 7.68 px, secondary from 8.32 px, with a 0.64 px blend
      // between. REPEAT tiles it across the bar to form the stripes.
      stripeGradient = new LinearGradient(
            0.0f,
            0.0f,
            GRADIENT_WIDTH,
            0,
            new int[]{
                  PRIMARY_COLOR,
                  PRIMARY_COLOR,
                  SECONDARY_COLOR,
                  SECONDARY_COLOR},
            new float[]{
                  0.0f,
                  0.48f,
                  0.52f,
                  1.0f},
            Shader.TileMode.REPEAT);
      stripeGradient.setLocalMatrix(shaderMatrix);

      textPaint = new Paint();
      textPaint.setColor(Color.WHITE);
      textPaint.setFakeBoldText(true);
      textPaint.setAntiAlias(true);
      fillPaint = new Paint();
      fillPaint.setAntiAlias(true);
      fillPaint.setPathEffect(new CornerPathEffect(CORNER_RADIUS));
      fillPaint.setShader(stripeGradient);
      maxValue = 0;
      progressValue = 0;
      progressText = "";
      maxText = "";
      showText = true;
      // Messages queued by setSecondaryMaxValue are handled by ProgressBarTickHandler, which
      // receives this view.
      handler = new Handler(new ProgressBarTickHandler(this));
   }

   /**
    * Creates a new BetterProgressBar, with the specified Android context and provided attributes.
    *
    * @param context Current Android context.
    * @param attrs   Current attributes defined in XML.
    */
   public BetterProgressBar(Context context, AttributeSet attrs) {
      super(context, attrs);
      lastFrameTime = SystemClock.uptimeMillis();
      stripeGradient = new LinearGradient(
            0.0f,
            0.0f,
            GRADIENT_WIDTH,
            0,
            new int[]{
                  PRIMARY_COLOR,
                  PRIMARY_COLOR,
                  SECONDARY_COLOR,
                  SECONDARY_COLOR},
            new float[]{
                  0.0f,
                  0.48f,
                  0.52f,
                  1.0f},
            Shader.TileMode.REPEAT);
      stripeGradient.setLocalMatrix(shaderMatrix);

      textPaint = new Paint();
      textPaint.setColor(Color.WHITE);
      textPaint.setFakeBoldText(true);
      textPaint.setAntiAlias(true);

      fillPaint = new Paint();
      fillPaint.setAntiAlias(true);
      fillPaint.setPathEffect(new CornerPathEffect(CORNER_RADIUS));
      fillPaint.setShader(stripeGradient);

      maxValue = 0;
      progressValue = 0;
      progressText = "";
      maxText = "";
      showText = true;
      handler = new Handler(new ProgressBarTickHandler(this));
   }

   /**
    * Creates a new BetterProgressBar, with the specified Android context and provided attributes.
    *
    * @param context      Current Android context.
    * @param attrs        Current attributes defined in XML.
    * @param defStyleAttr Default style attribute.
    */
   public BetterProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      lastFrameTime = SystemClock.uptimeMillis();
      stripeGradient = new LinearGradient(
            0.0f,
            0.0f,
            GRADIENT_WIDTH,
            0,
            new int[]{
                  PRIMARY_COLOR,
                  PRIMARY_COLOR,
                  SECONDARY_COLOR,
                  SECONDARY_COLOR},
            new float[]{
                  0.0f,
                  0.48f,
                  0.52f,
                  1.0f},
            Shader.TileMode.REPEAT);
      stripeGradient.setLocalMatrix(shaderMatrix);

      textPaint = new Paint();
      textPaint.setColor(Color.WHITE);
      textPaint.setFakeBoldText(true);
      textPaint.setAntiAlias(true);

      fillPaint = new Paint();
      fillPaint.setAntiAlias(true);
      fillPaint.setPathEffect(new CornerPathEffect(CORNER_RADIUS));
      fillPaint.setShader(stripeGradient);

      maxValue = 0;
      progressValue = 0;
      progressText = "";
      maxText = "";
      showText = true;
      handler = new Handler(new ProgressBarTickHandler(this));
   }


   /**
    * Determines if the text for the progress bar should be shown.
    *
    * @param showText True to show the text, false otherwise.
    */
   public final void setShowSecondaryProgressText(boolean showText) {
      this.showText = showText;
   }

   /**
    * Call this to update the current progress.  The drawn bar never goes beyond the maximum value.
    * As well this will set the progress bar's secondary progress text
    *
    * @param secondaryProgress The updated secondary progress value
    */
   public final void setSecondaryProgressValue(long secondaryProgress) {
      progressValue = secondaryProgress;
      // Uses the maximum set at the time of the call. setSecondaryMaxValue rebuilds this text, so
      // the two setters can be called in either order.
      progressText = String.format("%d / %d", secondaryProgress, maxValue);
   }

   /**
    * Call this when changing the maximum value for the progress bar.  When the maximum first becomes positive,
    * the periodic redrawing is started.
    * @param secondaryMaxValue The updated secondary maximum value
    */
   public final void setSecondaryMaxValue(long secondaryMaxValue) {
      // Queues the first tick only when the maximum goes from non-positive to positive. Later
      // positive updates add no further messages.
      if (0 < secondaryMaxValue && 0 >= this.maxValue) {
         handler.sendEmptyMessageDelayed(0, REDRAW_DELAY_MS);
      }
      maxValue = secondaryMaxValue;
      progressText = String.format("%d / %d", progressValue, maxValue);
      // maxText is never drawn. It only fixes the label's x position at the width of the widest
      // value, so "5 / 100" starts where "100 / 100" would, instead of shifting as digits change.
      maxText = String.format("%d / %d", maxValue, maxValue);
   }

   /**
    * Renders the progress bar, then draws the scrolling secondary progress over it, and then the progress text over the whole thing.
    *
    * @param canvas Current canvas to render it upon.
    */
   @Override
   protected final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      /*
       * The secondary progress is only drawn once a positive maximum value has been set.
       */
      if (0 < this.maxValue) {
         drawProgress(canvas);

         // The baseline sits at y = textSize, so the text stays inside the top 80% of the clip
         // height.
         if (null != canvas && showText) {
            canvas.getClipBounds(clipRect);
            int textSize = (int) (clipRect.height() * TEXT_HEIGHT_RATIO);

            textPaint.setTextSize(textSize);

            float textX = (clipRect.width() - textPaint.measureText(this.maxText)) / 2.0f;

            canvas.drawText(progressText, textX, textSize, textPaint);
         }

      }
   }

   private void drawProgress(Canvas canvas) {
      if (null != canvas) {
         canvas.getClipBounds(clipRect);

         // Progress is capped at the maximum. The multiply happens in long before the divide:
         // progress 30, max 120, width 200 gives 30 * 200 / 120 = 50 px.
         int clippedRight = (int) (Math.min(this.progressValue, this.maxValue) * clipRect.width() / this.maxValue);

         // clipRect is reused as the filled area, shrunk to the progress width.
         clipRect.set(clipRect.left, clipRect.top, clipRect.left + clippedRight, clipRect.bottom);

         long time = SystemClock.uptimeMillis();
         // Elapsed milliseconds since the last draw are accumulated. The first draw includes the
         // time since construction.
         scrollOffset = scrollOffset + (time - lastFrameTime);
         lastFrameTime = time;

         // Eight pixels per second, negated. After 500 ms the offset is -4 px.
         float offset = scrollOffset / MILLIS_PER_SECOND * -SCROLL_SPEED;

         /*
          * Keep the stripe offset within the bar width
          */
         if (clipRect.width() > 0 && offset < -clipRect.width()) {
            offset %= clipRect.width();
         }

         // Translate first, then rotate about the origin. The scroll translation is rotated with
         // the stripes, so they move along the 45 degree diagonal.
         shaderMatrix.reset();
         shaderMatrix.setTranslate(offset, 0);
         shaderMatrix.postRotate(STRIPE_ANGLE);
         // The matrix is set again after each change so the shader uses the new translation.
         stripeGradient.setLocalMatrix(shaderMatrix);

         canvas.drawRect(clipRect, fillPaint);
      }
   }

   private void drawProgressText(Canvas canvas) {
      if (null != canvas && showText) {
         canvas.getClipBounds(clipRect);
         int textSize = (int) (clipRect.height() * TEXT_HEIGHT_RATIO);

         textPaint.setTextSize(textSize);

         float textX = (clipRect.width() - textPaint.measureText(this.maxText)) / 2.0f;

         canvas.drawText(progressText, textX, textSize, textPaint);
      }
   }
}
