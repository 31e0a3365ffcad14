/*
 * Drives the particle burst drawn where a view disappears. The constructor samples 225 colors from
 * a bitmap and gives each particle a random end size, arc height, horizontal speed, start point
 * and visible window. The animator then runs from 0 to 1.4 with accelerating timing. On each
 * frame, drawParticles updates every particle from the animated value, draws the visible ones as
 * circles and invalidates the target view, which requests the next frame.
 */
package com.telrera.anywhere.disintegrate;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import com.telrera.anywhere.App;
import com.telrera.anywhere.abs.ui.UiUtils;

import java.util.Random;

public class DisintegrateAnimator extends ValueAnimator {

    private Paint paint = new Paint();

    private Particle[] particles;

    private View targetView;

    private Rect bounds;

    /**
     * Values run past 1 up to 1.4, so particles keep going beyond the arc's landing point and fall
     * below where they started.
     */
    private static final float maxProgress = 1.4f;
    private static final Interpolator interpolator = new AccelerateInterpolator(0.6f);
    static long duration = 1104;

    private static final float maxRadius = UiUtils.dpToPx(App.getInstance(), 5);
    private static final float spreadRange = UiUtils.dpToPx(App.getInstance(), 20);
    private static final float minRadius = UiUtils.dpToPx(App.getInstance(), 2);
    private static final float tinyRadius = UiUtils.dpToPx(App.getInstance(), 1);

    public DisintegrateAnimator(View v, Bitmap bitmap, Rect bounds) {
        // The Rect is copied, so later changes to the caller's Rect do not move the burst.
        this.bounds = new Rect(bounds);
        particles = new Particle[15 * 15];
        Random rnd = new Random(System.currentTimeMillis());
        // Dividing by 17 keeps the samples at steps 1 to 15 inside the bitmap; a 170 px wide
        // bitmap is sampled at x = 10, 20, ..., 150.
        final int colorStepX = bitmap.getWidth() / 17;
        final int colorStepY = bitmap.getHeight() / 17;

        // Sample a 15x15 grid of colors from the bitmap, row by row.
        for (int y = 0; y < 15; y++) {
            for (int x = 0; x < 15; x++) {
                particles[y * 15 + x] = createParticle(bitmap.getPixel((x + 1) * colorStepX, (y + 1) * colorStepY), rnd);
            }
        }
        targetView = v;

        setFloatValues(0, maxProgress);
        setInterpolator(interpolator);
        setDuration(duration);
    }

    private Particle createParticle(int color, Random rnd) {
        Particle particle = new Particle();
        particle.color = color;
        particle.radius = minRadius;
        // About one particle in five grows toward a radius between minRadius and maxRadius; the
        // rest end between tinyRadius and minRadius.
        if (rnd.nextFloat() < 0.2f) {
            particle.endRadius = minRadius + (maxRadius - minRadius) * rnd.nextFloat();
        } else {
            particle.endRadius = tinyRadius + (minRadius - tinyRadius) * rnd.nextFloat();
        }
        float rf = rnd.nextFloat();

        particle.peakHeight = bounds.height() * (0.2f + rnd.nextFloat() * 0.18f);
        // One rf draw picks both tweaks. Below 0.2, the base height and full speed are kept. From
        // 0.2 to 0.8, the height rises by up to 20% and the speed is scaled by 0.6. From 0.8 up,
        // the speed is scaled by 0.3.
        particle.peakHeight = rf < 0.2f ? particle.peakHeight
                                        : particle.peakHeight + particle.peakHeight * 0.2f * rnd.nextFloat();

        particle.velocityX = bounds.height() * (rnd.nextFloat() - 0.5f) * 1.8f;
        particle.velocityX = rf < 0.2f ? particle.velocityX
                                       : particle.velocityX * (rf < 0.8f ? 0.6f : 0.3f);

        // Together these give y = startY - 4 * peakHeight * value * (1 - value), so a particle
        // rises by peakHeight at value 0.5 and is back at startY at value 1.
        particle.velocityY = 4 * particle.peakHeight / particle.velocityX;
        particle.curvature = -particle.velocityY / particle.velocityX;

        particle.startX = bounds.centerX() + spreadRange * (rnd.nextFloat() - 0.5f);
        particle.startY = bounds.centerY() + spreadRange * (rnd.nextFloat() - 0.5f);

        particle.x = particle.startX;
        particle.y = particle.startY;

        particle.delayFraction = 0.14f * rnd.nextFloat();
        particle.fadeFraction = 0.4f * rnd.nextFloat();
        particle.alpha = 1;

        return particle;
    }

    public boolean drawParticles(Canvas canvas) {
        if (!isStarted()) {
            return false;
        }

        for (Particle p : particles) {
            p.update((Float) getAnimatedValue());
            if (p.alpha > 0) {
                paint.setColor(p.color);
                // Scales the sampled color's own alpha by the particle fade, so 255 at fade 0.5
                // gives 127.
                paint.setAlpha((int) (Color.alpha(p.color) * p.alpha));
                canvas.drawCircle(p.x, p.y, p.radius, paint);
            }
        }
        // Invalidating after every draw requests another frame, so particles keep moving while
        // this animator is still being drawn.
        targetView.invalidate();
        return true;
    }

    @Override
    public void start() {
        super.start();
        // Invalidating the burst area makes the first drawParticles call happen.
        targetView.invalidate(bounds);
    }

    private class Particle {

        float x;
        float y;
        float radius;
        float alpha;
        int color;

        float startX;
        float startY;
        float endRadius;
        float velocityX;
        float velocityY;
        float curvature;
        float peakHeight;

        float delayFraction;
        float fadeFraction;

        public void update(float value) {
            float normValue = value / maxProgress;
            // normValue maps 0..1.4 onto 0..1; a particle stays hidden before its delay and after
            // its fade cut-off.
            if (normValue < delayFraction || normValue > 1 - fadeFraction) {
                alpha = 0;
                return;
            }
            // Stretches the visible window back to 0..1; with delay 0.1 and fade 0.2, 0.5 becomes
            // (0.5 - 0.1) / 0.7 ≈ 0.57.
            normValue = (normValue - delayFraction) / (1 - delayFraction - fadeFraction);

            value = normValue * maxProgress;
            // Fully opaque until 0.7 of the window, then linear down to 0; 0.85 gives alpha 0.5.
            alpha = 1 - (normValue < 0.7f ? 0 : (normValue - 0.7f) / 0.3f);

            float velX = velocityX * value;
            x = startX + velX;
            y = (float) (startY - curvature * Math.pow(velX, 2)) - velX * velocityY;

            radius = minRadius + (endRadius - minRadius) * value;

        }
    }
}
