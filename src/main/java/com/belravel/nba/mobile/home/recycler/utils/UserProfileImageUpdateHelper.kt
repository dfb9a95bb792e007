/*
 * Runs the flow for changing a profile photo. A popup offers a library pick, a camera capture, an
 * avatar choice or removal. Each choice ends in a startActivityForResult or permission request
 * tagged with a companion request code, or in an RxBus event. An intent that comes back can be
 * passed to consumeUpdatedImage, which decodes it into a downscaled, EXIF-rotated bitmap. The
 * remaining helpers convert bitmaps to Base64 or to a cached JPEG and upload or save them off the
 * main thread. The only shared state is the static CARD_REF set by the popup.
 */
package com.belravel.nba.mobile.home.recycler.utils

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.GradientDrawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.belravel.common.android.analytics.AnalyticsManager
import com.belravel.common.android.bus.events.UserProfileRemoveImage
import com.belravel.common.android.bus.events.UserSelectedImageEvent
import com.belravel.common.android.network.ConnectionFactory
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.KeyValuePair
import com.belravel.common.android.util.RxBus
import com.belravel.nba.mobile.accounts.BelravelAccountManager
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.ProfileAvatarDialogAdapter
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobileapp.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.util.HashMap
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no instance state, so any instance behaves the same; all mutable state lives in the
 * companion.
 */
class UserProfileImageUpdateHelper {

    /**
     * Records cardRef in the static CARD_REF before building the dialog, so CARD_REF always
     * reflects the card that most recently opened this popup. Menu labels resolve to null when the
     * fragment has no context.
     */
    fun photoSelectionOptionsPopup(fragment: Fragment, style: Style, cardRef: Int) {
        CARD_REF = cardRef
        val builder = AlertDialog.Builder(fragment.activity)

        builder.setTitle(fragment.context?.getString(R.string.h15_select_popup_title))
        // The avatar entry is offered only when at least one avatar exists, and its presence
        // shifts the later indices. With avatars, index 2 opens the picker and 3 removes; without
        // them, index 2 removes and 3 cancels. Keep each label array and its when branch in step.
        if (BelravelAccountManager.getAvatars().size > 0) {
            builder.setItems(
                arrayOf(
                    fragment.context?.getString(R.string.h15_select_popup_choose_library),
                    fragment.context?.getString(R.string.h15_select_popup_take_photo),
                    fragment.context?.getString(R.string.h15_select_popup_use_avatar),
                    fragment.context?.getString(R.string.h15_select_popup_remove_photo),
                    fragment.context?.getString(R.string.h15_select_popup_cancel)
                )
            ) { di, item ->
                when (item) {
                    0 -> pickUserPhoto(fragment)
                    1 -> requestPhotoPermissions(fragment)
                    2 -> openAvatarPicker(fragment, style)
                    3 -> removePhoto()
                    4 -> di.cancel()
                }
            }
        } else {
            builder.setItems(
                arrayOf(
                    fragment.context?.getString(R.string.h15_select_popup_choose_library),
                    fragment.context?.getString(R.string.h15_select_popup_take_photo),
                    fragment.context?.getString(R.string.h15_select_popup_remove_photo),
                    fragment.context?.getString(R.string.h15_select_popup_cancel)
                )
            ) { di, item ->
                when (item) {
                    0 -> pickUserPhoto(fragment)
                    1 -> requestPhotoPermissions(fragment)
                    2 -> removePhoto()
                    3 -> di.cancel()
                }
            }
        }
        // Showing is posted to the UI thread; when the fragment has no activity, nothing is shown.
        fragment.activity?.runOnUiThread {
            try {
                builder.create().show()
            } catch (e: WindowManager.BadTokenException) {
                // The activity window is no longer valid; skip showing the popup
            } catch (e: Exception) {
                DLog.v("CAUGHT EXCEPTION THROWING POPUP")
            }
        }
    }

    /**
     * Only announces the removal on the bus; any actual clearing of the image is left to
     * subscribers of UserProfileRemoveImage.
     */
    private fun removePhoto() {
        RxBus.getInstance().post(UserProfileRemoveImage())
    }

