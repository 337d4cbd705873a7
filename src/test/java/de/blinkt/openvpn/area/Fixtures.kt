package de.blinkt.openvpn.area

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.sun.net.httpserver.HttpServer
import de.blinkt.openvpn.R
import de.blinkt.openvpn.VpnProfile
import de.blinkt.openvpn.area.feature.select.SelectActivity
import de.blinkt.openvpn.core.ConfigParser
import de.blinkt.openvpn.core.ProfileManager
import de.blinkt.openvpn.core.VpnTunnel
import java.io.StringReader
import java.net.InetSocketAddress
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Shared steps of the tests: saved profiles, a restart, a local server and waiting. */
object Fixtures {
    /** Saves a profile the way the download does. */
    fun saveProfile(context: Context, name: String, config: String): VpnProfile {
        val parser = ConfigParser()
        parser.parseConfig(StringReader(config))
        val profile = parser.convertProfile()
        profile.mName = name
        val pm = ProfileManager.getInstance(context)
        pm.addProfile(profile)
        pm.saveProfile(context, profile)
        pm.saveProfileList(context)
        return profile
    }

    /** The two servers most tests use. */
    fun twoServers(context: Context) = listOf(
        saveProfile(context, "USA-NY-1.ovpn", "client\nremote 127.0.0.1 1194 udp\n"),
        saveProfile(context, "Germany-fra.ovpn", "client\nremote 127.0.0.2 443\n"))

    /** A new process: the profile store is read again from storage and the list rebuilt. */
    fun restart(app: AreaApplication) {
        ProfileManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        app.setServerListObsolete()
    }

    /** Answers every request on 127.0.0.1 with body; returns the server's base address. */
    fun serve(body: ByteArray): Pair<HttpServer, String> {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") {
            it.sendResponseHeaders(200, body.size.toLong())
            it.responseBody.use { out -> out.write(body) }
        }
        server.start()
        return server to "http://127.0.0.1:${server.address.port}/"
    }

    /** Address on this machine where nothing answers. */
    const val deadAddress = "http://127.0.0.1:9/"

    /** Runs the main looper (and its clock, for layout) until done() holds, while background work goes on. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** The server names that the Servers screen's list shows, top to bottom. */
    fun names(select: Activity): List<String> {
        val list = select.findViewById<RecyclerView>(R.id.recycler_view)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() }
    }

    /** Selects the Servers screen's tab at position and waits for its rows. */
    fun tab(select: Activity, position: Int, rows: Int): List<String> {
        select.findViewById<TabLayout>(R.id.tab_layout).getTabAt(position)!!.select()
        idleUntil { names(select).size == rows }
        return names(select)
    }

    fun launchSelect(rows: Int): ActivityController<SelectActivity> {
        val controller = launch(SelectActivity::class.java)
        idleUntil { names(controller.get()).size == rows }
        return controller
    }

    fun <T : Activity> launch(type: Class<T>): ActivityController<T> {
        VpnTunnel.stop()
        val controller = Robolectric.buildActivity(type).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }
}
