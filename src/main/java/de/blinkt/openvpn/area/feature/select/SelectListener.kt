/*
 * Callback the adapter uses to tell the activity that pinging all servers is done.
 */
package de.blinkt.openvpn.area.feature.select

interface SelectListener {
    fun onPingAllFinished()
}