    /**
     * Builds a styled avatar dialog backed by ProfileAvatarDialogAdapter, which also receives the
     * dialog. Apply loads the chosen avatar and reports it in the same intent shape that a camera
     * result uses. Cancel only dismisses.
     */
    private fun openAvatarPicker(context: Fragment, style: Style) {
        val view: View =
            LayoutInflater.from(context.context).inflate(R.layout.card_avatar_selector_popup, null)
        val dialog = AlertDialog.Builder(
            context.context,
            R.style.CardDialogTheme
        ).setView(view).create()
        val adapter = ProfileAvatarDialogAdapter(style, context, dialog)
        view.findViewById<RecyclerView>(R.id.avatar_recycler_view).adapter = adapter
        val profileImageLayout = view.findViewById<ViewGroup>(R.id.avatar_pop_up)
        profileImageLayout.background = GradientDrawable().getStyledRectangleDrawable(
            style.getCardBGColor(context.requireContext()),
            style.getCardBorderColor(context.requireContext()),
            1,
            style.cardCornerRadiusInDp
        )
        val title = view.findViewById<TextView>(R.id.title)
        title.setTextColor(style.getCardPrimaryTextColor(context.requireContext()))
        val applyButton = view.findViewById<TextView>(R.id.avatar_apply)
        applyButton.setBackground(
            GradientDrawable().getStyledRectangleDrawable(
                style.getCardPrimaryTintColor(context.requireContext()),
                style.getCardPrimaryTintColor(context.requireContext()),
                1,
                style.cardCornerRadiusInDp
            )
        )
        applyButton.setTextColor(style.getCardPrimaryTintTextColor(context.requireContext()))
        applyButton.setOnClickListener {
            // Picasso's get() loads synchronously, so it runs on the IO dispatcher inside the
            // fragment's lifecycle scope and is cancelled with it.
            context.lifecycleScope.launch(Dispatchers.IO) {
                // A selectedIndex of -1 means nothing is chosen, so pressing apply does nothing
                // and the dialog stays open.
                if (adapter.selectedIndex > -1) {
                    // get bitmap on io thread
                    val photo = try {
                        // A null item list makes the !! throw inside this try, so that case is
                        // logged the same way as a failed download. The dialog stays open and no
                        // event is posted.
                        Picasso.get()
                            .load(adapter.itemsLiveData.value!![adapter.selectedIndex].imageUrl)
                            .get()
                    } catch (e: Exception) {
                        DLog.e("H15 card : Error loading avatar image ", e)
                        return@launch
                    }
                    dialog.dismiss()
                    // The bitmap goes under the "data" extra of an intent with no data URI.
                    // consumeUpdatedImage treats that shape like a camera thumbnail result.
                    RxBus.getInstance().post(UserSelectedImageEvent(Intent().apply { putExtra("data", photo) }, context))
                }
            }
        }
        val cancelButton = view.findViewById<TextView>(R.id.avatar_cancel)
        cancelButton.setBackground(
            GradientDrawable().getStyledRectangleDrawable(
                Color.TRANSPARENT,
                style.getCardTertiaryTintColor(context.requireContext()),
                2,
                style.cardCornerRadiusInDp
            )
        )
        cancelButton.setTextColor(style.getCardTertiaryTextColor(context.requireContext()))
        cancelButton.setOnClickListener { dialog.dismiss() }
        context.activity?.runOnUiThread {
            try {
                dialog.show()
            } catch (e: WindowManager.BadTokenException) {
                // The activity window is no longer valid; skip showing the dialog
            } catch (e: java.lang.Exception) {
                DLog.v("CAUGHT EXCEPTION THROWING POPUP")
            }
        }
    }

    /**
     * No output URI is supplied, so the camera returns only a small thumbnail bitmap in the
     * result's "data" extra. The result arrives with REQUEST_IMAGE_CAPTURE. Nothing launches when
     * the fragment is detached.
     */
    private fun captureUserPhoto(context: Fragment) {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (context.context != null) context.startActivityForResult(
            takePictureIntent,
            REQUEST_IMAGE_CAPTURE
        )
    }

