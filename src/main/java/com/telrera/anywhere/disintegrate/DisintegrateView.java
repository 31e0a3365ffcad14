/*
 * Full-size overlay view that plays particle bursts over other views. attach adds it to an
 * activity's content or to a given parent. disintegrate then measures a target's rectangle in this
 * view's coordinates, shakes the target, shrinks and fades it out, and starts a
 * DisintegrateAnimator from a snapshot of it. Running animators sit in a list that onDraw walks on
 * every frame, and each animator removes itself when it ends.
 */
package com.telrera.anywhere.disintegrate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telrera.anywhere.App;
import com.telrera.anywhere.abs.ui.UiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class DisintegrateView extends View {

    /**
     * One Canvas shared by all captures; the synchronized block stops two threads from pointing it
     * at different bitmaps at once.
     */
    private static final Canvas scratchCanvas = new Canvas();

    /**
     * Animators whose particles onDraw paints; an entry leaves the list when its animation ends or
     * when clearAnimators runs.
     */
    private List<DisintegrateAnimator> animators = new ArrayList<>();

    /**
     * Extra margin in pixels added on each side of a burst rectangle, x then y. Both default to 32
     * dp.
     */
    private int[] cellSize = new int[2];

    public interface DisintegrateListener {
        void onEnd(View target);
    }

    public DisintegrateView(Context context) {
        super(context);
        initDefaults();
    }

    public DisintegrateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    public DisintegrateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDefaults();
    }

    public static DisintegrateView attach(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        DisintegrateView disintegrateView = new DisintegrateView(activity);
        content.addView(disintegrateView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return disintegrateView;
    }

    public static DisintegrateView attach(ViewGroup parent, Activity activity) {
        DisintegrateView disintegrateView = new DisintegrateView(activity);
        parent.addView(disintegrateView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return disintegrateView;
    }

    public static Bitmap captureBitmap(View v) {
        // A BitmapDrawable's own bitmap is returned as is, with no drawing.
        if (v instanceof ImageView) {
            Drawable drawable = ((ImageView) v).getDrawable();
            if (drawable != null && drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }

        v.clearFocus();

        // A retryCount of 1 allows two allocation attempts before giving up with null.
        Bitmap bitmap = createBitmapSafe(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888, 1);

        if (bitmap != null) {
            synchronized (scratchCanvas) {
                scratchCanvas.setBitmap(bitmap);
                v.draw(scratchCanvas);
                // Detaching the bitmap stops the shared canvas from holding on to it after the
                // capture.
                scratchCanvas.setBitmap(null);
            }
        }

        return bitmap;
    }

    public static Bitmap createBitmapSafe(int width, int height, Bitmap.Config config, int retryCount) {
        try {
            return Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // Each failure prints the error, requests garbage collection and tries again with one
            // fewer retry; once retries run out, the result is null.
            if (retryCount > 0) {
                System.gc();
                return createBitmapSafe(width, height, config, retryCount - 1);
            }
            return null;
        }
    }

    private void initDefaults() {
        Arrays.fill(cellSize, UiUtils.dpToPx(App.getInstance(), 32));
    }

    public void clearAnimators() {
        animators.clear();
        invalidate();
    }

    /**
     * Only affects rectangles computed by later disintegrate calls.
     */
    public void setCellSize(int cellSizeX, int cellSizeY) {
        cellSize[0] = cellSizeX;
        cellSize[1] = cellSizeY;
    }

    public void startAnimation(Bitmap bitmap, Rect bounds, long delay, long duration) {
        final DisintegrateAnimator animator = new DisintegrateAnimator(this, bitmap, bounds);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removal on end stops onDraw from drawing this animator again.
                animators.remove(animation);
            }
        });
        animator.setStartDelay(delay);
        // This replaces the default duration the animator set in its constructor.
        animator.setDuration(duration);
        animators.add(animator);
        animator.start();
    }

    public void disintegrate(View target) {
        disintegrate(target, null);
    }

    public void disintegrate(final View target, final DisintegrateListener listener) {
        Rect bounds = new Rect();
        target.getGlobalVisibleRect(bounds);

        int[] loc = new int[2];
        getLocationInWindow(loc);
        // The rectangle is in window coordinates; shifting it by this view's position in the
        // window lines it up with this view's own drawing coordinates.
        bounds.offset(-loc[0], -loc[1]);

        // Negative insets grow the rectangle; with 64 px cells, (100,200,300,260) becomes
        // (36,136,364,324).
        bounds.inset(-cellSize[0], -cellSize[1]);

        // Shake the target briefly before it shrinks away.
        ValueAnimator vibrateAnim = ValueAnimator.ofFloat(0, 1).setDuration(150);
        vibrateAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private Random random = new Random();

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame jumps to a random offset of up to ±2.5% of the target's width and
                // height.
                target.setTranslationX((random.nextFloat() - 0.5f) * target.getWidth() * 0.05f);
                target.setTranslationY((random.nextFloat() - 0.5f) * target.getHeight() * 0.05f);
            }
        });
        vibrateAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener fires when the 150 ms shake ends, not when the particles finish.
                if (listener != null) {
                    listener.onEnd(target);
                }
            }
        });
        vibrateAnim.start();
        // The shrink starts 100 ms in and lasts 150 ms, and the particles use the same 100 ms
        // delay, so the burst begins as the view starts to shrink.
        target.animate().setDuration(150).setStartDelay(100).scaleX(0).scaleY(0).alpha(0).start();
        startAnimation(captureBitmap(target), bounds, 100, DisintegrateAnimator.duration);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each running animator draws its own particles and requests the next frame itself.
        for (DisintegrateAnimator a : animators) {
            a.drawParticles(canvas);
        }
    }

}
