/*
 * A serializable record for one server built from a VPN profile. Only pingTime and beingPinged can
 * change, and they start as empty and false.
 */
package de.blinkt.openvpn.area.model

import java.io.Serializable

data class Server(
    val name: String,
    val originalName: String,
    val id: String,
    val flag: String,
    val ip: String,
    val isSpecial:Boolean,
    val isPrivate: Boolean,
    val isCustom: Boolean,
    var pingTime: String = "",
    var beingPinged: Boolean = false
) : Serializable {
}
