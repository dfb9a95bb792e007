/*
 * Saves the file named by a DOWNLOAD_FILE link into the public Downloads folder. The work happens
 * as a side effect, and resolve always returns null. Without write-storage permission it only
 * requests that permission with code 1001 and does nothing else, so the link has to be resolved
 * again once permission is granted. A url starting with "data" is Base64-decoded into a bitmap and
 * written as a PNG on a background thread, with a toast reporting the result. Any other url is
 * queued with the system DownloadManager. Both paths read the url field filled by parseYCUrl.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class DownloadFileResolver extends AbstractYcUrlResolver {

    @Override
    public String[] getFeatures() {
        return new String[]{"DOWNLOAD_FILE"};
    }

    @Override
    public Intent resolve(YCUrl url, Context context) {
        parseYCUrl(url);
        // requestPermissions exists only on Activity, so in this branch the context must be an
        // Activity or the cast throws ClassCastException.
        if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ((Activity) context).requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
        } else {
            if (!TextUtils.isEmpty(this.url)) {
                if (this.url.startsWith("data")) {
                    // For a value like "data:image/png;base64,AAAA", parts[1] is the payload after
                    // the first comma. Spaces become '+' again because query decoding can turn '+'
                    // into a space. Without a comma an empty string is decoded, which gives a null
                    // bitmap that saveBitmap reports as a failure.
                    String[] parts = this.url.split(",");
                    byte[] image = Base64.decode(parts.length > 1 ? parts[1].replaceAll(" ", "+") : "", 0);
                    // Decoding runs on the calling thread. Only the file write and the media scan
                    // move to the new thread.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
                    new Thread() {
                        @Override
                        public void run() {
                            final boolean saved = saveBitmap(bitmap, context);
                            // Toasts must be shown from the main thread.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    if (saved) {
                                        Toast.makeText(context, "Download Successful", Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(context, "Unable to download, Please try again later.", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        }
                    }.start();
                } else {
                    downloadFile(context, this.url);
                }
            }
        }
        return null;
    }

    /**
     * Writes the bitmap as a full-quality PNG named after the current time in milliseconds. It
     * returns false for a null bitmap or an IOException at create, open, flush or close. After the
     * file is closed, the media scanner is asked to index it, and the scan callback only logs the
     * path and URI.
     */
    private boolean saveBitmap(Bitmap bitmap, Context context) {
        if (bitmap == null) {
            return false;
        }
        String path;
        String name = System.currentTimeMillis() + ".png";
        File storage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File f = new File(storage, name);
        try {
            f.createNewFile();
        } catch (IOException e2) {
            e2.printStackTrace();
            return false;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        try {
            fos.flush();
        } catch (IOException e1) {
            e1.printStackTrace();
            return false;
        }
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        path = f.toString();
        MediaScannerConnection.scanFile(context, new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
        return true;
    }

    private void downloadFile(Context context, String url) {
        try {
            // The file name is the last path segment with its first letter uppercased, so
            // ".../report.pdf" becomes "Report.pdf". A url ending in '/' gives an empty name, and
            // substring(0, 1) then throws, which lands in the catch below.
            String fileName = url.substring(url.lastIndexOf('/') + 1);
            fileName = fileName.substring(0, 1).toUpperCase() + fileName.substring(1);
            File storage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File file = new File(storage, fileName);
            // A file of the same name already in Downloads is not fetched again. Only a toast is
            // shown.
            if (file.exists()) {
                Toast.makeText(context, "File already downloaded!!", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "File downloading...", Toast.LENGTH_LONG).show();

                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

                Uri downloadUri = Uri.parse(url);
                DownloadManager.Request request = new DownloadManager.Request(
                        downloadUri);

                // The notification stays visible during and after the download, and the transfer
                // may run on metered or roaming networks.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setDestinationUri(Uri.fromFile(file))
                        .setTitle(fileName)
                        .setDescription("Downloading")
                        .setAllowedOverMetered(true)
                        .setAllowedOverRoaming(true);

                downloadManager.enqueue(request);
            }
        } catch (Exception e) {
            Toast.makeText(context, "Unable to download, Please try again later.", Toast.LENGTH_LONG).show();
            Log.e("DOWNLOAD_FILE", "downloadFile: download link broken");
        }
    }
}
