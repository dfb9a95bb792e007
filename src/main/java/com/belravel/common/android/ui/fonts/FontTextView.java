/*
 * A text view that turns on subpixel text rendering and then applies either the title-bar typeface
 * or the global typeface from FontService. The choice comes from a use-type string attribute, and
 * bold and italic come from a text-style integer. Both are read through the static ATTRS array and
 * its indexes, which must be set before inflation. While ATTRS is null, only the paint flag
 * changes.
 */
package com.belravel.common.android.ui.fonts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.belravel.common.android.util.FontService;

public class FontTextView extends AppCompatTextView{

    public static int[] ATTRS;
    public static int ATTR_TEXT_STYLE;
    /**
     * Index of the use-type string in ATTRS. A value of 0 is treated as unset, so the use type
     * stays PRIMARY.
     */
    public static int ATTR_USE_TYPE;

    private enum UseType{
        PRIMARY,
        TITLE;

        /**
         * Matches only the exact lowercase enum name. For example, "title" gives TITLE, while
         * "Title", null or any other text gives PRIMARY.
         */
        public static UseType fromString(String string){

            if(string == null)
                return PRIMARY;

            if(PRIMARY.name().toLowerCase().equals(string))
            {
                return PRIMARY;
            }
            else if(TITLE.name().toLowerCase().equals(string))
            {
                return TITLE;
            }
            return PRIMARY;
        }
    }

    public FontTextView(Context context) {
        super(context);
        init(null, 0);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {

        ///Enable subpixel text rendering for smoother custom fonts
        this.setPaintFlags(this.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        // The subpixel flag is set before this check, so it applies even when no attributes are
        // configured.
        if(ATTRS == null) {
            return;
        }

        boolean bold = false;
        boolean italic = false;
        UseType useType = UseType.PRIMARY;

        if (attrs == null)
        {
            bold = false;
            italic = false;
            useType = UseType.PRIMARY;
        }
        else
        {
            TypedArray a = getContext().obtainStyledAttributes(attrs, ATTRS, defStyle, 0);

            int style = a.getInteger(ATTR_TEXT_STYLE, 0);
            if(ATTR_USE_TYPE != 0)
            {

                useType = UseType.fromString(a.getString(ATTR_USE_TYPE));
            }


            // Style 0 is plain, 1 bold, 2 italic and 3 bold italic. Values outside 0–3 leave both
            // flags false.
            switch(style)
            {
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

            a.recycle();
        }

        // TITLE ignores the bold and italic flags entirely; only PRIMARY passes them on to
        // FontService.
        switch(useType){
            case TITLE:
                setTitleTypeface();
                break;
            case PRIMARY:
            default:
                setPrimaryTypeface(bold, italic);
                break;

        }
    }

    private void setPrimaryTypeface(boolean bold, boolean italic) {
        FontService.applyGlobalTypeface(this, bold, italic);
    }

    private void setTitleTypeface()
    {
        FontService.applyTitleBarTypeface(this);

    }
}
