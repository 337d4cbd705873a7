package de.blinkt.openvpn.area.feature.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens. preSetContentView and postSetContentView bracket setContentView, so a
 * screen can hook in before and after its layout is set; by default they do nothing.
 */
abstract class BaseActivity : AppCompatActivity() {

    open fun preSetContentView() {
    }

    open fun postSetContentView() {
    }
}
