/*
 * Shows a personalized jersey card in the home feed and lets a signed-in user change the jersey's
 * swatch, name and number in a popup dialog. bind either asks the loader to fetch the card's
 * jersey template or, once the template is on the card, hands it to bindTemplate, which fills the
 * card from additionalCardData and the card style. The edit button opens showJerseyEditPopUp,
 * which builds a fresh dialog on each call and stores the dialog and its spinner views in fields.
 * The save button passes the entered values to submitJerseyRequest, which shows that spinner and
 * starts the submission coroutine, so the spinner helpers need the popup to have been opened
 * first.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.NumberPicker
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belravel.common.android.ui.ProgressSpinner
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.YCUrl
import com.belravel.common.integration.util.URLResolver
import com.belravel.nba.mobile.accounts.BelravelAccountManager
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.RedesignCardsListPopup
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.JerseySwatchAdapter
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.home.recycler.SaveUriActivity
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider
import com.belravel.nba.mobile.personalizedjersey.PersonalizedJerseyManager
import com.belravel.nba.mobile.personalizedjersey.model.jerseytemplate.TemplateResponse
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobile.web.WebActivity
import com.belravel.nba.mobileapp.R
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The loader is used only when a card arrives without a jersey template, and popup is handed on to
 * the submission coroutine.
 */
