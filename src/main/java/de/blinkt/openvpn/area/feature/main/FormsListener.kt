package de.blinkt.openvpn.area.feature.main

/**
 * Implemented by the activity hosting FormFragment: connect and disconnect go through it.
 */
interface FormsListener {
    fun onConnect(id: String)
    fun onDisconnect()
    fun onForcedDisconnect()
    fun onAuthFailed()
}
