/*
 * Shows the server list in a tabbed, filterable RecyclerView and lets the user add a private
 * server built from a stored VPN template. onCreate copies the application's servers into servers,
 * passes them with the favorites to SelectAdapter and scrolls near the saved current server. The
 * four tabs then switch the adapter's filter by name. onResume reads the template status from
 * prefs to decide what the add button does and, right after an addition, shows the private list.
 * Adding a server, or a successful return from DownloadActivity, reloads servers from the
 * application and recreates the activity.
 */
package de.blinkt.openvpn.area.feature.select

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Patterns
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import de.blinkt.openvpn.R
import de.blinkt.openvpn.area.AreaApplication
import de.blinkt.openvpn.area.feature.base.BaseActivity
import de.blinkt.openvpn.area.feature.download.DownloadActivity
import de.blinkt.openvpn.area.feature.main.FormFragment
import de.blinkt.openvpn.area.feature.settings.SettingsActivity
import de.blinkt.openvpn.area.model.Server
import de.blinkt.openvpn.core.ConfigParser
import de.blinkt.openvpn.core.ProfileManager
import de.blinkt.openvpn.databinding.AreaSelectBinding
import java.io.StringReader
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class SelectActivity : BaseActivity(), SelectListener, CoroutineScope {

    private lateinit var binding: AreaSelectBinding
    private lateinit var servers: ArrayList<Server>
    private lateinit var adapter: SelectAdapter
    lateinit var job: Job
    /**
     * The getter reads the lateinit job, so job must be assigned before anything reads
     * coroutineContext; onCreate sets it before building the adapter.
     */
    override val coroutineContext: CoroutineContext get() = job + Dispatchers.Main
    private lateinit var prefs: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        preSetContentView()
        binding = AreaSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        postSetContentView()

        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = "Servers"
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        job = Job()

        val areaApp = application as AreaApplication
        val allServers = areaApp.getServers()

        servers = ArrayList()
        servers.addAll(allServers)
        // addAll copies references, so this clears ping flags on the same Server objects the
        // application returned, not on copies.
        servers.forEach { if (it.beingPinged) it.beingPinged = false }
        val favorites = areaApp.getFavorites()
        adapter = SelectAdapter(this, coroutineContext, servers, favorites)
        // Starts on the "all" filter, which leaves private servers out, matching the first tab.
        adapter.filter.filter("all")

        val lm = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = lm
        binding.recyclerView.adapter = adapter

        // pos stays 0 when no key is saved or no id matches; it is an index into servers, and a
        // later match overwrites an earlier one.
        var pos = 0
        val key = areaApp.getSharedPrefs().getString(FormFragment.currentServerKey, null)
        if (key != null) {
            for (server in servers) {
                if (server.id == key) {
                    pos = servers.indexOf(server)
                }
            }
        }
        // Leave a couple of entries visible above the current server
        if (pos > 6) pos -= 2

        binding.recyclerView.scrollToPosition(pos)

        binding.fab.setOnClickListener {
            val intent = Intent(this, DownloadActivity::class.java)
            // Request code 3 is the one onActivityResult checks to reload the list.
            startActivityForResult(intent, 3)
        }

        title = getString(R.string.auth_heading)

        binding.buttonPingall.setOnClickListener {
            // Stays disabled until the adapter reports back through onPingAllFinished, so pings
            // cannot be started twice.
            it.isEnabled = false
            adapter.pingAll()
        }

        binding.buttonSettings.setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
        }

        initTabLayout()

        // Assigned last in onCreate, but onResume and the add dialog only run after onCreate
        // returns.
        prefs = getSharedPreferences(AreaApplication.prefsName, Context.MODE_PRIVATE)
    }

    override fun onResume() {
        super.onResume()
        // Values seen here: 0 (the default) means no template is stored, any value above 0 means
        // one is, and 2 is written just after a private server is added.
        val templateState = prefs.getInt(AreaApplication.templateStatus, 0)

        if (templateState > 0) {
            // The listener is replaced on every resume, so the button follows the current template
            // status.
            binding.addFab.setOnClickListener {
                showAddServerDialog()
            }
        } else {
            binding.addFab.setOnClickListener {
                Toast.makeText(this, getString(R.string.select_no_template), Toast.LENGTH_LONG).show()
            }
        }

        // Status 2 means a private server was just added: show the private list once
        if (templateState == 2) {
            adapter.filter.filter("private")
            val editor = prefs.edit()
            // Resetting to 1 keeps the template available but stops the private list from being
            // forced on later resumes.
            editor.putInt(AreaApplication.templateStatus, 1)
            editor.apply()
        }
    }

    private fun showAddServerDialog() {
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.area_newserver_dialog, null)
        val serverName = dialogView.findViewById<EditText>(R.id.server_name)
        val ipAddress = dialogView.findViewById<EditText>(R.id.ip_address)

        val dialog = AlertDialog
            .Builder(ContextThemeWrapper(this, R.style.DialogTheme))
            .setTitle(R.string.select_add_title)
            .setView(dialogView)
            .setPositiveButton("Ok", null)
            .setNegativeButton("Cancel") { _, _ -> }
            .create()

        dialog.show()

        val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton.setOnClickListener {
            var valid = true
            // Names shorter than three characters are rejected, such as "ab". The IP check uses
            // Android's Patterns.IP_ADDRESS. Both checks run so each field can show its own error.
            if (serverName.text.toString().length < 3) {
                serverName.error = getString(R.string.select_name_error)
                valid = false
            }
            if (!Patterns.IP_ADDRESS.matcher(ipAddress.text.toString()).matches()) {
                ipAddress.error = getString(R.string.select_ip_error)
                valid = false
            }
            if (valid) {
                val editor = prefs.edit()
                // Status 2 is written before recreate(), so the new instance's onResume switches
                // to the private filter.
                editor.putInt(AreaApplication.templateStatus, 2)
                editor.apply()
                addProfile(serverName.text.toString(), ipAddress.text.toString())
                (application as AreaApplication).setServerListObsolete()
                servers.clear()
                servers.addAll((application as AreaApplication).getServers())
                adapter.notifyDataSetChanged()
                // Rebuilds the activity so tabs, adapter and scroll position start again from the
                // reloaded list.
                recreate()
            }
        }

    }

    private fun addProfile(name: String, ipAddress: String) {
        val pm: ProfileManager = ProfileManager.getInstance(applicationContext)
        val config = "remote $ipAddress 8292\n" + prefs.getString(AreaApplication.vpnTemplateKey, "")
        val cp = ConfigParser()
        cp.parseConfig(StringReader(config))
        val vp = cp.convertProfile()
        // A name of "Home" gives the profile name "Private Home".
        vp.mName = "Private $name"
        // The profile is added to the manager first, then saved, then the profile list is saved.
        pm.addProfile(vp)
        pm.saveProfile(applicationContext, vp)
        pm.saveProfileList(applicationContext)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled download, leaves the list as it is.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            servers.clear()
            servers.addAll((application as AreaApplication).getServers())
            adapter.notifyDataSetChanged()
            recreate()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the parent job also cancels any coroutines started in coroutineContext,
        // including those given to the adapter.
        job.cancel()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
    override fun onPingAllFinished() {
        binding.buttonPingall.isEnabled = true
    }

    private fun initTabLayout() {
        val tabLayout: TabLayout = binding.tabLayout
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.tab_servers)))
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.tab_special)))
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.tab_favorite)))
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.tab_private)))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab positions follow the addTab order above: servers, special, favorite,
                // private.
                when(tab.position) {
                    0 -> adapter.filter.filter("all")
                    1 -> adapter.filter.filter("special")
                    2 -> adapter.filter.filter("favorite")
                    3 -> adapter.filter.filter("private")
                }
                // The old scroll position has no meaning in the newly filtered list.
                binding.recyclerView.scrollToPosition(0)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    companion object {
        const val serverKey = "serverKey"
        const val requestCode = 1
    }
}
