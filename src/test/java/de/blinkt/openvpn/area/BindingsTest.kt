/*
 * Inflates every binding class through its one-argument inflate and checks that the view tree took
 * the themed context it was given. Class names come from the binding source folder, read relative
 * to the test's working directory. The count of 15 makes adding or removing a binding fail until
 * the number is updated.
 */
package de.blinkt.openvpn.area

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import de.blinkt.openvpn.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light_NoActionBar)
        val inflater = LayoutInflater.from(context)
        val names = File("src/main/java/de/blinkt/openvpn/databinding").list()!!.map { it.removeSuffix(".java") }
        assertEquals(15, names.size)
        for (name in names) {
            val type = Class.forName("de.blinkt.openvpn.databinding.$name")
            val binding = type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
            assertEquals(name, binding.root.context, context)
        }
    }
}
