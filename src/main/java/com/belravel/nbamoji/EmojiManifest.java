package com.belravel.nbamoji;

import java.io.Serializable;
import java.util.List;

/** The emoji manifest (Config/EmojiCategories): the categories shown as tabs. */
public class EmojiManifest implements Serializable {
    public List<Category> categories;
}
