/*
 * A serializable holder for a mutable list of Server entries and a private timestamp set at
 * construction.
 */
package de.blinkt.openvpn.area.model

import java.io.Serializable
import java.util.Date
import java.util.LinkedList

class ServerList : Serializable {
    val servers = LinkedList<Server>()
    private var lastUpdated = Date()


}
