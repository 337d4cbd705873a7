/*
 * Downloads a zip of VPN configs and replaces the stored profiles with the ones it contains.
 * downloadZip tries the main address and falls back to the alternate one. downloadTheFile saves
 * the download to a temporary file in the cache directory. unzip turns each entry into a
 * VpnProfile. The temporary file is deleted after unzipping, even when that fails.
 */
package de.blinkt.openvpn.area.feature.download

import android.content.Context
import android.util.Log
import de.blinkt.openvpn.VpnProfile
import de.blinkt.openvpn.area.AreaApplication
import de.blinkt.openvpn.core.ConfigParser
import de.blinkt.openvpn.core.ProfileManager
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.StringReader
import java.net.URL
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class SettingsDownloader(private val context: Context)
{
	suspend fun downloadZip()
	{
		try {
			// Any exception from the first address, whether in connecting or partway through the
			// download, leads to one retry on the alternate address; a failure there reaches the
			// caller.
			val file:File = try {
				 downloadTheFile(VPNAreaConstants.defaultConfigAddress)
			} catch (e: Exception) {
				downloadTheFile(VPNAreaConstants.altConfigAddress)
			}
			try {
				unzip(FileInputStream(file))
			} finally {
				// Runs even when unzip throws, for example when no entry parses, so the download
				// never stays in the cache.
				file.delete()
			}
		} finally {
			// Code here will run if an exception arises or if there is no exception.
			withContext(NonCancellable) {
			}
		}
	}

	private suspend fun downloadTheFile(address: String): File
	{
		// If the download fails, the catch below deletes the file, so callers only ever receive a
		// completed download.
		val tempFile: File = File.createTempFile("prefix", "zip", context.cacheDir);
		var fos: FileOutputStream? = null
		var dis: DataInputStream? = null
		try {
			val url = URL(address)
			dis = DataInputStream(url.openStream())
			val buffer = ByteArray(VPNAreaConstants.bufferSize)
			fos = FileOutputStream(tempFile);
			var length : Int
			// Copies in chunks of bufferSize bytes until read returns -1 at end of stream.
			while (dis.read(buffer).also { length = it } > 0) {
				fos.write(buffer, 0, length)
			}
		}
		catch (e: Exception)
		{
			tempFile.delete()
			throw e
		}
		finally
		{
			// Runs under NonCancellable so the streams are still closed when the coroutine has
			// been cancelled.
			withContext(NonCancellable) {
				fos?.close()
				dis?.close()
			}
		}
		return tempFile
	}

	private suspend fun unzip(inputStream: InputStream)
	{
		val zipInputStream = ZipInputStream(BufferedInputStream(inputStream))
		val profileManager : ProfileManager = ProfileManager.getInstance(context)
		// The old profiles are replaced only once the whole zip has been read and holds a profile.
		val profiles = arrayListOf<VpnProfile>()
		try
		{
			while (true)
			{
				val zipEntry : ZipEntry = zipInputStream.nextEntry ?: break
				if (zipEntry.isDirectory)
				{
					continue
				}
				// ZipInputStream reports end of stream at the end of the current entry, so
				// readLine stops there; this reader is left unclosed because closing it would
				// close the zip stream.
				val ins = BufferedReader(InputStreamReader(zipInputStream))
				var line: String?
				val stringBuilder = StringBuilder()
				while (ins.readLine().also { line = it } != null)
				{
					stringBuilder.append(line + System.lineSeparator())
				}
				val stringReader = StringReader(stringBuilder.toString())
				try
				{
					val parser = ConfigParser()
					// This entry is also stored raw in shared preferences as a template, with
					// status 1, before parsing, so it is kept even if parsing fails.
					if(zipEntry.getName() == "Zprivate.ovpn")
					{
						val prefs = context.getSharedPreferences(
								AreaApplication.prefsName, Context.MODE_PRIVATE)
						val editor = prefs.edit()
						editor.putInt(AreaApplication.templateStatus, 1)
						editor.putString(AreaApplication.vpnTemplateKey, stringBuilder.toString())
						editor.apply()
					}
					parser.parseConfig(stringReader)
					val profile: VpnProfile = parser.convertProfile()
					// The name is the full entry name, including any folder path inside the zip.
					profile.mName = zipEntry.name
					profiles.add(profile)
				}
				catch (e: ConfigParser.ConfigParseError)
				{
					// Only parse errors skip an entry; any other exception aborts the whole
					// import.
					Log.e("CONFIGZIP", "CONFIG PARSE Error", e)
				}
			}
			if (profiles.isEmpty()) throw IOException("No valid config in the zip")
			profileManager.removeAllProfiles(context)
			for (profile in profiles)
			{
				profileManager.addProfile(profile)
				profileManager.saveProfile(context, profile)
			}
			profileManager.saveProfileList(context)
		}
		finally
		{
			zipInputStream.close()
		}
	}

}
