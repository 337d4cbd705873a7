package de.blinkt.openvpn.area.model

import java.util.LinkedList

class Favorites() {
    var lastTen = LinkedList<String>()

    /**
     * Moves the name to the front without duplicating it, keeping at most 10, newest first.
     */
    fun addRecentServerName(uuidString: String) {

        if(lastTen.contains(uuidString))
            lastTen.remove(uuidString)

        lastTen.addFirst(uuidString)


        if(lastTen.size > 10)
            lastTen.removeLast()
    }

}
