/*
 * Stores a brand logo URL for each client key in private shared preferences, loads that logo
 * through Picasso, and turns it into a round, bordered badge drawable. When no image is available,
 * the badge shows the team name's initials instead. loadBrandLogoImage reads the URL stored under
 * the current client id, keeps a BrandLogoTarget in targets, and hands it to Picasso. Each
 * callback with a bitmap or placeholder is passed through makeAvatarBadge before the caller
 * receives it. An image shows only if setBrandLogoUrl stored a URL under that same client id.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.dranotix.tickets.R
import com.dranotix.tickets.customui.TextDrawable
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import org.koin.core.annotation.Single
import java.util.HashSet
import java.util.Locale

@Single
class BrandLogoHelper    (val context: Context){
    /**
     * Picasso holds its targets only weakly, so this set keeps each pending target alive until
     * onBitmapLoaded or onBitmapFailed removes it.
     */
    private var targets: MutableSet<Target> = HashSet()

    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(BRAND_LOGO_PREFS, Context.MODE_PRIVATE)

    /**
     * Returns 0 when no value has been stored under this key.
     */
    val brandLogoResourceId: Int
        get() = preferences.getInt(BRAND_LOGO_RES_ID, 0)

    val brandLogoUrl: String?
        get() = getBrandLogoUrl(ConfigManager.getInstance().getClientId(TMLoginApi.BackendName.ARCHTICS))

    val teamName: String?
        get() = ConfigManager.getInstance().teamDisplayName

    fun setBrandLogoUrl(consumerKey: String?, urlString: String?) {
        // The literal text "null" counts as no URL, so null is stored and no prefetch runs.
        val brandLogoUrl = if ("null" == urlString) null else urlString
        // The key is the prefix plus consumerKey, so a null consumerKey gives a key ending in
        // "null", which getBrandLogoUrl reads back the same way.
        preferences.edit().putString(BRAND_LOGO_URL + consumerKey, brandLogoUrl).apply()

        if (!TextUtils.isEmpty(brandLogoUrl)) {
            // fetch() only warms Picasso's cache, so a later loadBrandLogoImage can be served
            // without waiting on the network.
            Picasso.get()
                    .load(brandLogoUrl)
                    .fetch()
        }
    }

    private fun getBrandLogoUrl(consumerKey: String?): String? {
        return preferences.getString(BRAND_LOGO_URL + consumerKey, null)
    }

    fun loadBrandLogoImage(size: Int, onLogoImageLoaded: ((Drawable) -> Unit)?) {
        val brandLogoUrl = getBrandLogoUrl(ConfigManager.getInstance().getClientId(TMLoginApi.BackendName.ARCHTICS))
        val brandLogoTarget = BrandLogoTarget(size, onLogoImageLoaded)

        // With no stored URL, the callback gets the initials badge at once; the target is not
        // kept in targets because Picasso never calls it.
        if (brandLogoUrl.isNullOrEmpty()) {
            onLogoImageLoaded?.invoke(makeAvatarBadge(size, null))
        } else {
            this.targets.add(brandLogoTarget)
            Picasso.get()
                    .load(brandLogoUrl)
                    .into(brandLogoTarget)
        }
    }

    /**
     * Every callback that reaches the caller is wrapped by makeAvatarBadge at the requested size;
     * a failure sends nothing, so the caller keeps whatever badge it got last.
     */
    private inner class BrandLogoTarget(private val size: Int, private val onLogoImageLoaded: ((Drawable) -> Unit)?) : Target {
        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            onLogoImageLoaded?.invoke(makeAvatarBadge(size, bitmap))
            targets.remove(this)
        }

        override fun onBitmapFailed(ex: Exception?, errorDrawable: Drawable?) {
            targets.remove(this)
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            if (onLogoImageLoaded != null) {
                // Only a BitmapDrawable placeholder can become the badge image. loadBrandLogoImage
                // sets no placeholder, so the caller first gets the initials badge while the image
                // loads.
                val bmp = if (placeHolderDrawable is BitmapDrawable) placeHolderDrawable.bitmap else null
                onLogoImageLoaded.invoke(makeAvatarBadge(size, bmp))
            }
        }
    }

    /**
     * As a worked example, take 40 dp on a density-2 screen: sizeInPx is 80, the border is 2, and
     * avatarSizePx is 76. A 200x100 logo is wider than tall, so scale is 0.76 and farNearX is 50.
     * The logo is cropped to the centred 100x100 square, and dimSquare is 76, which is then the
     * bitmap's final size.
     */
    fun makeAvatarBadge(sizeInDp: Int, logoBitmap: Bitmap?): Drawable {
        val sizeInPx = DeviceDimensionHelper.convertDpToPixel(sizeInDp.toFloat(), context).toInt()
        val borderTickness = DeviceDimensionHelper.convertDpToPixel(1f, context).toInt()

        val brandingColor = TMTicketsBrandingColor.getBrandingColor(context)
        val borderColor = ContextCompat.getColor(context, R.color.tickets_transfer_edit_text_border)
        val textColor = TMTicketsThemeUtil.getTheme(context).color

        // OUTER:     borders
        val cardBackgroundDrawable = ShapeDrawable(OvalShape())
        cardBackgroundDrawable.paint.color = borderColor
        cardBackgroundDrawable.intrinsicWidth = sizeInPx
        cardBackgroundDrawable.intrinsicHeight = sizeInPx
        // In LayerDrawable's default nesting mode, this padding insets the middle and inner layers
        // by the border width, leaving a borderColor ring around them.
        cardBackgroundDrawable.setPadding(borderTickness, borderTickness, borderTickness, borderTickness)

        // MIDDLE:   in and center text
        val avatarSizePx = sizeInPx - 2 * borderTickness
        val avatarBackgroundDrawable = ShapeDrawable(OvalShape())
        avatarBackgroundDrawable.paint.color = brandingColor
        avatarBackgroundDrawable.intrinsicWidth = avatarSizePx
        avatarBackgroundDrawable.intrinsicHeight = avatarSizePx

        // INNER:     Text or image
        val layerDrawable: LayerDrawable

        if (logoBitmap != null) {
            // Scale down the image to the appropriate size
            val width = logoBitmap.width
            val height = logoBitmap.height

            val scale: Float
            val farNearX: Int
            val farNearY: Int
            if (width > height) {
                scale = avatarSizePx.toFloat() / height
                farNearX = (width - height) / 2
                farNearY = 0
            } else {
                scale = avatarSizePx.toFloat() / width
                farNearX = 0
                farNearY = (height - width) / 2
            }

            // The shorter side times scale always equals avatarSizePx, up to float rounding before
            // the toInt truncation.
            val dimSquare = (if (width > height) height else width) * scale

            // Chop the edges off to make the bitmap a square
            val chopped = Bitmap.createBitmap(logoBitmap, farNearX, farNearY, minOf(width, height), minOf(width, height))
            // Scale it
            val scaled = Bitmap.createScaledBitmap(chopped, dimSquare.toInt(), dimSquare.toInt(), false)

            // Now it is a sized bitmap
            val bitmapDrawable = RoundedBitmapDrawableFactory.create(context.resources, scaled)

            bitmapDrawable.setCircular(true)
            layerDrawable = LayerDrawable(arrayOf<Drawable>(cardBackgroundDrawable, avatarBackgroundDrawable, bitmapDrawable))
        } else {
            var firstWord: String? = null
            var secondWord: String? = null
            val teamDisplayName = ConfigManager.getInstance().teamDisplayName

            if (teamDisplayName != null) {
                val delims = " "
                // Splits on single spaces and drops trailing empty parts. For example, "city
                // rovers fc" gives "city" and "rovers", so the badge shows "CR".
                val values = teamDisplayName.split(delims.toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                firstWord = values.firstOrNull()
                secondWord = if (values.size > 1) values[1] else null
            }

            // A null name, an empty name or a leading space gives '?' as the first letter. A
            // missing second word adds no second letter.
            var firstInitial = firstWord?.firstOrNull() ?: '?'
            var secondInitial = if (!secondWord.isNullOrEmpty()) secondWord[0].toString() else ""
            val letters = firstInitial.toString() + secondInitial

            // The text size is 54 percent of the inner circle, for example 41 px when avatarSizePx
            // is 76.
            val textDrawable = TextDrawable(context, letters.uppercase(Locale.getDefault()), textColor, (avatarSizePx * 0.54f).toInt()).toDrawable()
            layerDrawable = LayerDrawable(arrayOf(
                    cardBackgroundDrawable,
                    avatarBackgroundDrawable,
                    textDrawable))
            // set inset for text letter in drawable
            val inset = DeviceDimensionHelper.convertDpToPixel(TEXT_PADDING, context).toInt()
            // Index 2 is the text layer, inset 4 dp on each side inside the nested padding.
            layerDrawable.setLayerInset(2, inset, inset, inset, inset)
        }

        return layerDrawable
    }

    companion object {
        private const val BRAND_LOGO_PREFS = "presence_sdk_brand_logo_prefs"
        private const val BRAND_LOGO_RES_ID = "brand_logo_res_id_"
        private const val INVALID_RES_ID = 0
        private const val BRAND_LOGO_URL = "brand_logo_url_"
        private const val TEXT_PADDING = 4.0f
    }
}
