/*
 * Helpers for the version header, for MD5 digests in hex and for new fastjson objects.
 */
package app.webview

import android.content.Context
import com.alibaba.fastjson.JSONObject
import java.security.MessageDigest

object AppVersion {
    /** The app's versionName. */
    @JvmStatic
    fun getVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}

object EncryptUtils {
    /** Hex of the MD5 of the bytes. */
    @JvmStatic
    fun encryptMD5ToString(data: ByteArray): String =
        MessageDigest.getInstance("MD5").digest(data).joinToString("") { "%02x".format(it) }
}

/** A new JSON object for a request body. */
fun createJsonObject() = JSONObject()
