/*
 * Shows a non-cancelable dialog built at runtime from a parceled notification and its metadata.
 * onViewCreated reads both from the fragment arguments, then fills one container with a title, a
 * centered text per TEXT arg and a row of equal-width buttons for the BUTTON args, all styled from
 * NotificationInAppManager's style. A button click marks the dialog as button-closed, runs the
 * ANALYTICS dependencies of every BUTTON arg with that name, and dismisses. On dismissal the
 * listener learns whether a button caused it.
 */
package com.melrarex.lavasdk.internal.notification

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.melrarex.lavasdk.LavaPIConsentFlag
import com.melrarex.lavasdk.R
import com.melrarex.lavasdk.Track
import com.melrarex.lavasdk.internal.TrackEventManager
import com.melrarex.lavasdk.internal.Wrapper
import com.melrarex.lavasdk.internal.core.ExecutionContext

internal class PollNotificationFragment :
    DialogFragment(R.layout.dialog_fragment_dynamic),
    View.OnClickListener {

    /**
     * Filled by initData from the DYNAMIC_NOTIFICATION argument; the message and button builders
     * and performButtonClick read its appArgs, and each skips its work while it is null.
     */
    var dynamicNotification: DynamicNotification? = null
    /**
     * Filled by initData from the NOTIFICATION_INFO argument; only setupTitle reads it, and a null
     * value means no title is shown.
     */
    var notificationInfo: NotificationMetaDataInfo? = null
    /**
     * Found in setupViews; views are appended to it in call order, so the title sits above the
     * messages and the messages sit above the button row.
     */
    private var llContainer: LinearLayout? = null
    /**
     * Set to true by onClick before it calls dismiss, and reset to false in initData; onDismiss
     * passes it on so a listener can tell a button close from any other dismissal.
     */
    private var buttonClicked: Boolean = false
    var dismissListener: DialogDismissListener? = null

    companion object {
        /**
         * Argument keys that initData reads; a missing key leaves the matching field null.
         */
        const val NOTIFICATION_INFO = "NOTIFICATION_INFO"
        const val DYNAMIC_NOTIFICATION = "DYNAMIC_NOTIFICATION"
    }

    /**
     * If an argument is missing, an error is logged and dismiss() is requested, but the method
     * returns normally, so setupViews still runs and builds only the parts whose data is present.
     */
    private fun initData(logCtx: ExecutionContext) {

        val bundle = arguments
        if (bundle != null) {
            if (bundle.containsKey(DYNAMIC_NOTIFICATION)) {
                // The class loader is set before getParcelable so the bundle can rebuild the SDK's
                // parcelable class.
                bundle.classLoader = DynamicNotification::class.java.classLoader
                dynamicNotification = bundle.getParcelable(DYNAMIC_NOTIFICATION)
            } else {
                logCtx.e("PollNotificationFragment will dismiss because there is no dynamicNotification")
            }
            if (bundle.containsKey(NOTIFICATION_INFO)) {
                bundle.classLoader = NotificationMetaDataInfo::class.java.classLoader
                notificationInfo = bundle.getParcelable(NOTIFICATION_INFO)
            } else {
                logCtx.e("PollNotificationFragment will dismiss because there is no notificationInfo")
            }

            // This triggers a dismissal but does not stop the setup code that follows.
            if (dynamicNotification == null || notificationInfo == null) {
                dismiss()
            }
        } else {
            logCtx.e("PollNotificationFragment will dismiss because there is no bundle")
            dismiss()
        }
        // Back presses and touches outside the dialog will not close it, so it closes through a
        // dismiss() call.
        this.isCancelable = false
        buttonClicked = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run before setupViews, because every setup step reads the fields that
        // initData fills.
        Wrapper.execWithCatch(setOf(LavaPIConsentFlag.StrictlyNecessary), false,
            { logCtx ->
                initData(logCtx)
                setupViews(view, logCtx)
            })
    }

    private fun setupViews(view: View, logCtx: ExecutionContext) {
        llContainer = view.findViewById(R.id.llContainer)
        setupContainer()
        setupTitle()
        setupMessage(logCtx)
        setupButtons(logCtx)
    }

    /**
     * When appArgs is null, no row is added. When there are no BUTTON args, an error is logged and
     * an empty row is still added. Each button gets width 0 and weight 1, so three buttons each
     * take a third of the row.
     */
    private fun setupButtons(logCtx: ExecutionContext) {

        val buttons = dynamicNotification?.metaData?.appArgs?.filter {
            it.argType == AppArgType.BUTTON
        }

        if (buttons != null) {
            val layout = LinearLayout(activity)
            layout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            var i = 0

            if (buttons.isEmpty()) {
                logCtx.e("PollNotificationFragment notification template contains no buttons")
            }
            for (button in buttons) {

                val tv: Button = Button(activity)
                tv.setBackgroundResource(R.drawable.selector_interactive_notification_button)

                tv.text = button.argDisplayText
                // The tag holds argName, and onClick reads it back to find the matching args.
                tv.tag = button.argName
                tv.setOnClickListener(this)

                val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)

                layoutParams.weight = 1.0f

                // i counts the buttons already placed, so only buttons after the first get a left
                // gap of 8 dp.
                if (i > 0) {
                    // At a density of 2.0 this margin works out to 16 pixels.
                    layoutParams.setMargins(ViewUtils.getDPFromPixels(requireActivity(), 8), 0, 0, 0)
                }
                tv.layoutParams = layoutParams

                layout.addView(tv)
                i++
            }
            llContainer?.addView(layout)
        }
    }

    private fun setupContainer() {
        val style = NotificationInAppManager.getInstance().style

        llContainer?.setBackgroundColor(style.backgroundColor)
    }

    /**
     * Adds one centered TextView per TEXT arg, in appArgs order, showing argValue in the style's
     * content font, size and color.
     */
    private fun setupMessage(logCtx: ExecutionContext) {
        val style = NotificationInAppManager.getInstance().style
        val messagesText = dynamicNotification?.metaData?.appArgs?.filter {
            it.argType == AppArgType.TEXT
        }

        if (messagesText != null) {
            if (messagesText.isEmpty()) {
                logCtx.e("PollNotificationFragment notification template contains no text args")
            }
            for (message in messagesText) {

                val tv: TextView = TextView(activity)
                tv.text = message.argValue

                tv.typeface = style.contentFont
                tv.textSize = style.contentTextSize
                tv.setTextColor(style.contentTextColor)

                tv.textAlignment = View.TEXT_ALIGNMENT_CENTER

                // Each message gets 7 dp of padding on every side, converted to pixels.
                val pd: Int = ViewUtils.getDPFromPixels(requireActivity(), 7)
                tv.setPadding(pd, pd, pd, pd)

                llContainer?.addView(tv)
            }
        }
    }

    private fun setupTitle() {
        val style = NotificationInAppManager.getInstance().style

        // The title is shown unless the notification explicitly disables repeating it
        val title =
            if (notificationInfo?.repeat_title == false || notificationInfo == null) {
                null
            } else {
                notificationInfo?.title
            }

        // An empty title is skipped in the same way as a null one.
        if (title.isNullOrEmpty().not()) {
            val tv: TextView = TextView(activity)
            // These are raw pixels, while the other spacings in this class are converted from dp.
            tv.setPadding(10, 10, 10, 10)
            // This color is replaced by style.titleTextColor a few lines below, because the later
            // call wins.
            tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.lsdk_push_notification_text_color))
            tv.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            tv.text = title

            tv.textAlignment = View.TEXT_ALIGNMENT_CENTER
            tv.textSize = style.titleTextSize
            tv.typeface = style.titleFont
            tv.setTextColor(style.titleTextColor)

            llContainer?.addView(tv)
        }
    }

    override fun onClick(view: View) {
        Wrapper.execWithCatch(setOf(LavaPIConsentFlag.StrictlyNecessary), false,
            { devCtx: ExecutionContext ->
            buttonClicked = true
            // The safe cast gives null when the tag is not a String, and performButtonClick then
            // matches BUTTON args whose argName is null.
            val btnName: String? = view.tag as? String?
            performButtonClick(btnName, devCtx)
            // buttonClicked is already true at this point, so onDismiss reports true.
            dismiss()
        })
    }

    /**
     * When several BUTTON args share the name, the dependencies of each run in appArgs order.
     * Nothing runs if dynamicNotification or its appArgs is null.
     */
    fun performButtonClick(btnName: String?, devCtx: ExecutionContext) {
        val buttons = dynamicNotification?.metaData?.appArgs?.filter {
            it.argType == AppArgType.BUTTON && it.argName == btnName
        }
        buttons?.let {
            for (button in it) {
                val arrDep = button.argDependencies
                for (argDepend in arrDep) {
                    performDependency(argDepend, devCtx)
                }
            }
        }
    }

    /**
     * Only ANALYTICS operations act; any other operation, and an ANALYTICS operation with null
     * argData, does nothing.
     */
    private fun performDependency(
        argument: ArgDependency,
        devCtx: ExecutionContext
    ) {
        when (argument.argOperation) {
            ArgDepOperation.ANALYTICS -> {
                val trackEvent = argument.argData
                if (trackEvent != null) {
                    // Logs the action, the category and each param, then sends them as a Track,
                    // with the params used as its metadata.
                    devCtx.d("SHOW_ANALYTICS action : ${trackEvent.action} category : ${trackEvent.category}")

                    for (k in trackEvent.params.keys) {
                        devCtx.d("SHOW_ANALYTICS params $k : ${trackEvent.params[k]}")
                    }

                    TrackEventManager.trackFunctional(
                        Track(
                            action = trackEvent.action,
                            category = trackEvent.category,
                            metadata = trackEvent.params
                        )
                    )
                }
            }

            else -> {
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener gets false for dismissals that did not come from a button, such as the one
        // initData requests when data is missing.
        dismissListener?.onDismiss(buttonClicked)
    }
}
