/*
 * Runs the system ping binary with three probes against the given address, collects its whole
 * standard output, and extracts the average round-trip time as a whole-millisecond string. If no
 * summary line is found, including after an IOException, the result is "n/a".
 */
package de.blinkt.openvpn.area.model.network

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.regex.Pattern

class Pinger {

    fun ping(ip: String): String {
        val pingBuffer = CharArray(4096)
        var pingReader: BufferedReader? = null
        var pingProcess: Process? = null
        var result = ""

        try {
            pingProcess = Runtime.getRuntime().exec(arrayOf("/system/bin/ping", "-c", "3", ip))
            pingReader = BufferedReader(InputStreamReader(pingProcess.inputStream))
            var read: Int
            val buffer = StringBuffer()
            do {
                read = pingReader.read(pingBuffer)
                if (read > 0) {
                    buffer.append(pingBuffer, 0, read)
                }
            } while (read > 0)

            result = buffer.toString()

        } catch (e: IOException) {
            e.printStackTrace()

        } finally {
            if (pingReader != null) {
                pingReader.close()
            }
            // Ends the process and closes its other streams.
            pingProcess?.destroy()
        }
        // Captures the average round-trip time from the "min/avg/max/mdev" summary line
        val p = Pattern.compile("[\\d.]+\\/([\\d.]+)\\/[\\d.]+\\/[\\d.]+")

        val m = p.matcher(result)
        if (m.find()) {
            var latency = m.group(1)
            // Truncates the fraction: "12.345" becomes "12." here and "12" on the next line, while
            // a value with no dot is left unchanged.
            latency = latency.replaceAfter(".", "")
            latency = latency.replace(".", "")
            return latency
        } else {
            return "n/a"
        }

    }
}
