package com.belravel.nba.mobile.home.recycler

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

@Deprecated("use SaveUriActivity in vertical video module instead")
class SaveUriActivity : Activity() {
    val uri: Uri? by lazy { intent.data }

    // Held here so the image loader's weak reference to the target stays alive until it is called.
    private var saveTarget: Target? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (uri == null) {
            finish()
            return
        }

        // Asks the user to choose where to save a JPEG, passing along any title from the launching
        // intent as the suggested name.
        val i = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/jpeg"
            intent.extras?.getString(Intent.EXTRA_TITLE)?.let {
                putExtra(Intent.EXTRA_TITLE, it)
            }
        }

        // 202 marks this request so onActivityResult handles only its own result.
        if (savedInstanceState == null) {
            startActivityForResult(i, 202)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 202 && resultCode == Activity.RESULT_OK && data?.data != null) {

            // Loads the source image from the launching intent's data and writes it at full JPEG
            // quality to the location the user chose. The activity finishes once the load
            // succeeds or fails.
            val target = object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    bitmap ?: return
                    // The destination uri was checked as non-null in the condition above.
                    val os = contentResolver?.openOutputStream(data.data!!)
                    if (os != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
                        os.close()
                    }
                    this@SaveUriActivity.finish()
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                }

                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    this@SaveUriActivity.finish()
                }
            }
            saveTarget = target
            Picasso.get().load(uri).into(target)

        } else if (requestCode == 202 && resultCode == Activity.RESULT_CANCELED) {
            finish()
        }

    }

}
