package com.belravel.nbamoji;

import java.io.Serializable;

/** One emoji category: its tab name and icons, and the id of its emoji list under Config/EmojiCategories/. */
public class Category implements Serializable {
    public String id;
    public String name;
    public String icon_android_selected;
    public String icon_android_unselected;
}
