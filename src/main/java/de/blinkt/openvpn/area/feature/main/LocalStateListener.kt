package de.blinkt.openvpn.area.feature.main

/**
 * Implemented by the home fragments, so the activity can show connecting before the VPN reports it.
 */
interface LocalStateListener {
    fun setStateConnecting()
}
