/*
 * Hosts the settings screen. It sets up a toolbar titled "Settings" as the action bar, then puts
 * AreaPreferenceFragment into the fragment_frame container. The toolbar's up button is routed to
 * the ordinary back action.
 */
package de.blinkt.openvpn.area.feature.settings

import android.os.Bundle
import de.blinkt.openvpn.R
import de.blinkt.openvpn.area.feature.base.BaseActivity
import de.blinkt.openvpn.databinding.ActivitySettingsBinding

class SettingsActivity : BaseActivity() {


    private lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base hooks bracket setContentView, so keep this before inflation and
        // postSetContentView after it.
        preSetContentView()

        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        postSetContentView()



        // The toolbar must become the support action bar first, or the supportActionBar calls
        // below would configure a different bar or none at all.
        setSupportActionBar(binding.toolbar)

        supportActionBar?.title = "Settings"
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // The transaction is not added to the back stack, so back leaves the screen instead of
        // removing the fragment. It also runs again when the activity is recreated.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_frame, AreaPreferenceFragment())
            .commit()
    }

    /**
     * Returns true so that up navigation counts as handled once it has been delegated to back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
