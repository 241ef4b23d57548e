package com.miui.zeus.mimo.sdk.slider;

import android.animation.Animator;
import android.view.View;

final class SwitchAnimatorListener implements Animator.AnimatorListener {

    private SliderContainer container;
    private View view;

    SwitchAnimatorListener(SliderContainer sliderContainer, View view) {
        container = sliderContainer;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The outgoing view must be removed before currentView is reassigned, because
        // removeOldView clears currentView's children. Cancel runs the same steps, so an
        // interrupted slide still completes the swap; the end that follows a cancel finds it
        // done and swaps nothing more.
        if (container.currentView == view) {
            return;
        }
        container.removeOldView(container.currentView);
        container.currentView = view;
        container.switchAd();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        container.removeOldView(container.currentView);
        container.currentView = view;
        container.switchAd();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
