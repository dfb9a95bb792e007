/*
 * Shows five article text-size buttons on a settings card and marks the current choice with a
 * shared check icon. bind reads the saved size from private shared preferences and starts a
 * Picasso download of the icon into every selected-state ImageView. It then wires each button,
 * applies card styling and highlights the stored size. A click updates this holder's size, the
 * static ArticleFragment.ARTICLE_TEXT_SIZE and the saved preference together, then calls
 * updateSelectedItem so only that button's icon stays visible.
 */
package com.belravel.nba.mobile.home.recycler.customviewholders

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.cardview.widget.CardView

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.media.news.ArticleFragment
import com.belravel.nba.mobileapp.R

class CardArticleSizePickerG58ViewHolder(itemView: View) : BaseViewHolder(itemView) {

    /**
     * Only a starting value: bind overwrites it from preferences before anything reads it, and the
     * click listeners overwrite it again.
     */
    private var textSize = TEXT_SIZE_SMALL

    /**
     * Picasso keeps only a weak reference to a Target, so the anonymous Target built in bind is
     * stored here to keep it reachable until the icon arrives; each bind replaces the previous
     * one.
     */
    private var selectedIconTarget: Target? = null

    private val cardTextExtraSmall: FontTextView = itemView.findViewById(R.id.card_text_extra_small)
    private val cardTextSmall: FontTextView = itemView.findViewById(R.id.card_text_small)
    private val cardTextMedium: FontTextView = itemView.findViewById(R.id.card_text_medium)
    private val cardTextLarge: FontTextView = itemView.findViewById(R.id.card_text_large)
    private val cardTextExtraLarge: FontTextView = itemView.findViewById(R.id.card_text_extra_large)

    private val cardButtonExtraSmall: CardView = itemView.findViewById(R.id.card_button_extra_small)
    private val cardButtonSmall: CardView = itemView.findViewById(R.id.card_button_small)
    private val cardButtonMedium: CardView = itemView.findViewById(R.id.card_button_medium)
    private val cardButtonLarge: CardView = itemView.findViewById(R.id.card_button_large)
    private val cardButtonExtraLarge: CardView = itemView.findViewById(R.id.card_button_extra_large)

    private val cardButtonExtraSmallSelected: ImageView = itemView.findViewById(R.id.card_button_extra_small_selected)
    private val cardButtonSmallSelected: ImageView = itemView.findViewById(R.id.card_button_small_selected)
    private val cardButtonMediumSelected: ImageView = itemView.findViewById(R.id.card_button_medium_selected)
    private val cardButtonLargeSelected: ImageView = itemView.findViewById(R.id.card_button_large_selected)
    private val cardButtonExtraLargeSelected: ImageView = itemView.findViewById(R.id.card_button_extra_large_selected)

    /**
     * Pairs each size button with its own selected icon so updateSelectedItem can walk all five
     * pairs in one loop; a new size needs a button, an icon and an entry here.
     */
    private val buttonViewMap = hashMapOf(
            cardButtonExtraSmall to cardButtonExtraSmallSelected,
            cardButtonSmall to cardButtonSmallSelected,
            cardButtonMedium to cardButtonMediumSelected,
            cardButtonLarge to cardButtonLargeSelected,
            cardButtonExtraLarge to cardButtonExtraLargeSelected
    )

