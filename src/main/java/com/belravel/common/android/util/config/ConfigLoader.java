package com.belravel.common.android.util.config;

import android.content.Context;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The app's XML configs by name: the copy last saved from the server (saveConfig) when there is one,
 * else the raw resource of that name shipped with the app, else an empty Node.
 */
public final class ConfigLoader {
    private static final String DIR = "configs";

    private ConfigLoader() {}

    public static Node retrieveConfig(String name) {
        Context context = BaseApplication.getInstance();
        if (context == null || name == null) return new Node();
        File saved = file(context, name);
        if (saved.exists()) {
            try {
                return NodeFactory.nodeFromBytes(Files.readAllBytes(saved.toPath()));
            } catch (IOException | IllegalArgumentException e) {
                DLog.e("Saved config " + name + " unreadable", e);
            }
        }
        int rawId = ResourceCache.retrieveRawResourceId(context, name);
        if (rawId != 0) {
            try {
                return NodeFactory.nodeFromRawXmlResource(context, rawId);
            } catch (IllegalArgumentException e) {
                DLog.e("Config resource " + name + " unreadable", e);
            }
        }
        return new Node();
    }

    /** Keeps a config from the server, to be used when it can't be downloaded. */
    public static void saveConfig(Node config, String name) {
        Context context = BaseApplication.getInstance();
        if (context == null || config == null || name == null) return;
        File file = file(context, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(config.toNetworkString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            DLog.e("Could not save config " + name, e);
        }
    }

    private static File file(Context context, String name) {
        return new File(new File(context.getFilesDir(), DIR), name + ".xml");
    }
}
