/*
 * Builds a survey card from the Feedback item found in the card: a header, then the choices laid
 * out for the survey's UI type in one of three containers. The answer stored earlier is read from
 * SurveyManager on every bind and decides which choice is shown as chosen. Every way of answering
 * goes through the same path: submit the choice, then rebind the same card. A rebind clears the
 * containers, rebuilds the choices and reads the stored answer again. Submitting writes the answer
 * to local preferences and then sends it to the server on a background coroutine, and any error
 * from that request is dropped.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders

import android.app.AlertDialog
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged

import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.RedesignCardsListPopup
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider
import com.belravel.nba.mobile.survey.FeedbackChoiceAdapter
import com.belravel.nba.mobile.survey.SurveyManager
import com.belravel.nba.mobile.survey.model.feedback.Feedback
import com.belravel.nba.mobile.survey.model.feedback.FeedbackChoice
import com.belravel.nba.mobile.survey.model.feedback.FeedbackUIType
import com.belravel.nba.mobile.survey.model.feedback.SubmitChoice
import com.belravel.nba.mobile.survey.network.SurveyRequestUtil
import com.belravel.nba.mobileapp.R
import com.belravel.nba.mobileapp.databinding.CardSurveyCarouselItemBinding
import com.belravel.nba.mobileapp.databinding.CardSurveyDropdownDialogBinding
import com.belravel.nba.mobileapp.databinding.CardSurveyDropdownSelectorBinding
import com.belravel.nba.mobileapp.databinding.CardSurveyG35Binding
import com.belravel.nba.mobileapp.databinding.CardSurveyIconBinding
import com.belravel.nba.mobileapp.databinding.CardSurveyMultipleChoiceBinding
import com.belravel.nba.mobileapp.databinding.CardSurveyPollBinding
import com.belravel.nba.mobileapp.databinding.CardSurveySliderBinding
import com.belravel.nba.mobileapp.databinding.CardSurveySquareBinding
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.Slider
import com.squareup.picasso.Picasso

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The G35 survey card: the survey's question and its choices in the question's UI type (rows, a poll, icons,
 * squares, a carousel, a slider or a dropdown). A tap answers with that choice: the answer is kept by the
 * SurveyManager and sent to the survey server, and the card shows it chosen. Until the card has its survey the
 * loader is asked for it.
 */
