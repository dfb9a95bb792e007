package com.belravel.common.android.util;

import android.content.Context;

import java.io.File;

/** Folders in the app's private storage. */
public class FileSystemUtils {

    /** The named folder under the app's files folder, made when missing. */
    public static File getApplicationFileDirectory(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
