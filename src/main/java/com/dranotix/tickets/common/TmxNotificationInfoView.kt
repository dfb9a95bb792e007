/*
 * Shows a full-screen notice for ticket errors and third-party delivery states, picked by a
 * NotificationInfoState passed in the fragment arguments. onCreateView inflates the binding and
 * wires the account switcher. For the tickets-list error type it also installs a custom action bar
 * and reads the state and mobile-transfer flag, and for both list error types it reads an optional
 * status code and description. onViewCreated reads the state again and fills the image, message,
 * details and retry button; linked detail text is built in a SpannableStringBuilder, and
 * modifySpannableString turns each text-to-url pair into a web span or an app-launch click. The
 * retry button passes the state to retryCallback and acts on the AfterAction it returns, and views
 * are reached through _binding, which is valid only between onCreateView and onDestroyView.
 */
package com.dranotix.tickets.common

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentErrorViewBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.eventlist.AccountSwitchPresenter
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CountryHelper
import com.dranotix.tickets.util.TMTicketsThemeUtil
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import java.util.Locale

/**
 * Fragment that renders one notice screen; its dependencies come through Koin injection and its
 * input only through the arguments bundle that newInstance attaches.
 */
internal class TmxNotificationInfoView() : Fragment(), TicketsSdkKoinComponent {

    /**
     * Koin's inject() delegate resolves this lazily on first access, which happens in onCreateView
     * when the switcher is shown or hidden.
     */
    private val accountSwitchPresenter: AccountSwitchPresenter by inject()
    /**
     * Holds the view binding; set in onCreateView and cleared in onDestroyView so the fragment
     * does not keep a destroyed view hierarchy.
     */
    private var _binding: TicketsFragmentErrorViewBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, so every
     * view getter below and any click handler must run only while the view exists.
     */
    private val binding
        get() = _binding!!
    /**
     * Selects which notice onViewCreated shows; it travels as a Serializable under
     * NOTIFICATION_INFO_STATE, and UNKNOWN, a missing value or a value of the wrong type all fall
     * to the empty else branch.
     */
    enum class NotificationInfoState {
        OFFLINE_ERROR,
        ZERO_TICKETS_ERROR,
        GENERIC_ERROR,
        VOIDED_ORDER_ERROR,
        PAST_EVENT_EMPTY_TICKET,
        RESALE_LIST_PRICE_INFO,
        DUAL_LOGIN_ERROR_FATAL,
        DUAL_LOGIN_ERROR_APIGEE,
        DUAL_LOGIN_ERROR_JS,
        THIRD_PARTY_TICKET_STATE_COMPLETED,
        THIRD_PARTY_TICKET_STATE_CONFIRMED,
        THIRD_PARTY_TICKET_STATE_TICKET_NOTIFICATION,
        OBSOLETE_MODERN_ACCOUNTS_LOGIN,
        NON_USER_INFO_ERROR,
        UNKNOWN
    }

    /**
     * Returned by retryCallback to tell the retry click handler what to do next: NONE does nothing
     * more, REPLACE_WITH_EVENTS_FRAGMENT posts a reset result and SIGN_OUT starts sign-out.
     */
    enum class AfterAction {
        NONE,
        REPLACE_WITH_EVENTS_FRAGMENT,
        SIGN_OUT
    }

    /**
     * Set by the host before the user taps retry; while it is null, tapping the button does
     * nothing. It receives the current state, so one callback can serve every notice.
     */
    var retryCallback:((NotificationInfoState?) -> AfterAction)? = null
    /**
     * These getters read through binding on each access, so they are valid only while the view
     * exists.
     */
    private val errorStateImageView
            get() = binding.ticketsIvErrorState
    private val mTvErrorMessage
            get() = binding.ticketsTvErrorMessage
    private val mTvErrorDetails
            get() = binding.ticketsTvErrorDetails
    private val mTvStatusCode get() = binding.ticketsTvStatusCodeId
    private val mBtnRetry get() = binding.ticketsBtnRetry
    private val mRetryProgress get() = binding.ticketsRetryProgress

    /**
     * Title text of the custom action bar; it stays null unless onCreateView installed that action
     * bar, which is why every write to it uses a safe call.
     */
    private var titleView: TextView? = null

    /**
     * Starts as UNKNOWN, but onViewCreated replaces it from the arguments, and so does
     * onCreateView's tickets-list path; a missing argument makes it null, which the when also
     * sends to the else branch.
     */
    private var mNotificationInfoState: NotificationInfoState? = NotificationInfoState.UNKNOWN
    /**
     * Null when no code or a code of 0 was passed; otherwise it holds the passed code, which only
     * the generic error shows.
     */
    private var statusCode: Int? = null
    /**
     * Read only for the two list error types; it stays null when absent and is passed as-is into
     * the generic error format.
     */
    private var description: String? = null