class CardSurveyG35ViewHolder(
    itemView: View,
    private val loader: RecyclerViewDataLoader?,
    private val provider: MiscDataProvider?,
    private val viewHolderCache: ViewHolderCacheProvider?,
    private val popup: RedesignCardsListPopup?
) : BaseViewHolder(itemView) {

    private val binding = CardSurveyG35Binding.bind(itemView)

    override fun bind(card: ShadowCard) {
        // The loader is only asked; binding goes on, and it stops after the styling when
        // getSurveyItem finds no survey in the card.
        if (card.data == null) loader?.loadDataFor(card, adapterPosition)
        updateStyling(card.style)
        val survey = Card.getSurveyItem(card) ?: return
        val style = card.style
        // Only the first stored choice counts; the result is null when nothing has been answered
        // or when there is no SurveyManager.
        val answered = SurveyManager.getInstance()?.getSelectedFeedbackChoices(survey.id)?.firstOrNull()?.choiceId
        binding.cardTitle.text = survey.title
        binding.cardTitle.setTextColor(style.getCardPrimaryTextColor(context))
        binding.cardDescription.text = survey.prompt
        binding.cardDescription.setTextColor(style.getCardSecondaryTextColor(context))
        binding.cardTopContainer.isVisible = !survey.hideHeader
        // The header logos load only when their URLs are present.
        survey.topLeftImageUrl?.let { Picasso.get().load(it).into(binding.cardTopLeftLogo) }
        survey.topRightImageUrl?.let { Picasso.get().load(it).into(binding.cardTopRightLogo) }
        // All three containers are cleared, because the rebind after an answer would otherwise add
        // a second set of rows.
        binding.cardFeedbackCarouselContainer.removeAllViews()
        binding.cardFeedbackHorizontalContainer.removeAllViews()
        binding.cardFeedbackVerticalContainer.removeAllViews()
        // Submits and then rebinds, so the stored answer is read again and the card redraws with
        // it chosen.
        val answer = { choice: FeedbackChoice -> submit(survey, choice); bind(card) }
        when (survey.uiType) {
            FeedbackUIType.SLIDER -> CardSurveySliderBinding.inflate(inflater, binding.cardFeedbackVerticalContainer, true).g35Slider.apply {
                // The slider runs over choice indexes: 5 choices give 0 to 4, and 1 or 0 choices
                // still give 0 to 1, so the range is never empty.
                valueTo = (survey.choices.size - 1).coerceAtLeast(1).toFloat()
                stepSize = 1f
                // Starts at the answered choice's index, or at 0 when there is no answer or it is
                // not among the choices.
                value = survey.choices.indexOfFirst { it.id == answered }.coerceAtLeast(0).toFloat()
                labelBehavior = LabelFormatter.LABEL_VISIBLE
                // Labels each step with its choice's text; a step with no matching choice, such as
                // step 1 for a single choice, gets an empty label.
                setLabelFormatter { survey.choices.getOrNull(it.toInt())?.choice.orEmpty() }
                addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                    override fun onStartTrackingTouch(slider: Slider) {}
                    // Answers only when the thumb is released, using the index the thumb rests on.
                    override fun onStopTrackingTouch(slider: Slider) { survey.choices.getOrNull(slider.value.toInt())?.let(answer) }
                })
            }
            FeedbackUIType.DROPDOWN -> CardSurveyDropdownSelectorBinding.inflate(inflater, binding.cardFeedbackVerticalContainer, true).apply {
                val current = survey.choices.firstOrNull { it.id == answered }
                // Shows the chosen choice if there is one, otherwise the placeholder, and failing
                // that the search prompt.
                surveyDropdownText.text = current?.choice ?: survey.placeholderText ?: survey.searchPrompt
                surveyDropdownText.setTextColor(style.getCardPrimaryTextColor(context))
                root.setOnClickListener {
                    val list = CardSurveyDropdownDialogBinding.inflate(inflater)
                    val choices = FeedbackChoiceAdapter(context, R.layout.card_survey_dropdown_item, survey.choices, style, current)
                    list.dropdownList.adapter = choices
                    list.surveyDropdownSearch.hint = survey.searchPrompt
                    // Each edit to the search field filters the list through the adapter's filter.
                    list.surveyDropdownSearch.doAfterTextChanged { choices.filter.filter(it) }
                    val dialog = AlertDialog.Builder(context).setView(list.root).show()
                    // The dialog is closed before answering, and answering rebinds the card.
                    list.dropdownList.setOnItemClickListener { _, _, position, _ -> dialog.dismiss(); answer(choices.getItem(position)) }
                }
            }
            else -> survey.choices.forEach { choice ->
                choice.setMetadata()
                val (row, label, logo) = choiceRow(survey, choice, answered)
                val chosen = choice.id == answered
                label.text = choice.choice
                // The chosen choice is drawn with the tint colours; every other choice uses the
                // plain text and background colours.
                val textColor = if (chosen) style.getCardPrimaryTintTextColor(context) else style.getCardPrimaryTextColor(context)
                row.children.filterIsInstance<TextView>().forEach { it.setTextColor(textColor) }
                // A rectangle with a 1-unit border in the card's border colour and the card's
                // corner radius.
                row.background = GradientDrawable().getStyledRectangleDrawable(
                    if (chosen) style.getCardPrimaryTintColor(context) else style.getCardBGColor(context),
                    style.getCardBorderColor(context), 1, style.cardCornerRadiusInDp
                )
                // The logo is hidden when the choice has no image URL, and loaded otherwise.
                logo.isVisible = !choice.imageUrl.isNullOrEmpty()
                choice.imageUrl?.takeIf { it.isNotEmpty() }?.let { Picasso.get().load(it).into(logo) }
                row.setOnClickListener { answer(choice) }
            }
        }
    }

    /** The row of one choice in the container of the question's UI type: the row, its label and its image. */
    private fun choiceRow(survey: Feedback, choice: FeedbackChoice, answered: String?): Triple<ViewGroup, TextView, ImageView> =
        when (survey.uiType) {
            // Icons and squares go in the horizontal container, carousel items in the carousel
            // container, and polls and every other type in the vertical container.
            FeedbackUIType.ICONS -> CardSurveyIconBinding.inflate(inflater, binding.cardFeedbackHorizontalContainer, true)
                .run { Triple(root, iconLabel, iconLogo) }
            FeedbackUIType.SQUARE -> CardSurveySquareBinding.inflate(inflater, binding.cardFeedbackHorizontalContainer, true)
                .run { Triple(root, squareLabel, squareLogo) }
            FeedbackUIType.CAROUSEL -> CardSurveyCarouselItemBinding.inflate(inflater, binding.cardFeedbackCarouselContainer, true)
                .run { Triple(root, itemLabel, itemLogo) }
            // A poll shows each choice's share of the answers once the user has answered.
            FeedbackUIType.POLL -> CardSurveyPollBinding.inflate(inflater, binding.cardFeedbackVerticalContainer, true).run {
                // The ratio is a fraction: 0.375 becomes 37.5, truncated to "37%". The label stays
                // empty before the user answers or when the choice has no ratio.
                pollInfoLabel2.text = choice.ratio?.takeIf { answered != null }?.let { "${it.movePointRight(2).toInt()}%" }
                Triple(root, pollInfoLabel1, pollImageView)
            }
            else -> CardSurveyMultipleChoiceBinding.inflate(inflater, binding.cardFeedbackVerticalContainer, true)
                .run { Triple(root, multipleChoiceLabel, multipleChoiceLogo) }
        }

    /** Keeps the answer on this device and sends it to the survey server, as the G38 card does. */
    private fun submit(survey: Feedback, choice: FeedbackChoice) {
        // Each answer sends exactly one choice.
        val answer = listOf(SubmitChoice(choice.id))
        SurveyManager.getInstance()?.apply {
            // The answer is stored locally before the request is launched, so it is kept even when
            // sending fails.
            addFeedbacktoPrefs(survey.id)
            addFeedbackChoicestoPrefs(survey.id, answer)
        }
        // Runs on the IO dispatcher, off the main thread; runCatching discards any failure, and
        // the card does not retry.
        GlobalScope.launch(Dispatchers.IO) { runCatching { SurveyRequestUtil.submitSurveyFeedback(answer, survey.id) } }
    }
}
