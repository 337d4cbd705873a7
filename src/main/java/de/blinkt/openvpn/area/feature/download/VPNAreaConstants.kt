package de.blinkt.openvpn.area.feature.download

object VPNAreaConstants {
    const val defaultConfigAddress = "https://configs.example/android-configs.zip"
    const val altConfigAddress = "https://203.0.113.10/android-configs.zip"
    const val bufferSize = 4096
}
