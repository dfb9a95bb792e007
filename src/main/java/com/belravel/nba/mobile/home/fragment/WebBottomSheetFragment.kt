/*
 * Shows, inside a bottom sheet with a coloured header and an optional title, the fragment that
 * YCUrlResolver produces for a YCUrl. newInstance stores the arguments in a bundle. onCreateView
 * looks up the header, title, content and snackbar views and reads the title and dismiss flag, and
 * setupDialog places the resolved fragment in modal_container. Through ModalCallBack the hosted
 * content can replace the title and choose where snackbars attach; these callbacks need
 * onCreateView to have filled the lateinit view fields.
 */
package com.belravel.nba.mobile.home.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.YCUrl
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

/**
 * Bottom sheet that shows the fragment resolved from a YCUrl
 */
@SuppressLint("RestrictedApi")
class WebBottomSheetFragment : BottomSheetDialogFragment(), ModalCallBack {

    private lateinit var titleView:TextView
    private lateinit var roundedTop:View
    private lateinit var modalContainer:ViewGroup
    private lateinit var topSnackBarContainer:ViewGroup

    private var title: String = ""

    override var dismissOnNavigation: Boolean = false
        private set

    companion object {
        const val FRAGMENT_TAG = "WebBottomSheet"
        private const val KEY_LOADING_PATH = "modal_web_loading_path"
        private const val KEY_YCURL = "modal_web_ycurl"
        private const val KEY_ANALYTICS_MAJOR = "modal_web_analytics_major"
        private const val KEY_ANALYTICS_MINOR = "modal_web_analytics_minor"
        private const val KEY_TITLE = "modal_web_title"
        private const val KEY_DISMISS_ON_NAVIGATION = "modal_web_dismiss_on_navigation"

        /**
         * Provides a new instance of the bottom sheet with the supplied arguments
         * Note: YCUrl must be non-null to construct the Dialog properly
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
                        path: String?,
                        featureYcUrl: YCUrl,
                        analyticsMajor: String? = "",
                        analyticsMinor: String? = "",
                        title: String? = "",
                        dismissOnNavigation: Boolean = false
                        ): BottomSheetDialogFragment {
            val dialog = WebBottomSheetFragment()
            val args = Bundle()
            args.putString(KEY_ANALYTICS_MAJOR, analyticsMajor)
            args.putString(KEY_ANALYTICS_MINOR, analyticsMinor)
            args.putString(KEY_LOADING_PATH, path)
            args.putBoolean(KEY_DISMISS_ON_NAVIGATION, dismissOnNavigation)
            args.putSerializable(KEY_YCURL, featureYcUrl)
            args.putString(KEY_TITLE, title)
            dialog.arguments = args
            return dialog
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflates modal_cards_list, so modal_title, modal_header, modal_container and
        // snackbar_top_container must all exist in that layout, or these non-null assignments
        // throw.
        val rootView = inflater.inflate(R.layout.modal_cards_list, container, false)

        titleView = rootView.findViewById(R.id.modal_title)
        roundedTop = rootView.findViewById(R.id.modal_header)
        modalContainer = rootView.findViewById(R.id.modal_container)
        topSnackBarContainer = rootView.findViewById(R.id.snackbar_top_container)

        title = arguments?.getString(KEY_TITLE).orEmpty()
        // With no arguments the flag falls back to false, and a missing title becomes an empty
        // string.
        dismissOnNavigation = arguments?.getBoolean(KEY_DISMISS_ON_NAVIGATION, false) ?: false

        return rootView
    }

    override fun onStart() {
        super.onStart()

        // The text is set before applyTitle, so an empty title also clears the view before it is
        // hidden.
        titleView.text = title
        applyTitle()

    }

    /**
     * Sets up the sheet by placing the fragment resolved from the YCUrl param
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val transaction = childFragmentManager.beginTransaction()
        // Whatever fragment the resolver returns fills modal_container; a missing or non-YCUrl
        // argument is passed to it as null.
        transaction.replace(R.id.modal_container,
            YCUrlResolver.get().resolveUrlFragment(arguments?.getSerializable(KEY_YCURL)as? YCUrl, requireContext()))
            .commit()

    }

    override fun onPause() {
        super.onPause()
        // When the flag is set, any pause of the sheet, such as a new screen opening, dismisses
        // it.
        if(dismissOnNavigation) {
            dismiss()
        }
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialog
    }

    override fun setModalTitle(mTitle: String?) {
        // A null title is ignored and keeps the current one; any other value, including an empty
        // string that hides the title, is stored and applied at once.
        mTitle?.let {
            title = it
            applyTitle()
        }
    }

    override fun getSnackBarRootView(top:Boolean): View? {
        // top selects snackbar_top_container; false falls back to modal_container.
        return if (top) topSnackBarContainer else modalContainer
    }

    private fun applyTitle() {
        // The modal_header background must be a GradientDrawable, or this cast throws
        // ClassCastException; its colour is reset to team_primary on every call.
        val gDrawable = roundedTop.background as GradientDrawable
        gDrawable.setColor(ContextCompat.getColor(requireContext(),com.example.verticalvideo.R.color.team_primary))
        // A non-empty title shows team_secondary text on a team_primary band; an empty one hides
        // the title view while the header keeps its colour.
        if(title.isNotEmpty()) {
            titleView.text = title
            titleView.show()
            titleView.setBackgroundColor(ContextCompat.getColor(requireContext(),com.example.verticalvideo.R.color.team_primary))
            titleView.setTextColor(ContextCompat.getColor(requireContext(),com.example.verticalvideo.R.color.team_secondary))
        }
        else {
            titleView.hide()
        }
    }

}
