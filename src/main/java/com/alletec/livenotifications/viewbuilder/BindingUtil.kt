/*
 * Fills notification RemoteViews from optional text, image URLs and links, and draws tinted
 * bitmaps and formats numbers and dates. Text and image helpers hide a view with GONE when their
 * input is null or blank. Image loading blocks the calling thread: setBitmapUrl waits on Glide,
 * and setImageUri suspends until the loadImage call it starts on the IO dispatcher has finished.
 * The plain functions at the end forward to the extension forms for callers that pass the
 * RemoteViews as an argument.
 */
package com.alletec.livenotifications.viewbuilder

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.util.Size
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.RemoteViews

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap

import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

object BindingUtil {

    /**
     * Sets the text even when it is null or blank, so stale text is cleared while the view is
     * hidden.
     */
    fun RemoteViews.setTextOrGone(view: Int, title: String?) {
        setTextViewText(view, title)
        setViewVisibility(view, if (title.isNullOrBlank()) GONE else VISIBLE)
    }

    fun RemoteViews.hideViews(vararg viewIds: Int) {
        for (view in viewIds) {
            setViewVisibility(view, GONE)
        }
    }

    /**
     * Waits on Glide's future until the bitmap arrives or the load fails. On failure it only logs,
     * so the view keeps its earlier image and visibility.
     */
    fun RemoteViews.setBitmapUrl(cont: Context, view: Int, url: String?) {
        if (url.isNullOrBlank()) {
            setViewVisibility(view, GONE)
        } else {
            try {
                val futureBitmap: FutureTarget<Bitmap?> = Glide.with(cont).asBitmap().load(url).submit()

                val bm: Bitmap? = futureBitmap.get()
                setImageViewBitmap(view, bm)
            } catch (e: Exception) {
                Log.e("Failed to load logo", url)
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns null and sets nothing for a null or empty URL. Otherwise the app's launch intent is
     * turned into ACTION_VIEW with the link as its data. It is then wrapped in an immutable
     * PendingIntent with request code 0, and FLAG_UPDATE_CURRENT refreshes a matching earlier one.
     */
    fun RemoteViews.setClickLink(cont: Context, button: Int, url: String?): Unit? =
        url?.takeIf { it.isNotEmpty() }?.let { link ->
            cont.packageManager.getLaunchIntentForPackage(cont.packageName)?.apply {
                action = Intent.ACTION_VIEW
                setData(Uri.parse(link))
            }.let {
                val pendingIntent =
                    PendingIntent.getActivity(cont, 0, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                setOnClickPendingIntent(button, pendingIntent)
            }
        }

    /**
     * Loads the day URL when only it is set, and the night URL when only it is set. When both are
     * set, it hands both to loadImage and suspends until that finishes. When neither is set, it
     * hides the view.
     */
    suspend fun RemoteViews.setImageUri(cont: Context, view: Int, dayUrl: String?, nightUrl: String?) {
        if (!dayUrl.isNullOrBlank() && nightUrl.isNullOrBlank()) {
            setBitmapUrl(cont, view, dayUrl)
        } else if (!nightUrl.isNullOrBlank() && dayUrl.isNullOrBlank()) {
            setBitmapUrl(cont, view, nightUrl)
        } else if (!dayUrl.isNullOrBlank() && !nightUrl.isNullOrBlank()) {
            GlobalScope.async(Dispatchers.IO) {
                // Make async call to load image
                loadImage(this@setImageUri, view, cont, dayUrl, nightUrl)
            }.await()
        } else if (dayUrl.isNullOrBlank() && nightUrl.isNullOrBlank()) {
            setViewVisibility(view, GONE)
        }
    }

    /**
     * The !! throws when the resource cannot be loaded. The drawable is drawn at the requested
     * size rather than its own.
     */
    fun Context.makeColoredImage(src: Int, color: Int, size: Size): Bitmap {
        val drawable = ResourcesCompat.getDrawable(resources, src, theme)!!
        drawable.setTint(color)
        return drawable.toBitmap(width = size.width, height = size.height, config = Bitmap.Config.ARGB_8888)
    }

    /**
     * Splits whole minutes into hours and minutes and drops the fraction: 125.7 gives 125, so
     * "02:05". Hours are not wrapped, so 6000.0 gives "100:00".
     */
    fun Double.toHH_MMString() =
        DecimalFormat("#00").format(toInt() / 60) + ":" + DecimalFormat("#00").format(toInt() % 60)

    /**
     * Locale.US keeps month and day names the same on every device. A new formatter is made on
     * each call.
     */
    fun Date.format(dateTimeFormat: String): String =
        SimpleDateFormat(dateTimeFormat, Locale.US).format(this)

    // The same helpers in call form (BindingUtil.setTextOrGone(views, ...)), as the score board calls them.
    @JvmName("setTextOrGoneOn") fun setTextOrGone(rv: RemoteViews, view: Int, title: String?) = rv.setTextOrGone(view, title)
    @JvmName("hideViewsOn") fun hideViews(rv: RemoteViews, vararg viewIds: Int) = rv.hideViews(*viewIds)
    @JvmName("setBitmapUrlOn") fun setBitmapUrl(rv: RemoteViews, cont: Context, view: Int, url: String?) = rv.setBitmapUrl(cont, view, url)
    @JvmName("setClickLinkOn") fun setClickLink(rv: RemoteViews, cont: Context, button: Int, url: String?) = rv.setClickLink(cont, button, url)
    @JvmName("setImageUriOn") suspend fun setImageUri(rv: RemoteViews, cont: Context, view: Int, dayUrl: String?, nightUrl: String?) = rv.setImageUri(cont, view, dayUrl, nightUrl)
    @JvmName("makeColoredImageFor") fun makeColoredImage(c: Context, src: Int, color: Int, size: Size) = c.makeColoredImage(src, color, size)
}