    /**
     * On API 33 and up only CAMERA is checked; below that, WRITE_EXTERNAL_STORAGE is also checked.
     * If anything is missing, permissions are requested under REQUEST_PERMISSION_CAMERA_STORAGE
     * and the camera is not launched on this call. Below API 33 a detached fragment makes this a
     * no-op, while on newer APIs requireContext throws instead.
     */
    fun requestPhotoPermissions(fragment: Fragment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val ask = ArrayList<String>()
            if (ContextCompat.checkSelfPermission(
                    fragment.requireContext(),
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) ask.add(Manifest.permission.CAMERA)

            if (ask.size > 0) {
                fragment.requestPermissions(
                    ask.toTypedArray(),
                    REQUEST_PERMISSION_CAMERA_STORAGE
                )
            } else {
                captureUserPhoto(fragment)
            }
        } else {
            if (fragment.context != null && fragment.activity != null) {
                val ask = ArrayList<String>()
                if (ContextCompat.checkSelfPermission(
                        fragment.requireContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                )
                    ask.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                if (ContextCompat.checkSelfPermission(
                        fragment.requireContext(),
                        Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
                )
                    ask.add(Manifest.permission.CAMERA)
                if (ask.size > 0) {
                    fragment.requestPermissions(
                        ask.toTypedArray(),
                        REQUEST_PERMISSION_CAMERA_STORAGE
                    )
                } else {
                    captureUserPhoto(fragment)
                }
            }
        }
    }

    /**
     * Returns null rather than throwing for every failure, including a missing or non-Bitmap
     * "data" extra or an unreadable URI.
     */
    fun consumeUpdatedImage(
        imageData: Intent,
        activity: Activity
    ): Bitmap? {
        try {
            var bitmap: Bitmap? = null
            // A null data URI means a bitmap extra, from the camera or the avatar picker. It is
            // written to the cache JPEG first so that both paths share the same URI-based decode.
            if (imageData.data == null) {
                val extra = imageData.extras
                bitmap = handleSamplingAndRotationBitmap(
                    activity,
                    Uri.fromFile(convertBitmapToFile(activity, extra!!["data"] as Bitmap))
                )
            } else {
                // The descriptor is opened only so that an unreadable URI throws here and returns
                // null. It is closed right away.
                activity.contentResolver.openAssetFileDescriptor(imageData.data!!, "r")?.close()
                bitmap = handleSamplingAndRotationBitmap(activity, imageData.data!!)
            }
            return bitmap
        } catch (e: Exception) {
            DLog.e("H15 card : Error loading selected image ", e)
            return null
        }
    }

    /**
     * Compresses at JPEG quality 100, then applies Base64.DEFAULT, which inserts line breaks into
     * the output. getDecodedImage and decodeBitmap both decode with the same flag.
     */
    suspend fun getEncodedImage(bitmap: Bitmap) = withContext(Dispatchers.IO) {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val b: ByteArray = baos.toByteArray()
        Base64.encodeToString(b, Base64.DEFAULT)
    }

    /**
     * The asynchronous counterpart of decodeBitmap. Malformed Base64 throws, and bytes that are
     * not an image decode to null.
     */
    suspend fun getDecodedImage(encodedImage : String) = withContext(Dispatchers.IO) {
        val b: ByteArray = Base64.decode(encodedImage, Base64.DEFAULT)
        BitmapFactory.decodeByteArray(b, 0, b.size)
    }

    /**
     * Widths under 500 are returned unchanged. Otherwise both sides shrink by 10%, truncated, at
     * least once, and keep shrinking while both exceed 500. For example, 1000x800 becomes 900x720,
     * then 810x648, 729x583, 656x524 and finally 590x471, where it stops because the height is no
     * longer above 500.
     */
    private fun compressUserPhoto(userPhotoBitmap: Bitmap?): Bitmap? {
        val bm = userPhotoBitmap ?: return null
        if (bm.width < MAX_IMAGE_WIDTH) {
            return bm
        }
        var scaledWidth = bm.width
        var scaledHeight = bm.height

        do {
            scaledWidth = (scaledWidth * 0.9).toInt()
            scaledHeight = (scaledHeight * 0.9).toInt()
        } while (scaledWidth > MAX_IMAGE_WIDTH && scaledHeight > MAX_IMAGE_HEIGHT)

        return Bitmap.createScaledBitmap(bm, scaledWidth, scaledHeight, false)
    }

    /**
     * A sample size of n decodes roughly 1/n of each dimension; for example, 2 turns 2000x1000
     * into about 1000x500.
     */
    private fun decodeFile(filePath: String?, sampleSize: Int): Bitmap {
        val options = BitmapFactory.Options()
        options.inSampleSize = sampleSize
        val bitmap: Bitmap = BitmapFactory.decodeFile(filePath, options)
        return bitmap
    }

    /**
     * Decodes at full resolution; the caller owns the stream and must close it.
     */
    private fun decodeFileStream(stream: FileInputStream): Bitmap? {
        val options = BitmapFactory.Options()
        options.inSampleSize = 1
        return BitmapFactory.decodeStream(stream, null, options)
    }

    /**
     * Decodes synchronously on the calling thread, unlike getDecodedImage.
     */
    fun decodeBitmap(encodedImage: String): Bitmap {
        val b: ByteArray = Base64.decode(encodedImage, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(b, 0, b.size)
    }

    /**
     * Decodes in two passes, each with its own fresh stream. The first pass reads only the
     * dimensions, and the second decodes with a sample size sized for 1024x1024. EXIF rotation is
     * then applied. Any exception is printed and yields null.
     */
    private fun handleSamplingAndRotationBitmap(
        context: Context?,
        selectedImage: Uri?
    ): Bitmap? {
        var img: Bitmap? = null
        try {
            val MAX_HEIGHT = 1024
            val MAX_WIDTH = 1024

            // First decode with inJustDecodeBounds=true to check dimensions
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            var imageStream =
                context?.contentResolver?.openInputStream(selectedImage!!)

            // With inJustDecodeBounds set, the decode returns null and only fills options.outWidth
            // and outHeight.
            img = BitmapFactory.decodeStream(imageStream, null, options)

            imageStream?.close()

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, MAX_WIDTH, MAX_HEIGHT)

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false
            imageStream = context?.contentResolver?.openInputStream(selectedImage!!)
            img = BitmapFactory.decodeStream(imageStream, null, options)
            imageStream?.close()

            // The EXIF orientation is read from a third, fresh stream, because the decode has
            // already consumed the previous one. When no stream can be opened, the result is the
            // unrotated image.
            img = rotateImageIfRequired(context, img, selectedImage!!)
            return img
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Takes the smaller rounded ratio, then raises it until the sampled pixel count is at most
     * twice reqWidth*reqHeight. For a 4000x3000 image at 1024, the ratios are 4 and 3, so 3 is
     * chosen; 12,000,000/9 is within the 2,097,152 cap, so the result stays 3.
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int
    ): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            val heightRatio = (height.toFloat() / reqHeight.toFloat()).roundToInt()
            val widthRatio = (width.toFloat() / reqWidth.toFloat()).roundToInt()

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio

            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into the memory allocated to the
            // application. This extra check raises the sample size until we find
            // the ideal size to fit the image into the available memory.
            val totalPixels = width * height.toFloat()

            // Anything more than 2x the requested pixels we'll sample down further
            val totalReqPixelsCap = reqWidth * reqHeight * 2.toFloat()
            // For an 8000x1000 panorama, the ratios are 8 and 1, so 1 is chosen. Since 8,000,000
            // exceeds the cap, this raises it to 2, giving 2,000,000.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++
            }
        }
        return inSampleSize
    }

