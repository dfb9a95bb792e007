/*
 * Shows a bottom sheet of actions (copy, share, save, cancel) for a media link passed in the
 * launching intent. Two lazily started background jobs do all the network work. One sends a HEAD
 * request to read the content type. The other GETs the body into the app's downloads folder and
 * returns it as a FileProvider URI. onPostCreate waits for the type to decide whether to show the
 * save button, wires the buttons and starts the download at once; each action then awaits these
 * shared jobs, launches its target and finishes the activity.
 */
package verticalVideo.pageTypes.imagePageFragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.example.verticalvideo.R
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class VerticalVideoBottomSheetActivity : AppCompatActivity(R.layout.vertical_video_image_botom_dialog) {

           /**
            * Both network jobs build their URL from this value's string form, so a null here
            * becomes the text "null", which URL rejects and the jobs' catch blocks turn into null
            * results.
            */
           private val imageUri: Uri? by lazy { intent.data  }

    val pageTitle: String? by lazy { intent.getStringExtra(Intent.EXTRA_TITLE)   }

            /**
             * An empty extra counts as missing, so copy and share fall back to the file or link
             * only when both this and the title are absent.
             */
            private val shareUrl: Uri? by lazy {
        intent.getStringExtra(Intent.EXTRA_STREAM)?.takeIf { it.isNotEmpty() }?.let {
            Uri.parse(it)
        }
    }

val spinner: View by lazy { findViewById<View>(R.id.progressSpinner)!! }

    /**
     * The lazy wrapper means every caller awaits the same single HEAD request, with 10000 ms
     * connect and read timeouts; any exception yields null instead of propagating.
     */
    private val mimeType: Deferred<String?> by lazy {
        lifecycleScope.async(Dispatchers.IO) {
            try {
                val connection = URL(imageUri.toString()).openConnection() as HttpURLConnection
                connection.readTimeout = 10000
                connection.connectTimeout = 10000
                connection.requestMethod = "HEAD"
                connection.connect()
                return@async connection.contentType
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return@async null
        }
    }

    /**
     * Every download writes to the same fixed file name, so a later download replaces the earlier
     * file; any failure returns null.
     */
    private val downloadedData: Deferred<Uri?> by lazy {
        lifecycleScope.async(Dispatchers.IO) {
            try {
                val connection = URL(imageUri.toString()).openConnection() as HttpURLConnection
                connection.readTimeout = 10000
                connection.connectTimeout = 10000
                connection.requestMethod = "GET"
                connection.connect()

                val fileName = "story"
                val file = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)

                connection.inputStream.use { input ->
                    FileOutputStream(file).use { output ->
                        input.copyTo(output)
                    }
                }

                connection.disconnect()

                // The spinner is a view, so hiding it is posted to the main dispatcher rather than
                // done on the IO thread.
                launch(Dispatchers.Main) {
                    spinner.visibility = View.GONE
                }

                // The authority must match a provider declared for this app, or getUriForFile
                // throws and the catch returns null.
                return@async FileProvider.getUriForFile(
                    this@VerticalVideoBottomSheetActivity,
                    "${applicationContext.packageName}.yinz.file.provider",
                    file
                )
            } catch (e: Exception) {
                return@async null
            }
        }
    }


    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        lifecycleScope.launch(Dispatchers.Main) {
            spinner.show()
        val downloadStory = findViewById<View?>(R.id.vertical_video_add_to_photos)
            // Suspends until the HEAD request finishes, so the buttons are wired only after the
            // type is known.
            val mime = mimeType.await()
            if(downloadStory!=null) {
                // Save is offered only for a known non-video type: "image/jpeg" shows it, while
                // "video/mp4", null or blank hides it.
                if (mime.isNullOrBlank() || mime.startsWith("video")) {
                    downloadStory.hide()
                } else {
                    downloadStory.show()
                }
                downloadStory.setOnClickListener { showDownloadDialog() }
            }
            val copy = findViewById<View?>(R.id.vertical_video_copy)
            copy?.setOnClickListener { copyToClipboard() }
            val share = findViewById<View?>(R.id.vertical_video_share)
            share?.setOnClickListener { systemShare() }
            findViewById<View?>(R.id.vertical_video_cancel)?.setOnClickListener { finish() }
            // The non-null assertion requires this view in the layout, otherwise the coroutine
            // throws here.
            findViewById<View>(R.id.dialog_background)!!.setOnClickListener { finish() }

            spinner.hide()
        }

        // Touch the lazy deferred so the download starts right away.
        downloadedData.isActive
    }

    private fun copyToClipboard() = lifecycleScope.launch(Dispatchers.Main) {
        val mime = mimeType.await()
        // Only a type starting with "video" skips the download; a null type still waits for the
        // downloaded file.
        val videoData = if (mime != null && mime.startsWith("video")) {
            null

        } else {
            downloadedData.await()
        }

        ContextCompat.getSystemService(this@VerticalVideoBottomSheetActivity, ClipboardManager::class.java).apply {
            // Text wins over the file: with a title or share URL the clip is "title \r\n url", and
            // a missing part prints as "null". Otherwise the downloaded file URI is used, and last
            // the original link string.
            val data = if(!pageTitle.isNullOrBlank() || shareUrl!=null){
                ClipData.newPlainText(
                    "${getString(R.string.app_id)}:${pageTitle}",
                    "${pageTitle} \r\n ${shareUrl}"
                )
            }else if (videoData != null) {
               ClipData.newRawUri("${getString(R.string.app_id)}:${pageTitle}", videoData)
            } else {
               ClipData.newPlainText("${getString(R.string.app_id)}:${pageTitle}", imageUri.toString())
            }
            // The clipboard service lookup can return null, hence the safe call; the toast and
            // finish still run either way.
            this?.setPrimaryClip(data)
        }

        Toast.makeText(this@VerticalVideoBottomSheetActivity, R.string.vertical_video_copied_to_clipboard, Toast.LENGTH_SHORT).show()

        finish()
    }


    private fun showDownloadDialog() = AlertDialog.Builder(this).apply {
        setTitle(R.string.vertical_video_download_story_prompt)
        setNegativeButton(R.string.vertical_video_download_story_cancel, null)

        // Awaiting the type inside the click can delay opening the save screen until the HEAD
        // request completes.
        setPositiveButton(R.string.vertical_video_download_story_continue) { di, _ ->
            lifecycleScope.launch(Dispatchers.Main) {
                di.dismiss()
                spinner.show()

                // Passes the original link and its content type, not the downloaded file, to
                // SaveUriActivity.
                this@VerticalVideoBottomSheetActivity.startActivity(
                    Intent(this@VerticalVideoBottomSheetActivity, SaveUriActivity::class.java)
                        .setDataAndType(imageUri, mimeType.await())
                        .putExtra(Intent.EXTRA_TITLE, pageTitle )
                )

                spinner.hide()
                finish()
            }
        }.show()
    }

    private fun systemShare() = lifecycleScope.launch(Dispatchers.Main) {
        spinner.show()
        val mime =  mimeType.await()
        // A null or video type sends no stream; any other type waits for the downloaded file and
        // attaches it with that type.
        val image: Uri? = if (mime == null || mime.startsWith("video")) {
            null

        } else {
            downloadedData.await()
        }


        val share = Intent().apply {
            action = Intent.ACTION_SEND
            if(image!=null) {
                putExtra(Intent.EXTRA_STREAM, image)
                type = mime
            }else{
                type = "text/plain"
            }
            // Text is added next to any stream; title "Hi" with no share URL gives "Hi \r\n null".
            if(!pageTitle.isNullOrBlank() || shareUrl!=null){
                putExtra(Intent.EXTRA_TEXT, "${pageTitle} \r\n ${shareUrl}")
            }

        }
        // The null chooser title leaves the heading to the system; the activity finishes right
        // after the chooser starts.
        this@VerticalVideoBottomSheetActivity.startActivity(
            Intent.createChooser(
                share,
                null
            )
        )
        spinner.hide()
        finish()
    }
}
