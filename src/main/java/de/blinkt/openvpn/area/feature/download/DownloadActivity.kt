/*
 * Downloads the server list off the main thread behind a bare progress bar, marks the app's server
 * list obsolete on success, and finishes with a result code for the screen that started it. The
 * coroutine runs in a scope tied to job, which onCreate creates and onDestroy cancels.
 */
package de.blinkt.openvpn.area.feature.download

import android.os.Bundle
import android.widget.ProgressBar
import android.widget.Toast
import de.blinkt.openvpn.R
import de.blinkt.openvpn.area.AreaApplication
import de.blinkt.openvpn.area.feature.base.BaseActivity
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Downloads the server list while showing progress, then finishes with RESULT_OK, or with
 * RESULT_CANCELED after telling the user that the download failed.
 */
class DownloadActivity : BaseActivity(), CoroutineScope {

    lateinit var job: Job
    /**
     * Coroutines launched here run on the main thread and end when job is cancelled, so job must
     * be set before launch reads this context.
     */
    override val coroutineContext: CoroutineContext get() = job + Dispatchers.Main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
        setContentView(ProgressBar(this))

        launch {
            try {
                withContext(Dispatchers.IO) {
                    SettingsDownloader(this@DownloadActivity).downloadZip()
                }
                (application as AreaApplication).setServerListObsolete()
                setResult(RESULT_OK)
            } catch (e: IOException) {
                Toast.makeText(this@DownloadActivity, R.string.download_failed, Toast.LENGTH_LONG).show()
                setResult(RESULT_CANCELED)
            }
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }
}
