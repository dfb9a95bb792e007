/*
 * Shows a list of cards inside a bottom-sheet dialog. newInstance packs the load path, feature
 * URL, analytics labels, title and dismiss flag into the arguments bundle. onCreateView binds the
 * layout's views and reads the title and dismiss flag, and setupDialog fills the modal container
 * with a CardListFragment built from the same bundle values. applyModalSheetStyle and
 * getSnackBarRootView serve callers through the host interfaces.
 */
package com.belravel.nba.mobile.home.fragment

import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.YCUrl
import com.belravel.nba.mobile.home.cards.ModalCardsFragmentHost
import com.belravel.nba.mobileapp.R

class CardsBottomSheetFragment: BottomSheetDialogFragment(), ModalCardsFragmentHost, ModalCallBack {

    companion object {
        const val FRAGMENT_TAG = "CardsBottomSheet"
        private const val KEY_TITLE = "cardlist_title"
        private const val KEY_DISMISS_ON_NAVIGATION = "cardlist_dismiss_on_navigation"
        private const val KEY_ANALYTICS_MAJOR = "cardlist_analytics_major"
        private const val KEY_ANALYTICS_MINOR = "cardlist_analytics_minor"
        private const val KEY_LOADING_PATH = "cardlist_loading_path"
        private const val KEY_YCURL = "cardlist_ycurl"

        /**
         * Java callers get overloads that leave out the defaulted parameters, but
         * dismissibleBottomSheet has no default, so every call must pass it.
         */
        @JvmOverloads
        @JvmStatic
        fun newInstance(
            path:String?,
            cardsFeatureYcUrl: YCUrl,
            analyticsMajor:String? = "",
            analyticsMinor: String? = "",
            title: String? = "",
            dismissOnNavigation: Boolean = false,
            dismissibleBottomSheet: Boolean

        ):BottomSheetDialogFragment {

            return CardsBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_ANALYTICS_MAJOR, analyticsMajor)
                    putString(KEY_ANALYTICS_MINOR, analyticsMinor)
                    putString(KEY_LOADING_PATH, path)
                    putBoolean(KEY_DISMISS_ON_NAVIGATION, dismissOnNavigation)
                    putSerializable(KEY_YCURL, cardsFeatureYcUrl)
                    putString(KEY_TITLE, title)
                }
                // Set on the fragment rather than in the bundle; when false, back presses and
                // outside taps do not close the sheet.
                isCancelable = dismissibleBottomSheet
            }
        }
    }

    private lateinit var titleView: FontTextView
    private lateinit var modalContainer: ViewGroup
    private lateinit var roundedTop: View
    private lateinit var topSnackBarContainer: ViewGroup
    /**
     * An empty title means applyModalSheetStyle always hides the title bar, whatever showTitlebar
     * says.
     */
    private var title: String = ""

    /**
     * Stays false until onCreateView reads the argument; only this class can change it.
     */
    override var dismissOnNavigation: Boolean = false
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.modal_cards_list, container, false).apply {
            titleView = findViewById(R.id.modal_title)
            roundedTop = findViewById(R.id.modal_header)
            modalContainer = findViewById(R.id.modal_container)
            topSnackBarContainer = findViewById(R.id.snackbar_top_container)

            // A missing title argument falls back to "", and a missing dismiss flag falls back to
            // false.
            title = arguments?.getString(KEY_TITLE) ?: ""
            dismissOnNavigation = arguments?.getBoolean(KEY_DISMISS_ON_NAVIGATION, false) ?: false

        }
    }

    /**
     * With top true, snackbars attach to the top container; otherwise they attach to the modal
     * container that holds the card list.
     */
    override fun getSnackBarRootView(top: Boolean): View {
        return if(top) {
            topSnackBarContainer
        } else {
            modalContainer
        }
    }

    override fun onStart() {
        super.onStart()
        // The text is set on every start, even while the title view is hidden.
        titleView.text = title
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // A missing or non-YCUrl value under KEY_YCURL reaches CardListFragment as null because of
        // the as? cast.
        childFragmentManager.beginTransaction()
            .replace(R.id.modal_container, CardListFragment.newInstance(
                arguments?.getString(KEY_LOADING_PATH),
                arguments?.getSerializable(KEY_YCURL) as? YCUrl,
                arguments?.getString(KEY_ANALYTICS_MAJOR),
                arguments?.getString(KEY_ANALYTICS_MINOR),
                isModal = false)).commit()
    }

    override fun onPause() {
        super.onPause()
        // Any pause, such as opening another screen, closes the sheet when this flag is set.
        if (dismissOnNavigation) {
            dismiss()
        }
    }

    override fun applyModalSheetStyle(titleBackgroundColor: Int, titleTextColor: Int, cardBackgroundColor: Int, showTitlebar: Boolean) {
        val rounded = roundedTop.background as GradientDrawable
        // The header is tinted with the card colour first and recoloured with the title colour
        // only when the title bar is shown.
        rounded.setColor(cardBackgroundColor)
        // e.g. with showTitlebar true but an empty title, the else branch runs and the title stays
        // hidden.
        if (showTitlebar && (title.isNotEmpty()) ) {
            titleView.text = title
            titleView.show()
            rounded.setColor(titleBackgroundColor)
            titleView.setBackgroundColor(titleBackgroundColor)
            titleView.setTextColor(titleTextColor)
        } else {
            titleView.hide()
        }
    }

    override fun setModalTitle(title: String?) { }

    /**
     * Supplies the bottom-sheet dialog style used when the dialog is created.
     */
    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialog
    }
}
