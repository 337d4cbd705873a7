/*
 * Shows the VPN connection state as a colored circle, a status text and a check icon. The fragment
 * registers with VpnStatus while resumed and unregisters on pause. Each state change is posted to
 * the main thread and mapped by its ConnectionStatus level to a color, a text and an icon.
 * isAuthFailed carries an authentication failure across later events, so a following start or
 * not-connected state still reads as auth failed until a connecting state clears it.
 */
package de.blinkt.openvpn.area.feature.main

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import de.blinkt.openvpn.R
import de.blinkt.openvpn.area.AreaApplication
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.VpnStatus
import de.blinkt.openvpn.databinding.AreaFragmentVpnstatusBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VPNStatusFragment : Fragment(), VpnStatus.StateListener, LocalStateListener {
    private var preferences: SharedPreferences? = null
    /**
     * Set true only by LEVEL_AUTH_FAILED, and cleared by the connecting levels and by
     * setStateConnecting. The start and not-connected branches read it to choose between the
     * auth-failed text and the plain not-connected text.
     */
    var isAuthFailed = false
    lateinit var binding: AreaFragmentVpnstatusBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application object must be an AreaApplication, or this cast throws
        // ClassCastException.
        preferences = (context.applicationContext as AreaApplication).getSharedPrefs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = AreaFragmentVpnstatusBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Adding the listener here and removing it in onPause limits updates to the time the
        // fragment is resumed.
        VpnStatus.addStateListener(this)
        println("onResume")
    }

    override fun onPause() {
        super.onPause()
        VpnStatus.removeStateListener(this)
        println("onPause")
    }

    /**
     * Interface method of the VPN service framework, DO NOT RENAME!
     */
    override fun updateState(
        state: String?,
        logmessage: String?,
        localizedResId: Int,
        level: ConnectionStatus?
    ) {
        // View updates must run on the main thread, so each state change is posted there rather
        // than applied on the calling thread. A fragment detached by then shows nothing.
        GlobalScope.launch(Dispatchers.Main) {
            // The fragment may be detached between posting and running, and getString needs an
            // attached context.
            if (!isAdded) return@launch
            when (level) {
                ConnectionStatus.LEVEL_START -> {
                    setCircleColor(R.color.colorNotConnected)
                    // Example: after LEVEL_AUTH_FAILED, a following LEVEL_START still shows
                    // status_authfailed because the flag is still true.
                    if (isAuthFailed)
                        binding.textviewStatus.text = getString(R.string.status_authfailed)
                    else
                        binding.textviewStatus.text = "VPN is " + getString(R.string.status_notconnected)
                    binding.statusCheck.setImageResource(R.drawable.area_check_red)
                }
                ConnectionStatus.LEVEL_AUTH_FAILED -> {
                    setCircleColor(R.color.colorNotConnected)
                    isAuthFailed = true
                    binding.textviewStatus.text = getString(R.string.status_authfailed)
                    binding.statusCheck.setImageResource(R.drawable.area_check_red)
                }

                // Any connecting level clears the flag, so a later disconnect shows the plain
                // not-connected text again.
                ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT, ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET -> {
                    isAuthFailed = false
                    setCircleColor(R.color.colorConnecting)
                    binding.textviewStatus.text = getString(R.string.status_connecting)
                    binding.statusCheck.setImageResource(R.drawable.area_check_red)
                }

                ConnectionStatus.LEVEL_CONNECTED -> {
                    setCircleColor(R.color.colorConnected)
                    binding.textviewStatus.text = "VPN is " + getString(R.string.status_connected)
                    binding.statusCheck.setImageResource(R.drawable.area_check_green)
                }

                // These four levels all get the same red display, and the auth-failed text takes
                // priority while the flag is set.
                ConnectionStatus.LEVEL_NOTCONNECTED, ConnectionStatus.UNKNOWN_LEVEL, ConnectionStatus.LEVEL_NONETWORK, ConnectionStatus.LEVEL_VPNPAUSED -> {
                    setCircleColor(R.color.colorNotConnected)
                    if (isAuthFailed) {
                        binding.textviewStatus.text = getString(R.string.status_authfailed)
                    } else {
                        binding.textviewStatus.text = "VPN is " + getString(R.string.status_notconnected)
                    }
                    binding.statusCheck.setImageResource(R.drawable.area_check_red)
                }

                else -> {}

            }
        }
    }

    fun setCircleColor(resId: Int) {
        val circleShape = binding.circleShape.background
        // The circle view's background must be a GradientDrawable, or this cast throws
        // ClassCastException.
        val circle = circleShape as GradientDrawable
        // The color is applied only while an activity is available. Otherwise the circle keeps its
        // previous color.
        activity?.let {
            circle.setColor(ContextCompat.getColor(it, resId))
        }
    }

    /**
     * Interface method of the VPN service framework, DO NOT RENAME!
     */
    override fun setConnectedVPN(uuid: String?) {

    }

    override fun setStateConnecting() {
        // Interface method of the VPN service framework, DO NOT RENAME!
        //Reset Authfailed
        isAuthFailed = false
        // Unlike updateState, these updates are not posted to the main thread or guarded by
        // isAdded. The check icon is left unchanged.
        setCircleColor(R.color.colorConnecting)
        binding.textviewStatus.text = getString(R.string.status_connecting)
    }

    companion object {

        /***
         *
         * @return A new instance of fragment VPNStatusFragment.
         */
        @JvmStatic
        fun newInstance(): VPNStatusFragment {
            val fragment = VPNStatusFragment()
            // An empty Bundle is attached, so arguments is non-null when onCreate runs.
            fragment.arguments = Bundle()
            return fragment
        }
    }

}
