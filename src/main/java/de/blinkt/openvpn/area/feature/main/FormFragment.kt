/*
 * Shows a VPN connect form with the selected server, the connection status, a connect or
 * disconnect button and the public IP. The selected server id is kept in shared preferences and
 * restored in onViewCreated by matching it against the application's server list. Picking another
 * server goes through SelectActivity and comes back in onActivityResult. VPN state arrives in
 * updateState, which records the level and hands it to the state methods, and they restyle and
 * rewire the button. Actions go to the host as FormsListener, and every coroutine is a child of
 * job.
 */
package de.blinkt.openvpn.area.feature.main

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import de.blinkt.openvpn.R
import de.blinkt.openvpn.area.AreaApplication
import de.blinkt.openvpn.area.feature.select.SelectActivity
import de.blinkt.openvpn.area.model.Server
import de.blinkt.openvpn.area.model.network.IPResolver
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.VpnStatus
import de.blinkt.openvpn.databinding.AreaFragmentFormBinding
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A simple [Fragment] subclass.
 * Use the [FormFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class FormFragment : Fragment(), VpnStatus.StateListener, LocalStateListener,
    CoroutineScope {

    /**
     * Coroutines launched without a dispatcher run on the main thread and stop when job is
     * cancelled; job is lateinit, so no launch may happen before onCreate sets it.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    // Auth Fail Bool
    private var isAuthFailed: Boolean = false

    // Current Server
    private var server: Server? = null

    // Preferences
    private var preferences: SharedPreferences? = null

    // Binding
    private lateinit var binding: AreaFragmentFormBinding

    // Listener
    private var listener: FormsListener? = null

    // Current Connection State
    var connectionStatus: ConnectionStatus = ConnectionStatus.LEVEL_NOTCONNECTED

    // Variables
    lateinit var job: Job

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
        }
        // A retained instance keeps server, connectionStatus and job across configuration changes
        // instead of recreating them.
        retainInstance = true
        job = Job()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling job also cancels any pending IP lookup and queued state updates launched in
        // this scope.
        job.cancel()
    }

    /**
     * The application context must be an AreaApplication, or the cast throws; its shared
     * preferences hold the selected server id.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Preferences Manager
        preferences = (context.applicationContext as AreaApplication).getSharedPrefs()
        // Listener
        if (context is FormsListener) {
            listener = context
        } else {
            // Attaching to a host that does not implement FormsListener fails at once, so listener
            // is non-null from attach until detach.
            throw RuntimeException("$context must implement FormsListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, every listener?. call becomes a no-op instead of reaching a stale
        // activity.
        listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AreaFragmentFormBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // check if current server is set
        val currentServerId = preferences!!.getString(currentServerKey, null)
        // No stored id, for example on first run, or an id missing from the current server list
        // both leave the no-server placeholder showing.
        if (currentServerId != null) {
            val areaApplication = requireActivity().application
            val servers = (areaApplication as AreaApplication).getServers()
            val server = servers.firstOrNull { currentServerId == it.id }
            if (server != null) {
                // Init Current Server
                this.server = server
                updateServerView()
            }
        }

        // Ping Button onClick
        binding.pingButton.setOnClickListener {
            // Each tap starts a separate lookup; the last one to finish sets the shown IP.
            launch {
                resolveIP()
            }
        }

        // Choose Server Area onClick Action
        binding.serverLayout.setOnClickListener {
            activity?.apply {
                val intent = Intent(this, SelectActivity::class.java)
                // The request code is the one onActivityResult matches before reading the chosen
                // server.
                startActivityForResult(intent, SelectActivity.requestCode)
            }

        }

    }

    /**
     * Swaps the placeholder for the flag and name. The drawable is looked up by name, so a server
     * whose flag is "de" needs a drawable called flag_de.
     */
    private fun updateServerView() {
        binding.noserverText.visibility = View.INVISIBLE
        binding.flag.visibility = View.VISIBLE
        binding.serverName.visibility = View.VISIBLE
        server?.let {
            binding.flag.setImageResource(
                resources.getIdentifier(
                    "flag_${it.flag}",
                    "drawable",
                    requireActivity().packageName
                )
            )
            binding.serverName.text = it.name
        }
    }

    override fun onStart() {
        super.onStart()
        // Updates arrive only between onStart and onStop; state changes while stopped are not
        // delivered here.
        VpnStatus.addStateListener(this)
    }

    override fun onStop() {
        super.onStop()
        VpnStatus.removeStateListener(this)
    }

    /**
     * Resolve the public IP and show it
     */
    private suspend fun resolveIP() {
        // Clears the old IP first so that a stale address is not shown while the lookup runs.
        binding.ipAddress.text = ""
        // The lookup runs on the IO dispatcher as a child of this scope, after a 250 ms pause.
        val result = async(Dispatchers.IO) {
            delay(250)
            IPResolver().resolveExternalIP()
        }
        // await resumes on the caller's main dispatcher, so the text is set on the UI thread; if
        // job is cancelled first, nothing is written.
        binding.ipAddress.text = result.await()
    }


    override fun updateState(
        state: String?,
        logmessage: String?,
        localizedResId: Int,
        level: ConnectionStatus?
    ) {

        // A null level keeps the previous connectionStatus, which onActivityResult later uses to
        // decide whether to ask before switching servers.
        level?.let {
            connectionStatus = it
        }

        // UI Thread
        launch(Dispatchers.Main) {

            // The state callback can arrive after the fragment is detached, when getString and
            // requireActivity throw IllegalStateException; that update is then dropped, here and
            // in the blocks that stateConnecting and stateNotConnected launch.
            try {
                // A null level or any unlisted level leaves the view unchanged.
                when (level) {
                    ConnectionStatus.LEVEL_CONNECTED -> {
                        stateConnected()
                    }
                    ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET -> {
                        stateConnecting()
                    }
                    ConnectionStatus.LEVEL_AUTH_FAILED -> {
                        stateAuthFailed()
                    }
                    ConnectionStatus.LEVEL_NONETWORK, ConnectionStatus.LEVEL_NOTCONNECTED -> {
                        stateNotConnected()
                    }
                    else -> {
                    }
                }
            } catch (ex: IllegalStateException) {
                ex.printStackTrace()
            }
        }

    }

    /**
     * Does nothing when no server has been selected yet.
     */
    private fun onConnectClicked() {
        server?.let{
            listener?.onConnect(it.id)
        }
    }

    /**
     * Connection Status Connected
     */
    private fun stateConnected() {
        binding.statusText.text = getString(R.string.status_connected)
        binding.connectButton.text =
            getString(R.string.button_connected)
        binding.connectButton.setBackgroundTintList(
            ContextCompat.getColorStateList(
                requireActivity().application,
                R.color.colorConnected
            )
        )
        // While connected, the button disconnects instead of connecting.
        binding.connectButton.setOnClickListener {
            listener?.onDisconnect()
        }
        // Refreshes the shown IP for the new connection state.
        launch {
            resolveIP()
        }
    }

    /**
     * Connection Status not connected
     */
    private fun stateNotConnected() {
        launch(Dispatchers.Main) {
            // The view is left untouched when the fragment is no longer added.
            if (!isAdded) return@launch
            binding.ipAddress.text = ""
            // isAuthFailed stays true from stateAuthFailed until stateConnecting clears it, so the
            // next not-connected state after an auth failure shows the auth-failed text.
            if (isAuthFailed) {
                binding.statusText.text =
                    getString(R.string.status_authfailed)
            } else {
                binding.statusText.text =
                    getString(R.string.status_notconnected)
            }
            binding.connectButton.text =
                getString(R.string.button_notconnected)
            binding.connectButton.setBackgroundTintList(
                ContextCompat.getColorStateList(
                    requireActivity().application,
                    R.color.colorConnecting
                )
            )
            binding.connectButton.setOnClickListener { onConnectClicked() }
        }
        // This lookup is launched separately and is not behind the isAdded check above.
        launch {
            resolveIP()
        }

    }

    /**
     * Connection Status auth fail
     */
    private fun stateAuthFailed() {
        // Only records the flag and tells the host; the status text changes on the next
        // not-connected update.
        isAuthFailed = true
        listener?.onAuthFailed()
    }

    /**
     * Connection Status Connecting
     */
    private fun stateConnecting() {
        // Also reached through setStateConnecting, so it switches to the main thread itself and
        // checks isAdded before touching views.
        launch(Dispatchers.Main) {
            if (!isAdded) return@launch
            // A new attempt clears any earlier auth failure.
            isAuthFailed = false
            binding.statusText.text =
                getString(R.string.status_connecting)
            binding.connectButton.text =
                getString(R.string.button_connecting)
            binding.connectButton.setBackgroundTintList(
                ContextCompat.getColorStateList(
                    requireActivity().application,
                    R.color.colorConnecting
                )
            )
            binding.ipAddress.text = ""
            // While connecting, the button cancels the attempt through onDisconnect.
            binding.connectButton.setOnClickListener {
                listener?.onDisconnect()
            }
        }

    }

    // Update server Info after user select new server
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other requests, cancelled selections and results without data are ignored.
        if (requestCode == SelectActivity.requestCode && resultCode == Activity.RESULT_OK && data != null) {
            // The result must carry a Server under SelectActivity.serverKey; the cast throws otherwise.
            val server = data.getSerializableExtra(SelectActivity.serverKey) as Server

            // If No Network Disconnect any connection
            if (connectionStatus == ConnectionStatus.LEVEL_NONETWORK || connectionStatus == ConnectionStatus.LEVEL_NOTCONNECTED) {
                // Only an idle connection switches at once. With connectionStatus at
                // LEVEL_CONNECTED, for example, the user is asked first.
                serverIsSelected(server)
            } else {
                // if user already connected
                connectionIsMadeAskForServerSelect(server)
            }
        }
    }


    /**
     * "Yes" makes the host force a disconnect and then selects the server; "No" closes the dialog
     * and keeps the current server.
     */
    fun connectionIsMadeAskForServerSelect(server: Server) {
        AlertDialog.Builder(
            requireActivity(),
            R.style.DialogTheme
        )
            .apply {
                setTitle(getString(R.string.dialog_select_title))
                setMessage(getString(R.string.dialog_select_sub))
                setPositiveButton("Yes") { dialog, which ->
                    listener?.onForcedDisconnect()
                    // update server
                    serverIsSelected(server)
                }
                setNegativeButton("No") { dialog, which ->
                    dialog.cancel()
                }
            }
            .create().show()

    }


    /**
     * Stores the server, saves its id asynchronously with apply, and redraws the server view; it
     * does not start a connection.
     */
    fun serverIsSelected(server: Server) {
        this.server = server
        preferences?.edit()
            ?.apply {
                putString(currentServerKey, server.id)
                apply()
            }
        updateServerView()
    }


    companion object {

        /**
         * Preference key for the selected server's id, written by serverIsSelected and read in
         * onViewCreated.
         */
        const val currentServerKey = "currentServerKey"

        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment FormFragment.
         */
        @JvmStatic
        fun newInstance() =
            FormFragment().apply {
                // The empty bundle matches onCreate, which reads nothing from arguments.
                arguments = Bundle()
            }
    }

    /**
     * LocalStateListener entry point; it shows the connecting state before any VPN status update
     * arrives.
     */
    override fun setStateConnecting() {
        stateConnecting()
    }

    override fun setConnectedVPN(uuid: String?) {
    }

}
