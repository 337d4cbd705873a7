/*
 * Declares an empty class with no state or members.
 */
package de.blinkt.openvpn.area.model

class ServersRepo {

}
