/*
 * Watches the external images MediaStore collection while an activity is listening, shows a
 * warning dialog on changes, and reports a screenshot analytics event when a changed item looks
 * like a screenshot. Change callbacks arrive on the main thread, where the dialog is built; the
 * MediaStore query runs on a single background thread. startListeningForScreenshots recreates that
 * thread's executor if a stop shut it down and then registers the observer.
 * stopListeningForScreenshots unregisters it and shuts the executor down, so start and stop are
 * meant to alternate.
 */
package com.dranotix.tickets.util

import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.tickets.R
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.permissions.ReadExternalPermissioner
import java.util.concurrent.Executors

internal class ScreenshotObserver(private val context: AppCompatActivity, private val readExternalPermissioner: ReadExternalPermissioner) {

  /**
   * Keeps at most one dialog open; it is cleared again when the dialog is cancelled or dismissed.
   */
  private var alertShown = false
  private var executor = Executors.newSingleThreadExecutor()

  private val contentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
    override fun onChange(selfChange: Boolean, uri: Uri?) {
      super.onChange(selfChange, uri)
      // The dialog is shown for any change under the observed collection, before the screenshot
      // check runs.
      showScreeshotDialog()
      // Submitting to a shut-down executor throws RejectedExecutionException, so late callbacks
      // after a stop are dropped here.
      if (executor.isShutdown) return
      executor.submit {
        checkIfIsAScreenshot(uri)
      }
    }
  }

  @Suppress("DEPRECATION")
  private fun checkFileData(cursor: Cursor) {
    try {
      val dataColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)

      // Each matching row sends its own analytics event.
      while (cursor.moveToNext()) {
        val dataPath = cursor.getString(dataColumn)
        if (dataPath.contains("screenshot", ignoreCase = true)) {
          sendScreenshotTakenToAnalytics()
        }
      }
    } catch (e: Exception) {
      Log.e("ScreenshotObserver", "Screenshot cannot be sent to analytics")
    }
  }

  private fun checkFilePath(cursor: Cursor) {
    try {
      val pathColumn = cursor.getColumnIndex(MediaStore.MediaColumns.RELATIVE_PATH)
      val nameColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)

      // Each row whose name or relative path contains "screenshot" in any case sends one event. A
      // null value or a missing column throws, which ends the loop and is only logged.
      while (cursor.moveToNext()) {
        val name = cursor.getString(nameColumn)
        val path = cursor.getString(pathColumn)
        if (name.contains("screenshot", ignoreCase = true)
          || path.contains(
            "screenshot",
            ignoreCase = true
          )
        ) {
          sendScreenshotTakenToAnalytics()
        }
      }
    } catch (e: Exception) {
      Log.e("ScreenshotObserver", "Screenshot cannot be sent to analytics")
    }
  }

  private fun checkIfIsAScreenshot(uri: Uri?) {
    if (uri != null) {
      // Without read permission the change is ignored and nothing is reported.
      if (readExternalPermissioner.isReadPermissionsGranted()) {
        queryRelativeDataColumn(uri)
      }
    }
  }

  private fun queryRelativeDataColumn(uri: Uri) {
    // The projection holds just the two columns checkFilePath reads. A null cursor is skipped, and
    // use closes the cursor after the check.
    context.contentResolver.query(
      uri,
      arrayOf(MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.RELATIVE_PATH),
      null,
      null,
      null
    )?.use { checkFilePath(it) }
  }

  // Currently unused: looks the file up through the data column instead
  @Suppress("DEPRECATION")
  private fun queryDataColumn(uri: Uri) {
    context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { checkFileData(it) }
  }

  fun startListeningForScreenshots() {
    // A shut-down executor cannot be restarted, so a fresh one is created for a new listening
    // session.
    if (executor.isShutdown) {
      executor = Executors.newSingleThreadExecutor()
    }
    // Passing true also delivers changes to individual item URIs below the collection, which is
    // what onChange receives.
    context.contentResolver.registerContentObserver(
      MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
      true,
      contentObserver
    )
  }

  fun stopListeningForScreenshots() {
    context.contentResolver.unregisterContentObserver(contentObserver)
    // A query already running may finish, but any later onChange sees isShutdown and submits
    // nothing.
    executor.shutdown()
  }

  private fun sendScreenshotTakenToAnalytics() {
    TmxProxyAnalyticsApi.getInstance().screenshotTaken()
  }

  private fun showScreeshotDialog() {
    if (alertShown) {
      return
    }

    alertShown = true

    val alertDialogBuilder = AlertDialog.Builder(context)
      .setTitle(context.getString(R.string.trying_to_screenshot))
      .setMessage(context.getString(R.string.screenshot_message))
      .setPositiveButton(context.getString(R.string.tickets_tickets_cannot_transfer_resale_button_label)) { dialog, _ ->
        dialog.dismiss()
      }
      .setOnCancelListener { alertShown = false }
      .setOnDismissListener { alertShown = false }
    alertDialogBuilder.create().show()
  }
}
