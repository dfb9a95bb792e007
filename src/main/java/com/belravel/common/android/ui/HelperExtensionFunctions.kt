/*
 * Extension helpers for Android views, text views and gradient drawables, plus small string,
 * number and list utilities. The drawable builders change and return the GradientDrawable they are
 * called on, so an existing background can be restyled in place and chained. The uniform-radius
 * rectangle overload hands off to the four-corner version. Sizes given in dp go through
 * UiUtils.dpToPixels before they reach the drawable.
 */
package com.belravel.common.android.ui

import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.icu.text.MessageFormat
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.util.Locale
import kotlin.math.abs

fun View.show() {
    this.visibility = View.VISIBLE
}

fun View.hide() {
    this.visibility = View.GONE
}

/**
 * The JvmName gives Java callers a plain static showView, and a null view is ignored.
 */
@JvmName("showView")
fun show(view: View?) {
    view?.show()
}

@JvmName("hideView")
fun hide(view: View?) {
    view?.hide()
}

/** The rectangle builder below called with the drawable first, as the card view holders call it. */
fun getStyledRectangleDrawable(background: GradientDrawable, backgroundColor: Int, borderColor: Int,
                               borderWidthInDp: Int, cornerRadiusInDp: Int): GradientDrawable =
    background.getStyledRectangleDrawable(backgroundColor, borderColor, borderWidthInDp, cornerRadiusInDp)

/** A filled circle with a border borderDrawableWidth pixels wide, built on the given drawable. */
@JvmName("styledCircleDrawable")
fun getStyledCircleDrawable(background: GradientDrawable, backgroundColor: Int, borderColor: Int,
                            borderDrawableWidth: Int): GradientDrawable {
    // Unlike the dp-based builders, the border width is passed to setStroke exactly as given.
    background.shape = GradientDrawable.OVAL
    background.setStroke(borderDrawableWidth, borderColor)
    background.setColor(backgroundColor)
    return background
}

fun View.makeInvisible() {
    this.visibility = View.INVISIBLE
}

fun View.setHeight(h : Int) {
    // The non-null cast throws if the view has no layout params yet, so call this after the view
    // is in a parent. Reassigning the params and requesting layout make the new height take
    // effect.
    val lp = this.layoutParams as ViewGroup.LayoutParams
    lp.height = h
    this.layoutParams = lp
    requestLayout()
}

fun View.setWidth(w : Int) {
    val lp = this.layoutParams as ViewGroup.LayoutParams
    lp.width = w
    this.layoutParams = lp
    requestLayout()
}

fun GradientDrawable.getStyledRectangleDrawable(fillColor: Int, borderColor: Int,
                                                borderWidthInDp: Int, cornerRadiusInDp: Int,
                                                showBorderOnTransparent: Boolean = false): GradientDrawable {
    return getStyledRectangleDrawable(fillColor, borderColor, borderWidthInDp,
        cornerRadiusInDp, cornerRadiusInDp, cornerRadiusInDp, cornerRadiusInDp, showBorderOnTransparent)
}

fun GradientDrawable.getStyledRectangleDrawable(backgroundColor: Int, borderColor: Int,
                                                borderWidth: Int,
                                                topLeftCorner : Int, topRightCorner : Int,
                                                bottomRightCorner : Int, bottomLeftCorner : Int,
                                                showBorderOnTransparent: Boolean = false): GradientDrawable {
    shape = GradientDrawable.RECTANGLE
    val tlRadius = UiUtils.dpToPixels(topLeftCorner)
    val trRadius = UiUtils.dpToPixels(topRightCorner)
    val brRadius = UiUtils.dpToPixels(bottomRightCorner)
    val blRadius = UiUtils.dpToPixels(bottomLeftCorner)
    // GradientDrawable reads eight radii as x,y pairs for top-left, top-right, bottom-right and
    // bottom-left, so each value is repeated to give a circular corner.
    cornerRadii = floatArrayOf(tlRadius.toFloat(), tlRadius.toFloat(), trRadius.toFloat(), trRadius.toFloat(), brRadius.toFloat(), brRadius.toFloat(), blRadius.toFloat(), blRadius.toFloat())
    // The top byte is the colour's alpha. A fully transparent border such as 0x00FF0000 gets width
    // 0 unless showBorderOnTransparent forces the dp width.
    setStroke(if ((borderColor shr 24 and 0xff) > 0 ||
        showBorderOnTransparent) UiUtils.dpToPixels(borderWidth) else 0, borderColor
    )
    setColor(backgroundColor)
    return this
}

/**
 * A square-cornered rectangle filled with backgroundColor and outlined (1dp) with borderColor, each
 * at its alpha, from 0 (transparent) to 1 (as the colour is).
 */
