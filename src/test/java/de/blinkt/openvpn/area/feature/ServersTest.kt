/*
 * Robolectric tests that drive the server list screen, the home screen and the settings screen
 * through their real views, with a shadowed main looper that runs posted work only when a test
 * idles it. Fixtures seeds servers and private profiles, then launches the screens. The assertions
 * read back three kinds of shared state: the app's preferences, its favorites and the profile
 * store. Choosing a server is wired by hand in choose: the home screen starts the list for a
 * result, a row is clicked, and the result is fed back to home. Tests that call Fixtures.restart
 * before reading the profile store check what survives it.
 */
package de.blinkt.openvpn.area.feature

import android.app.AlertDialog
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import de.blinkt.openvpn.R
import de.blinkt.openvpn.area.AreaApplication
import de.blinkt.openvpn.area.Fixtures
import de.blinkt.openvpn.area.feature.launch.DNSManager
import de.blinkt.openvpn.area.feature.main.FormFragment
import de.blinkt.openvpn.area.feature.main.HomeActivity
import de.blinkt.openvpn.area.feature.select.SelectActivity
import de.blinkt.openvpn.area.feature.settings.SettingsActivity
import de.blinkt.openvpn.area.model.Auth
import de.blinkt.openvpn.core.ProfileManager
import de.blinkt.openvpn.core.VpnTunnel
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The Servers screen: choose, ping, add and delete private servers; settings and DNS. */
@RunWith(RobolectricTestRunner::class)
class ServersTest {
    private val app = RuntimeEnvironment.getApplication() as AreaApplication
    /**
     * A getter, so each use takes the main looper's shadow afresh; the tests move posted work
     * forward only through its idle and idleFor calls.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * The same preference file that AreaApplication uses; as a getter it is read again at each
     * use, so values committed mid-test are seen.
     */
    private val prefs get() = app.getSharedPreferences(AreaApplication.prefsName, Context.MODE_PRIVATE)

    private fun row(select: SelectActivity, name: String): View {
        val list = select.findViewById<RecyclerView>(R.id.recycler_view)
        // The row is found by the name's position in Fixtures.names, which must match the
        // RecyclerView's child order: for names [Germany fra, USA NY 1], "USA NY 1" is child 1. A
        // name that is not listed gives index -1, getChildAt gives no view, and the test fails
        // rather than using another row.
        return list.getChildAt(Fixtures.names(select).indexOf(name))
    }

    private fun pingShown(select: SelectActivity, name: String): String? {
        val time = row(select, name).findViewById<TextView>(R.id.ping_time)
        // Null while the ping field is hidden, meaning no result yet; otherwise its text, such as
        // a count of milliseconds or "n/a".
        return if (time.visibility == View.VISIBLE) time.text.toString() else null
    }

    /**
     * Null when no dialog has been shown in this test, which is what the no-dialog checks rely on.
     */
    private fun latestDialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?

