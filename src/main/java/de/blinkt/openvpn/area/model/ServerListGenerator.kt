/*
 * Turns VPN profiles into Server entries for display. Each profile's name gives the display name,
 * flag code and category flags, and its first connection gives the ip. Profiles with no
 * connections are dropped, and the rest are sorted by display name.
 */
package de.blinkt.openvpn.area.model

import de.blinkt.openvpn.VpnProfile

class ServerListGenerator {

    private val serverNameFormatter = ServerNameFormatter()

    private val countries = Countries().getCountries()

    fun sortSelector(s: Server): String = s.name

    fun generate(profiles: List<VpnProfile>): ArrayList<Server> {
        val serverList = ArrayList<Server>()
        profiles.forEach {
            val server = createServerFromProfile(it)
            if (server != null)
                serverList.add(server)
        }

        if (serverList.size > 1)
            // sortBy is stable and compares display names as case-sensitive strings, so servers
            // with equal names keep their profile order.
            serverList.sortBy { sortSelector(it) }

        return serverList
    }

    private fun createServerFromProfile(profile: VpnProfile): Server? {
        val name = serverNameFormatter.format(profile.mName)
        var ip = ""
        try {
            // An empty mConnections array throws here, and the profile is skipped by returning
            // null.
            val connection = profile.mConnections[0]
            ip = if (connection != null) connection.mServerName else ""
        } catch (ex: ArrayIndexOutOfBoundsException) {
            return null
        }
        val isSpecial = profile.mName.contains("NFLX", true) || profile.mName.contains("Double", true)
        val isPrivate = profile.mName.contains("private", true)
        // isPrivate matches "private" anywhere in the name, while isCustom needs it at the start,
        // so a name like "Private-x" sets both.
        val isCustom = profile.mName.startsWith("Private", true)
        // Country prefix: text before the first "-", without ".ovpn" and digits
        val flag = countries[profile.mName.split("-".toRegex(), 2)[0].replace(".ovpn", "").replace("[0-9]".toRegex(), "") + "-"] ?: "_def"

        // For the flag, "Germany2-Berlin.ovpn" gives the prefix "Germany2", then "Germany" once
        // digits are stripped, so the lookup of "Germany-" returns de.
        return Server(name, profile.mName, profile.uuidString, flag, ip, isSpecial, isPrivate, isCustom)
    }

}