fun GradientDrawable.getStyledRectangleDrawable(backgroundColor: Int, borderColor: Int,
                                                backgroundAlpha: Number, borderAlpha: Number): GradientDrawable {
    shape = GradientDrawable.RECTANGLE
    // The given alpha scales the colour's own alpha byte: 0.5 on an opaque colour gives 0.5 × 255
    // = 127.5, truncated to 127.
    setColor(androidx.core.graphics.ColorUtils.setAlphaComponent(backgroundColor, (backgroundAlpha.toFloat() * (backgroundColor ushr 24)).toInt()))
    setStroke(UiUtils.dpToPixels(1), androidx.core.graphics.ColorUtils.setAlphaComponent(borderColor, (borderAlpha.toFloat() * (borderColor ushr 24)).toInt()))
    return this
}

fun GradientDrawable.getStyledCircleDrawable(fillColor: Int, borderColor: Int,
                                             borderWidthInDp: Int): GradientDrawable {
    shape = GradientDrawable.OVAL
    val cornerRadiusInDp = 0
    val cornerRadius = UiUtils.dpToPixels(cornerRadiusInDp).toFloat()
    cornerRadii = floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius)
    // Uses the same alpha test as the rectangle builder, but with no option to draw a transparent
    // border.
    setStroke(if ((borderColor shr 24 and 0xff) > 0) UiUtils.dpToPixels(borderWidthInDp) else 0, borderColor
    )
    setColor(fillColor)
    return this
}

fun <T> whenNotNullUse(input: T?, callback: (T) -> Unit): T? {
    // Returns the input unchanged for chaining, and the callback runs only when the input is
    // non-null.
    return input.also { data ->
        data?.let(callback::invoke)
    }
}

fun String.toTitleCase(): String {
    // Only the first character is upper-cased, with Locale.ROOT so the result doesn't depend on
    // the device locale: "new york" becomes "New york".
    return if (isNotEmpty()) substring(0, 1).uppercase(Locale.ROOT) + substring(1) else this
}

/**
 * Prepends zeroes to match the length of the max number limit.
 * For example, if max number limit is 100, a number 5 will become "005".
 */
fun Int.addLeadingZeroes(maxNumberLimit: Int?): String {
    // The target length is the limit's decimal length, so a limit of 100 gives 3. Numbers already
    // that long or longer, such as 1234, come back unchanged.
    val maxNumberCharLength = maxNumberLimit.toString().length
    val numberAsString = toString()
    val paddedString = StringBuilder(numberAsString)
    while (paddedString.length < maxNumberCharLength) {
        paddedString.insert(0, '0')
    }
    return paddedString.toString()
}

/**
 * Returns the string of number as an ordinal.
 * Example : "12" -> "12TH"
 */
fun String.toNumberOrdinal(): String {
    // ICU's ordinal rule follows the device's default locale, so the suffix changes with the
    // language, and the upper-casing turns "12th" into "12TH".
    val messageFormat = MessageFormat("{0,ordinal}", Locale.getDefault())
    return if (isNotBlank() && this.checkIfContainsOnlyNumbers()) {
        // Only strings made of digits are converted.
        val string = messageFormat.format(arrayOf(this.toInt()))
        string.uppercase()
    } else this
}

/**
 * Converts an int to an ordinal.
 * Example: 12 -> "12TH"
 */
fun Int.toNumberOrdinal(): String {
    val messageFormat = MessageFormat("{0,ordinal}", Locale.getDefault())
    return messageFormat.format(arrayOf(this)).uppercase()
}

/**
 * Needs at least one ASCII digit and nothing else, so "", "-5" and "1.5" all return false.
 */
fun String.checkIfContainsOnlyNumbers(): Boolean {
    return this.matches("[0-9]+".toRegex())
}

/**
 * Gets the index of the number in the array that is closest in value to the given number.
 */
fun List<Int>.findClosestNumberIndex(target: Int): Int? {
    if (isEmpty()) return null
    var closestInt = this[0]
    var min = abs(closestInt - target)
    forEach {
        val diff = abs(it - target)
        // The strict comparison keeps the earlier value on ties: for [1, 5] and target 3, both
        // differ by 2 and 1 wins.
        if (diff < min) {
            closestInt = it
            min = diff
        }
        // An exact match ends the scan early. indexOf returns the first position holding the
        // value, so [4, 9, 4] with target 4 gives 0.
        if (closestInt == target) return indexOf(closestInt)
    }
    return indexOf(closestInt)
}

fun TextView.enableSmallCaps(enable: Boolean) {
    // "smcp" is the OpenType small-capitals feature tag, and the empty string clears every font
    // feature on the view.
    fontFeatureSettings = if (enable) {
        "smcp"
    } else {
        ""
    }
}

fun TextView.underLine(enable:Boolean){
    paintFlags = if(enable){
        paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }else{
        // Clearing only the underline bit leaves other paint flags, such as strike-through, as
        // they were.
        paintFlags and (Paint.UNDERLINE_TEXT_FLAG.inv())
    }
}

fun TextView.strikeThru(enable:Boolean){
    paintFlags = if(enable){
        paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }else{
        paintFlags and (Paint.STRIKE_THRU_TEXT_FLAG.inv())
    }
}
