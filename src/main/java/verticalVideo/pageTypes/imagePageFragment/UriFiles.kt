package verticalVideo.pageTypes.imagePageFragment

import android.net.Uri
import java.io.File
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
fun Uri.computeOutputFile(): File {
    val file = File.createTempFile("story", null)
    try {
        URL(toString()).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
    } catch (e: Throwable) {
        file.delete()
        throw e
    }
    return file
}
