/*
 * A dialog with a title row, a text area and a row of buttons, each held in its own view binding
 * and handed to AuroraBaseDialog through setTopView, setCentralView and setBottomView. The
 * setTitle and setText overloads fill the top and centre bindings. addButton appends either a
 * branding-coloured or a white button to the bottom row and tags it with its position. All buttons
 * share one click listener that passes the dialog and that position to auroraResultListener, or
 * dismisses the dialog when none is set.
 */
package com.dranotix.tickets.customui.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spanned
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsDialogAuroraModalBottomBinding
import com.dranotix.tickets.databinding.TicketsDialogAuroraModalCenterBinding
import com.dranotix.tickets.databinding.TicketsDialogAuroraModalTopBinding
import com.dranotix.tickets.util.DeviceDimensionHelper
import com.dranotix.tickets.util.TMTicketsBrandingColor
import com.dranotix.tickets.util.TMTicketsThemeUtil

class AuroraDialog(context: Context) : AuroraBaseDialog(context) {
    private val topView: TicketsDialogAuroraModalTopBinding =
        TicketsDialogAuroraModalTopBinding.inflate(layoutInflater)
    private val centerView: TicketsDialogAuroraModalCenterBinding =
        TicketsDialogAuroraModalCenterBinding.inflate(layoutInflater)
    private val bottomView: TicketsDialogAuroraModalBottomBinding =
        TicketsDialogAuroraModalBottomBinding.inflate(layoutInflater)

    enum class ButtonStyle {
        COLOR, WHITE
    }

    init {
        setTopView(topView)
        setCentralView(centerView)
        setBottomView(bottomView)
    }

    fun setTitle(title: String) {
        topView.auroraTitleText.text = title
        // The icon gets the same text as its content description, so screen readers announce the
        // title.
        topView.auroraTitleIcon.contentDescription = title
        setTopView(topView)
    }

    override fun setTitle(title: Int) {
        topView.auroraTitleText.setText(title)
        topView.auroraTitleIcon.contentDescription = context.resources.getString(title)
        setTopView(topView)
    }

    fun setTitleSize(size: Int) {
        // TextView.textSize takes scaled pixels, so the Int is treated as an sp value.
        topView.auroraTitleText.textSize = size.toFloat()
        setTopView(topView)
    }

    val titleIcon: ImageView
        get() = topView.auroraTitleIcon

    fun setText(text: String) {
        centerView.auroraText.text = text
    }

    fun setText(text: Int) {
        centerView.auroraText.setText(text)
    }

    fun setText(text: Spanned) {
        centerView.auroraText.text = text
    }

    /**
     * Buttons appear left to right in call order; style COLOR gives the branding-tinted button,
     * and any other style gives the white one.
     */
    fun addButton(text: String?, style: ButtonStyle) {
        val wrap = bottomView.auroraBottomWrap
        val button: Button = if (style == ButtonStyle.COLOR) {
            createBrandedButton()
        } else {
            createFlatButton()
        }
        // Horizontal padding reuses the 16 dp margin value, while vertical padding is 4 dp.
        val padH = DeviceDimensionHelper.convertDpToPixel(
            AURORA_BUTTON_MARGIN,
            context
        ).toInt()
        val padV = DeviceDimensionHelper.convertDpToPixel(
            AURORA_BUTTON_PADDING,
            context
        ).toInt()
        button.setPadding(padH, padV, padH, padV)
        button.text = text
        button.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        button.isAllCaps = false
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Only buttons after the first get a 16 dp left margin, so the gap falls between buttons
        // and not before the first one.
        if (wrap.childCount > 0) {
            params.leftMargin = DeviceDimensionHelper.convertDpToPixel(AURORA_BUTTON_MARGIN, context).toInt()
        }
        params.gravity = Gravity.CENTER
        button.height = DeviceDimensionHelper.convertDpToPixel(AURORA_BUTTON_HEIGHT, context).toInt()
        button.layoutParams = params
        // The tag is the child count before adding, so the first button gets 0, the second 1, and
        // so on.
        button.tag = wrap.childCount
        button.setOnClickListener(buttonClickListener)
        wrap.addView(button)
    }

    private fun createBrandedButton(): Button {
        val button = Button(context)
        val colorStateList = ColorStateList.valueOf(
            TMTicketsBrandingColor.getBrandingColor(
                context
            )
        )
        ViewCompat.setBackgroundTintList(button, colorStateList)
        button.setTextColor(TMTicketsThemeUtil.getTheme(context).color)
        // Clearing the state list animator drops the Button's state-driven animation, such as its
        // pressed elevation.
        button.stateListAnimator = null
        return button
    }

    private fun createFlatButton(): Button {
        val button = Button(context, null)
        val colorStateList = ColorStateList.valueOf(context.resources.getColor(R.color.tickets_white))
        ViewCompat.setBackgroundTintList(button, colorStateList)
        button.setTextColor(context.resources.getColor(R.color.tickets_tm_brand_blue))
        button.stateListAnimator = null
        return button
    }

    // The button's tag holds its index in the bottom row
    private val buttonClickListener =
        View.OnClickListener { v: View ->
            val which = v.tag as Int
            // With no auroraResultListener the click only dismisses the dialog; otherwise the
            // listener receives the dialog and the button index.
            auroraResultListener?.invoke(this, which) ?: dismiss()
        }

    companion object {
        private const val AURORA_BUTTON_HEIGHT = 36f
        private const val AURORA_BUTTON_MARGIN = 16f
        private const val AURORA_BUTTON_PADDING = 4f
    }
}
