package ru.cyvatix.screen.sapsan_ticket

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.MenuInflater
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowToast
import ru.cyvatix.base.R

@RunWith(RobolectricTestRunner::class)
class SapsanTrainFragmentTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun open(ticketHash: String) = SapsanTrainFragment.create(ticketHash).also {
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, it).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `the ticket is shown, buy opens its booking and share sends its text`() {
        val fragment = open("752A")
        val buy = fragment.requireView().findViewById<Button>(R.id.btnBuy)
        assertEquals(listOf("Train ticket", 3, "Buy for 6,200 RUB"),
            listOf(activity.title, fragment.requireView().findViewById<RecyclerView>(R.id.rvTicketDetails).adapter!!.itemCount, buy.text))
        buy.performClick()
        buy.performClick()
        assertEquals("https://example.org/trains/752A", shadowOf(activity).nextStartedActivity.dataString)
        assertNull("a second click too soon is dropped", shadowOf(activity).nextStartedActivity)
        val menu = RoboMenu(activity)
        fragment.onCreateOptionsMenu(menu, MenuInflater(activity))
        fragment.onOptionsItemSelected(menu.findItem(R.id.share).also { assertEquals(true, it.isVisible) })
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(true, share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Sapsan 752A MOW → LED"))
    }

    @Test
    fun `an outdated ticket, an unknown one and no network show their messages`() {
        open("754A")
        assertEquals("This ticket's departure has passed", ShadowToast.getTextOfLatestToast())
        open("none")
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        open("752A")
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
    }
}
