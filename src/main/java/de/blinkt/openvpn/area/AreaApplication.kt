/*
 * Android application object that holds app-wide VPN state for the UI. onCreate opens private
 * shared preferences and builds the server list from the profiles ProfileManager knows, passing
 * them through ServerListGenerator. The list is rebuilt lazily, either when it is empty or after
 * setServerListObsolete raises a one-shot flag that the next getServers consumes. Credentials are
 * read from and written to the same preferences, so getSharedPrefs, getAuth and saveAuth need
 * onCreate to have run first.
 */
package de.blinkt.openvpn.area

import android.content.Context
import android.content.SharedPreferences

import de.blinkt.openvpn.area.model.Auth
import de.blinkt.openvpn.area.model.Favorites
import de.blinkt.openvpn.area.model.Server
import de.blinkt.openvpn.area.model.ServerListGenerator
import de.blinkt.openvpn.core.ICSOpenVPNApplication
import de.blinkt.openvpn.core.ProfileManager

class AreaApplication : ICSOpenVPNApplication() {

    companion object {
        const val prefsName = "VPNAREA"
        const val userKey = "userKey"
        const val passKey = "passKey"
        const val vpnTemplateKey = "vpnTemplateKey"
        const val templateStatus = "templateStatus"
    }

    /**
     * generateServers replaces this reference rather than filling it, so a list fetched earlier is
     * not updated in place.
     */
    private var servers: ArrayList<Server> = ArrayList()

    private var auth: Auth? = null
    /**
     * Raised by setServerListObsolete and cleared by the next getServers, which rebuilds the list
     * once.
     */
    private var obsoleteServerList = false
    private var favorites: Favorites? = null
    private lateinit var sharedPreferences: SharedPreferences

    override fun onCreate() {
        super.onCreate()
        sharedPreferences = getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        generateServers()
    }

    fun getSharedPrefs(): SharedPreferences {
        return sharedPreferences
    }

    fun setServerListObsolete() {
        obsoleteServerList = true
    }

    fun getServers(): ArrayList<Server> {
        // An empty list is rebuilt on every call, so profiles that appear after startup are picked
        // up once any exist.
        if (servers.size < 1) {
            generateServers()
        }
        if (obsoleteServerList) {
            obsoleteServerList = false
            generateServers()
        }
        return servers
    }

    fun getAuth(): Auth {
        if (auth == null) {
            val user = sharedPreferences.getString(userKey, "")
            val pass = sharedPreferences.getString(passKey, "")
            // The password counts as saved only when both values are non-empty; for example, user
            // "a" with no stored password gives Auth("a", "", "", false), so only the username is
            // prefilled.
            return if (!user.isNullOrEmpty() && !pass.isNullOrEmpty()) {
                Auth(user, pass, pass, true)
            } else {
                Auth(user ?: "", "", "", false)
            }
        }
        return auth!!
    }

    fun saveAuth(auth: Auth) {
        val editor = sharedPreferences.edit()
        // When savePass is off, an empty string overwrites any stored password, so the next
        // getAuth reports nothing saved.
        val pass = if (auth.savePass) {
            auth.pass
        } else {
            ""
        }
        editor.putString(userKey, auth.user)
        editor.putString(passKey, pass)
        // apply commits to memory at once and writes to disk in the background.
        editor.apply()
    }

    fun getFavorites(): Favorites {
        if (favorites == null) {
            favorites = Favorites()
        }
        return favorites!!
    }

    private fun generateServers() {
        val vpnProfiles = ProfileManager.getInstance(this).profiles
        servers = ServerListGenerator().generate(vpnProfiles.toList())
    }

    fun getPorts(): Array<CharSequence> {
        // Sorting is by string order, not numeric order, so the result is "-1", "111", "1194",
        // "123", "443", "53", "8292".
        val ports = arrayOf<CharSequence>("-1","111","8292","443","123","1194","53")
        ports.sort()
        return ports
    }
}
