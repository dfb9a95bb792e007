package com.belravel.nbamoji;

import java.io.Serializable;
import java.util.List;

/** One emoji image of a category; a category's list is {"emojis": [...]}. */
public class Emoji implements Serializable {
    public String id;
    public String url;

    /** A category's emoji list as the config server answers it. */
    public static class EmojiList {
        public List<Emoji> emojis;
    }
}
