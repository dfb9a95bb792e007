package com.belravel.common.android.radio;

import com.belravel.common.android.xml.Node;

import java.util.Locale;

/**
 * One radio stream of the content server's radio data: where it plays from (an audio url, or a
 * yc:// link for streams another screen plays), whether it is on, shown on the home screen, and
 * whether listening is limited to the home market (checked by the server or on the device).
 */
public class Stream {
    public enum Type { ALWAYS, GAME, EVENT }

    public enum FenceType { NONE, CLIENT, SERVER }

    public enum StreamType { AUDIO, YCURL }

    public String id;
    public String url;
    public String label;
    public Type type = Type.ALWAYS;
    public FenceType fence_type = FenceType.NONE;
    public StreamType streamType = StreamType.AUDIO;
    public boolean is_fenced;
    public boolean is_enabled = true;
    public boolean show_on_home;

    public Stream(String url, String id) {
        this.url = url;
        this.id = id;
        this.streamType = url != null && url.startsWith("yc://") ? StreamType.YCURL : StreamType.AUDIO;
    }

    /** A stream element: Id, Url, Label, Type, FenceType, Enabled, ShowOnHome as attributes or children. */
    public Stream(Node node) {
        this(value(node, "Url"), value(node, "Id"));
        label = value(node, "Label");
        type = parse(Type.class, value(node, "Type"), Type.ALWAYS);
        fence_type = parse(FenceType.class, value(node, "FenceType"), FenceType.NONE);
        is_fenced = fence_type != FenceType.NONE;
        String enabled = value(node, "Enabled");
        is_enabled = enabled == null || Boolean.parseBoolean(enabled.trim());
        show_on_home = Boolean.parseBoolean(value(node, "ShowOnHome"));
    }

    static String value(Node node, String name) {
        String v = node.getAttributeWithName(name);
        if (v == null) v = node.getTextForChild(name);
        return v == null ? null : v.trim();
    }

    private static <E extends Enum<E>> E parse(Class<E> type, String value, E fallback) {
        if (value == null) return fallback;
        try {
            return Enum.valueOf(type, value.trim().toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    @Override
    public String toString() {
        return label != null ? label : String.valueOf(url);
    }
}