    override fun bind(card: ShadowCard) {
        // Mode 0 is Context.MODE_PRIVATE; the click listeners below write the same file and key,
        // so the last choice is what the next bind reads back.
        val settings = context.getSharedPreferences(PREFS_FILENAME, 0)
        // With nothing saved yet this yields 16, which equals TEXT_SIZE_MEDIUM, so the medium
        // button is highlighted the first time the card is shown.
        textSize = settings.getInt(PREF_TEXT_SIZE_NAME, DEFAULT_TEXT_SIZE)

        // The icon URL comes from a string resource; on failure the stack trace is printed and the
        // icons keep whatever image they already had.
        Picasso.get().load(context.getString(R.string.text_size_picker_selected_asset_url))
                .into(object: Target {
                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) = Unit
                    override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
                        e?.printStackTrace()
                    }
                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        // One bitmap is shared by all five icons, so only their visibility tells
                        // which size is chosen.
                        if (bitmap != null) {
                            cardButtonExtraSmallSelected.setImageBitmap(bitmap)
                            cardButtonSmallSelected.setImageBitmap(bitmap)
                            cardButtonMediumSelected.setImageBitmap(bitmap)
                            cardButtonLargeSelected.setImageBitmap(bitmap)
                            cardButtonExtraLargeSelected.setImageBitmap(bitmap)
                        }
                    }
                }.also { selectedIconTarget = it })

        // All five listeners follow the same order: set the field, publish the size to
        // ArticleFragment, persist with apply (an asynchronous write), then move the icon. The
        // preference must be written because bind reads only the preference, not the field or the
        // static value.
        cardButtonExtraSmall.setOnClickListener {
            textSize = TEXT_SIZE_EXTRA_SMALL
            ArticleFragment.ARTICLE_TEXT_SIZE = TEXT_SIZE_EXTRA_SMALL
            settings.edit().putInt(PREF_TEXT_SIZE_NAME, textSize).apply()
            updateSelectedItem(it as CardView)
        }
        cardButtonSmall.setOnClickListener {
            textSize = TEXT_SIZE_SMALL
            ArticleFragment.ARTICLE_TEXT_SIZE = TEXT_SIZE_SMALL
            settings.edit().putInt(PREF_TEXT_SIZE_NAME, textSize).apply()
            updateSelectedItem(it as CardView)
        }
        cardButtonMedium.setOnClickListener {
            textSize = TEXT_SIZE_MEDIUM
            ArticleFragment.ARTICLE_TEXT_SIZE = TEXT_SIZE_MEDIUM
            settings.edit().putInt(PREF_TEXT_SIZE_NAME, textSize).apply()
            updateSelectedItem(it as CardView)
        }
        cardButtonLarge.setOnClickListener {
            textSize = TEXT_SIZE_LARGE
            ArticleFragment.ARTICLE_TEXT_SIZE = TEXT_SIZE_LARGE
            settings.edit().putInt(PREF_TEXT_SIZE_NAME, textSize).apply()
            updateSelectedItem(it as CardView)
        }
        cardButtonExtraLarge.setOnClickListener {
            textSize = TEXT_SIZE_EXTRA_LARGE
            ArticleFragment.ARTICLE_TEXT_SIZE = TEXT_SIZE_EXTRA_LARGE
            settings.edit().putInt(PREF_TEXT_SIZE_NAME, textSize).apply()
            updateSelectedItem(it as CardView)
        }

        updateStyling(card.style)

        // Only the five exact sizes match; a saved value such as 15 hits no branch, so every icon
        // keeps the visibility it had from the previous bind of this recycled view.
        when(textSize){
            TEXT_SIZE_EXTRA_SMALL -> updateSelectedItem(cardButtonExtraSmall)
            TEXT_SIZE_SMALL -> updateSelectedItem(cardButtonSmall)
            TEXT_SIZE_MEDIUM -> updateSelectedItem(cardButtonMedium)
            TEXT_SIZE_LARGE -> updateSelectedItem(cardButtonLarge)
            TEXT_SIZE_EXTRA_LARGE -> updateSelectedItem(cardButtonExtraLarge)
        }
    }

    private fun updateSelectedItem(view: CardView) {
        // When a text size button is selected, its selection icon is shown while all
        // the other icons are hidden.
        for ((textSizeButton, textSizeSelected) in buttonViewMap) {
            if (view == textSizeButton) textSizeSelected.show()
            else textSizeSelected.hide()
        }
    }

    /**
     * Applies the card style's secondary text color to all five size labels at once.
     */
    override fun updateCardSecondaryTextColor(color: Int) {
        cardTextExtraSmall.setTextColor(color)
        cardTextSmall.setTextColor(color)
        cardTextMedium.setTextColor(color)
        cardTextLarge.setTextColor(color)
        cardTextExtraLarge.setTextColor(color)
    }

    companion object {
        const val PREFS_FILENAME = "Application Settings Preferences Filename"
        const val PREF_TEXT_SIZE_NAME = "Application Settings Preference Article Text Size"
        const val DEFAULT_TEXT_SIZE = 16
        const val TEXT_SIZE_EXTRA_SMALL = 12
        const val TEXT_SIZE_SMALL = 14
        const val TEXT_SIZE_MEDIUM = 16
        const val TEXT_SIZE_LARGE = 18
        const val TEXT_SIZE_EXTRA_LARGE = 20
    }
}
