/*
 * A serializable value holding user, pass, tempPass and the savePass flag.
 */
package de.blinkt.openvpn.area.model

import java.io.Serializable

data class Auth(
    val user: String,
    val pass: String,
    val tempPass: String,
    val savePass: Boolean
) : Serializable
