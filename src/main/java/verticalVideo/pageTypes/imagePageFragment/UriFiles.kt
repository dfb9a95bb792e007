package verticalVideo.pageTypes.imagePageFragment

import android.net.Uri
import java.io.File
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/** The content type the server reports for this address (a HEAD request); null when it cannot be asked. */
fun Uri.computeMimeType(): String? = try {
    (URL(toString()).openConnection() as HttpURLConnection).run {
        requestMethod = "HEAD"
        instanceFollowRedirects = true
        contentType?.substringBefore(';')?.trim().also { disconnect() }
    }
} catch (e: Exception) {
    null
}

/** Downloads this address into a temporary file and returns it. */
fun Uri.computeOutputFile(): File = URL(toString()).openStream().copyToTempFile("story", null)

/** Copies this stream, which it closes, into a new temporary file; a copy that fails leaves no file behind. */
fun InputStream.copyToTempFile(prefix: String, suffix: String?): File {
    val file = File.createTempFile(prefix, suffix)
    try {
        use { input -> file.outputStream().use { input.copyTo(it) } }
    } catch (e: Throwable) {
        file.delete()
        throw e
    }
    return file
}
