/*
 * Checks under Robolectric, against a local BackendServer, that with the enableGamification
 * feature off the account tab lays out no achievements row. The backend is started in a field
 * initializer and stopped after the test. The test signs in, opens the account tab, and waits for
 * the view model to report the switch off. It then checks the list page by page from the top.
 */
package com.brasario.featureswitch

import android.view.View
import androidx.databinding.DataBindingUtil
import app.ui.binding2.ToolbarBindingBase
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.account.presentation.AccountFragment
import nl.brasario.auctionplatform.testing.AppLaunch.component
import nl.brasario.auctionplatform.testing.AppLaunch.shown
import nl.brasario.auctionplatform.testing.AppLaunch.startMain
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The server's feature switches (system/features) as the app gates its parts with them. */
@RunWith(RobolectricTestRunner::class)
class FeatureSwitchTest {
    /**
     * The endpoint property and the feature value are both set while the test instance is built,
     * so they are in place before startMain runs.
     */
    private val backend = BackendServer().start().also {
        System.setProperty("auctionplatform.endpoint", it.url)
        it.features["enableGamification"] = false
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun gamificationSwitchedOffHidesTheAccountTabsAchievementsRow() {
        runBlocking { component.user().login("customer@example.com", "secret123", "") }
        val main = startMain()
        main.binding.bottomNavigationView.selectedItemId = R.id.navigation_my_brasario
        val account = waitFor(tick = 20) { main.shown<AccountFragment>() }
        // The switch has been read (off) and the account rows are laid out.
        waitFor(tick = 20) { account.accountViewModel.achievementAvailableLiveData.value?.takeIf { !it } }
        val list = DataBindingUtil.getBinding<ToolbarBindingBase>(account.requireView())!!.recyclerView
        list.scrollToPosition(0)
        // Scrolls down half a list height on each poll until the inbox row is bound, so the rows
        // are laid out before the check starts again from the top.
        waitFor(tick = 20) { list.findViewById<View>(R.id.inboxItem) ?: null.also { list.scrollBy(0, list.height / 2) } }
        list.scrollToPosition(0)
        // Each pass checks the page now shown, notes whether the list can still scroll down, then
        // scrolls. The page reached by the last scroll is therefore checked too before the loop
        // ends.
        do {
            waitFor(tick = 20) { list.takeIf { it.childCount > 0 } }
            assertNull(list.findViewById(R.id.achievementItem))
            val more = list.canScrollVertically(1)
            list.scrollBy(0, list.height / 2)
        } while (more)
    }
}