class CardPersonalizedjerseyH33ViewHolder(
    itemView: View,
    private val loader: RecyclerViewDataLoader?,
    private val provider: MiscDataProvider?,
    viewHolderCache: ViewHolderCacheProvider?,
    private val popup: RedesignCardsListPopup?
) :
    BaseViewHolder(itemView), CoroutineScope {

    /**
     * These views are looked up once when the holder is created and reused for each card bound to
     * it.
     */
    private val jerseyImage: ImageView = itemView.findViewById(R.id.card_jersey_image)
    private val title: FontTextView = itemView.findViewById(R.id.h33_card_title)
    private val editButton: FontTextView = itemView.findViewById(R.id.f33_edit_button)
    private val divider: View = itemView.findViewById(R.id.h33_divider)
    private val linkButton: FontTextView = itemView.findViewById(R.id.f33_shop_link)
    private val jerseyContainer = itemView.findViewById<View>(R.id.card_jersey_title_container)
    private val sponsorImage: ImageView = itemView.findViewById(R.id.h33_sponsor_image)
    private val downloadButton: ImageView = itemView.findViewById(R.id.f33_download_button)
    private val downloadButtonBackground: ViewGroup =
        itemView.findViewById(R.id.f33_download_button_background)
    /**
     * Assigned only in showJerseyEditPopUp, so showSpinner and hideSpinner throw
     * UninitializedPropertyAccessException if they run before the popup has been opened at least
     * once.
     */
    private lateinit var spinnerContainer: ViewGroup
    private lateinit var spinner: ProgressSpinner

    /**
     * Replaced by each showJerseyEditPopUp call, so the cancel button always dismisses the most
     * recently built dialog.
     */
    private lateinit var dialog: AlertDialog
    /**
     * Coroutines started in this holder's own scope run on the main thread under this job.
     */
    private var parentJob = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + parentJob

    /**
     * With no template yet, the loader is asked for data at this holder's adapter position; the
     * template is read again rather than cached, and the null-safe let means nothing is bound if
     * it is gone by the second read.
     */
    override fun bind(card: ShadowCard) {
        val style = card.style
        updateStyling(style)
        if (Card.getJerseyTemplate(card) == null) {
            loader?.loadDataFor(card, this.adapterPosition)
        } else {
            Card.getJerseyTemplate(card)?.let { bindTemplate(it, card) }
        }

    }

    override fun updateCardPrimaryTextColor(@ColorInt color: Int) {
        title.setTextColor(color)
    }

    /**
     * The same styled rectangle, with the tint given for both colours, goes behind the edit,
     * download and link buttons so that all three match.
     */
    override fun updateCardPrimaryTintColor(@ColorInt color: Int) {
        editButton.background =
            GradientDrawable().getStyledRectangleDrawable(color, color, 1, 20)
        downloadButtonBackground.background =
            GradientDrawable().getStyledRectangleDrawable(color, color, 1, 20)
        linkButton.background =
            GradientDrawable().getStyledRectangleDrawable(color, color, 1, 20)
    }

    override fun updateCardPrimaryTintTextColor(@ColorInt color: Int) {
        editButton.setTextColor(color)
        downloadButton.imageTintList = ColorStateList.valueOf(color)
        linkButton.setTextColor(color)
    }

    /**
     * The secondary tint colours are not applied to any view in this card.
     */
    override fun updateCardSecondaryTintColor(@ColorInt color: Int) {
    }

    override fun updateCardSecondaryTintTextColor(@ColorInt color: Int) {
    }

    /**
     * Every view is set on each bind, both when shown and when hidden, because a recycled holder
     * still carries the state of the card it showed before.
     */
    private fun bindTemplate(templateResponse: TemplateResponse, card: ShadowCard) {
        // A missing "title" entry leaves the title empty, which later hides the title container if
        // there is also no sponsor logo.
        title.text = card.additionalCardData.get("title") ?: ""

        if (!card.style.sponsorLogoUrl.isNullOrEmpty()) {

            Glide.with(context)
                .load(
                    card.style.sponsorLogoUrl!!.trim()
                )
                .into(sponsorImage)
            sponsorImage.show()
        } else {
            sponsorImage.hide()
        }

        // Only authenticated users see the edit button, which is the only way into the
        // personalization popup.
        if (BelravelAccountManager.isUserAuthenticated()) {
            editButton.show()
        } else {
            editButton.hide()
        }
        // The buttonUrl check below decides the final visibility: a URL with no label shows the
        // button with empty text, and a label with no URL hides it.
        if (card.additionalCardData.containsKey("buttonLabel")) {
            linkButton.show()
        } else {
            linkButton.hide()
        }

        linkButton.text = card.additionalCardData.get("buttonLabel") ?: ""
        if (card.additionalCardData.get("buttonUrl")?.isNotEmpty() == true) {
            linkButton.show()
            linkButton.setOnClickListener {
                // The URL is read from the card again when the button is clicked, not when it is
                // bound.
                val destUrl = card.additionalCardData["buttonUrl"]!!
                val url = YCUrl(destUrl)
                // App links are resolved in-app, anything else opens in the web view
                if (url.isYCLink) {
                    YCUrlResolver.get()?.resolveUrl(url, context, URLResolver.LaunchType.PUSH_TOP)
                    return@setOnClickListener
                }
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtra("YinzMenuActivity url param", destUrl)
                context.startActivity(intent)
            }
        } else {
            // Clearing the listener keeps a recycled holder from opening the previous card's link.
            linkButton.setOnClickListener(null)
            linkButton.hide()
        }

        // A missing or empty "editButtonLabel" falls back to "Edit", because takeUnless turns an
        // empty string into null before the elvis operator.
        editButton.text = card.additionalCardData.get("editButtonLabel")
            .takeUnless { it.isNullOrEmpty() } ?: "Edit"
        editButton.setOnClickListener {
            showJerseyEditPopUp(templateResponse, card)
        }

        Glide.with(context)
            .load(templateResponse.getImageUrl().trim())
            .into(jerseyImage)

        divider.setBackgroundColor(card.style.getCardBorderColor(context))

        // The image URL is passed as the intent's data, and "Jersey.png" as the suggested file
        // name.
        downloadButtonBackground.setOnClickListener {
            val intent = Intent(context, SaveUriActivity::class.java)
            intent.data = Uri.parse(templateResponse.getImageUrl().trim())
            intent.putExtra(Intent.EXTRA_TITLE, "Jersey.png")
            context.startActivity(intent)
        }

        // The container and divider stay visible when either the title or the sponsor URL is
        // non-blank; for example, an empty title and a null sponsor URL hide both.
        if (!title.text.isNullOrBlank() || !card.style.sponsorLogoUrl.isNullOrBlank()) {
            jerseyContainer.show()
            divider.show()
        } else {
            jerseyContainer.hide()
            divider.hide()
        }
    }

    /**
     * Each call builds a new dialog and views, so saved selections are read fresh from
     * PersonalizedJerseyManager every time the popup opens.
     */
    fun showJerseyEditPopUp(templateResponse: TemplateResponse, card: ShadowCard) {

        val rootView = FrameLayout(context)
        rootView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Inflating with rootView as the parent attaches the popup layout to the frame that the
        // dialog uses as its view.
        dialog =
            AlertDialog.Builder(rootView.context, R.style.CardDialogTheme).setView(rootView).create()
        dialog.setCanceledOnTouchOutside(true)
        val popupView =
            dialog.layoutInflater.inflate(R.layout.h33_personalized_jersey_popup, rootView)
        spinner = popupView.findViewById(R.id.h33_spinner)
        spinnerContainer = popupView.findViewById(R.id.h33_spinner_frame)
        val body =
            (popupView.findViewById<ViewGroup>(R.id.h33_popup_container)).apply {
                background = GradientDrawable().getStyledRectangleDrawable(
                    card.style.getCardBGColor(this@CardPersonalizedjerseyH33ViewHolder.context),
                    card.style.getCardBorderColor(this@CardPersonalizedjerseyH33ViewHolder.context),
                    1,
                    0
                )
            }


        val divider1 = popupView.findViewById<View>(R.id.divider_1).apply {
            setBackgroundColor(card.style.getCardBorderColor(this@CardPersonalizedjerseyH33ViewHolder.context))
        }
        val divider2 = popupView.findViewById<View>(R.id.divider_2).apply {
            setBackgroundColor(card.style.getCardBorderColor(this@CardPersonalizedjerseyH33ViewHolder.context))
        }
        val divider3 = popupView.findViewById<View>(R.id.divider_3).apply {
            setBackgroundColor(card.style.getCardBorderColor(this@CardPersonalizedjerseyH33ViewHolder.context))
        }
        val divider4 = popupView.findViewById<View>(R.id.divider_4).apply {
            setBackgroundColor(card.style.getCardBorderColor(this@CardPersonalizedjerseyH33ViewHolder.context))
        }
        // The style colours are read once here and reused by the controls below.
        val primaryTextColor = card.style.getCardPrimaryTextColor(context)
        val tertiaryTextColor = card.style.getCardTertiaryTextColor(context)
        val secondaryTextColor = card.style.getCardSecondaryTextColor(context)
        val tintColor = card.style.getCardPrimaryTintColor(context)
        val tintTextColor = card.style.getCardPrimaryTintTextColor(context)

        val title = popupView.findViewById<FontTextView>(R.id.f33_popup_title)
        title.text = card.additionalCardData.get("editTitle")
            .takeUnless { it.isNullOrEmpty() } ?: "Personalize your Jersey"
        title.setTextColor(primaryTextColor)

        val selectionTitle = popupView.findViewById<FontTextView>(R.id.f33_popup_selection_text)
        selectionTitle.text = card.additionalCardData.get("innerTitle")
            .takeUnless { it.isNullOrEmpty() } ?: "Pick your Jersey"
        selectionTitle.setTextColor(primaryTextColor)

        // The swatches scroll horizontally, and the swatch id stored in the manager is passed as
        // the current selection, or null when there is no manager instance.
        val adapter = JerseySwatchAdapter(context, tintColor)
        val templates = templateResponse.getTemplates()
        val swatchRecycler: RecyclerView = popupView.findViewById(R.id.swatch_recycler)
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        swatchRecycler.layoutManager = layoutManager
        swatchRecycler.adapter = adapter
        adapter.setJerseyTemplates(templates, PersonalizedJerseyManager.getInstance()?.getSelectedSwatchId())

        popupView.findViewById<FontTextView>(R.id.last_name)
            .setTextColor(primaryTextColor)

        popupView.findViewById<FontTextView>(R.id.info_text)
            .setTextColor(tertiaryTextColor)

        val editInput = popupView.findViewById<EditText>(R.id.edit_name_input)
        editInput.setTextColor(primaryTextColor)
        editInput.setHintTextColor(secondaryTextColor)
        // The saved name comes first, then the account's last name; if both are empty the field
        // stays empty so its hint shows.
        if (!TextUtils.isEmpty(PersonalizedJerseyManager.getInstance()?.getSelectedName())) {
            editInput.setText(PersonalizedJerseyManager.getInstance()?.getSelectedName())
        } else if (!TextUtils.isEmpty(BelravelAccountManager.getUserLastName())) {
            editInput.setText(BelravelAccountManager.getUserLastName())
        }


        (editInput).run {
            background = GradientDrawable().getStyledRectangleDrawable(
                card.style.getCardBGColor(context),
                card.style.getCardBorderColor(context),
                1,
                0
            )
            // When "nameEnabled" is present, only a value equal to "true" in any letter case
            // enables the field: "TRUE" enables it and "yes" disables it. With no key the field is
            // enabled. Locale.ROOT keeps the lowercasing independent of the device language.
            isEnabled = if (card.additionalCardData.containsKey("nameEnabled")) {
                card.additionalCardData["nameEnabled"]?.lowercase(Locale.ROOT) == "true"
            } else {
                true
            }


            // The info text is shown only while the name can be edited.
            if (isEnabled) {
                popupView.findViewById<FontTextView>(R.id.info_text).visibility = View.VISIBLE
            } else {
                popupView.findViewById<FontTextView>(R.id.info_text).visibility = View.GONE
            }

        }
        popupView.findViewById<FontTextView>(R.id.number_text)
            .setTextColor(primaryTextColor)

        val numberPicker2 = popupView.findViewById<NumberPicker>(R.id.number_picker_2)
        val numberPicker1 = popupView.findViewById<NumberPicker>(R.id.number_picker_1)

        // The first two characters of the saved number seed the two single-digit pickers; for
        // example "23" sets picker 1 to 2 and picker 2 to 3, and with no saved number both start
        // at 0.
        if (PersonalizedJerseyManager.getInstance()?.getSelectedNumber().isNullOrEmpty()) {
            styleNumberPicker(numberPicker1, card.style)
            styleNumberPicker(numberPicker2, card.style)
        } else {
            val number = PersonalizedJerseyManager.getInstance()?.getSelectedNumber()
            styleNumberPicker(numberPicker1, card.style, number?.get(0)?.digitToInt() ?: 0)
            styleNumberPicker(numberPicker2, card.style, number?.get(1)?.digitToInt() ?: 0)
        }

        val cancelButton = popupView.findViewById<FontTextView>(R.id.cancel_btn).apply {
            background = GradientDrawable().getStyledRectangleDrawable(
                card.style.getCardBGColor(context),
                card.style.getCardBorderColor(context),
                1,
                4
            )
            setTextColor(tertiaryTextColor)
            // Cancel dismisses the dialog without saving anything.
            this.setOnClickListener {
                dialog.dismiss()
            }
        }

        popupView.findViewById<FontTextView>(R.id.save_btn).let { fontTextView ->
            fontTextView.setBackground(
                GradientDrawable().getStyledRectangleDrawable(
                    tintColor,
                    tintColor,
                    0,
                    4
                )
            )
            fontTextView.setTextColor(tintTextColor)
            // The number joins the two picker digits as text, so 0 and 7 become "07" and the
            // string always has two characters. The dialog stays open while the request runs.
            fontTextView.setOnClickListener {
                submitJerseyRequest(
                    editInput.text.toString(),
                    "" + numberPicker1.value + numberPicker2.value,
                    adapter.getSelectedTemplateId()
                )
            }
        }
        // The dialog is shown only after every view and listener has been set up.
        dialog.show()
    }

    fun submitJerseyRequest(name: String, number: String, swatchId: String) {
        // The spinner is started before launching so it shows at once on the main thread.
        showSpinner()
        // The coroutine runs in GlobalScope on the main dispatcher, so cancelling parentJob does
        // not stop it.
        GlobalScope.launch(Dispatchers.Main) {
            submitJerseyRequestJob(swatchId, name, number, popup)
        }

    }

    private fun showSpinner() {
        spinnerContainer.show()
        spinner.startAnimation()
    }

    fun hideSpinner() {
        spinnerContainer.hide()
        spinner.stopAnimation()
    }

    /**
     * Each picker holds one digit, so two pickers give numbers from 00 to 99.
     */
    fun styleNumberPicker(
        numberPicker: NumberPicker,
        style: Style,
        number: Int = 0
    ) {

        // The range is set before the value because NumberPicker clamps the value to its current
        // range; setting it first would clamp any digit above the old maximum.
        numberPicker.minValue = 0
        numberPicker.maxValue = 9
        numberPicker.value = number
        // NumberPicker.setTextColor and setTextSize exist from API level 29, and setTextSize takes
        // pixels, so 36 dp is converted first.
        numberPicker.setTextColor(style.getCardTertiaryTintColor(context))
        numberPicker.setTextSize(UiUtils.dpToPixels(36).toFloat())
        numberPicker.setBackgroundColor(style.getCardBGColor(context))
    }
}