    /**
     * Only the 90, 180 and 270 orientations are corrected. Flips, transposes and unknown values
     * return the bitmap as decoded.
     */
    private fun rotateImageIfRequired(context: Context?, img: Bitmap?, selectedImage: Uri): Bitmap? {
        try {
            val imageStream = context?.contentResolver?.openInputStream(selectedImage)
            imageStream?.use { inputStream ->
                val ei = ExifInterface(inputStream)
                val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

                return when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(img, 90)
                    ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(img, 180)
                    ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(img, 270)
                    else -> img
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // This is reached when the context or the stream is null, or when reading the EXIF data
        // throws. In those cases the decoded bitmap is returned unrotated.
        return img
    }

    /**
     * Recycles the source bitmap after copying, so callers must use only the returned bitmap
     * afterward.
     */
    private fun rotateImage(img: Bitmap?, degree: Int): Bitmap? {
        if (img != null) {
            val matrix = Matrix()
            matrix.postRotate(degree.toFloat())
            val rotatedImg = Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
            img.recycle()
            return rotatedImg
        }
        return null
    }

    /**
     * Always writes to the same cache file name, so each call overwrites the previous image.
     * createNewFile has no effect when the file exists, and FileOutputStream truncates it.
     */
    fun convertBitmapToFile(context: Context, bitmap: Bitmap): File {
        val bos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos) //0 -100 (compression for JPEG, higher the better quality )
        val bitmapData = bos.toByteArray()
        //write the bytes in file
        val f = File(context.cacheDir, "profile_image_file.jpg")
        f.createNewFile()
        val fos = FileOutputStream(f)
        fos.write(bitmapData)
        fos.flush()
        fos.close()
        return f
    }

    /**
     * Posts the file to the upload endpoint for the given segment. The access ticket header is
     * added only for authenticated users. The response body is returned only on HTTP 200; any
     * other status, including other 2xx codes, and any exception, yield an empty string.
     */
    suspend fun uploadImage(file: File, segment : String): String = withContext(Dispatchers.IO) {
        try {
            val url = "${BelravelAccountManager.YC_AUTH_BASE_URL}/upload/image/${segment}"

            val headers: MutableMap<String, String> = HashMap()
            headers["X-BelraVel-DeviceId"] = AnalyticsManager.getAnalyticsId()
            headers["accept"] = "application/json"
            headers["Content-Type"] = "multipart/form-data"
            headers["X-BelraVel-AppID"] = Config.APP_ID
            if (BelravelAccountManager.isUserAuthenticated()) {
                headers["X-BelraVel-Ticket"] = BelravelAccountManager.getCachedAccessTicket()
            }
            Log.d("H15: Image Picker", " Picker Loading data from:$url")
            val connection = ConnectionFactory.getConnection(url, file, headers, null)
            if (connection.code == HttpURLConnection.HTTP_OK) {
                DLog.v("H15: Image Upload Request", "Successful: " + connection.response)
                return@withContext connection.response
            } else {
                Log.e("H15: Image Upload", "Error: ${connection.errorMessage}")
                return@withContext ""
            }
        }catch (e: Exception){
            e.printStackTrace()
            Log.w("H15: Image Upload", e)
            return@withContext ""
        }
    }

    /**
     * Runs saveProfileImageData on the IO dispatcher and returns its result.
     */
    suspend fun saveProfileImage(
        fields: ArrayList<KeyValuePair<*>>,
        segment : String
    ) = withContext(Dispatchers.IO) {
        saveProfileImageData(segment, fields)
    }

    companion object {

        private const val TAG = "User Profile Image Helper"

        /**
         * These codes let the fragment's result and permission callbacks tell the pick, capture
         * and permission flows apart, so they must stay distinct.
         */
        const val REQUEST_PICK_USER_PHOTO = 2
        const val REQUEST_IMAGE_CAPTURE = 3
        const val REQUEST_PERMISSION_CAMERA_STORAGE = 4

        /**
         * Used only by compressUserPhoto; the decode path uses its own 1024 limits.
         */
        private const val MAX_IMAGE_WIDTH = 500
        private const val MAX_IMAGE_HEIGHT = 500

        /**
         * Static and unsynchronized, so it is shared by every helper instance, and a later popup
         * overwrites it.
         */
        var CARD_REF = 0

        /**
         * Uses ACTION_GET_CONTENT below API 33 and the system photo picker from API 33 on. The
         * result arrives with REQUEST_PICK_USER_PHOTO and carries a content URI, which
         * consumeUpdatedImage handles in its URI branch.
         */
        fun pickUserPhoto(fragment: Fragment) {
            val pickIntent = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                Intent(Intent.ACTION_GET_CONTENT)
            } else {
                Intent(MediaStore.ACTION_PICK_IMAGES)
            }
            pickIntent.type = "image/*"
            fragment.startActivityForResult(
                Intent.createChooser(
                    pickIntent,
                    fragment.context?.getString(R.string.h15_select_popup_title)
                ), REQUEST_PICK_USER_PHOTO
            )
        }
    }
}
