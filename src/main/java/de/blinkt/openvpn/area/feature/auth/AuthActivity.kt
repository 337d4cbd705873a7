/*
 * Activity that hosts the AuthFragment login form and implements AuthListener for it. The fragment
 * pulls saved credentials, which the activity reads from AreaApplication. It also pushes back each
 * submitted Auth, which the activity puts in an OK result under authKey before it finishes. Back
 * and toolbar Up both finish without setting a result, so the caller sees a cancelled result. A
 * sign-up button opens a web page through an ACTION_VIEW intent.
 */
package de.blinkt.openvpn.area.feature.auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import de.blinkt.openvpn.R
import de.blinkt.openvpn.area.AreaApplication
import de.blinkt.openvpn.area.feature.base.BaseActivity
import de.blinkt.openvpn.area.model.Auth
import de.blinkt.openvpn.databinding.AreaAuthBinding

class AuthActivity : BaseActivity(), AuthListener {

    companion object{
        /**
         * Extra key under which the submitted Auth is placed in the result intent.
         */
        const val authKey ="authKey"
        const val requestCode = 2
    }

    private lateinit var view: AreaAuthBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        view = AreaAuthBinding.inflate(layoutInflater)
        setContentView(view.root)
        setSupportActionBar(view.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        supportFragmentManager.beginTransaction()
            .add(R.id.form_frame, AuthFragment.newInstance(),
                "auth").commit()
        title = getString(R.string.auth_title)
        view.buttonSignup.setOnClickListener {
            val openURL = Intent(Intent.ACTION_VIEW)
            openURL.data = Uri.parse("https://provider.example/front/member/signup")
            startActivity(openURL)
        }
    }

    /**
     * Up is sent through onBackPressed, so both exits finish without a result.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onAuthSubmitted(auth: Auth) {
        val returnIntent = Intent()
        // putExtra accepts the Auth object only because it is Parcelable or Serializable.
        returnIntent.putExtra(authKey, auth)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    override fun onBackPressed() {
        finish()
    }

    override fun getSavedAuth(): Auth {
        // The cast needs the app's application class to be AreaApplication.
        return (application as AreaApplication).getAuth()
    }
}
