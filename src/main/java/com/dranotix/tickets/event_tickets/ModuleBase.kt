/*
 * Builds its card from one inflated layout whose three buttons are fixed at construction; each
 * button pairs a label with a callback value, and both travel back in ExtraData on click. The
 * header container holds at most one view, replaced on each setHeader call. The order-selector
 * getters and setters touch the same listener fields as the plain setters, so a selector can read
 * a listener and put a wrapping lambda in its place.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsModuleDelegate

/**
 * A module card of the event tickets screen: a header and up to three buttons (left, middle,
 * right). A button shows once it has a text; its click goes to its listener, or else to the
 * delegate set with setListener.
 */
open class ModuleBase(context: Context) : LinearLayout(context), TicketsSDKModule {

    /** What a click hands on; an order selector fills presenceOrder before the click goes on. */
    class ExtraData(var buttonTitle: String? = null, var callbackValue: String? = null) {
        /**
         * Not a constructor parameter: click builds ExtraData with only the title and callback
         * value, so this stays null unless a wrapping listener fills it before passing the object
         * on.
         */
        var presenceOrder: TicketsModuleDelegate.Order? = null
    }

    /** A text put into a header's TextView, aligned to one side. */
    class TextOverride(private val text: String, private val orientation: Orientation) {
        enum class Orientation { LEFT, CENTER, RIGHT }

        fun override(textView: TextView?) {
            textView ?: return
            textView.text = text
            // VIEW_START and VIEW_END follow layout direction, so in a right-to-left layout LEFT
            // text sits on the right.
            textView.textAlignment = when (orientation) {
                Orientation.LEFT -> View.TEXT_ALIGNMENT_VIEW_START
                Orientation.CENTER -> View.TEXT_ALIGNMENT_CENTER
                Orientation.RIGHT -> View.TEXT_ALIGNMENT_VIEW_END
            }
        }
    }

    /** An image put into a header's ImageView at the given alpha. */
    class ImageOverride(@DrawableRes private val drawableRes: Int, private val alpha: Float) {
        fun override(imageView: ImageView?) {
            imageView ?: return
            imageView.setImageResource(drawableRes)
            imageView.alpha = alpha
        }
    }

    private val header: ViewGroup
    val firstButton: Button
    val secondButton: Button
    val thirdButton: Button

    private var delegate: ModuleBaseDelegate? = null
    /**
     * Renaming the JVM setters keeps them from clashing with setLeftClickListener and its siblings
     * below, which have the same JVM signature.
     */
    @set:JvmName("setLeftClickListenerValue")
    var leftClickListener: ((ExtraData) -> Unit)? = null
    @set:JvmName("setMiddleClickListenerValue")
    var middleClickListener: ((ExtraData) -> Unit)? = null
    @set:JvmName("setRightClickListenerValue")
    var rightClickListener: ((ExtraData) -> Unit)? = null
    /**
     * Set only together with a button's text, and handed back unchanged in ExtraData or to the
     * delegate on that button's click.
     */
    private var leftCallbackValue: String? = null
    private var middleCallbackValue: String? = null
    private var rightCallbackValue: String? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.tickets_view_module_base, this, true)
        header = findViewById<ViewGroup>(R.id.tickets_module_header_container)
        firstButton = findViewById<Button>(R.id.tickets_module_btn1)
        secondButton = findViewById<Button>(R.id.tickets_module_btn2)
        thirdButton = findViewById<Button>(R.id.tickets_module_btn3)
        // The lambdas read the listener and callback fields when the click happens, so setters
        // called after construction still take effect.
        firstButton.setOnClickListener { click(firstButton, leftClickListener, leftCallbackValue) }
        secondButton.setOnClickListener { click(secondButton, middleClickListener, middleCallbackValue) }
        thirdButton.setOnClickListener { click(thirdButton, rightClickListener, rightCallbackValue) }
    }

    private fun click(button: Button, listener: ((ExtraData) -> Unit)?, callbackValue: String?) {
        val title = button.text?.toString()
        // A listener wins over the delegate; with neither set, the click does nothing.
        if (listener != null) {
            listener(ExtraData(title, callbackValue))
        } else {
            delegate?.userDidPressActionButton(title, callbackValue)
        }
    }

    fun setListener(delegate: ModuleBaseDelegate?) {
        this.delegate = delegate
    }

    /** Inflates a header layout into the module's header and returns its view. */
    fun setHeader(@LayoutRes layoutRes: Int): View {
        header.removeAllViews()
        header.visibility = View.VISIBLE
        // With attachToRoot true, inflate returns the header itself, so the new view is read back
        // as child 0, which it is because removeAllViews ran first.
        return LayoutInflater.from(context).inflate(layoutRes, header, true).let { header.getChildAt(0) }
    }

    fun setHeader(view: View) {
        header.removeAllViews()
        header.visibility = View.VISIBLE
        header.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    }

    /** The buttons' labels, in the property form the modules set them in. */
    var leftButtonText: String?
        get() = firstButton.text?.toString()
        set(value) = setLeftButtonText(value, leftCallbackValue)
    var middleButtonText: String?
        get() = secondButton.text?.toString()
        set(value) = setMiddleButtonText(value, middleCallbackValue)
    var rightButtonText: String?
        get() = thirdButton.text?.toString()
        set(value) = setRightButtonText(value, rightCallbackValue)

    /**
     * Called with one argument, this clears the callback value to null, whereas assigning
     * leftButtonText passes the current callback value back in.
     */
    fun setLeftButtonText(text: String?, callbackValue: String? = null) {
        setButton(firstButton, text)
        leftCallbackValue = callbackValue
    }

    fun setMiddleButtonText(text: String?, callbackValue: String? = null) {
        setButton(secondButton, text)
        middleCallbackValue = callbackValue
    }

    fun setRightButtonText(text: String?, callbackValue: String? = null) {
        setButton(thirdButton, text)
        rightCallbackValue = callbackValue
    }

    private fun setButton(button: Button, text: String?) {
        button.text = text
        // Null and empty text both hide the button with GONE, so it takes no space; for example,
        // setLeftButtonText("") removes the left button from the row.
        button.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Passing null sends later clicks of this button to the delegate set with setListener.
     */
    fun setLeftClickListener(listener: ((ExtraData) -> Unit)?) {
        leftClickListener = listener
    }

    fun setMiddleClickListener(listener: ((ExtraData) -> Unit)?) {
        middleClickListener = listener
    }

    fun setRightClickListener(listener: ((ExtraData) -> Unit)?) {
        rightClickListener = listener
    }

    /** The left listener, which an order selector wraps when there is more than one order. */
    fun getLeftClickListenerForOrderSelector(): ((ExtraData) -> Unit)? = leftClickListener

    fun getMiddleClickListenerForOrderSelector(): ((ExtraData) -> Unit)? = middleClickListener

    fun getRightClickListenerForOrderSelector(): ((ExtraData) -> Unit)? = rightClickListener

    /**
     * Same field as setLeftClickListener, so whichever setter runs last decides what a click
     * calls.
     */
    fun setLeftClickListenerWithOrderSelector(listener: (ExtraData) -> Unit) {
        leftClickListener = listener
    }

    fun setMiddleClickListenerWithOrderSelector(listener: (ExtraData) -> Unit) {
        middleClickListener = listener
    }

    fun setRightClickListenerWithOrderSelector(listener: (ExtraData) -> Unit) {
        rightClickListener = listener
    }
}
