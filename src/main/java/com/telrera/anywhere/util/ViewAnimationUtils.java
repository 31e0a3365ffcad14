/*
 * Shows, hides and nudges views using two animation systems. The slide methods animate
 * translationY with ViewPropertyAnimator over 500 ms: a show makes the view visible before
 * sliding, and a hide applies the new visibility after the slide ends or is cancelled. fadeIn and
 * fadeOut use AlphaAnimation. slideOutUp plays a static 60-pixel upward TranslateAnimation whose
 * listener then starts a static downward one, so the view bounces back; these are created lazily
 * and shared, so they serve one view at a time.
 */
package com.telrera.anywhere.util;

import android.animation.Animator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

public class ViewAnimationUtils {

    private static TranslateAnimation slideOutAnimation;
    private static TranslateAnimation slideInAnimation;
    /**
     * Holds the view for the slide-in half; slideOutUp resets it on every call, so the slide-in
     * plays on the last view passed.
     */
    private static ChainedAnimationListener animationListener;

    private static class ChainedAnimationListener implements Animation.AnimationListener {
        private View targetView;

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        public void setView(View view) {
            this.targetView = view;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The slide-in is created lazily here, since createSlideOutAnimation builds only the
            // slide-out.
            if (slideInAnimation == null) {
                initAnimations();
            }
            targetView.startAnimation(slideInAnimation);
        }
    }

    /**
     * 从底部滑出隐藏
     */
    public static void slideOutToBottom(final View view, final int visibility) {
        // Hides by moving down by the view's own height; a view not yet laid out has height 0, so
        // it only changes visibility at the end.
        animateTranslationTo(view, visibility, view.getHeight());
    }

    /**
     * 从底部滑入显示
     */
    public static void slideInFromBottom(final View view, int visibilityAfterAnim) {
        animateTranslationFrom(view, visibilityAfterAnim, view.getHeight());
    }

    /**
     * 平移到指定距离，结束后设置可见性
     */
    private static void animateTranslationTo(final View view, final int visibility, int heightDistance) {
        // Nothing happens when the view already has the target visibility, so repeated hide calls
        // do not restart the slide.
        if (view.getVisibility() == visibility) return;

        // Starts from the resting position even if an earlier slide left an offset.
        view.setTranslationY(0);

        // A show needs the view visible during the slide, while a hide waits for the end listener.
        if (visibility == View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }

        view.animate()
                .translationY(heightDistance)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Visibility is applied on cancel too, so an interrupted hide still leaves
                        // the view hidden.
                        if (visibility != View.VISIBLE) {
                            view.setVisibility(visibility);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        if (visibility != View.VISIBLE) {
                            view.setVisibility(visibility);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                })
                .setDuration(500)
                .start();
    }

    /**
     * 渐隐
     */
    public static void fadeOut(final View view) {
        // Cancels any running view animation, such as an unfinished fadeIn, before starting.
        view.clearAnimation();
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(500);
        // fillAfter keeps the final alpha of 0 on the view after the animation ends.
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(alphaAnimation);
    }

    private static void createSlideInAnimation() {
        // Moves from 60 pixels above to the resting position; ABSOLUTE values are in pixels.
        slideInAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, -60.0f, Animation.ABSOLUTE, 0.0f
        );
        slideInAnimation.setInterpolator(new LinearInterpolator());
        slideInAnimation.setDuration(100);
        slideInAnimation.setFillAfter(true);
    }

    private static void createSlideOutAnimation() {
        slideOutAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, -60.0f
        );
        slideOutAnimation.setInterpolator(new LinearInterpolator());
        slideOutAnimation.setDuration(100);
        slideOutAnimation.setFillAfter(true);
        // The chaining listener is created together with the slide-out, so it exists whenever
        // slideOutAnimation does.
        animationListener = new ChainedAnimationListener();
        slideOutAnimation.setAnimationListener(animationListener);
    }

    /**
     * 向上滑出后再滑回原位
     */
    public static void slideOutUp(View view) {
        if (slideOutAnimation == null) {
            createSlideOutAnimation();
        }
        // Must be set before starting, because onAnimationEnd plays the slide-in on targetView.
        animationListener.setView(view);
        view.startAnimation(slideOutAnimation);
    }

    /**
     * 初始滑入动画
     */
    static void initAnimations() {
        createSlideInAnimation();
    }

    /**
     * 渐显
     */
    public static void fadeIn(final View view) {
        // Returns early when already VISIBLE; views hidden by fadeOut end up GONE, so they pass
        // this check.
        if (view.getVisibility() == View.VISIBLE) return;

        // Clearing removes the alpha of 0 that fadeOut's fillAfter left on the view, before the
        // fade-in starts.
        view.clearAnimation();
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Made visible at the start so that the fade can be seen.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(alphaAnimation);
    }

    /**
     * 从顶部滑入显示
     */
    public static void slideInFromTop(View view, int targetVisibility) {
        // A negative height starts the view above its place; for example, a height of 120 starts
        // at -120 and slides to 0.
        animateTranslationFrom(view, targetVisibility, -view.getHeight());
    }

    /**
     * 向顶部滑出隐藏
     */
    public static void slideOutToTop(View view, int targetVisibility) {
        animateTranslationTo(view, targetVisibility, -view.getHeight());
    }

    /**
     * 复位动画
     */
    private static void animateTranslationFrom(final View view, final int visibility, int heightDistance) {
        // Only a show sets the start offset and visibility first; for any other target, the view
        // slides back to 0 from wherever it is and then takes that visibility.
        if (visibility == View.VISIBLE) {
            view.setTranslationY(heightDistance);
            view.setVisibility(View.VISIBLE);
        }

        view.animate()
                .translationY(0)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Same rule as the hide path: a non-VISIBLE target is applied on end or
                        // cancel.
                        if (visibility != View.VISIBLE) {
                            view.setVisibility(visibility);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        if (visibility != View.VISIBLE) {
                            view.setVisibility(visibility);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                })
                .setDuration(500)
                .start();
    }
}
