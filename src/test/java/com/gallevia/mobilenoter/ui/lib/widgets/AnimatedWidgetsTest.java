/*
 * Tests the two animated widgets by advancing the main looper's clock instead of waiting in real
 * time. RotationAnimatedImage is checked through its angle field and its animationHandler's
 * pending message 0. BetterProgressBar is checked through its handler and by comparing bitmaps
 * drawn before and after time passes. Native graphics mode is needed so that drawing produces real
 * pixels to compare.
 */
package com.gallevia.mobilenoter.ui.lib.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.gallevia.mobilenoter.direct.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The two animated widgets move with the clock: the rotating image and the striped progress bar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimatedWidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Moves the main looper's clock forward, running every animation step due within that time.
     */
    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void rotationTurnsWithTheClockAndStopsAtItsTarget() {
        RotationAnimatedImage image = new RotationAnimatedImage(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.image, "@drawable/i_sync")
                .addAttribute(R.attr.rotationSpeed, "90")
                .build());
        image.rotateTo(90);
        advance(500);
        // At a rotationSpeed of 90 per second, 500 ms gives about 45; the range 30 to 60 allows
        // for frame timing.
        assertTrue("halfway after half a second: " + image.angle, image.angle > 30 && image.angle < 60);
        advance(1000);
        assertEquals(90, image.angle, 0);
        // No pending message 0 means the animation stopped once it reached its target.
        assertFalse(image.animationHandler.hasMessages(0));

        // Back to 0 turns the other way; a spin goes on until stopped.
        image.rotateTo(0);
        advance(2000);
        assertEquals(0, image.angle, 0);
        image.spin();
        advance(1000);
        assertTrue(image.angle > 60);
        image.stop();
        float stopped = image.angle;
        advance(1000);
        assertEquals(stopped, image.angle, 0);
    }

    private static Bitmap draw(View view) {
        // The view must be measured and laid out first; its width and height size the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void progressBarStripesMoveWhileItHasAMaximum() {
        BetterProgressBar bar = new BetterProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // A fixed 200 × 20 layout gives the bar a drawable area before the first frame.
        bar.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 200, 20);
        assertFalse(bar.handler.hasMessages(0));

        bar.setSecondaryMaxValue(100);
        bar.setSecondaryProgressValue(100);
        Bitmap first = draw(bar);
        advance(500);
        // A secondary maximum above 0 keeps redraw messages queued, so the stripes move between
        // frames.
        assertTrue(bar.handler.hasMessages(0));
        assertFalse("the stripes moved", first.sameAs(draw(bar)));

        // Without a maximum the redrawing stops.
        bar.setSecondaryMaxValue(0);
        // A maximum of 0 stops the queued redraws within 100 ms.
        advance(100);
        assertFalse(bar.handler.hasMessages(0));
    }
}
