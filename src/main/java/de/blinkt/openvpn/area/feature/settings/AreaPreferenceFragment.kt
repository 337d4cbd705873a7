/*
 * Shows the preferences from area_preferences and fills the pref_port list with the ports that
 * AreaApplication supplies. The first entry is labelled "Default", but its stored value is still
 * the real first port.
 */
package de.blinkt.openvpn.area.feature.settings

import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import de.blinkt.openvpn.R
import de.blinkt.openvpn.area.AreaApplication

class AreaPreferenceFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.area_preferences)

        val pref = findPreference<ListPreference>("pref_port")
        val areaApplication = requireActivity().application as AreaApplication
        val ports = areaApplication.getPorts()

        // Display names mirror the port values, except the first entry which is shown as "Default"
        val portsNames = ports.clone()
        // Assumes getPorts returns at least one entry, since an empty array would throw here. Only
        // the clone is changed, so ports [a, b] display as [Default, b] and still store a or b.
        portsNames[0] = "Default"

        pref?.entries = portsNames
        pref?.entryValues = ports
    }
}