    /** Home's server field, through the Servers screen it starts; returns the home activity. */
    private fun choose(home: HomeActivity, name: String) {
        home.findViewById<View>(R.id.server_layout).performClick()
        val request = shadowOf(home).nextStartedActivityForResult
        // The home screen must start the list with startActivityForResult and this request code,
        // or its result handler would not take the reply.
        assertEquals(SelectActivity.requestCode, request.requestCode)
        val select = Robolectric.buildActivity(SelectActivity::class.java, request.intent).setup().get()
        // The list fills asynchronously, so the click waits until the wanted name is present.
        Fixtures.idleUntil { Fixtures.names(select).contains(name) }
        row(select, name).findViewById<View>(R.id.click_layout).performClick()
        assertTrue(select.isFinishing)
        // Robolectric does not deliver results between activities by itself, so the list's result
        // code and intent are handed to home, and the looper runs home's handling.
        shadowOf(home).receiveResult(request.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        looper.idle()
    }

    private fun serverShown(home: HomeActivity) = home.findViewById<TextView>(R.id.server_name).text.toString()

    @Test
    fun chosenServerIsStoredAndShown() {
        val usa = Fixtures.twoServers(app)[0]
        val home = Fixtures.launch(HomeActivity::class.java).get()
        choose(home, "USA NY 1")

        assertEquals("USA NY 1", serverShown(home))
        assertEquals(View.INVISIBLE, home.findViewById<View>(R.id.noserver_text).visibility)
        // The choice is stored as the server's uuid under the key FormFragment reads, not as its
        // display name.
        assertEquals(usa.uuidString, prefs.getString(FormFragment.currentServerKey, null))
    }

    @Test
    fun choosingWhileConnectedAsksNoKeepsTheServerAndYesDisconnectsFirst() {
        val (usa, _) = Fixtures.twoServers(app)
        app.saveAuth(Auth("alice", "secret1", "secret1", true))
        prefs.edit().putString(FormFragment.currentServerKey, usa.uuidString).commit()
        val home = Fixtures.launch(HomeActivity::class.java).get()
        home.findViewById<View>(R.id.connect_button).performClick()
        // The tunnel reports connected only after CONNECT_MILLIS on the main looper, so idling
        // that long reaches the connected state before a server is chosen.
        looper.idleFor(Duration.ofMillis(VpnTunnel.CONNECT_MILLIS))

        choose(home, "Germany fra")
        latestDialog()!!.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        home.findViewById<View>(R.id.connect_button).performClick()
        looper.idle()
        home.findViewById<View>(R.id.connect_button).performClick()
        looper.idle()
        // After "No" and two more clicks on the connect button, the newest recent entry is still
        // USA, so declining kept the old server.
        assertEquals(usa.uuidString, app.getFavorites().lastTen.first())

        choose(home, "Germany fra")
        // While the question is open, the old server stays shown.
        assertEquals("USA NY 1", serverShown(home))
        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        looper.idle()
        assertEquals("Germany fra", serverShown(home))
        // "Yes" both switches the server and leaves the tunnel disconnected.
        assertEquals("VPN is not connected", home.findViewById<TextView>(R.id.textview_status).text)
    }

    @Test
    fun tabsFilterAllSpecialFavoriteAndPrivate() {
        val (usa, germany) = Fixtures.twoServers(app)
        Fixtures.saveProfile(app, "USA-NFLX-2.ovpn", "remote 127.0.0.3\n")
        Fixtures.saveProfile(app, "Private home", "remote 127.0.0.4 8292\n")
        app.getFavorites().addRecentServerId(germany.uuidString)
        app.getFavorites().addRecentServerId(usa.uuidString)
        val select = Fixtures.launchSelect(3).get()

        // The All tab sorts by name and leaves out the private profile; a file name such as
        // USA-NFLX-2.ovpn is listed as "USA NFLX 2".
        assertEquals(listOf("Germany fra", "USA NFLX 2", "USA NY 1"), Fixtures.names(select))
        assertEquals(listOf("USA NFLX 2"), Fixtures.tab(select, 1, 1))
        // Favorites list the newest first: Germany was added before USA, so USA leads.
        assertEquals(listOf("USA NY 1", "Germany fra"), Fixtures.tab(select, 2, 2))
        assertEquals(listOf("Private home"), Fixtures.tab(select, 3, 1))
    }

    @Test
    fun pingShowsMillisecondsAndPingAllFillsEveryRow() {
        Fixtures.saveProfile(app, "USA-NY-1.ovpn", "remote 127.0.0.1\n")
        // 256 is out of range for an IPv4 octet, so this server can never answer and its row must
        // end with "n/a".
        Fixtures.saveProfile(app, "Nowhere-1.ovpn", "remote 256.0.0.1\n")
        val select = Fixtures.launchSelect(2).get()

        row(select, "USA NY 1").findViewById<View>(R.id.pingclick_layout).performClick()
        Fixtures.idleUntil { pingShown(select, "USA NY 1") != null }
        assertTrue(pingShown(select, "USA NY 1")!!.matches(Regex("\\d+")))

        val pingAll = select.findViewById<View>(R.id.button_pingall)
        pingAll.performClick()
        // The button stays disabled while the pings run, and its re-enabling is the test's sign
        // that every row is done.
        assertFalse(pingAll.isEnabled)
        Fixtures.idleUntil { pingAll.isEnabled }
        assertEquals("n/a", pingShown(select, "Nowhere 1"))
        assertTrue(pingShown(select, "USA NY 1")!!.matches(Regex("\\d+")))
    }

    @Test
    fun pingsKeepToTheirServersWhenTheTabChanges() {
        val usa = Fixtures.saveProfile(app, "USA-NY-1.ovpn", "remote 127.0.0.1\n")
        Fixtures.saveProfile(app, "Nowhere-1.ovpn", "remote 256.0.0.1\n")
        app.getFavorites().addRecentServerId(usa.uuidString)
        val select = Fixtures.launchSelect(2).get()
        row(select, "USA NY 1").findViewById<View>(R.id.pingclick_layout).performClick()
        // The tab changes before the ping returns; the result must land on USA's row in the new
        // list, not on whatever row held USA's old position.
        Fixtures.tab(select, 2, 1)
        // Waits until the screen's job has no child jobs left, meaning the ping has finished.
        Fixtures.idleUntil { select.job.children.none() }
        assertTrue(pingShown(select, "USA NY 1")!!.matches(Regex("\\d+")))

        val pingAll = select.findViewById<View>(R.id.button_pingall)
        Fixtures.tab(select, 0, 2)
        pingAll.performClick()
        // Switching tabs during ping all must not lose or misplace the results.
        Fixtures.tab(select, 2, 1)
        Fixtures.idleUntil { pingAll.isEnabled }
        assertTrue(pingShown(select, "USA NY 1")!!.matches(Regex("\\d+")))
        Fixtures.tab(select, 0, 2)
        assertEquals("n/a", pingShown(select, "Nowhere 1"))
    }

    @Test
    fun aPingedPrivateServerCanStillBeDeleted() {
        Fixtures.saveProfile(app, "Private home", "remote 127.0.0.1 8292\n")
        val select = Fixtures.launchSelect(0).get()
        Fixtures.tab(select, 3, 1)
        row(select, "Private home").findViewById<View>(R.id.pingclick_layout).performClick()
        Fixtures.idleUntil { pingShown(select, "Private home") != null }

        // A second screen over the same profile checks that a profile that has been pinged still
        // offers and completes deletion.
        val again = Fixtures.launchSelect(0).get()
        Fixtures.tab(again, 3, 1)
        row(again, "Private home").findViewById<View>(R.id.click_layout).performLongClick()
        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Fixtures.idleUntil { Fixtures.names(again).isEmpty() }
    }

    @Test
    fun addWithoutTemplateOnlySaysSo() {
        Fixtures.twoServers(app)
        val select = Fixtures.launchSelect(2).get()
        select.findViewById<View>(R.id.add_fab).performClick()
        // Without a stored template, the add button only shows this toast and opens no dialog.
        assertEquals(select.getString(R.string.select_no_template), ShadowToast.getTextOfLatestToast())
        assertNull(latestDialog())
    }

    @Test
    fun addPrivateServerChecksTheFieldsThenSavesItAndShowsThePrivateTab() {
        Fixtures.twoServers(app)
        // A template status of 1 together with a template text is the state in which the add
        // dialog opens.
        prefs.edit().putInt(AreaApplication.templateStatus, 1)
            .putString(AreaApplication.vpnTemplateKey, "client\ndev tun\n").commit()
        val controller = Fixtures.launchSelect(2)
        controller.get().findViewById<View>(R.id.add_fab).performClick()
        val dialog = latestDialog()!!
        val name = dialog.findViewById<EditText>(R.id.server_name)
        val ip = dialog.findViewById<EditText>(R.id.ip_address)

        name.setText("ab")
        ip.setText("127.0.0")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertNotNull(name.error)
        assertNotNull(ip.error)
        // A two-letter name and a three-part address are both rejected, and the dialog stays open,
        // so the user can correct them in place.
        assertTrue(dialog.isShowing)

        name.setText("home")
        ip.setText("127.0.0.9")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The saved name gets the "Private " prefix.
        Fixtures.idleUntil { Fixtures.names(controller.get()) == listOf("Private home") }

        Fixtures.restart(app)
        val saved = ProfileManager.getInstance(app).getProfileByName("Private home")
        // After the restart, the profile read back from disk has the entered address and port
        // 8292, which was never typed.
        assertEquals(listOf("127.0.0.9", "8292"), listOf(saved.mConnections[0].mServerName, saved.mConnections[0].mServerPort))
    }

    @Test
    fun longPressDeletesOnlyPrivateServers() {
        Fixtures.twoServers(app)
        Fixtures.saveProfile(app, "Private home", "remote 127.0.0.4 8292\n")
        val select = Fixtures.launchSelect(2).get()
        row(select, "USA NY 1").findViewById<View>(R.id.click_layout).performLongClick()
        // A long press on a row that is not private opens no dialog.
        assertNull(latestDialog())

        Fixtures.tab(select, 3, 1)
        row(select, "Private home").findViewById<View>(R.id.click_layout).performLongClick()
        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Fixtures.idleUntil { Fixtures.names(select).isEmpty() }
        Fixtures.tab(select, 0, 2)
        assertEquals(listOf<String>(), Fixtures.tab(select, 3, 0))
        // The private tab is empty both on this screen after switching tabs and on a new screen.
        assertEquals(listOf<String>(), Fixtures.tab(Fixtures.launchSelect(2).get(), 3, 0))

        Fixtures.restart(app)
        // After the restart, only the two seeded servers remain, so the deletion reached disk.
        assertEquals(listOf("Germany fra", "USA NY 1"), app.getServers().map { it.name })
    }

    @Test
    fun settingsListThePortsAndStoreTheChoice() {
        val select = Fixtures.launchSelect(0).get()
        select.findViewById<View>(R.id.button_settings).performClick()
        val intent = shadowOf(select).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        looper.idle()
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.fragment_frame) as PreferenceFragmentCompat
        val port = fragment.findPreference<ListPreference>("pref_port")!!

        assertArrayEquals(arrayOf("Default", "111", "1194", "123", "443", "53", "8292"), port.entries)
        // "Default" is stored as "-1", while every other entry's value is its port number.
        assertEquals("-1", port.entryValues[0])
        port.value = "443"
        // The port choice goes to the default shared preferences, not to the app's own preference
        // file.
        assertEquals("443", PreferenceManager.getDefaultSharedPreferences(app).getString("pref_port", null))
    }

    @Test
    fun dnsReadsBackWhatWasSavedOrTheDefaults() {
        val dns = DNSManager.getInstance()
        // Before anything is saved, readDNS returns two fixed defaults.
        assertArrayEquals(arrayOf("203.0.113.1", "203.0.113.2"), dns.readDNS(app))
        dns.saveDNS(app, "127.0.0.53", "127.0.0.54")
        assertArrayEquals(arrayOf("127.0.0.53", "127.0.0.54"), dns.readDNS(app))
    }
}
