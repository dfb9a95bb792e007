/*
 * A banner with two text lines, an optional error code, an action button and a close icon,
 * inflated from a layout. Instances come only from make, which fills in the texts, code, button
 * type, offset and retry action. show posts a runnable that attaches the view and applies vShift
 * as a top margin, and dismiss posts its removal. The views are created lazily and first touched
 * in init, when the click listeners are attached. isShown reports whether the view currently has a
 * parent.
 */
package com.dranotix.tickets.customui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.util.Log

/**
 * The constructor parent is used for inflation and for posting dismiss, while show attaches the
 * view to the parent passed to it.
 */
class TmxSnackbar private constructor(private val parent: ViewGroup) {
    enum class ButtonType {
        BUTTON_OK, BUTTON_RETRY
    }

    /**
     * Applied as the top margin in show, and only for FrameLayout or CoordinatorLayout parents.
     */
    private var vShift: Int = 0

    /**
     * Set only for Retry banners that were given a callback.
     */
    private var action: (() -> Unit)? = null

    private val inflater: LayoutInflater by lazy {
        parent.context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
    }

    private val view: View by lazy {
        // Inflating against parent without attaching gives the view layout params generated by
        // that parent's type, which show later casts.
        inflater.inflate(R.layout.tickets_banner_panel, parent, false);
    }

    private val text1View: AppCompatTextView by lazy {
        view.findViewById(R.id.tickets_banner_text1)
    }

    private val text2View: AppCompatTextView by lazy {
        view.findViewById(R.id.tickets_banner_text2)
    }

    private val errorCodeTxtView: AppCompatTextView by lazy {
        view.findViewById(R.id.tickets_banner_error_code_textId)
    }

    private val buttonView: AppCompatTextView by lazy {
        view.findViewById(R.id.tickets_banner_button)
    }

    private val closeView: ImageView by lazy {
        view.findViewById(R.id.tickets_banner_close)
    }

    init {
        // Reading buttonView here triggers the inflation of the whole view.
        initTmxSnackbar()
    }

    private fun initTmxSnackbar() {
        if (parent.context == null) {
            Log.e(BANNERS_TAG, "error creating TmxSnackbar - parent has no context")
            return
        }

        buttonView.setOnClickListener {
            // The action runs first and then the banner dismisses itself. An OK button has no
            // action, so it only dismisses.
            action?.invoke()
            dismiss()
        }
        closeView.setOnClickListener {
            dismiss()
        }
    }

    private fun setFirstLine(message: String) {
        text1View.text = message
    }

    private fun setSecondLine(message: String) {
        text2View.text = message
    }

    private fun setCodeError(code: Double) {
        // Only nonzero codes are shown, truncated toward zero. For example, 503.0 shows as "Error:
        // 503", while 0 or NaN leaves the view as inflated.
        if(code < 0 || code > 0) {
            errorCodeTxtView.text = "Error: ${code.toInt()}"
            errorCodeTxtView.visibility = View.VISIBLE
        }
    }

    private fun setButtonType(buttonType: ButtonType) {
        when (buttonType) {
            ButtonType.BUTTON_OK -> {
                buttonView.setText(R.string.tickets_okay)
                // For an OK banner the close icon is hidden, since the button already dismisses.
                closeView.visibility = View.GONE
            }

            ButtonType.BUTTON_RETRY -> {
                buttonView.setText(R.string.tickets_operation_retry)
            }
        }
    }

    @SuppressWarnings("LongParameterList")
    companion object {
        const val BANNERS_TAG = "ErrorBanners"

        @SuppressWarnings("LongParameterList")
        fun make(
            parent: ViewGroup,
            message1: String,
            message2: String,
            codeError: Double,
            buttonType: ButtonType,
            vShift: Int
        ): TmxSnackbar {
            // Same as the full overload, with no callback, so a Retry button only dismisses.
            return make(
                parent, message1, message2, codeError, buttonType, vShift, null
            )
        }

        fun make(
            parent: ViewGroup,
            message1: String,
            message2: String,
            codeError: Double,
            buttonType: ButtonType,
            vShift: Int,
            callback: (() -> Unit)?
        ): TmxSnackbar {
            val tmxSnackbar = TmxSnackbar(parent)
            tmxSnackbar.setFirstLine(message1)
            tmxSnackbar.setSecondLine(message2)
            tmxSnackbar.setCodeError(codeError)
            tmxSnackbar.setButtonType(buttonType)
            tmxSnackbar.vShift = vShift
            // OK banners never set the action, and a Retry button with no callback has none.
            if (buttonType == ButtonType.BUTTON_RETRY && callback != null) {
                tmxSnackbar.action = callback
            }
            return tmxSnackbar
        }
    }

    fun show(parent: ViewGroup) {
        // The attachment is queued on the parent's message queue, so it runs after the current
        // call returns and the margin is applied right after addView.
        parent.post {
            parent.addView(view)
            if (parent is FrameLayout) {
                val layoutParams: FrameLayout.LayoutParams =
                    view.layoutParams as FrameLayout.LayoutParams
                // The cast assumes the view was inflated against a FrameLayout, i.e. the
                // constructor parent is the same kind as this one.
                layoutParams.topMargin = vShift
                view.layoutParams = layoutParams
            } else if (parent is CoordinatorLayout) {
                val layoutParams: CoordinatorLayout.LayoutParams =
                    view.layoutParams as CoordinatorLayout.LayoutParams
                layoutParams.topMargin = vShift
                view.layoutParams = layoutParams
            } else {
                // Other parent types still show the banner, but without the vertical offset.
                Log.e(BANNERS_TAG, "cannot add margin to ${parent::class.java.name}")
            }
        }
    }

    fun dismiss() {
        Log.d(BANNERS_TAG, "Dismiss banner")
        parent.post {
            // The parent check makes repeated dismiss calls harmless once the view is already
            // removed.
            if (view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
            }
        }
    }

    fun isShown(): Boolean {
        // Returns false between show and the moment its posted addView runs.
        return view.parent != null;
    }

}