    /**
     * Fetched once per fragment, on first use, from the shared ConfigManager instance.
     */
    private val configManager by lazy<ConfigManager> {
        ConfigManager.getInstance()
    }

    /**
     * Set only in onCreateView's tickets-list path when an action bar exists; otherwise it stays
     * false, and the third-party branches in onViewCreated then never take their mobile-transfer
     * path.
     */
    private var mIsMobileTransfer = false

    companion object {
        /**
         * Attaches args as the fragment's arguments only when they are non-null; without
         * arguments, onViewCreated skips the state switch and sets only the retry listener.
         */
        fun newInstance(args: Bundle?): TmxNotificationInfoView {
            val f = TmxNotificationInfoView()
            args?.let {
                f.arguments = args
            }
            return f
        }
        /**
         * Argument key whose value is compared with the list error constants below to decide
         * whether onCreateView installs the action bar and reads the status code.
         */
        const val ERROR_TYPE = "error_type_key"
        const val ERROR_TICKETS_LIST = "tickets_list_error"
        const val ERROR_EVENT_LIST = "event_list_error"
        const val ERROR_DUAL_LOGIN = "dual_login_error"
        /**
         * Keys under which callers pass the state and the third-party details that onViewCreated
         * reads from the arguments.
         */
        const val NOTIFICATION_INFO_STATE = "notification_info_state_key"
        const val NOTIFICATION_INFO_DETAILS_TEXT = "notification_info_details_text"
        const val NOTIFICATION_INFO_3PE_UPS_TRACKING_NUMBER =
            "notification_info_3pe_ups_tracking_number"
        const val NOTIFICATION_INFO_3PE_UPS_TRACKING_URL =
            "notification_info_3pe_ups_tracking_url"
        const val NOTIFICATION_INFO_3PE_IS_FLASH_SEAT = "notification_info_3pe_is_flash_seat"
        const val NOTIFICATION_INFO_3PE_IS_MOBILE_TRANSFER = "notification_info_3pe_is_mobile_transfer"
        const val NOTIFICATION_INFO_EVENT_SOURCE = "notification_info_event_source"
        /**
         * Anchor marker looked for in the mobile-transfer message; the parsing loop repeats while
         * it still occurs.
         */
        private const val LINK_TAG_PREFIX = "<a"
        /**
         * Url prefixes that decide, in modifySpannableString, whether a link becomes a web span,
         * an app launch, or stays plain text.
         */
        private const val LINK_PREFIX_HTTP = "http:"
        private const val LINK_PREFIX_HTTPS = "https:"
        private const val LINK_PREFIX_APP = "app:"
        const val NOTIFICATION_INFO_3PE_IS_UPS = "notification_info_3pe_is_ups"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Not attached to container here; the fragment manager attaches the returned root itself.
        _binding = TicketsFragmentErrorViewBinding.inflate(layoutInflater, container, false)
        val view = binding.root
        // Both flags are false without arguments, because the safe call yields null, which never
        // equals either constant.
        val isTicketsListError =
            arguments?.getString(ERROR_TYPE, "") == ERROR_TICKETS_LIST
        val isEventListError =
            arguments?.getString(ERROR_TYPE, "") == ERROR_EVENT_LIST
        // With account switching off the switcher is hidden; otherwise the presenter takes the
        // switcher view and binds it with the current context.
        if (!configManager.isAccountSwitchEnabled) {
            accountSwitchPresenter.hideView(binding.ticketsWidgetSwitcher, null)
        } else {
            accountSwitchPresenter.takeView(
                requireContext(),
                binding.ticketsWidgetSwitcher,
                null
            )
        }
        if (isTicketsListError) {
            // The safe cast gives null when the host is not an AppCompatActivity or has no support
            // action bar; the setup is then skipped and titleView stays null.
            val actionBar = (activity as? AppCompatActivity)?.supportActionBar
            if (actionBar != null) {
                // setDisplayOptions with a single flag replaces every other display option, so the
                // action bar shows only the custom view inflated next.
                val displayOptions: Int = ActionBar.DISPLAY_SHOW_CUSTOM
                actionBar.setDisplayOptions(displayOptions)
                actionBar.setDisplayShowCustomEnabled(true)
                actionBar.setCustomView(R.layout.tickets_tickets_action_bar)

                val actionbarLayout = actionBar.customView
                titleView = actionbarLayout.findViewById(R.id.tickets_actionbar_title)
                // The same theme color tints both the title and the back or cancel icon.
                val color = TMTicketsThemeUtil.getTheme(context).color
                titleView?.setTextColor(color)
                // Read here as well as in onViewCreated because the icon choice below needs the
                // state before the view is created.
                mNotificationInfoState =
                    arguments?.getSerializable(NOTIFICATION_INFO_STATE) as? NotificationInfoState
                mIsMobileTransfer =
                    arguments?.getBoolean(NOTIFICATION_INFO_3PE_IS_MOBILE_TRANSFER, false) ?: false

                // The three third-party ticket states get the cancel icon, except for mobile
                // transfers, which keep the back arrow like every other state.
                val showCancelIcon =
                    (mNotificationInfoState == NotificationInfoState.THIRD_PARTY_TICKET_STATE_COMPLETED
                            || mNotificationInfoState == NotificationInfoState.THIRD_PARTY_TICKET_STATE_CONFIRMED
                            || mNotificationInfoState == NotificationInfoState.THIRD_PARTY_TICKET_STATE_TICKET_NOTIFICATION)

                val mBackImageButton =
                    actionbarLayout.findViewById<ImageView>(R.id.tickets_action_bar_back)
                val mBackImageDrawable: Drawable? = ContextCompat.getDrawable(
                    requireContext(),
                    if (showCancelIcon && !mIsMobileTransfer) R.drawable.tickets_ic_cancel_white else R.drawable.tickets_ic_arrow_back
                )
                // The tint is applied only when the drawable resolved; setImageDrawable also
                // accepts null.
                mBackImageDrawable?.let { d -> DrawableCompat.setTint(d, color) }
                mBackImageButton.setImageDrawable(mBackImageDrawable)
                // Both icons forward to the activity's back handling.
                mBackImageButton.setOnClickListener { activity?.onBackPressed() }
            }
        }

        // Example: statusCode 503 in the arguments gives statusCode = 503; a missing key or a
        // value of 0 gives null, so a code of 0 is never shown.
        if (isTicketsListError || isEventListError) {
            val code = arguments?.getInt("statusCode", 0) ?: 0
            statusCode = if (arguments != null && code != 0) arguments!!.getInt("statusCode") else null
            description = arguments?.getString("description", null)
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding; after this, any binding getter throws.
        _binding = null
    }

    private fun replaceEventsFragment() {
        // setFragmentResult goes through parentFragmentManager, which throws when the fragment is
        // not attached, so the result is posted only while added. The empty bundle carries no
        // data; the key alone signals any listener registered for it.
        if (isAdded) {
            setFragmentResult("reset_event_fragment", bundleOf())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args:Bundle? = this.arguments
        val activity:Activity? = this.activity
        // Nothing is filled in without both an activity and arguments, but the retry listener
        // below is still set.
        if (activity != null && args != null) {
            mNotificationInfoState = args.getSerializable(NOTIFICATION_INFO_STATE) as? NotificationInfoState
            // Maps visible link text to its target; modifySpannableString later finds each key in
            // builder and adds a span there.
            val linkUrlPairs = mutableMapOf<String, String>()
            // Collects the detail text for the third-party states; those branches set it on
            // mTvErrorDetails.
            val builder = SpannableStringBuilder()

            when (mNotificationInfoState) {
                NotificationInfoState.OFFLINE_ERROR -> {
                    errorStateImageView.setImageResource(R.drawable.tickets_connection_error_icon)
                    mTvErrorMessage.setText(R.string.tickets_tmx_error_view_offline_error)
                    mBtnRetry.setText(R.string.tickets_tmx_error_view_button_try_again)
                }
                NotificationInfoState.ZERO_TICKETS_ERROR -> {
                    errorStateImageView.setImageResource(R.drawable.tickets_icon_find)
                    // Team-specific wording when the login configuration names a team; see
                    // getZeroTicketsText.
                    mTvErrorMessage.text = getZeroTicketsText()
                    mBtnRetry.setText(R.string.tickets_tmx_error_view_button_refresh)
                    mBtnRetry.visibility = View.VISIBLE
                    mTvErrorDetails.setText(R.string.tickets_tmx_error_view_zero_tickets_detail)
                    mTvErrorDetails.visibility = View.VISIBLE
                }
                NotificationInfoState.GENERIC_ERROR -> {
                    mTvStatusCode.visibility = View.VISIBLE
                    // statusCode is only ever null or non-zero (see onCreateView), so this branch
                    // runs whenever a code was given. Without a code the status text stays unset.
                    if (statusCode != null) {
                        mTvStatusCode.text = getString(
                            R.string.generic_error,
                            statusCode,
                            description
                        )
                    }
                    errorStateImageView.setImageResource(R.drawable.tickets_icon_something_wrong)
                    mTvErrorMessage.setText(R.string.tickets_tmx_error_view_generic_error)
                    mBtnRetry.setText(R.string.tickets_tmx_error_view_button_try_again)
                }
                // All three dual-login states share the generic error look, without the status
                // code line.
                NotificationInfoState.DUAL_LOGIN_ERROR_FATAL,
                NotificationInfoState.DUAL_LOGIN_ERROR_APIGEE,
                NotificationInfoState.DUAL_LOGIN_ERROR_JS -> {
                    errorStateImageView.setImageResource(R.drawable.tickets_icon_something_wrong)
                    mTvErrorMessage.setText(R.string.tickets_tmx_error_view_generic_error)
                    mBtnRetry.setText(R.string.tickets_tmx_error_view_button_try_again)
                }

                NotificationInfoState.VOIDED_ORDER_ERROR -> {
                    errorStateImageView.setImageResource(R.drawable.tickets_icon_voided_tickets)
                    mTvErrorMessage.setText(R.string.tickets_tmx_error_view_voided_order_error)
                    // No retry for voided orders or past events: the button is hidden, so
                    // retryCallback can't be triggered from these screens.
                    mBtnRetry.visibility = View.GONE
                }
                NotificationInfoState.PAST_EVENT_EMPTY_TICKET -> {
                    errorStateImageView.setImageResource(R.drawable.tickets_icon_voided_tickets)
                    mTvErrorMessage.setText(R.string.tickets_tmx_error_view_past_event_empty_tickets)
                    mBtnRetry.visibility = View.GONE
                }
                // Completed delivery has four paths, checked in order UPS, flash seat, mobile
                // transfer, then the plain seat notice; the first true flag wins.
                NotificationInfoState.THIRD_PARTY_TICKET_STATE_COMPLETED -> {
                    var titleId:Int? = null
                    val messageId:Int
                    // When absent, the tracking number defaults to a dash and the tracking url to
                    // an empty string.
                    val trackingNumber =
                        args.getString(NOTIFICATION_INFO_3PE_UPS_TRACKING_NUMBER, "-")
                    val ticketNotificationTrackingUrl =
                        args.getString(NOTIFICATION_INFO_3PE_UPS_TRACKING_URL, "")
                    val isFlashSeat =
                        args.getBoolean(NOTIFICATION_INFO_3PE_IS_FLASH_SEAT, false)
                    val isUps =
                        args.getBoolean(NOTIFICATION_INFO_3PE_IS_UPS, false)
                    if (isUps) {
                        titleId = R.string.tickets_tracking_info
                        messageId = R.string.tickets_tracking_information
                        val messageDescription = getString(
                            R.string.tickets_third_party_ticket_notification_ups_complete_text,
                            trackingNumber
                        )
                        builder.append(messageDescription)
                        // Example: tracking number ABC123 with an empty url matches no prefix in
                        // modifySpannableString, so the number stays plain text; with an http or
                        // https url it becomes a URLSpan.
                        linkUrlPairs[trackingNumber] = ticketNotificationTrackingUrl
                        modifySpannableString(builder, linkUrlPairs)

                    } else if (isFlashSeat) {
                        titleId = R.string.tickets_more_info
                        messageId =
                            R.string.tickets_third_party_ticket_notification_flash_seats_complete_message
                        val messageDescription = getString(
                            R.string.tickets_third_party_ticket_notification_flash_seats_complete_text,
                            getString(R.string.tickets_third_party_ticket_notification_flash_seats_complete_link1),
                            getString(R.string.tickets_third_party_ticket_notification_flash_seats_complete_link2)
                        )
                        builder.append(messageDescription)

                        // Canadian users get the Canadian help article and others the default one;
                        // see isCurrentUserCanadian.
                        val ticketNotificationHelpCenterUrl =
                            if (isCurrentUserCanadian(args.getSerializable(
                                    NOTIFICATION_INFO_EVENT_SOURCE
                                ) as EventSource?)
                            ) "https://help.vendor-ca.example/s/article/resale?language=FR" else "https://help.vendor.example/s/article/resale"
                        // The default locale's tag is appended as a lang parameter with
                        // underscores turned into dashes, e.g. fr_CA becomes fr-CA.
                        val selectedLanguage = Locale.getDefault().toString()
                        val helpCenterUrl =
                            "$ticketNotificationHelpCenterUrl?lang=${selectedLanguage.replace(
                                "_",
                                "-"
                            )}"


                        // The first link opens the app named after the app prefix, or its store
                        // page; the second opens the help article.
                        linkUrlPairs[getString(R.string.tickets_third_party_ticket_notification_flash_seats_complete_link1)] =
                            "app:com.flashseats.v2"
                        linkUrlPairs[getString(R.string.tickets_third_party_ticket_notification_flash_seats_complete_link2)] =
                            helpCenterUrl
                        modifySpannableString(builder, linkUrlPairs)

                    } else if (mIsMobileTransfer) {
                        // Message text from the arguments, possibly with anchor tags; empty when
                        // none was passed.
                        var htmlMessage =
                            args.getString(NOTIFICATION_INFO_DETAILS_TEXT, "")
                        messageId =
                            R.string.tickets_third_party_mobile_transfer_ticket_completed_more_info_title
                        var urlFromDynamicString: String?
                        var messageLink: String?
                        do {
                            val helper = TmxNotificationInfoViewHelper()
                            urlFromDynamicString = helper.getUrlFromDynamicString(htmlMessage)
                            messageLink = helper.getMessageLink(htmlMessage)
                            htmlMessage = helper.removeHtmlFromDynamicString(htmlMessage, messageLink)
                            if (urlFromDynamicString != null && messageLink != null) {
                                linkUrlPairs[messageLink] = urlFromDynamicString
                            }
                            builder.clear()
                            builder.append(htmlMessage)
                        } while (htmlMessage.contains(LINK_TAG_PREFIX))
                        val messageDescription = getString(
                            R.string.tickets_third_party_mobile_transfer_completed_more_info_text,
                            getString(R.string.tickets_third_party_ticket_notification_flash_seats_complete_link2)
                        )
                        // The help text follows after a blank line, and its link text is mapped to
                        // the help article for the user's region.
                        builder.append("\n\n")
                        builder.append(messageDescription)
                        linkUrlPairs[getString(R.string.tickets_third_party_ticket_notification_flash_seats_complete_link2)] =
                            getTicketNotificationHelpCenterUrl(
                                args.getSerializable(
                                    NOTIFICATION_INFO_EVENT_SOURCE
                                ) as EventSource?
                            )
                        modifySpannableString(builder, linkUrlPairs)

                    } else {
                        titleId = R.string.tickets_where_can_I_see_my_seat_info
                        messageId = R.string.tickets_your_seat_info_is_on_the_pdf
                        builder.append(getString(R.string.tickets_your_seats_ready))
                    }

                    // Only the mobile-transfer path leaves titleId null, which clears the action
                    // bar title.
                    if (titleId != null) {
                        titleView?.setText(titleId)
                    } else {
                        titleView?.text = ""
                    }
                    // UPS deliveries get the delivery icon; every other completed path gets the
                    // ticket icon.
                    if (isUps) {
                        errorStateImageView.setImageResource(R.drawable.tickets_ups_delivery_icon)
                    } else {
                        errorStateImageView.setImageResource(R.drawable.tickets_ic_ticket_icon_bg)
                    }

                    mTvErrorMessage.setText(messageId)
                    // LinkMovementMethod makes the URLSpans and click spans in builder respond to
                    // taps.
                    mTvErrorDetails.text = builder
                    mTvErrorDetails.movementMethod = LinkMovementMethod.getInstance()
                    mTvErrorDetails.setLinkTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.tickets_tm_brand_blue
                        )
                    )
                    mTvErrorDetails.gravity = Gravity.START
                    mTvErrorDetails.visibility = View.VISIBLE

                    mBtnRetry.visibility = View.GONE

                }
                // In progress: UPS and flash seat share the flash-seat wording with an app link
                // and a help link; mobile transfer gets its own text with a help link, and
                // anything else gets only the seat icon here.
                NotificationInfoState.THIRD_PARTY_TICKET_STATE_CONFIRMED -> {

                    val titleId:Int?
                    val messageId:Int

                    val isFlashSeat =
                        args.getBoolean(NOTIFICATION_INFO_3PE_IS_FLASH_SEAT, false)
                    val isUps =
                        args.getBoolean(NOTIFICATION_INFO_3PE_IS_UPS, false)

                    if (isFlashSeat || isUps) {
                        errorStateImageView.setImageResource(R.drawable.tickets_ic_ticket_icon_bg)

                        val messageDescription = getString(
                            R.string.tickets_third_party_ticket_progress_flash_seats_text,
                            getString(R.string.tickets_third_party_ticket_progress_flash_seats_link1),
                            getString(R.string.tickets_third_party_ticket_progress_flash_seats_link2)
                        )
                        builder.append(messageDescription)

                        val ticketNotificationHelpCenterUrl =
                            getTicketNotificationHelpCenterUrl(
                                args.getSerializable(
                                    NOTIFICATION_INFO_EVENT_SOURCE
                                ) as EventSource?
                            )
                        linkUrlPairs[getString(R.string.tickets_third_party_ticket_progress_flash_seats_link1)] =
                            "app:com.flashseats.v2"
                        linkUrlPairs[getString(R.string.tickets_third_party_ticket_progress_flash_seats_link2)] = ticketNotificationHelpCenterUrl

                        modifySpannableString(builder, linkUrlPairs)
                    } else if (mIsMobileTransfer) {
                        errorStateImageView.setImageResource(R.drawable.tickets_ic_ticket_icon_bg)
                        val messageDescription = getString(
                            R.string.tickets_third_party_mobile_transfer_ticket_progress_text,
                            getString(R.string.tickets_third_party_ticket_progress_flash_seats_link2)
                        )
                        builder.append(messageDescription)
                        linkUrlPairs[getString(R.string.tickets_third_party_ticket_progress_flash_seats_link2)] = getTicketNotificationHelpCenterUrl(
                            args.getSerializable(
                                NOTIFICATION_INFO_EVENT_SOURCE
                            ) as EventSource?
                        )
                        modifySpannableString(builder, linkUrlPairs)
                    } else {
                        errorStateImageView.setImageResource(R.drawable.tickets_seat_icon_bg)
                    }

                    // Only flash-seat or mobile-transfer tickets show the linked builder text and
                    // the more-info title; every other case, UPS without flash seat included,
                    // shows the plain ready-later string with the seat title and on-the-way
                    // message.
                    val messageDescription = if (isFlashSeat || mIsMobileTransfer) {
                        builder
                    } else {
                        getString(R.string.tickets_once_ready_you_can_view_your_seat_number_on_the_ticket)
                    }

                    titleId = if (isFlashSeat || mIsMobileTransfer) {
                        R.string.tickets_more_info
                    } else {
                        R.string.tickets_why_dont_I_have_a_seat
                    }
                    titleView?.setText(titleId)

                    mTvErrorDetails.text = messageDescription
                    mTvErrorDetails.movementMethod = LinkMovementMethod.getInstance()
                    mTvErrorDetails.setLinkTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.tickets_tm_brand_blue
                        )
                    )
                    mTvErrorDetails.gravity = Gravity.START
                    mTvErrorDetails.visibility = View.VISIBLE

