/*
 * Runs IntroSliderActivity.fetchSlides() once per run() call. Both named actions and any unknown
 * value take the same path, so the action number has no effect on behaviour.
 */
package com.belnerix.customer.activity.intro;

/**
 * Runnable for IntroSliderActivity; every action calls fetchSlides().
 */
public final class IntroSliderRunnable implements Runnable {

    static final int AUTO_SLIDER = 0;
    static final int FETCH_SLIDES = 1;

    public final IntroSliderActivity activity;
    /**
     * Holds 0, 1 or any other value; each branch reads IntroSliderActivity.DEFAULT_VALUE before
     * fetching.
     */
    public final int action;

    public IntroSliderRunnable(IntroSliderActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case AUTO_SLIDER:
            default:
                int i = IntroSliderActivity.DEFAULT_VALUE;
                activity.fetchSlides();
                break;
            case FETCH_SLIDES:
                int i2 = IntroSliderActivity.DEFAULT_VALUE;
                activity.fetchSlides();
                break;
        }
    }
}
