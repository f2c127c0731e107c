package com.gallevia.mobilenoter.ui.lib.widgets;

import android.os.Handler;
import android.os.Message;

/**
 * Animation loop of a RotationAnimatedImage. Message 0 turns the image toward its target angle and
 * stops there; message 1 spins it until stopped. Each frame turns by angleStep per second of
 * elapsed time and redraws.
 */
final class RotationHandler extends Handler {
    private static final int MSG_ANIMATE_TO = 0;
    private static final int MSG_SPIN = 1;
    private static final int FRAME_DELAY_MS = 30;

    private final RotationAnimatedImage image;

    RotationHandler(RotationAnimatedImage image) {
        this.image = image;
    }

    @Override
    public final void handleMessage(Message msg) {
        float delta = image.angleStep * image.timer.tick();
        switch (msg.what) {
        case MSG_ANIMATE_TO:
            image.angle += delta;
            // A zero step, or a step that reached or passed the target, ends on the target.
            if (image.angleStep == 0
                    || (image.angleStep > 0 && image.angle >= image.targetAngle)
                    || (image.angleStep < 0 && image.angle <= image.targetAngle)) {
                image.angle = image.targetAngle;
            } else {
                sendEmptyMessageDelayed(MSG_ANIMATE_TO, FRAME_DELAY_MS);
            }
            break;

        case MSG_SPIN:
            image.angle += delta;
            sendEmptyMessageDelayed(MSG_SPIN, FRAME_DELAY_MS);
            break;

        default:
            return;
        }
        image.invalidate();
    }
}
