/*
 * Builds the dialog's content at runtime from its arguments inside Wrapper.execWithCatch: it
 * unpacks the notification and its metadata, then appends one view per arg to llContainer in arg
 * order. A media button sets mediaOpened, starts FullScreenActivity and then dismisses the dialog.
 * onDismiss turns that flag into the value passed to dismissListener, so the host keeps its
 * activity open only when media was shown.
 */
package com.melrarex.lavasdk.internal.notification

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.melrarex.lavasdk.LavaPIConsentFlag
import com.melrarex.lavasdk.R
import com.melrarex.lavasdk.internal.Wrapper

/**
 * Dialog of a dynamic notification without buttons: its title, its TEXT args, and one entry per
 * IMAGE, GIF, VIDEO or HTML arg that opens the media in FullScreenActivity. Reports through
 * dismissListener whether the activity should close (true unless media was opened).
 */
internal class MediaNotificationFragment : DialogFragment(R.layout.dialog_fragment_dynamic) {

    var dismissListener: DialogDismissListener? = null
    /**
     * Only a media button click sets this, and it must be set before dismiss so onDismiss sees it.
     */
    private var mediaOpened = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Wrapper.execWithCatch(setOf(LavaPIConsentFlag.StrictlyNecessary), false, { logCtx ->
            val bundle = requireArguments()
            // Set before either getParcelable so the SDK's own Parcelable classes can be
            // unmarshalled.
            bundle.classLoader = DynamicNotification::class.java.classLoader
            // The keys are PollNotificationFragment's, so both fragments read the same arguments.
            val dynamicNotification = bundle.getParcelable<DynamicNotification>(PollNotificationFragment.DYNAMIC_NOTIFICATION)
            val notificationInfo = bundle.getParcelable<NotificationMetaDataInfo>(PollNotificationFragment.NOTIFICATION_INFO)
            // With no notification the dialog dismisses at once, and onDismiss then reports true.
            if (dynamicNotification == null) {
                logCtx.e("MediaNotificationFragment will dismiss because there is no dynamicNotification")
                dismiss()
                return@execWithCatch
            }
            val style = NotificationInAppManager.getInstance().style
            // Without llContainer nothing is added and the dialog stays empty.
            val container = view.findViewById<LinearLayout>(R.id.llContainer) ?: return@execWithCatch
            container.setBackgroundColor(style.backgroundColor)
            notificationInfo?.title?.let { title ->
                container.addView(TextView(activity).apply {
                    text = title
                    typeface = style.titleFont
                    textSize = style.titleTextSize
                    setTextColor(style.titleTextColor)
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                })
            }
            dynamicNotification.metaData?.appArgs?.forEach { arg ->
                when (arg.argType) {
                    AppArgType.TEXT -> container.addView(TextView(activity).apply {
                        text = arg.argValue
                        typeface = style.contentFont
                        textSize = style.contentTextSize
                        setTextColor(style.contentTextColor)
                    })
                    AppArgType.IMAGE, AppArgType.GIF, AppArgType.VIDEO, AppArgType.HTML -> container.addView(Button(activity).apply {
                        setBackgroundResource(R.drawable.selector_interactive_notification_button)
                        // An empty display text falls back to the type name; for example, a VIDEO
                        // arg with empty argDisplayText shows VIDEO.
                        text = arg.argDisplayText.ifEmpty { arg.argType.name }
                        setOnClickListener {
                            mediaOpened = true
                            // FullScreenActivity gets the arg type, with the arg value as URL; it
                            // is started before dismiss runs.
                            startActivity(
                                Intent(requireContext(), FullScreenActivity::class.java)
                                    .putExtra(FullScreenActivity.VIEW_TYPE, arg.argType)
                                    .putExtra(FullScreenActivity.URL, arg.argValue)
                            )
                            dismiss()
                        }
                    })
                    else -> logCtx.d("MediaNotificationFragment skips arg ${arg.argName} of type ${arg.argType}")
                }
            }
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // true tells the listener to close the activity, and false means media was opened; when no
        // listener is set, nothing happens.
        dismissListener?.onDismiss(!mediaOpened)
    }
}
