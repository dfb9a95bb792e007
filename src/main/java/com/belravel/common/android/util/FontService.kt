/*
 * Resolves typefaces from FontConfigManager and applies them either to classic Android views or to
 * Compose text styles. On the view side, applyTypeface handles the root and then recursively walks
 * every nested ViewGroup, handing each TextView to applyFontToTextView along with the font
 * property looked up by id. The global variants first pick the default font id for the requested
 * weight and italic, then pass isGlobal true, which ignores the per-font property and resets
 * decorations and spacing. Non-global calls let a stored property override weight, italic, size,
 * small caps, underline, strikethrough and kerning.
 */
package com.belravel.common.android.util

import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.em

import com.belravel.common.android.ui.enableSmallCaps
import com.belravel.common.android.ui.strikeThru
import com.belravel.common.android.ui.underLine
import com.belravel.common.android.ui.fonts.FontConfigManager
import com.belravel.common.android.ui.fonts.data.Font

import kotlin.jvm.JvmStatic

object FontService{


    /**
     * Each primary getter asks for the global default font at a fixed weight and italic pair; for
     * example, primaryBold requests weight 700 and non-italic.
     */
    @JvmStatic
    fun primaryBold(): Typeface =
        FontConfigManager.getGlobalDefaultFont(FontWeight.Bold.weight, false)

    @JvmStatic
    fun primaryItalic(): Typeface =
        FontConfigManager.getGlobalDefaultFont(FontWeight.Normal.weight, true)

    @JvmStatic
    fun primaryRegular(): Typeface =
        FontConfigManager.getGlobalDefaultFont(FontWeight.Normal.weight, false)

    @JvmStatic
    fun primaryBoldItalic(): Typeface =
        FontConfigManager.getGlobalDefaultFont(FontWeight.Bold.weight, true)

    @JvmStatic
    fun primaryExtraBold(): Typeface =
        FontConfigManager.getGlobalDefaultFont(FontWeight.ExtraBold.weight, false)

    @JvmStatic
    fun primarySemiBold(): Typeface =
        FontConfigManager.getGlobalDefaultFont(FontWeight.SemiBold.weight, false)

    @JvmStatic
    fun primaryMediumBold(): Typeface =
        FontConfigManager.getGlobalDefaultFont(FontWeight.Medium.weight, false)

    /**
     * Resolves the title bar font by id alone, without passing a weight or an italic flag.
     */
    @JvmStatic
    fun titleRegular(): Typeface =
        FontConfigManager.getFontById(FontConfigManager.getTitlebarFontId())

    @JvmStatic
    @JvmOverloads
    fun applyTypeface(
        fontId: String,
        root: View,
        fontWeight: Int = FontWeight.Normal.weight,
        isItalic: Boolean = false,
        isGlobal: Boolean = false,
    ) {
        // The root is checked separately because applyFontToChildren only visits the children of
        // the group it receives, never the group itself.
        if (root is TextView) {
            applyFontToTextView(fontId, root, fontWeight, isItalic, FontConfigManager.getFontPropertyById(fontId), isGlobal)
        }
        if (root is ViewGroup) {
            applyFontToChildren(fontId, root, fontWeight, isItalic, isGlobal)
        }
    }

    @JvmStatic
    fun applyTitleBarTypeface(root: View) {
        // The title bar font is applied as non-global, so its stored property can still replace
        // the normal weight and set size and decorations.
        applyTypeface(FontConfigManager.getTitlebarFontId(), root, FontWeight.Normal.weight, false, false)
    }

    @JvmStatic
    @JvmOverloads
    fun applyGlobalTypeface(root: View, bold: Boolean = false, italic: Boolean = false) {
        // Weight is either Bold (700) or Normal (400); the same weight and italic flag choose the
        // default font id and are also passed on as the style to apply.
        val fontWeight = if (bold) FontWeight.Bold.weight else FontWeight.Normal.weight
        applyTypeface(
            FontConfigManager.getGlobalDefaultFontId(
                fontWeight, italic
            ), root, fontWeight, italic, true
        )
    }

    private fun applyFontToChildren(
        fontId: String,
        view: ViewGroup,
        fontWeight: Int,
        isItalic: Boolean,
        isGlobal: Boolean
    ) {
        // The walk is depth-first, and the font property is looked up again for every TextView it
        // finds.
        for (i in 0 until view.childCount) {
            val childAt = view.getChildAt(i)
            if (childAt is TextView) {
                applyFontToTextView(fontId, childAt, fontWeight, isItalic, FontConfigManager.getFontPropertyById(fontId), isGlobal)
            }
            if (childAt is ViewGroup) {
                applyFontToChildren(fontId, childAt, fontWeight, isItalic, isGlobal)
            }
        }
    }

