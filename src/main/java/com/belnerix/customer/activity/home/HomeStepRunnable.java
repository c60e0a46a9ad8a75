/*
 * Runs the home screen's loads one at a time as a self-rescheduling chain. Each run calls the load
 * for its step, then posts a new runnable for the following step after a delay, so the work is
 * spread over time on the thread's message loop. Steps 0 to 2 call loadPopularItems,
 * loadCityOffers and loadBanners, then hand off to a HomeStepTask with code 24. Steps 3 to 10 and
 * the default branch load cached lists, and the chain ends with a HomeStepTask with code 25.
 */
package com.belnerix.customer.activity.home;

import android.os.Handler;

public final class HomeStepRunnable implements Runnable {
    /**
     * Selects which load runs. Values 0 to 10 match a case; any other value, negatives included,
     * runs the final branch.
     */
    public final int step;
    public final HomeMainScreen screen;

    public HomeStepRunnable(HomeMainScreen homeMainScreen, int i) {
        this.step = i;
        this.screen = homeMainScreen;
    }

    @Override
    public final void run() {
        int i = this.step;
        HomeMainScreen homeMainScreen = this.screen;
        switch (i) {
            case 0: {
                HomeMainScreen.loadPopularItems(homeMainScreen);
                // new Handler() binds to the Looper of the calling thread, so every later step
                // runs on the same thread as this one. It fails on a thread that has no Looper.
                new Handler().postDelayed(new HomeStepRunnable(homeMainScreen, i + 1), 120L);
                return;
            }
            case 1: {
                HomeMainScreen.loadCityOffers(homeMainScreen);
                new Handler().postDelayed(new HomeStepRunnable(homeMainScreen, i + 1), 150L);
                return;
            }
            case 2: {
                HomeMainScreen.loadBanners(homeMainScreen);
                // A chain started at step 0 stops here and never reaches step 3. Timed from step
                // 0, step 1 runs at 120 ms, step 2 at 270 ms and the HomeStepTask at 450 ms.
                new Handler().postDelayed(new HomeStepTask(homeMainScreen, 24), 180L);
                return;
            }
            case 3: {
                int defaultInt = HomeMainScreen.DEFAULT_INT;
                homeMainScreen.loadCachedPopularLabTests();
                // The delays grow with each step. A chain started at 3 reaches step 4 at 220 ms,
                // step 6 at 750 ms, the default branch at 2500 ms and its HomeStepTask at 2920 ms.
                new Handler().postDelayed(new HomeStepRunnable(homeMainScreen, i + 1), 220L);
                return;
            }
            case 4: {
                int defaultInt = HomeMainScreen.DEFAULT_INT;
                homeMainScreen.loadCachedTopSellingLabTests();
                new Handler().postDelayed(new HomeStepRunnable(homeMainScreen, i + 1), 250L);
                return;
            }
            case 5: {
                int defaultInt = HomeMainScreen.DEFAULT_INT;
                homeMainScreen.loadCachedFavourites();
                new Handler().postDelayed(new HomeStepRunnable(homeMainScreen, i + 1), 280L);
                return;
            }
            case 6: {
                int defaultInt = HomeMainScreen.DEFAULT_INT;
                homeMainScreen.loadCachedMostSearchedLabTests();
                new Handler().postDelayed(new HomeStepRunnable(homeMainScreen, i + 1), 300L);
                return;
            }
            case 7: {
                int defaultInt = HomeMainScreen.DEFAULT_INT;
                homeMainScreen.loadCachedFrequentLabTests();
                new Handler().postDelayed(new HomeStepRunnable(homeMainScreen, i + 1), 320L);
                return;
            }
            case 8: {
                int defaultInt = HomeMainScreen.DEFAULT_INT;
                homeMainScreen.loadCachedBogoLabTests();
                new Handler().postDelayed(new HomeStepRunnable(homeMainScreen, i + 1), 350L);
                return;
            }
            case 9: {
                int defaultInt = HomeMainScreen.DEFAULT_INT;
                homeMainScreen.loadCachedPopularPackages();
                new Handler().postDelayed(new HomeStepRunnable(homeMainScreen, i + 1), 380L);
                return;
            }
            case 10: {
                int defaultInt = HomeMainScreen.DEFAULT_INT;
                homeMainScreen.loadCachedFavouritePackages();
                new Handler().postDelayed(new HomeStepRunnable(homeMainScreen, i + 1), 400L);
                return;
            }
            default: {
                int defaultInt = HomeMainScreen.DEFAULT_INT;
                homeMainScreen.loadCachedMostSearchedPackages();
                new Handler().postDelayed(new HomeStepTask(homeMainScreen, 25), 420L);
                return;
            }
        }
    }
}
