package de.blinkt.openvpn.area.model

import java.util.LinkedList

class Favorites() {
    var lastTen = LinkedList<String>()

    /**
     * Moves the id to the front without duplicating it, keeping at most 10, newest first.
     */
    fun addRecentServerId(id: String) {

        if(lastTen.contains(id))
            lastTen.remove(id)

        lastTen.addFirst(id)


        if(lastTen.size > 10)
            lastTen.removeLast()
    }

}
