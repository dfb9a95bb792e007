/*
 * Saves a copy of the content behind the intent's data URI to a place the user picks. Lazy
 * Deferred values compute the MIME type and a local output file on the IO dispatcher. onCreate
 * awaits the MIME type, then opens the system create-document picker. Its result reaches
 * onActivityResult, which awaits the output file, copies its bytes into the chosen document and
 * then finishes.
 */
package verticalVideo.pageTypes.imagePageFragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.example.verticalvideo.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream

class SaveUriActivity: AppCompatActivity(R.layout.vertical_video_save_uri_activity) {
    val spinner: ProgressBar by lazy { findViewById<ProgressBar>(R.id.progressSpinner)!! }
    // Content URI passed in the intent
    val uri: Uri? by lazy { intent.data }
    // Parse file details from URL
    val mimeType: Deferred<String?> by lazy {
        GlobalScope.async(Dispatchers.IO) { uri?.computeMimeType() } }
    // We will create the file locally
    val outputFile: Deferred<File> by lazy {
        GlobalScope.async(Dispatchers.IO) { uri!!.computeOutputFile() } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Start preparing the output file early
        outputFile.isActive
        // Abort if uri is not set
        if (uri == null) return finish()
        // A recreated screen (rotation or process death) already has its save picker open.
        if (savedInstanceState != null) return
        GlobalScope.launch(Dispatchers.Main) {
            spinner.visibility = View.VISIBLE
            // A null or blank MIME type ends the activity without opening the picker.
            val mimeType = mimeType.await()
                .takeIf { it.isNullOrBlank().not() }
                ?: return@launch finish()
            val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = mimeType
                // The name is the incoming intent's EXTRA_TITLE, or "Story" if missing or blank,
                // plus an extension; e.g. "Trip" with image/PNG gives "Trip.png".
                putExtra(Intent.EXTRA_TITLE,
                    (intent.extras
                        ?.getString(Intent.EXTRA_TITLE)
                        ?.takeIf { it.isNotBlank() }
                        ?: "Story") + "." + extensionByMime(mimeType)
                )
            }
            startActivityForResult(intent, SAVE_FILE_REQUEST_CODE)
            spinner.visibility = View.GONE
        }
    }

    /**
     * Matching is case-insensitive; unlisted or null types get "file".
     */
    private fun extensionByMime(mimeType: String?) = when (mimeType?.lowercase()) {
        "image/jpeg", "image/jpg" -> "jpg"
        "image/png" -> "png"
        "video/mp4" -> "mp4"
        else -> "file"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or another request code ends the activity without writing.
        if (requestCode != SAVE_FILE_REQUEST_CODE || resultCode != RESULT_OK) return finish()
        GlobalScope.launch(Dispatchers.IO) {
            launch(Dispatchers.Main) { spinner.visibility = View.VISIBLE }
            try {
                // Null data throws here and is caught, so nothing is written.
                val newFileUri = data!!.data!!
                // If the resolver returns no stream, nothing is copied, but the activity still
                // finishes.
                contentResolver?.openOutputStream(newFileUri)
                    ?.use { outputStream ->
                        FileInputStream(outputFile.await()).use { splashAsset ->
                            splashAsset.copyTo(outputStream)
                        }
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                launch(Dispatchers.Main) {
                    Toast.makeText(applicationContext, R.string.vertical_video_save_failed, Toast.LENGTH_LONG).show()
                }
            }
            // Runs after the copy or its caught error, so the spinner hides and the activity
            // closes either way.
            launch(Dispatchers.Main) { spinner.visibility = View.GONE; finish() }
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the picker's result.
         */
        private val SAVE_FILE_REQUEST_CODE = 202
    }
}
