/*
 * Tests the app start through the launcher intent, and the server list the application builds from
 * saved profiles. start() checks the home screen's first texts. The second test saves profiles,
 * drops the cached profile store and checks the rebuilt list.
 */
package de.blinkt.openvpn.area

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import de.blinkt.openvpn.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start, as the launcher does it; the README's start command runs start(). */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication() as AreaApplication

    @Test
    fun start() {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The class to launch is read from the launcher intent, so the test follows whichever
        // activity the manifest marks as launcher.
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val home = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val text = { id: Int -> home.findViewById<TextView>(id).text.toString() }
        // With no server chosen, the no-server text shows in place of a server name; the expected
        // list assumes that case.
        val noServer = home.findViewById<View>(R.id.noserver_text).visibility == View.VISIBLE
        val shown = listOf(home.findViewById<Toolbar>(R.id.toolbar).title.toString(), text(R.id.textview_status), text(R.id.status_text),
            text(if (noServer) R.id.noserver_text else R.id.server_name), text(R.id.connect_button))
        println("Home screen: " + shown.joinToString(" | "))
        assertEquals(listOf("VPN", "VPN is not connected", "not connected", "Tap to choose a server", "Connect"), shown)
    }

    @Test
    fun serverListIsBuiltFromSavedProfilesSortedWithFlags() {
        Fixtures.twoServers(app)
        // This profile has no remote line and is expected to be left out. The other two come back
        // sorted by name, with dashes turned to spaces and the extension dropped.
        Fixtures.saveProfile(app, "France-par.ovpn", "client\ndev tun\n")
        Fixtures.restart(app)

        val servers = app.getServers()
        assertEquals(listOf("Germany fra", "USA NY 1"), servers.map { it.name })
        assertEquals(listOf("de", "us"), servers.map { it.flag })
        assertEquals(listOf("127.0.0.2", "127.0.0.1"), servers.map { it.ip })
    }
}
