/*
 * Contract between AuthFragment and its host: supply stored credentials, receive submitted ones.
 */
package de.blinkt.openvpn.area.feature.auth

import de.blinkt.openvpn.area.model.Auth

interface AuthListener {
    fun onAuthSubmitted(auth: Auth)
    fun getSavedAuth(): Auth
}