                    messageId = if (isFlashSeat || mIsMobileTransfer) {
                        R.string.tickets_third_party_ticket_progress_flash_seats_message
                    } else {
                        R.string.tickets_your_seats_are_on_the_way
                    }
                    mTvErrorMessage.setText(messageId)
                    mBtnRetry.visibility = View.GONE

                }
                // Delayed ticket notification: UPS and flash seat share one linked help text,
                // mobile transfer has its own, and other tickets get the on-the-way message with a
                // two-part description.
                NotificationInfoState.THIRD_PARTY_TICKET_STATE_TICKET_NOTIFICATION -> {

                    val isFlashSeat =
                        args.getBoolean(NOTIFICATION_INFO_3PE_IS_FLASH_SEAT, false)
                    val isUps =
                        args.getBoolean(NOTIFICATION_INFO_3PE_IS_UPS, false)

                    val messageDescription: String
                    val titleId:Int?
                    if (isFlashSeat || isUps) {
                        messageDescription = getString(
                            R.string.tickets_third_party_ticket_notification_flash_seats_text,
                            getString(R.string.tickets_third_party_ticket_notification_flash_seats_link_text)
                        )
                        val ticketNotificationHelpCenterUrl =
                            getTicketNotificationHelpCenterUrl(
                                args.getSerializable(
                                    NOTIFICATION_INFO_EVENT_SOURCE
                                ) as EventSource?
                            )
                        val selectedLanguage = Locale.getDefault().toString()
                        // As in the completed case, the locale tag is appended with underscores
                        // turned into dashes, e.g. en_US becomes en-US, before the url is mapped
                        // to the link text.
                        val helpCenterUrl =
                            "$ticketNotificationHelpCenterUrl&lang=${selectedLanguage.replace(
                                "_",
                                "-"
                            )}"
                        builder.append(messageDescription)
                        linkUrlPairs[getString(R.string.tickets_third_party_ticket_notification_flash_seats_link_text)] =
                            helpCenterUrl
                        modifySpannableString(builder, linkUrlPairs)
                    } else if (mIsMobileTransfer) {
                        messageDescription = getString(
                            R.string.tickets_third_party_mobile_transfer_ticket_delayed_more_info_content,
                            getString(R.string.tickets_third_party_mobile_transfer_delayed_link)
                        )
                        builder.append(messageDescription)
                        linkUrlPairs[getString(R.string.tickets_third_party_mobile_transfer_delayed_link)] = getTicketNotificationHelpCenterUrl(
                            args.getSerializable(
                                NOTIFICATION_INFO_EVENT_SOURCE
                            ) as EventSource?
                        )
                        modifySpannableString(builder, linkUrlPairs)
                    } else {
                        // Only this fallback sets the on-the-way message explicitly; builder
                        // receives the first part formatted with the second part.
                        mTvErrorMessage.setText(R.string.tickets_your_seats_are_on_the_way)
                        val messageSecondPart =
                            getString(R.string.tickets_third_party_ticket_notification_state_message_second_part)
                        messageDescription = getString(
                            R.string.tickets_third_party_ticket_notification_state_message_first_part,
                            messageSecondPart
                        )
                        linkUrlPairs[messageSecondPart] =
                            "http://www.vendor.example/h/customer-service.html?tm_link=help_nav_4_contact"
                        builder.append(messageDescription)
                    }
                    // builder is set even where only plain text was appended, so the details
                    // always show this state's description.
                    mTvErrorDetails.text = builder
                    mTvErrorDetails.movementMethod = LinkMovementMethod.getInstance()
                    mTvErrorDetails.setLinkTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.tickets_tm_brand_blue
                        )
                    )
                    mTvErrorDetails.gravity = Gravity.START
                    mTvErrorDetails.visibility = View.VISIBLE

                    titleId = if (isFlashSeat || mIsMobileTransfer) {
                        R.string.tickets_more_info
                    } else {
                        R.string.tickets_why_dont_I_have_a_seat
                    }
                    titleView?.setText(titleId)
                    errorStateImageView.setImageResource(
                        if (isUps) R.drawable.tickets_ticket_exclamation_grey_bg_icon
                        else R.drawable.tickets_ic_ticket_icon_bg
                    )
                    // Flash-seat hides the main message and leaves the title, image and linked
                    // details; all other cases keep it visible.
                    mTvErrorMessage.visibility = if (isFlashSeat) View.GONE else View.VISIBLE

                    mBtnRetry.visibility = View.GONE
                }
                NotificationInfoState.RESALE_LIST_PRICE_INFO -> {
                    // Sets the activity title rather than the custom action bar title.
                    activity.setTitle(R.string.tickets_about_ticket_sell_price)
                    mTvErrorDetails.visibility = View.VISIBLE
                    mTvErrorDetails.setText(R.string.tickets_buyers_fee_and_commission_explanation)
                    errorStateImageView.setImageResource(R.drawable.tickets_ic_ticket_icon_bg)
                    mTvErrorMessage.setText(R.string.tickets_buyers_fee_and_commission)
                    mBtnRetry.visibility = View.GONE
                }
                // The button text changes to logout, but what a tap does is decided by the
                // AfterAction that retryCallback returns.
                NotificationInfoState.OBSOLETE_MODERN_ACCOUNTS_LOGIN -> {
                    errorStateImageView.setImageResource(R.drawable.tickets_ticket_exclamation_grey_bg_icon)
                    mTvErrorMessage.setText(R.string.tickets_tmx_error_view_obsolete_modern_accounts_login)
                    mBtnRetry.setText(R.string.tickets_logout)
                }
                NotificationInfoState.NON_USER_INFO_ERROR -> {
                    errorStateImageView.setImageResource(R.drawable.tickets_icon_something_wrong)
                    mTvErrorMessage.setText(R.string.tickets_tmx_error_non_user_retrieved)
                    mBtnRetry.setText(R.string.tickets_sign_out)
                    mTvErrorDetails.visibility = View.GONE
                }
                else -> {

                }
            }
        }
        // A tap hides the button and shows the progress view before calling retryCallback; the
        // callback runs directly inside the click handler, and its returned action is applied
        // afterwards.
        mBtnRetry.setOnClickListener {
            if (retryCallback != null) {
                mBtnRetry.visibility = View.GONE
                mRetryProgress.visibility = View.VISIBLE
                when(retryCallback?.invoke(mNotificationInfoState)) {
                    AfterAction.REPLACE_WITH_EVENTS_FRAGMENT -> {
                        replaceEventsFragment()
                    }
                    AfterAction.SIGN_OUT -> {
                        // Sign-out runs in the fragment's lifecycleScope, so it is cancelled if
                        // the fragment's lifecycle is destroyed first.
                        lifecycleScope.launch { TicketsWrapper.signOut(this@TmxNotificationInfoView) }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Deletes the app's cache directory and everything in it; any exception, including
     * requireContext throwing when detached, is swallowed, so callers get neither a result nor an
     * error.
     */
    internal fun clearAppCache() {
        try {
            requireContext().cacheDir?.deleteRecursively()
        } catch (ignored: Exception) {
        }
    }

    /** Loop over the provided [linkUrlPairs] to extract the link url and determine if it's
     *  an http or an app link, if it's an http link, we add a web spannable with url and for the
     *  app link we try to open the app or open the play store page, and if both ways failed,
     *  then do nothing.
     */

    private fun modifySpannableString(builder: SpannableStringBuilder, linkUrlPairs: MutableMap<String, String>) {
        // Entries are handled in insertion order, which mutableMapOf keeps; a url with none of the
        // known prefixes adds no span.
        for ((link, url) in linkUrlPairs) {
            when {
                url.startsWith(LINK_PREFIX_HTTP) || url.startsWith(LINK_PREFIX_HTTPS) -> {
                    addSpannableWithUrl(builder, link, url)
                }
                url.startsWith(LINK_PREFIX_APP) -> {
                    // Drops the four-character app prefix, e.g. app:com.example.app gives the
                    // package id com.example.app.
                    val appId = url.substring(4)
                    CommonUtils.addSpannableWithClick(builder, link) {
                        requireContext().apply {
                            // On tap, the app is launched if installed; otherwise its store page
                            // is opened with ACTION_VIEW, and if no activity can handle that
                            // intent the tap does nothing.
                            if (CommonUtils.isAppInstalled(this, appId)) {
                                CommonUtils.launchApplication(this, appId)
                            } else {
                                try {
                                    this@TmxNotificationInfoView.startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=$appId")
                                        )
                                    )
                                } catch (ignored: ActivityNotFoundException) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * CountryHelper's answer decides whenever it is not -1: 1 means Canadian and any other value
     * means not. Only -1 falls back to the default locale's country, compared with CA ignoring
     * case.
     */
    private fun isCurrentUserCanadian(eventSource: EventSource?): Boolean {
        val mIsUserCanadianAsResult = CountryHelper.isCountryMatches(
            context,
            "CA",
            eventSource
        )
        if (mIsUserCanadianAsResult != -1) {
            return mIsUserCanadianAsResult == 1
        }
        return Locale.getDefault().country.equals("CA", ignoreCase = true)
    }

    /**
     * Example: a team name plus an attractionId or venueId gives the team wording with that name;
     * a team name with neither id, or no configuration for that backend, gives the generic
     * zero-tickets text.
     */
    private fun getZeroTicketsText(): String {
        val ticketsLoginConfig =
            configManager.getLoginConfiguration(TMLoginApi.BackendName.ARCHTICS)
        if (!ticketsLoginConfig?.sportTeamName.isNullOrEmpty()
            && (!ticketsLoginConfig?.attractionId.isNullOrEmpty() ||
                    !ticketsLoginConfig?.venueId.isNullOrEmpty())
        ) {
            return getString(
                R.string.tickets_tmx_error_view_zero_tickets_error_team,
                ticketsLoginConfig?.sportTeamName
            )
        }
        return getString(R.string.tickets_tmx_error_view_zero_tickets_error)
    }

    private fun addSpannableWithUrl(
        builder: SpannableStringBuilder,
        linkText: String,
        url: String?
    ) {
        // Uses the first occurrence of linkText, so if the same text appears earlier in the
        // message, that earlier occurrence receives the link.
        val startIndex = builder.toString().indexOf(linkText)
        val endIndex = linkText.length + startIndex
        // Underscores become spaces one for one, so the length does not change and the span
        // indices computed above still fit; e.g. Help_Center at index 10 becomes Help Center and
        // is spanned from 10 to 21.
        builder.replace(startIndex, endIndex, linkText.replace("_", " "))
        builder.setSpan(
            URLSpan(url),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Returns the Canadian or the default resale help article based on isCurrentUserCanadian,
     * without a language parameter.
     */
    private fun getTicketNotificationHelpCenterUrl(eventSource: EventSource?): String {
        return if (isCurrentUserCanadian(eventSource)) {
            "https://help.vendor-ca.example/s/article/resale?language=FR"
        } else "https://help.vendor.example/s/article/resale"
    }
}
