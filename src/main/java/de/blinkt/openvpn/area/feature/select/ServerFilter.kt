/*
 * Android Filter that builds a subset of originalList for a named constraint and copies it into
 * the adapter's dataList. performFiltering builds a fresh list on Filter's worker thread, and
 * publishResults replaces the adapter's data on the main thread and refreshes the view.
 */
package de.blinkt.openvpn.area.feature.select

import android.widget.Filter
import de.blinkt.openvpn.area.model.Favorites
import de.blinkt.openvpn.area.model.Server

class ServerFilter(
    val adapter: SelectAdapter,
    private val originalList: ArrayList<Server>,
    private val favorites: Favorites
) : Filter() {

    /**
     * A new list on every call, so the next filtering on the worker thread does not touch the one
     * that publishResults is copying into the adapter.
     */
    private var filteredList = ArrayList<Server>()

    /**
     * A null constraint gives an empty result. "private" keeps only private servers, "special"
     * keeps special ones, "all" keeps every non-private one, and any other text keeps the whole
     * list.
     */
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        filteredList = ArrayList()
        val filterResults = FilterResults()
        if (constraint != null) {
            when (constraint) {
                "private" -> {
                    originalList.forEach { if (it.isPrivate) filteredList.add(it) }
                }
                "special" -> {
                    originalList.forEach { if (it.isSpecial) filteredList.add(it) }
                }
                "favorite" -> {
                    // Results follow the order of favorites.lastTen. Ids with no matching server
                    // are skipped, and a repeated id adds its server twice.
                    favorites.lastTen.forEach {
                        val server = originalList.firstOrNull { server -> server.id == it }
                        if (server != null) filteredList.add(server)
                    }
                }
                "all" -> {
                    originalList.forEach { if (!it.isPrivate) filteredList.add(it) }
                }
                else -> {
                    filteredList.addAll(originalList)
                }
            }
        }
        filterResults.values = filteredList
        filterResults.count = filteredList.size
        return filterResults
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        adapter.dataList.clear()
        // The cast holds because performFiltering always stores an ArrayList<Server> in values.
        adapter.dataList.addAll(results.values as ArrayList<Server>)
        adapter.notifyDataSetChanged()
    }


}
