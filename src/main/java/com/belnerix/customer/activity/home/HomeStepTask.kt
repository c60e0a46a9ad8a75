/*
 * Runs one step of HomeMainScreen's home-page loading, chosen by step, and often schedules the
 * next step by posting a new HomeStepTask. Steps 8 to 14, then 7, then 15 to 23 form one chain
 * that fills the sections one at a time with growing delays. Step 5 starts the refresh spinner and
 * asks for the city id, and step 27 stops the spinner before its own short chain. Steps 24 and 29
 * hand off to HomeStepRunnable. All steps work on shared screen state: its binding,
 * appPreferences, handler and deferredTask.
 */
package com.belnerix.customer.activity.home

import android.os.Handler
import android.view.View
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.city.CityInput
import ch.qos.logback.core.subst.c

class HomeStepTask(
    val screen: HomeMainScreen,
    val step: Int
) : Runnable {

    override fun run() {
        when (step) {
            // Steps 0, 1 and 2 all do the same thing: reload the home data.
            0 -> {
                val i = HomeMainScreen.DEFAULT_INT
                screen.loadHomeData()
            }
            1 -> {
                val i = HomeMainScreen.DEFAULT_INT
                screen.loadHomeData()
            }
            2 -> {
                val i = HomeMainScreen.DEFAULT_INT
                screen.loadHomeData()
            }
            3 -> {
                val i = HomeMainScreen.DEFAULT_INT
                // The cart badge is refreshed only with a network and the New_AppLogin flag set.
                // The re-post on screen.handler below happens either way.
                if (ApiUtils.hasNetwork(screen) == true && screen.appPreferences!!.getBool("New_AppLogin")) {
                    screen.updateCartBadge()
                }
                // Re-posts itself every 2 seconds
                screen.handler.postDelayed(screen.deferredTask!!, 2000L)
            }
            4 -> {
                screen.activityHomeScreenBinding.scrollView.fullScroll(View.FOCUS_UP)
            }
            5 -> {
                screen.activityHomeScreenBinding.refreshPage.setRefreshing(true)
                // The selected-city row is hidden when USER_LAT or USER_LONG is null or its c.p
                // check with an empty default holds. Only when both pass is HOME_USER_ADDRESS1
                // shown.
                if (screen.appPreferences!!.getStr("USER_LAT") == null ||
                    c.p(screen.appPreferences, "USER_LAT", "")
                ) {
                    screen.activityHomeScreenBinding.selectedCityLayout.visibility = View.GONE
                } else if (screen.appPreferences!!.getStr("USER_LONG") == null ||
                    c.p(screen.appPreferences, "USER_LONG", "")
                ) {
                    screen.activityHomeScreenBinding.selectedCityLayout.visibility = View.GONE
                } else {
                    screen.activityHomeScreenBinding.selectedCityLayout.visibility = View.VISIBLE
                    screen.activityHomeScreenBinding.selectedCity.text =
                        screen.appPreferences!!.getStr("HOME_USER_ADDRESS1").toString()
                }
                // The request is built from the same preferences whether or not the row was shown.
                // HomeApiCallback with code 5 handles the reply.
                val cityInput = CityInput()
                cityInput.latitude = screen.appPreferences!!.getStr("USER_LAT")
                cityInput.longitude = screen.appPreferences!!.getStr("USER_LONG")
                ApiUtils.getApiService().getCityId(cityInput)
                    .enqueue(HomeApiCallback(screen, 5))
            }
            6 -> {
                // Completes a downloaded in-app update; the app restarts into the new version.
                screen.appUpdateManager!!.completeUpdate()
            }
            7 -> {
                val i = HomeMainScreen.DEFAULT_INT
                screen.loadCachedTopSellingLabTests()
                // Handler() binds to the calling thread's Looper, so every following step runs on
                // the same thread, and this task must run on a Looper thread. Step 7 follows 14
                // and hands on to 15.
                Handler().postDelayed(HomeStepTask(screen, 15), 250L)
            }
            8 -> {
                // Start of the longest chain: 8 through 14, then 7, then 15 through 23. Posted
                // delays add to 1050 ms before step 7 and 3150 ms more before step 23, so 4200 ms
                // in all, plus each loader's own run time.
                HomeMainScreen.loadCityItems(screen)
                Handler().postDelayed(HomeStepTask(screen, 9), 80L)
            }
            9 -> {
                HomeMainScreen.showMembershipBanner(screen)
                Handler().postDelayed(HomeStepTask(screen, 10), 100L)
            }
            10 -> {
                HomeMainScreen.loadPopularItems(screen)
                Handler().postDelayed(HomeStepTask(screen, 11), 120L)
            }
            11 -> {
                HomeMainScreen.loadCityOffers(screen)
                Handler().postDelayed(HomeStepTask(screen, 12), 150L)
            }
            12 -> {
                HomeMainScreen.loadBanners(screen)
                Handler().postDelayed(HomeStepTask(screen, 13), 180L)
            }
            13 -> {
                HomeMainScreen.loadDeals(screen)
                Handler().postDelayed(HomeStepTask(screen, 14), 200L)
            }
            14 -> {
                val i = HomeMainScreen.DEFAULT_INT
                screen.loadCachedPopularLabTests()
                Handler().postDelayed(HomeStepTask(screen, 7), 220L)
            }
            15 -> {
                val i = HomeMainScreen.DEFAULT_INT
                screen.loadCachedFavourites()
                Handler().postDelayed(HomeStepTask(screen, 16), 280L)
            }
            16 -> {
                val i = HomeMainScreen.DEFAULT_INT
                screen.loadCachedMostSearchedLabTests()
                Handler().postDelayed(HomeStepTask(screen, 17), 300L)
            }
            17 -> {
                val i = HomeMainScreen.DEFAULT_INT
                screen.loadCachedFrequentLabTests()
                Handler().postDelayed(HomeStepTask(screen, 18), 320L)
            }
            18 -> {
                val i = HomeMainScreen.DEFAULT_INT
                screen.loadCachedBogoLabTests()
                Handler().postDelayed(HomeStepTask(screen, 19), 350L)
            }
            19 -> {
                val i = HomeMainScreen.DEFAULT_INT
                screen.loadCachedPopularPackages()
                Handler().postDelayed(HomeStepTask(screen, 20), 380L)
            }
            20 -> {
                val i = HomeMainScreen.DEFAULT_INT
                screen.loadCachedTopSellingPackages()
                Handler().postDelayed(HomeStepTask(screen, 21), 400L)
            }
            21 -> {
                val i = HomeMainScreen.DEFAULT_INT
                screen.loadCachedMostSearchedPackages()
                Handler().postDelayed(HomeStepTask(screen, 22), 420L)
            }
            22 -> {
                val i = HomeMainScreen.DEFAULT_INT
                screen.loadCachedFrequentPackages()
                Handler().postDelayed(HomeStepTask(screen, 23), 450L)
            }
            23 -> {
                val i = HomeMainScreen.DEFAULT_INT
                // End of the chain, since nothing is posted after this step.
                screen.loadCachedBogoPackages()
            }
            24 -> {
                HomeMainScreen.loadDeals(screen)
                // Continues with HomeStepRunnable step 3 rather than another HomeStepTask.
                Handler().postDelayed(HomeStepRunnable(screen, 3), 200L)
            }
            25 -> {
                val i = HomeMainScreen.DEFAULT_INT
                // A short tail that repeats steps 22 and 23: 25 posts 26, which ends.
                screen.loadCachedFrequentPackages()
                Handler().postDelayed(HomeStepTask(screen, 26), 450L)
            }
            26 -> {
                val i = HomeMainScreen.DEFAULT_INT
                screen.loadCachedBogoPackages()
            }
            27 -> {
                // Stops the spinner that step 5 starts, then runs 28 after 50 ms. Step 28 posts
                // 29, which has no case and so falls to else.
                screen.activityHomeScreenBinding.refreshPage.setRefreshing(false)
                HomeMainScreen.refreshMembershipState(screen)
                Handler().postDelayed(HomeStepTask(screen, 28), 50L)
            }
            28 -> {
                HomeMainScreen.loadCityItems(screen)
                Handler().postDelayed(HomeStepTask(screen, 29), 80L)
            }
            else -> {
                // Step 29 and every other unlisted step end up here and hand off to
                // HomeStepRunnable step 0 after 100 ms.
                HomeMainScreen.showMembershipBanner(screen)
                Handler().postDelayed(HomeStepRunnable(screen, 0), 100L)
            }
        }
    }
}
