/*
 * Fetches the external address as text with one GET request to a resolver URL, joining the
 * response lines. Any exception prints its stack trace and yields the fixed string "Network
 * error", so a String is always returned.
 */
package de.blinkt.openvpn.area.model.network

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class IPResolver {

    fun resolveExternalIP(): String {
        // When the system property "vpnarea.ipResolverAddress" is set, it replaces the default
        // endpoint.
        val url = URL(System.getProperty("vpnarea.ipResolverAddress", "https://service.example/ipdist/ipshow.php"))
        var conn: HttpURLConnection? = null
        var inputStreamReader: InputStreamReader? = null
        var reader: BufferedReader? = null
        try {
            conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            conn.connect()
            inputStreamReader = InputStreamReader(conn.inputStream)
            reader = BufferedReader(inputStreamReader)

            val sb = StringBuilder()
            var read: String?
            do {
                read = reader.readLine()
                // readLine drops line terminators, so a multi-line body comes back joined into one
                // line.
                if (read != null) {
                    sb.append(read)
                }
            } while (null != read)

            reader.close()
            inputStreamReader.close()

            return sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                conn?.disconnect()
                reader?.close()
                inputStreamReader?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return "Network error"
    }

}
