package com.belravel.nba.mobile.home.cards.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import com.belravel.nba.mobile.analytics.cardsredesign.RedesignAnalyticsReporter

/**
 * The root view of every feed card. It reports the card's impression when it comes on screen, its
 * off-screen event when it leaves, and a click before running the click actions its holder added
 * (screens that set no reporter, such as the roster's player cards, run the actions alone).
 */
open class AnalyticsReportingCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr) {

    private lateinit var reporter: RedesignAnalyticsReporter
    val redesignAnalyticsReporter: RedesignAnalyticsReporter get() = reporter
    var major: String? = null
    var minor: String? = null
    var typeMinor: String? = null
    var isRedesignCard = false
    var isInlineVideo = false

    private var cardImpCustomAction: Runnable? = null
    private val onClickActions = mutableListOf<View.OnClickListener>()

    fun setRedesignAnalyticsReporter(reporter: RedesignAnalyticsReporter) {
        this.reporter = reporter
    }

    fun setCardImpCustomAction(action: Runnable?) {
        cardImpCustomAction = action
    }

    /** Adds an action run on a click of the card, after the click is reported. */
    fun addOnClickAction(onClickAction: View.OnClickListener?) {
        if (onClickAction == null) return
        onClickActions.add(onClickAction)
        setOnClickListener { v ->
            if (::reporter.isInitialized) redesignAnalyticsReporter.reportCardClickEvent(major, minor, typeMinor, null)
            onClickActions.forEach { it.onClick(v) }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (::reporter.isInitialized && (typeMinor != null || cardImpCustomAction != null)) {
            redesignAnalyticsReporter.reportCardImpressionEvent(isRedesignCard, major, minor, typeMinor, null, cardImpCustomAction)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (::reporter.isInitialized && typeMinor != null) {
            redesignAnalyticsReporter.reportCardOffScreenEvent(isRedesignCard, major, minor, typeMinor, null)
        }
    }
}
