/*
 * Provides static helpers that shrink a LinearLayout out of view, grow it back into view, and
 * slide a view down into place. The show and hide helpers build a new scale animation on each
 * call. The slide animation is one shared static instance, built by initSlideAnimation through
 * initAnimations. SlideAnimationListener runs that shared animation on a view when another
 * animation ends.
 */
package com.telrera.anywhere.map.base;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

public class LayoutAnimations {
    private static TranslateAnimation slideInAnimation;
    /**
     * Shared by every view that slides, so its settings apply to all of them; stays null until
     * initAnimations runs.
     */
    private static TranslateAnimation slideAnimation;

    static void initAnimations(){
        initSlideAnimation();
    }

    /**
     * Shrinks the layout to nothing over 100 ms, pivoting on its top-right corner (x = 1 and y = 0
     * relative to itself), then sets it GONE when the animation ends.
     */
    public static void hideLayout(final LinearLayout layout){
        ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        scaleAnim.setDuration(100);
        // Without fill-after the layout returns to full size once the animation ends, so setting
        // it GONE in onAnimationEnd is what keeps it hidden.
        scaleAnim.setFillAfter(false);
        scaleAnim.setInterpolator(new LinearInterpolator());
        scaleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        layout.startAnimation(scaleAnim);
    }

    /**
     * Grows the layout from its top-right corner to full size over 100 ms; this is the reverse of
     * hideLayout.
     */
    public static void showLayout(LinearLayout layout){
        // Visibility is set before the animation starts because a GONE view is not laid out or
        // drawn while it animates.
        layout.setVisibility(View.VISIBLE);
        ScaleAnimation scaleAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        scaleAnim.setDuration(100);
        scaleAnim.setFillAfter(true);
        scaleAnim.setInterpolator(new LinearInterpolator());

        layout.bringToFront();
        layout.startAnimation(scaleAnim);
    }


    private static void initSlideAnimation(){
        // slides down from 60px above into place
        slideAnimation = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE,
                0f,
                TranslateAnimation.ABSOLUTE,
                0f,
                TranslateAnimation.ABSOLUTE,
                -60f,
                TranslateAnimation.ABSOLUTE,
                0f);

        slideAnimation.setInterpolator(new LinearInterpolator());
        slideAnimation.setDuration(100);
        slideAnimation.setFillAfter(true);
    }

    /**
     * Chains the shared slide animation onto the end of another animation; setView must be called
     * before the first animation ends, because onAnimationEnd uses the stored view.
     */
    private static class SlideAnimationListener implements Animation.AnimationListener {
        private View view;
        public void setView(View view){
            this.view = view;
        }
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Builds the shared slide animation on first use, so the listener does not depend on
            // initAnimations having been called.
            if (slideAnimation == null){
                LayoutAnimations.initAnimations();
            }
            view.startAnimation(slideAnimation);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
