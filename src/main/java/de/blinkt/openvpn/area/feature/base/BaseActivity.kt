package de.blinkt.openvpn.area.feature.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens. preSetContextView and postSetContextView bracket setContentView, so a
 * screen can hook in before and after its layout is set; by default they do nothing.
 */
abstract class BaseActivity : AppCompatActivity() {

    open fun preSetContextView() {
    }

    open fun postSetContextView() {
    }
}
