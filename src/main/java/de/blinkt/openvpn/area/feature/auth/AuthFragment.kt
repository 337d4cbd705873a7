/*
 * Fragment with the login form: username, password, a save-password checkbox and a submit button.
 * onAttach requires the host to implement AuthListener and throws otherwise; onDetach drops the
 * reference again. Once the view exists, the fields are prefilled from the listener's saved Auth,
 * and text watchers on both fields turn the button on or off. A click builds an Auth from the
 * current field values and the checkbox state and hands it to the listener.
 */
package de.blinkt.openvpn.area.feature.auth

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import de.blinkt.openvpn.area.model.Auth
import de.blinkt.openvpn.databinding.AreaFragmentAuthBinding

class AuthFragment : Fragment() {
    private lateinit var binding: AreaFragmentAuthBinding
    private var listener: AuthListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing here, while attaching, turns a host without AuthListener into an immediate crash
        // instead of submissions that are silently lost.
        listener = if (context is AuthListener) {
            context
        } else {
            throw RuntimeException(
                "$context must implement AuthListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener  = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AreaFragmentAuthBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val savedAuth = listener?.getSavedAuth()
        // A null saved Auth gives a null text, and TextView shows that as empty.
        binding.username.setText(savedAuth?.user)
        binding.pass.setText(savedAuth?.pass)

        binding.authButton.setOnClickListener{
            val savePass = binding.savepass.isChecked
            // The password is passed in both the second and third positions, and the checkbox
            // state goes fourth as savePass.
            val auth  = Auth(binding.username.text.toString(), binding.pass.text.toString(), binding.pass.text.toString(), savePass)
            listener?.onAuthSubmitted(auth)
        }
        // The button starts disabled even when the fields were just prefilled, because the
        // watchers are attached after setText. Only a later edit enables it.
        binding.authButton.isEnabled = false
        watchEditTexts()
    }

    private fun watchEditTexts(){
        binding.username.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                checkEditTexts()
            }
        })
        binding.pass.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                checkEditTexts()
            }
        })
    }

    private fun checkEditTexts(){
        // Each field needs at least two characters: "a" with "pw" stays disabled, while "ab" with
        // "pw" enables the button.
        if(binding.username.text.toString().length > 1 && binding.pass.text.toString().length > 1){
            binding.authButton.isEnabled = true
        } else {
            binding.authButton.isEnabled = false
        }
    }

    override fun onResume() {
        super.onResume()
        watchEditTexts()
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            AuthFragment().apply {
                // An empty arguments bundle is set, and onCreate reads nothing from it.
                arguments = Bundle()
            }
    }
}
