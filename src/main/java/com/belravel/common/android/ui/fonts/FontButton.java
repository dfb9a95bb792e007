/*
 * A button that applies the shared global typeface from FontService, with bold and italic taken
 * from a text-style attribute. ATTRS and ATTR_TEXT_STYLE are static and must be assigned before
 * any instance is inflated. While ATTRS is null, init returns at once and no typeface is applied.
 */
package com.belravel.common.android.ui.fonts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.belravel.common.android.util.FontService;

/**
 * Custom Button without Titlebar Support
 */
public class FontButton extends AppCompatButton {

    /**
     * Styleable attribute array passed to obtainStyledAttributes, and the index within it of the
     * text-style value. It is shared by every FontButton.
     */
    public static int[] ATTRS;
    public static int ATTR_TEXT_STYLE;

    public FontButton(Context context) {
        super(context);
        init(null, 0);
    }

    public FontButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }



    /**
     * Maps the style integer to flags: 0 gives plain, 1 bold, 2 italic and 3 both. Any other value
     * keeps both false. Without XML attributes (the one-argument constructor), the plain global
     * typeface is applied.
     */
    private void init(AttributeSet attrs, int defStyle) {
        if(ATTRS == null)
            return;

        boolean bold = false;
        boolean italic = false;
        if (attrs == null) {
            bold = false;
            italic = false;
        } else {
            TypedArray a = getContext().obtainStyledAttributes(attrs, ATTRS, defStyle, 0);

            int style = a.getInteger(ATTR_TEXT_STYLE, 0);
            switch (style) {
                case 0:
                    bold = false;
                    italic = false;
                    break;
                case 1:
                    bold = true;
                    italic = false;
                    break;
                case 2:
                    bold = false;
                    italic = true;
                    break;
                case 3:
                    bold = true;
                    italic = true;
                    break;
            }

            // Releases the TypedArray once the style is read, because the array is not used after
            // this point.
            a.recycle();
        }

        FontService.applyGlobalTypeface(this, bold, italic);
    }
}
