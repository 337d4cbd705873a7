/*
 * Drives the home screen through the connect flow. Every test starts with the first of two saved
 * servers chosen and HomeActivity launched. Clicks go through click, which drains the main looper.
 * The credentials screen is run by hand and its result fed back to home. connected advances the
 * clock by the tunnel's connect delay before checking the connected texts. Other tests push status
 * updates or point the IP lookup at a local server.
 */
package de.blinkt.openvpn.area.feature

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.preference.PreferenceManager
import de.blinkt.openvpn.R
import de.blinkt.openvpn.VpnProfile
import de.blinkt.openvpn.area.AreaApplication
import de.blinkt.openvpn.area.Fixtures
import de.blinkt.openvpn.area.feature.auth.AuthActivity
import de.blinkt.openvpn.area.feature.main.FormFragment
import de.blinkt.openvpn.area.feature.main.HomeActivity
import de.blinkt.openvpn.area.model.Auth
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.ProfileManager
import de.blinkt.openvpn.core.VpnStatus
import de.blinkt.openvpn.core.VpnTunnel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Connect, disconnect, the credentials screen, auth failure and the public IP. */
@RunWith(RobolectricTestRunner::class)
class ConnectTest {
    private val app = RuntimeEnvironment.getApplication() as AreaApplication
    private val looper get() = shadowOf(Looper.getMainLooper())
    private lateinit var server: VpnProfile
    private lateinit var home: HomeActivity

    @Before
    fun chooseServerAndStart() {
        server = Fixtures.twoServers(app)[0]
        // commit writes synchronously, so the choice is stored before the home screen is launched.
        app.getSharedPrefs().edit().putString(FormFragment.currentServerKey, server.uuidString).commit()
        home = Fixtures.launch(HomeActivity::class.java).get()
    }

    private fun text(id: Int) = home.findViewById<TextView>(id).text.toString()

    private fun shown() = listOf(text(R.id.textview_status), text(R.id.status_text), text(R.id.connect_button))

    private fun click(id: Int) {
        home.findViewById<View>(id).performClick()
        looper.idle()
    }

    /** The credentials screen that home started, as the user fills and submits it. */
    private fun enterCredentials(user: String, pass: String, save: Boolean) {
        // This is the request home made to AuthActivity. receiveResult below delivers the
        // credentials screen's result code and intent to home's onActivityResult.
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(AuthActivity::class.java.name, request.intent.component!!.className)
        val auth = Robolectric.buildActivity(AuthActivity::class.java, request.intent).setup().get()
        auth.findViewById<EditText>(R.id.username).setText(user)
        auth.findViewById<EditText>(R.id.pass).setText(pass)
        auth.findViewById<CheckBox>(R.id.savepass).isChecked = save
        auth.findViewById<View>(R.id.auth_button).performClick()
        shadowOf(home).receiveResult(request.intent, shadowOf(auth).resultCode, shadowOf(auth).resultIntent)
        looper.idle()
    }

    private fun connected() {
        // Moves the paused main looper clock by the connect delay, so work posted for that delay
        // runs.
        looper.idleFor(Duration.ofMillis(VpnTunnel.CONNECT_MILLIS))
        assertEquals(listOf("VPN is connected", "connected", "Disconnect"), shown())
    }

    @Test
    fun connectAsksForCredentialsThenConnects() {
        // Without saved credentials, the click is expected to start the credentials screen.
        click(R.id.connect_button)
        enterCredentials("alice", "secret1", save = true)

        // Connecting shows before the delay passes, because home's connect set both fragments to
        // connecting.
        assertEquals(listOf("Connecting…", "Connecting…", "Cancel"), shown())
        connected()
        // With save checked, the stored Auth keeps the password in both password fields.
        assertEquals(Auth("alice", "secret1", "secret1", true), app.getAuth())
        assertEquals(listOf("alice", "secret1"), listOf(server.mUsername, server.mPassword))
        // connect records the server as the most recent one in favorites.
        assertEquals(server.uuidString, app.getFavorites().lastTen.first())
    }

    @Test
    fun savedCredentialsConnectAtOnceAndDisconnectEndsIt() {
        app.saveAuth(Auth("alice", "secret1", "secret1", true))
        click(R.id.connect_button)
        // Saved credentials with savePass true connect without starting any activity.
        assertNull(shadowOf(home).nextStartedActivityForResult)
        connected()

        // The same button now disconnects.
        click(R.id.connect_button)
        assertEquals(listOf("VPN is not connected", "not connected", "Connect"), shown())
    }