    /**
     * None of the callers in this file pass textSize, so the text size changes only when the font
     * property supplies one.
     */
    private fun applyFontToTextView(
        fontId: String,
        textView: TextView,
        fontWeightIn: Int,
        isItalicIn: Boolean,
        fontProperty: Font? = null,
        isGlobal: Boolean = false,
        textSize: Float? = null
    ) {
        var fontWeight = fontWeightIn
        var isItalic = isItalicIn
        Log.d("FONT_CHECK", "applyFontToTextView() called with before default: fontId = $fontId, fontWeight = $fontWeight, isItalic = $isItalic, isGlobal = $isGlobal")
        var resolvedTextSize = textSize
        // The else branch clears small caps, strikethrough, underline and spacing, so a view that
        // is re-styled does not keep decorations from an earlier non-global font.
        if (!isGlobal && fontProperty != null) {
            textView.enableSmallCaps(fontProperty.smallCaps)
            textView.strikeThru(fontProperty.strikethrough)
            textView.underLine(fontProperty.underline)
            // Kerning is stored in tenths of an em; for example, a kerning of 5 gives a
            // letterSpacing of 0.5.
            textView.letterSpacing = fontProperty.kerning.toFloat() / 10.0f
            isItalic = fontProperty.italics
            // A size of 1 or more wins. Below that, textSize is used, which is null here, so the
            // size stays as it was. Italic is always taken from the property, but weight only when
            // it is 1 or more.
            resolvedTextSize = if (fontProperty.size >= 1) fontProperty.size.toFloat() else textSize
            if (fontProperty.weight >= 1) {
                fontWeight = fontProperty.weight
            }
        } else {
            textView.enableSmallCaps(false)
            textView.strikeThru(false)
            textView.underLine(false)
            textView.letterSpacing = 0.0f
        }
        Log.d("FONT_CHECK", "applyFontToTextView() called with: fontId = $fontId, fontWeight = $fontWeight, isItalic = $isItalic, isGlobal = $isGlobal")
        textView.setTypeface(Typeface.create(FontConfigManager.getFontById(fontId), fontWeight, isItalic))
        if (resolvedTextSize != null) {
            // The TextView textSize setter interprets the value in sp.
            textView.textSize = resolvedTextSize
        }
    }

    fun applyComposeTextStyle(
        fontId: String,
        fontWeight: Int = FontWeight.Normal.weight,
        italic: Boolean = false,
        isGlobal: Boolean = false,
    ) : TextStyle {

        val fontProperty = FontConfigManager.getFontPropertyById(fontId)

        // Unlike the view path, the typeface is requested with the caller's weight and italic
        // flag. The style's fontWeight comes from the property unless it is below 1.
        if(!isGlobal && fontProperty != null) {
            return TextStyle(fontFamily = FontFamily(FontConfigManager.getFontById(fontId,
                    fontWeight,
                    italic,
                    )),
                fontWeight = FontWeight(if (fontProperty.weight >= 1) fontProperty.weight else fontWeight),
                fontFeatureSettings = if(fontProperty.smallCaps) "smcp" else null,
                letterSpacing = (fontProperty.kerning / 10).em,
                textDecoration = when {
                    // Underline is checked first, so a property with both underline and
                    // strikethrough set gets only the underline.
                    fontProperty.underline -> TextDecoration.Underline
                    fontProperty.strikethrough -> TextDecoration.LineThrough
                    else -> TextDecoration.None
                },

                )

        }

        // For global or property-less fonts the style uses the caller's weight, zero spacing and
        // no decoration, and leaves size and font features unset.
        return  TextStyle(fontFamily = FontFamily(FontConfigManager.getFontById(fontId,
                fontWeight,italic,
                )),
                fontWeight = FontWeight(fontWeight),
                letterSpacing = 0.em,
                textDecoration = TextDecoration.None)
    }

    /**
     * Mirrors applyGlobalTypeface: the weight is Bold or Normal, and the call is global, so the
     * font property is ignored.
     */
    fun applyComposeGlobalTextStyle(bold: Boolean = false, italic: Boolean = false): TextStyle {
        val fontWeight = if (bold) FontWeight.Bold.weight else FontWeight.Normal.weight
        return applyComposeTextStyle(
            FontConfigManager.getGlobalDefaultFontId(
                fontWeight, italic
            ), fontWeight, italic, true
        )
    }
}
