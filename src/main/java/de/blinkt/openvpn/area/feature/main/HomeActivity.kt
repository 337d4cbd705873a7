package de.blinkt.openvpn.area.feature.main

import android.content.Intent
import android.os.Bundle
import androidx.preference.PreferenceManager
import de.blinkt.openvpn.R
import de.blinkt.openvpn.area.AreaApplication
import de.blinkt.openvpn.area.feature.auth.AuthActivity
import de.blinkt.openvpn.area.feature.base.BaseActivity
import de.blinkt.openvpn.area.feature.select.SelectActivity
import de.blinkt.openvpn.area.model.Auth
import de.blinkt.openvpn.core.ProfileManager
import de.blinkt.openvpn.core.VpnTunnel
import de.blinkt.openvpn.databinding.AreaHomeBinding

/**
 * Home screen: the VPN status on top, the server and connect form below. Connect and disconnect
 * from the form come here.
 */
class HomeActivity : BaseActivity(), FormsListener {

    private lateinit var binding: AreaHomeBinding

    // The server to connect to once AuthActivity returns credentials
    private var serverId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AreaHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.homeContent.toolbar)

        // After a configuration change the fragment manager brings the fragments back itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.header_frame, VPNStatusFragment.newInstance())
                .add(R.id.form_frame, FormFragment.newInstance())
                .commit()
        }
    }

    override fun onConnect(id: String) {
        serverId = id
        val auth = (application as AreaApplication).getAuth()
        if (auth.savePass) {
            connect(id, auth)
        } else {
            askForAuth()
        }
    }

    override fun onDisconnect() {
        VpnTunnel.stop()
    }

    override fun onForcedDisconnect() {
        VpnTunnel.stop()
    }

    /**
     * A failed login ends the attempt; the credentials entered next connect to the same server.
     */
    override fun onAuthFailed() {
        VpnTunnel.stop()
        askForAuth()
    }

    private fun askForAuth() {
        startActivityForResult(Intent(this, AuthActivity::class.java), AuthActivity.requestCode)
    }

    private fun connect(id: String, auth: Auth) {
        val profile = ProfileManager.get(this, id) ?: return
        profile.mUsername = auth.user
        profile.mPassword = auth.tempPass
        // "-1" is the Default entry, which keeps the profile's own port.
        val port = PreferenceManager.getDefaultSharedPreferences(this).getString("pref_port", "-1")
        if (port != "-1") {
            profile.mConnections.forEach { it.mServerPort = port }
        }
        (application as AreaApplication).getFavorites().addRecentServerId(id)
        listOf(R.id.header_frame, R.id.form_frame).forEach {
            (supportFragmentManager.findFragmentById(it) as LocalStateListener).setStateConnecting()
        }
        VpnTunnel.start(profile)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // FormFragment starts SelectActivity through this activity, so its result is handed on.
        if (requestCode == SelectActivity.requestCode) {
            supportFragmentManager.findFragmentById(R.id.form_frame)
                ?.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == AuthActivity.requestCode && resultCode == RESULT_OK && data != null) {
            val auth = data.getSerializableExtra(AuthActivity.authKey) as Auth
            (application as AreaApplication).saveAuth(auth)
            serverId?.let { connect(it, auth) }
        }
    }
}