    @Test
    fun withoutSaveThePasswordIsNotStoredAndConnectAsksAgain() {
        click(R.id.connect_button)
        enterCredentials("alice", "secret1", save = false)
        connected()
        // Without save, the stored Auth keeps only the user name. The profile still got the
        // entered password, because connect uses the Auth from the result.
        assertEquals(Auth("alice", "", "", false), app.getAuth())
        assertEquals("secret1", server.mPassword)

        // The first click disconnects; the second connects again and, with savePass false, asks
        // for credentials.
        click(R.id.connect_button)
        click(R.id.connect_button)
        assertEquals(AuthActivity::class.java.name, shadowOf(home).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun chosenPortReplacesTheProfilesPortAndDefaultKeepsIt() {
        app.saveAuth(Auth("alice", "secret1", "secret1", true))
        click(R.id.connect_button)
        // The default port preference keeps the profile's own 1194.
        assertEquals("1194", server.mConnections[0].mServerPort)

        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_port", "443").commit()
        // Disconnect, then connect again so the new port preference is applied and 443 replaces
        // the profile's port.
        click(R.id.connect_button)
        click(R.id.connect_button)
        assertEquals("443", ProfileManager.get(app, server.uuidString).mConnections[0].mServerPort)
    }

    @Test
    fun authFailureShowsItAndAsksForCredentialsForTheSameServer() {
        app.saveAuth(Auth("alice", "wrong", "wrong", true))
        click(R.id.connect_button)
        // Simulates the VPN reporting a failed login.
        VpnStatus.updateStateString("AUTH_FAILED", "", 0, ConnectionStatus.LEVEL_AUTH_FAILED)
        looper.idle()
        // Both status texts show the failure and the button offers Connect. The failure also
        // started the credentials screen, which the next step answers.
        assertEquals(listOf("Wrong user name or password", "Wrong user name or password", "Connect"), shown())

        enterCredentials("alice", "secret1", save = true)
        assertEquals("Connecting…", text(R.id.textview_status))
        // The new credentials reach the server remembered in serverId from the first click.
        connected()
        assertEquals("secret1", server.mPassword)
    }

    @Test
    fun credentialsScreenPrefillsEnablesAfterEditsAndReturnsNothingOnBack() {
        app.saveAuth(Auth("bob", "pw", "pw", true))
        // Built without an intent from home, since only the screen's own behaviour is checked.
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val user = auth.findViewById<EditText>(R.id.username)
        val button = auth.findViewById<View>(R.id.auth_button)
        assertEquals("bob", user.text.toString())
        assertEquals("pw", auth.findViewById<EditText>(R.id.pass).text.toString())
        // The prefilled, unedited form leaves the button disabled. An edit to one character keeps
        // it disabled, and an edit to two characters enables it.
        assertFalse(button.isEnabled)

        user.setText("b")
        assertFalse(button.isEnabled)
        user.setText("bo")
        assertTrue(button.isEnabled)

        // The signup button opens the provider's signup page with ACTION_VIEW.
        auth.findViewById<View>(R.id.button_signup).performClick()
        val signup = shadowOf(auth).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, signup.action)
        assertEquals("https://provider.example/front/member/signup", signup.dataString)

        // Back finishes with RESULT_CANCELED and no intent, so home gets no credentials.
        auth.onBackPressed()
        assertTrue(auth.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(auth).resultCode)
        assertNull(shadowOf(auth).resultIntent)
    }

    @Test
    fun aStateUpdateThatArrivesWhileTheScreenIsRecreatedIsDropped() {
        val crashes = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        // The test thread's uncaught exception handler is swapped to collect errors, and it is
        // restored in finally.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes.add(e) }
        val controller = Fixtures.launch(HomeActivity::class.java)
        val fragments = controller.get().supportFragmentManager.fragments
        val form = fragments.filterIsInstance<FormFragment>().single()
        // After the old activity is destroyed during recreate, its fragments get a connecting
        // update and the looper is drained, so the update arrives when they no longer have a live
        // screen.
        controller.get().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPostDestroyed(activity: Activity) {
                fragments.forEach { (it as VpnStatus.StateListener).updateState("", "", 0, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET) }
                looper.idle()
            }
            override fun onActivityCreated(activity: Activity, state: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        try {
            controller.recreate()
            looper.idle()
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        // No error is expected from that late update, and the old form's job is expected to still
        // be active.
        assertEquals(listOf<Throwable>(), crashes)
        assertTrue(form.job.isActive)
    }

    @Test
    fun publicIpShowsWhatTheLookupReadsOrNetworkError() {
        // A local server answers with an address line, and the lookup is pointed at it through a
        // system property.
        val (ipServer, address) = Fixtures.serve("198.51.100.7\n".toByteArray())
        System.setProperty("vpnarea.ipResolverAddress", address)
        try {
            click(R.id.ping_button)
            Fixtures.idleUntil { text(R.id.ip_address) == "198.51.100.7" }
        } finally {
            ipServer.stop(0)
            // Afterwards the lookup points at an address where nothing answers, so the next click
            // is expected to show Network error.
            System.setProperty("vpnarea.ipResolverAddress", Fixtures.deadAddress)
        }
        click(R.id.ping_button)
        Fixtures.idleUntil { text(R.id.ip_address) == "Network error" }
    }
}
