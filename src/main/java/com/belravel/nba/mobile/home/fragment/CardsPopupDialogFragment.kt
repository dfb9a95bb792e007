/*
 * Shows a card list inside a themed popup dialog. newInstance packs the path, YCUrl, analytics
 * names, title and dismiss flag into the fragment arguments. onCreateView reads back the title and
 * flag, and setupDialog reads the rest to place a CardListFragment in modal_container through the
 * child fragment manager. onStart settles the header, and the hosted list may rebuild it later
 * through applyTitlebarStyling. The binding is lateinit, so any method that touches it needs
 * onCreateView to have run first.
 */
package com.belravel.nba.mobile.home.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.belravel.common.android.model.DynamicTitleBarData
import com.belravel.common.android.ui.DynamicTitlebarInflater
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.common.android.util.YCUrl
import com.belravel.nba.mobile.home.cards.CardListFragmentHost
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobileapp.R
import com.belravel.nba.mobileapp.databinding.PopupCardsListBinding

/**
 *  Class with logic for launching particular instances of the CardListFragment
 *
 */
@SuppressLint("RestrictedApi")
class CardsPopupDialogFragment : DialogFragment(), CardListFragmentHost {

    private lateinit var popupCardsListBinding: PopupCardsListBinding

    /**
     * The title to display at the top of the popup
     */
    private var title: String = ""

    /**
     * Boolean to indicate whether the Fragment should be dismissed when a new screen is loaded
     */
    var dismissOnNavigation: Boolean = false
        private set

    companion object {
        const val SCREEN_WIDTH_MULTIPLIER = 0.85
        const val FRAGMENT_TAG = "CardsPopUpFragment"
        /**
         * Bundle keys shared by newInstance and the methods that read the arguments back; a key
         * missing from the bundle reads as null, or as false for the flag.
         */
        private const val KEY_LOADING_PATH = "cardlist_loading_path"
        private const val KEY_YCURL = "cardlist_ycurl"
        private const val KEY_ANALYTICS_MAJOR = "cardlist_analytics_major"
        private const val KEY_ANALYTICS_MINOR = "cardlist_analytics_minor"
        private const val KEY_TITLE = "cardlist_title"
        private const val KEY_DISMISS_ON_NAVIGATION = "cardlist_dismiss_on_navigation"

        /**
         * Provides a new instance of the Cards Popup with the supplied arguments
         *
         * Note: YCUrl must be non-null to construct the Dialog properly
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(path: String?,
                        cardsFeatureYcUrl: YCUrl,
                        analyticsMajor: String? = "",
                        analyticsMinor: String? = "",
                        title: String? = "",
                        dismissOnNavigation: Boolean = false,
                        dismissible: Boolean): DialogFragment {
            val dialog = CardsPopupDialogFragment()
            val args = Bundle()
            args.putString(KEY_ANALYTICS_MAJOR, analyticsMajor)
            args.putString(KEY_ANALYTICS_MINOR, analyticsMinor)
            args.putString(KEY_LOADING_PATH, path)
            args.putBoolean(KEY_DISMISS_ON_NAVIGATION, dismissOnNavigation)
            args.putSerializable(KEY_YCURL, cardsFeatureYcUrl)
            args.putString(KEY_TITLE, title)
            dialog.arguments = args
            // Cancelability is set on the fragment rather than stored in the bundle; with
            // dismissible false, back presses and outside touches do not close the dialog.
            dialog.isCancelable = dismissible
            return dialog
        }
    }


    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        popupCardsListBinding = PopupCardsListBinding.inflate(inflater, container, false)

        // orEmpty turns a missing or null title into an empty string, which onStart then treats as
        // no title.
        title = arguments?.getString(KEY_TITLE).orEmpty()
        dismissOnNavigation = arguments?.getBoolean(KEY_DISMISS_ON_NAVIGATION, false) ?: false

        return popupCardsListBinding.root
    }

    override fun onStart() {
        super.onStart()

        // isNotBlank also treats a title of only spaces as absent, so for "  " the whole header is
        // hidden, while "Scores" is written into popupTitle.
        if (title.isNotBlank()) {
            popupCardsListBinding.popupTitle.text = title
        }
        else {
            popupCardsListBinding.cardsPopupHeader.hide()
        }
    }

    /**
     * Hides the popup title
     */
    private fun hideTitle() {
        popupCardsListBinding.popupTitle.hide()
    }

    /**
     * Shows the popup title, or hides it when there is none
     */
    private fun showTitle() {
        // Only an empty string counts as missing here, so a title of spaces keeps the view shown.
        if (TextUtils.isEmpty(title)) {
            hideTitle()
        } else {
            popupCardsListBinding.popupTitle.show()
        }
    }

    /**
     * Sets up popup by passing YCUrl param to CardListFragment
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val transaction = childFragmentManager.beginTransaction()

        // The card list is built from the saved arguments each time the dialog is set up; an
        // absent value, or one that is not a YCUrl, reaches CardListFragment as null through the
        // safe cast.
        transaction
            .replace(R.id.modal_container, CardListFragment.newInstance(
                arguments?.getString(KEY_LOADING_PATH),
                arguments?.getSerializable(KEY_YCURL) as? YCUrl,
                arguments?.getString(KEY_ANALYTICS_MAJOR),
                arguments?.getString(KEY_ANALYTICS_MINOR)
                ), FRAGMENT_TAG
            )
            .commit()
    }

    override fun onPause() {
        super.onPause()

        // When the flag is set, any pause, such as another screen opening over this one, dismisses
        // the dialog.
        if(dismissOnNavigation) {
            dismiss()
        }
    }

    override fun getTheme(): Int {
        return R.style.CustomPopupDialog
    }

    override fun applyTitlebarStyling(
        backgroundColor: Int,
        tintColor: Int,
        showTitlebar: Boolean,
        data: DynamicTitleBarData?,
        style: Style?
    ) {

        if (showTitlebar) {
            // With title bar data, the header is emptied first so repeated calls do not stack
            // title bars, then a fresh one is built with the current title and colours. The let
            // block ends in addView, which returns Unit, so the elvis fallback to showTitle runs
            // only when data is null.
            data?.let {
                hideTitle()
                popupCardsListBinding.cardsPopupHeader.removeAllViews()
                val titlebar = DynamicTitlebarInflater(requireActivity(), it).constructTitlebar(popupCardsListBinding.cardsPopupHeader,
                    title,
                    tintColor,
                    backgroundColor,
                    YinzMenuActivity.RESOURCE_ID_TITLEBAR_DEFAULT_LOGO, null, false, false)

                popupCardsListBinding.cardsPopupHeader.addView(titlebar)
            } ?: showTitle()

        }
        else {
            // Hides only popupTitle; the header container keeps any title bar added earlier.
            hideTitle()
        }
    }
}
