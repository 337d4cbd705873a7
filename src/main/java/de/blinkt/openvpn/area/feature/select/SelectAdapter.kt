/*
 * Shows a list of servers, each with a name, IP, flag and ping state, and lets the user filter the
 * list, ping one server or ping them all. A tap returns the chosen Server to the calling activity
 * as its result and closes it. A long press on a custom server deletes its profile. Pings run on
 * the IO dispatcher, and each result is written back on the main thread before the server's
 * current row is refreshed. dataList holds the rows on screen and originalDataList holds the full
 * set that the filter reads, so any removal must update both.
 */
package de.blinkt.openvpn.area.feature.select

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import de.blinkt.openvpn.R
import de.blinkt.openvpn.area.AreaApplication
import de.blinkt.openvpn.area.model.Favorites
import de.blinkt.openvpn.area.model.Server
import de.blinkt.openvpn.area.model.network.Pinger
import de.blinkt.openvpn.core.ProfileManager

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Launches from its coroutines use the given coroutineContext, so cancelling that context also
 * stops pings that are still running.
 */
class SelectAdapter(
    val context: Activity,
    override val coroutineContext: CoroutineContext,
    val dataList: ArrayList<Server>,
    private val favorites: Favorites
) : RecyclerView.Adapter<SelectAdapter.ViewHolder>(), CoroutineScope, Filterable {
    /**
     * Created on the first getFilter call and reused after that.
     */
    private var serverFilter: ServerFilter? = null
    /**
     * Full list that the filter searches, while dataList may hold only the subset that matches.
     */
    private var originalDataList: ArrayList<Server> = arrayListOf()

    /**
     * Copied only once, here, so a later change to dataList must also be made to this list by
     * hand, as the delete path does.
     */
    init {
        originalDataList.addAll(dataList)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = dataList[position].name
        holder.ip.text = dataList[position].ip
        // The drawable is found by name, so a server with flag "de" uses flag_de.
        holder.flag.setImageResource(context.resources.getIdentifier("flag_" + dataList[position].flag,
            "drawable", context.packageName))

        holder.clickLayout.setOnClickListener {
            val intent = Intent()
            intent.putExtra(SelectActivity.serverKey, dataList[position])
            context.setResult(Activity.RESULT_OK, intent)
            context.finish()
        }

        when {
            // A row is in one of three states: being pinged shows the spinner, having a result
            // shows the time, and otherwise shows the ping button.
            dataList[position].beingPinged -> {
                holder.ping.visibility = View.INVISIBLE
                holder.pingTime.visibility = View.INVISIBLE
                holder.pingLabel.visibility = View.INVISIBLE
                holder.progressBar.visibility = View.VISIBLE
            }
            dataList[position].pingTime.isNotEmpty() -> {
                holder.pingTime.text = dataList[position].pingTime
                holder.ping.visibility = View.GONE
                holder.pingTime.visibility = View.VISIBLE
                holder.pingLabel.visibility = View.VISIBLE
                holder.progressBar.visibility = View.INVISIBLE
                // The old listener is cleared because holders are recycled, and a listener from an
                // earlier binding would otherwise let a finished row start a new ping.
                holder.pingLayout.setOnClickListener {}
            }
            else -> {
                holder.ping.visibility = View.VISIBLE
                holder.pingTime.visibility = View.INVISIBLE
                holder.pingLabel.visibility = View.INVISIBLE
                holder.progressBar.visibility = View.INVISIBLE

                holder.pingLayout.setOnClickListener {
                    holder.ping.visibility = View.INVISIBLE
                    holder.progressBar.visibility = View.VISIBLE
                    // The server is taken at the click, since the filter may change the rows
                    // while the ping runs.
                    val server = dataList[position]
                    launch {
                        var time = ""
                        withContext(Dispatchers.IO) {
                            time = Pinger().ping(server.ip)
                        }
                        withContext(Dispatchers.Main) {
                            server.pingTime = time
                            // indexOf returns -1 if the filter has hidden the server meanwhile,
                            // and then no row is notified.
                            dataList.indexOf(server).let { if (it >= 0) notifyItemChanged(it) }
                        }
                    }
                }
            }
        }

        holder.clickLayout.setOnLongClickListener {
            // Only custom servers can be deleted, but the long press is always consumed.
            if (dataList[position].isCustom) {
                AlertDialog.Builder(ContextThemeWrapper(context, R.style.DialogTheme))
                    .setTitle(R.string.select_delete_server_title)
                    .setMessage(R.string.select_delete_server_sub)
                    .setPositiveButton("Ok") { _, _ ->
                        val pm = ProfileManager.getInstance(context.applicationContext)
                        // The profile is looked up by originalName rather than by the name shown
                        // in the row.
                        val vpnProfile = pm.getProfileByName(dataList[position].originalName)
                        pm.removeProfile(context.applicationContext, vpnProfile)
                        pm.saveProfileList(context.applicationContext)
                        (context.application as AreaApplication).setServerListObsolete()
                        // This must run before removeAt, because it finds the object through
                        // dataList[position].
                        originalDataList.remove(dataList[position])
                        dataList.removeAt(position)
                        // A full refresh, because every later row shifts up by one.
                        notifyDataSetChanged()
                    }
                    .setNegativeButton("Cancel") { _, _ -> }
                    .show()
            }
            true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.area_select_row, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun pingAll() {
        Toast.makeText(context, context.getString(R.string.speedtest_toast), Toast.LENGTH_SHORT)
            .show()
        // The rows are copied here on the main thread, where the filter replaces them.
        val servers = ArrayList(dataList)
        // Each server gets its own child coroutine, so all pings run at once, and coroutineScope
        // suspends until every one of them has finished.
        launch(Dispatchers.IO) {
            coroutineScope {
                for (server in servers) {
                    launch(Dispatchers.IO) {
                        // The row is looked up on the main thread at each notification, as the
                        // filter may have moved or hidden it.
                        withContext(Dispatchers.Main) {
                            server.beingPinged = true
                            // Clearing the old time, together with beingPinged, puts the row into
                            // its spinner state.
                            server.pingTime = ""
                            dataList.indexOf(server).let { if (it >= 0) notifyItemChanged(it) }
                        }
                        val s = Pinger().ping(server.ip)
                        withContext(Dispatchers.Main) {
                            server.pingTime = s
                            server.beingPinged = false
                            dataList.indexOf(server).let { if (it >= 0) notifyItemChanged(it) }
                        }
                    }
                }
            }
            // Runs only after all child pings are done. The context must be a SelectActivity, or
            // the cast throws.
            withContext(Dispatchers.Main) {
                (context as SelectActivity).onPingAllFinished()
            }
        }
    }

    override fun getFilter(): Filter {
        // The filter shares originalDataList by reference, so deletions made at removal time are
        // visible to it.
        if (serverFilter == null) {
            serverFilter = ServerFilter(this, originalDataList, favorites)
        }
        return serverFilter!!
    }

    /**
     * Looks up each child view once per inflated row, and onBindViewHolder then reuses these
     * references.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var name: TextView
        internal var flag: ImageView
        internal var ip: TextView
        internal var ping: ImageView
        internal var pingTime: TextView
        internal var clickLayout: ConstraintLayout
        internal var pingLayout: View
        internal var pingLabel: TextView
        internal var progressBar: ProgressBar
        internal var view: View

        init {
            name = itemView.findViewById(R.id.name)
            flag = itemView.findViewById(R.id.flag)
            ip = itemView.findViewById(R.id.ip)
            ping = itemView.findViewById(R.id.ping)
            pingTime = itemView.findViewById(R.id.ping_time)
            clickLayout = itemView.findViewById(R.id.click_layout)
            pingLayout = itemView.findViewById(R.id.pingclick_layout)
            pingLabel = itemView.findViewById(R.id.ms_label)
            progressBar = itemView.findViewById(R.id.progress_bar)
            view = itemView
        }
    }
}
