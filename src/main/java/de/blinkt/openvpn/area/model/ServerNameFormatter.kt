/*
 * Makes a display name by removing every ".ovpn" and turning hyphens into spaces, so "USA-1.ovpn"
 * becomes "USA 1".
 */
package de.blinkt.openvpn.area.model

class ServerNameFormatter {
    fun format(input: String): String {
        return input.replace(".ovpn", "").replace("-", " ")
    }
}
