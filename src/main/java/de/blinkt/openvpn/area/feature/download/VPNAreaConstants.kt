/*
 * Holds the two config zip addresses, each of which a JVM system property can override, and the
 * download buffer size.
 */
package de.blinkt.openvpn.area.feature.download

object VPNAreaConstants {
    val defaultConfigAddress get() = System.getProperty("vpnarea.defaultConfigAddress", "https://configs.example/android-configs.zip")
    val altConfigAddress get() = System.getProperty("vpnarea.altConfigAddress", "https://203.0.113.10/android-configs.zip")
    const val bufferSize = 4096
}
