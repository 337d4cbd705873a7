/*
 * Tests the server list download started from the Servers screen against a zip served locally.
 * Each test starts with one saved server shown. download presses the fab, runs DownloadActivity
 * until it finishes and hands its result back. Tests then check the shown list, the stored
 * template and what survives a restart of the profile store. System properties pick the download
 * addresses and are reset after each test.
 */
package de.blinkt.openvpn.area.feature

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import de.blinkt.openvpn.R
import de.blinkt.openvpn.area.AreaApplication
import de.blinkt.openvpn.area.Fixtures
import de.blinkt.openvpn.area.feature.download.DownloadActivity
import de.blinkt.openvpn.area.feature.select.SelectActivity
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** Downloading the server list from the Servers screen, from a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    private val app = RuntimeEnvironment.getApplication() as AreaApplication
    /**
     * There are five configs. The three with a remote line become servers named from the file
     * name. The one without a remote is expected to become the stored template. The one with an
     * unclosed ca block is expected to be skipped with one CONFIGZIP log.
     */
    private val configs = mapOf(
        "USA-NY-1.ovpn" to "client\ndev tun\nremote 127.0.0.1 1194 udp\n<ca>\nAAAA\n</ca>\n",
        "Germany-fra.ovpn" to "client\n# a comment\nremote 127.0.0.2 443\nverb 3\n",
        "UK-NFLX-lon.ovpn" to "client\nremote 256.0.0.1\n",
        "Zprivate.ovpn" to "client\ndev tun\n<ca>\nAAAA\n</ca>\n",
        "Broken-1.ovpn" to "client\n<ca>\nAAAA\n")
    private fun zipOf(configs: Map<String, String>) = ByteArrayOutputStream().also { bytes ->
        ZipOutputStream(bytes).use { zip ->
            configs.forEach { (name, text) ->
                zip.putNextEntry(ZipEntry(name))
                zip.write(text.toByteArray())
            }
        }
    }.toByteArray()
    /**
     * Each test instance starts its own server with the zip, and stopServer stops it.
     */
    private val zipServer = Fixtures.serve(zipOf(configs))
    private lateinit var select: ActivityController<SelectActivity>

    @Before
    fun oneServerBefore() {
        Fixtures.saveProfile(app, "France-par.ovpn", "remote 127.0.0.5\n")
        select = Fixtures.launchSelect(1)
    }

    @After
    fun stopServer() {
        zipServer.first.stop(0)
        System.setProperty("vpnarea.defaultConfigAddress", Fixtures.deadAddress)
        System.setProperty("vpnarea.altConfigAddress", Fixtures.deadAddress)
    }

    /** The fab, the download screen it starts, and its result handed back; returns the result. */
    private fun download(): Int {
        select.get().findViewById<View>(R.id.fab).performClick()
        val request = shadowOf(select.get()).nextStartedActivityForResult
        // The fab is expected to use request code 3.
        assertEquals(3, request.requestCode)
        val download = Robolectric.buildActivity(DownloadActivity::class.java, request.intent).setup().get()
        // The download runs on background threads, so the looper is stepped until the activity
        // finishes.
        Fixtures.idleUntil { download.isFinishing }
        shadowOf(select.get()).receiveResult(request.intent, shadowOf(download).resultCode, shadowOf(download).resultIntent)
        // Pausing and resuming the Servers screen runs its resume path again after the result is
        // delivered.
        select.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(download).resultCode
    }

    @Test
    fun downloadReplacesTheListStoresTheTemplateAndSkipsWhatDoesNotParse() {
        System.setProperty("vpnarea.defaultConfigAddress", zipServer.second + "android-configs.zip")
        assertEquals(Activity.RESULT_OK, download())

        // The download replaces the list: France par is gone and the three parsed servers show
        // sorted.
        Fixtures.idleUntil { Fixtures.names(select.get()) == listOf("Germany fra", "UK NFLX lon", "USA NY 1") }
        // Tab 1 shows only UK NFLX lon, and tab 0 shows all three.
        assertEquals(listOf("UK NFLX lon"), Fixtures.tab(select.get(), 1, 1))
        assertEquals(listOf("Germany fra", "UK NFLX lon", "USA NY 1"), Fixtures.tab(select.get(), 0, 3))
        assertEquals(1, ShadowLog.getLogsForTag("CONFIGZIP").size)
        val prefs = app.getSharedPreferences(AreaApplication.prefsName, Context.MODE_PRIVATE)
        // templateStatus is 1, and the stored template equals the Zprivate config once line
        // separators are turned back to newlines.
        assertEquals(1, prefs.getInt(AreaApplication.templateStatus, 0))
        assertEquals(configs["Zprivate.ovpn"], prefs.getString(AreaApplication.vpnTemplateKey, null)!!.replace(System.lineSeparator(), "\n"))
        // With a template stored, the add button is expected to open a dialog.
        select.get().findViewById<View>(R.id.add_fab).performClick()
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog())

        // After a restart the list comes from the stored profiles, which shows the download was
        // persisted.
        Fixtures.restart(app)
        assertEquals(listOf("Germany fra", "UK NFLX lon", "USA NY 1"), app.getServers().map { it.name })
    }

    @Test
    fun theAlternativeAddressServesWhenTheDefaultFails() {
        // Only the alternative address points at the zip server, so success here comes from it.
        System.setProperty("vpnarea.altConfigAddress", zipServer.second + "android-configs.zip")
        assertEquals(Activity.RESULT_OK, download())
        Fixtures.idleUntil { Fixtures.names(select.get()) == listOf("Germany fra", "UK NFLX lon", "USA NY 1") }
    }

    @Test
    fun whenBothFailTheUserIsToldAndTheListStays() {
        // No address property points at the zip server, so the download is expected to fail. The
        // toast shows, France par remains and nothing is logged under CONFIGZIP.
        assertEquals(Activity.RESULT_CANCELED, download())
        assertEquals(app.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("France par"), Fixtures.names(select.get()))
        Fixtures.restart(app)
        assertEquals(listOf("France par"), app.getServers().map { it.name })
        assertTrue(ShadowLog.getLogsForTag("CONFIGZIP").isEmpty())
    }

    @Test
    fun aCutZipOrOneWithoutAValidConfigFailsAndTheListStays() {
        val zip = zipOf(configs)
        // There are two bodies: the first third of a valid zip's bytes, and a zip holding only the
        // broken config. Both are expected to cancel and leave France par as the only server.
        for (body in listOf(zip.copyOf(zip.size / 3), zipOf(configs.filterKeys { it == "Broken-1.ovpn" }))) {
            val (server, address) = Fixtures.serve(body)
            System.setProperty("vpnarea.defaultConfigAddress", address)
            try {
                assertEquals(Activity.RESULT_CANCELED, download())
            } finally {
                server.stop(0)
            }
            Fixtures.restart(app)
            assertEquals(listOf("France par"), app.getServers().map { it.name })
        }
    }
}
