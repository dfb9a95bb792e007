/*
 * Shows a self-segmentation card whose profile, segment and key come from the card's
 * additionalCardData, and switches it between a selected and an unselected look that subclasses
 * draw in onSelected and onUnSelected. bind stores the card and hides the container when it cannot
 * apply. Otherwise it asks SelfSegmentationManager for the profile, sets a click that writes this
 * button's value, and queues a selection check. A RefreshSelfSegmentationCard bus listener repeats
 * that check for matching events. It is registered in bind and onAttachedToWindow and is dropped
 * by onDetachedFromWindow.
 */
package com.belravel.nba.mobile.home.recycler.selfsegmentationviewholders

import android.view.View
import android.widget.TextView
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.RxBus
import com.belravel.nba.mobile.accounts.BelravelAccountManager
import com.belravel.nba.mobile.accounts.events.RefreshSelfSegmentationCard
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.personalization.SelfSegmentationManager
import com.belravel.nba.mobile.personalization.data.Button
import com.belravel.nba.mobileapp.R
import rx.Subscription
import rx.subscriptions.CompositeSubscription

abstract class BaseSelfSegmentationCardViewHolder : BaseViewHolder {

    /**
     * Set by bind; the profile, profileSegment and profileKey getters read it, so they fall back
     * to their defaults while it is null.
     */
    protected var card: ShadowCard? = null
    /**
     * The bound segment button; both the bus listener and setUpUI compare against its configId and
     * value.
     */
    protected var button: Button? = null

    /**
     * Holds only refreshUISub; clear() on detach unsubscribes it but leaves the composite usable
     * for the next registration.
     */
    private val subscription = CompositeSubscription()

    val label: TextView = itemView.findViewById(R.id.segment_label)

    /**
     * lateinit, so setUpRxEvent checks isInitialized before removing an earlier registration.
     */
    private lateinit var refreshUISub: Subscription

    constructor(itemView: View) : super(itemView) {
    }

    override fun bind(card: ShadowCard) {
        this.card = card

        // Hidden without a profile key, or for user profiles while signed out
        if (profileKey.isNullOrBlank() || (BelravelAccountManager.isUserAuthenticated().not() && profile.equals(USER_PROFILE, ignoreCase = true))) {
            container?.hide()
            return
        }

        container?.show()

        // With no segment button the label is set to null text, and no click, listener or
        // selection check is set up.
        val segmentButton = Card.getSegmentButton(card)
        label.text = segmentButton?.label
        if (segmentButton != null) {
            button = segmentButton
            setUpRxEvent()

            SelfSegmentationManager.getProfile(
                context,
                profile,
                profileSegment,
                segmentButton.configId
            )

            setCardOnClickAction {
                profileKey?.let { key ->
                    SelfSegmentationManager.updateProfile(
                        context,
                        profile,
                        profileSegment,
                        key,
                        segmentButton.value,
                        segmentButton.configId
                    )
                }
            }

            setUpUI()
        }
        // Reached with or without a segment button, but never when the card was hidden above.
        updateStyling(card.style)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detach cleared the listener, so a reattached holder must register again or it would
        // ignore refresh events.
        setUpRxEvent()
    }

    private fun setUpRxEvent() {
        // Each call replaces refreshUISub and drops the previous one from the composite, so only
        // one registration stays active until onDetachedFromWindow clears it.
        if (::refreshUISub.isInitialized) {
            subscription.remove(refreshUISub)
        }
        refreshUISub = RxBus.getInstance().register(RefreshSelfSegmentationCard::class.java) { event ->
            profileKey?.let { key ->
                itemView.post {
                    button?.let { b ->
                        if (event.id == b.configId) {
                            if (SelfSegmentationManager.isProfileKeySelected(
                                    context,
                                    profile,
                                    profileSegment,
                                    key,
                                    b.value
                                )
                            ) {
                                onSelected()
                            } else {
                                onUnSelected()
                            }
                        }
                    }
                }
            }
        }
        subscription.add(refreshUISub)
    }

    private fun setUpUI() {
        // Does nothing when the key or the container is null; otherwise the check runs after the
        // current bind returns, through container.post.
        profileKey?.let { key ->
            container?.let { view ->
                view.post {
                    button?.let { b ->
                        if (SelfSegmentationManager.isProfileKeySelected(
                                context,
                                profile,
                                profileSegment,
                                key,
                                b.value
                            )
                        ) {
                            onSelected()
                        } else {
                            onUnSelected()
                        }
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // refreshUISub stays initialized after this, so the next setUpRxEvent's remove is a no-op
        // before it adds a fresh registration.
        subscription.clear()
    }


    abstract fun onSelected()

    abstract fun onUnSelected()

    private val profile: String
        get() = card?.additionalCardData?.get("profile") ?: DEFAULT_PROFILE

    /**
     * No "profileSegment" entry and profile "user" gives "USER"; with no "profile" entry either,
     * profile is "DEVICE" and the segment is "DEFAULT".
     */
    private val profileSegment: String
        get() = card?.additionalCardData?.get("profileSegment") ?: if (profile.equals(
                USER_PROFILE,
                ignoreCase = true
            )
        ) {
            USER_PROFILE_SEGMENT
        } else {
            DEFAULT_PROFILE_SEGMENT
        }

    /**
     * Has no default; a null or blank value makes bind hide the card.
     */
    private val profileKey: String?
        get() = card?.additionalCardData?.get("profileKey")

    companion object {
        private const val DEFAULT_PROFILE = "DEVICE"
        private const val USER_PROFILE = "USER"

        private const val DEFAULT_PROFILE_SEGMENT = "DEFAULT"
        private const val USER_PROFILE_SEGMENT = "USER"
    }
}
