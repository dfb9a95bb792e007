/*
 * Handles a WebView's location prompts and file-input requests for a screen that is either an
 * activity or a fragment. onShowFileChooser picks camera capture or a generic chooser, stores the
 * page's callback in the matching field, and launches through start, which tries the fragment
 * first. Later the screen reads the callback, and for a capture the picture URI, through the
 * getters, delivers the result and may clear them with the setters. Each kind holds one pending
 * callback, and a new request replaces it.
 */
package com.belravel.nba.mobile.accounts;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * The web screens' chrome client: answers pages' location requests as the screen allows, and
 * serves file inputs, from the camera (request 99, when capture is allowed and the page asks
 * for a capture) or from a file chooser (request 666). The screen hands the result back through
 * the callbacks kept here.
 */
public class YinzWebChromeClient extends WebChromeClient {

    public static final int FILE_CHOOSER_REQUEST = 666;
    public static final int CAMERA_CAPTURE_REQUEST = 99;

    private final Activity activity;
    private final Fragment fragment;
    private final boolean enableGeo;
    private final boolean enableCameraCapture;

    private ValueCallback<Uri[]> fileChooserCallback;
    private ValueCallback<Uri[]> cameraCaptureCallback;
    private ValueCallback<Uri> oldApiCameraCaptureCallback;
    private Uri currentPictureUrl;

    public YinzWebChromeClient(Activity activity, boolean enableGeo, boolean enableCameraCapture) {
        this.activity = activity;
        this.fragment = null;
        this.enableGeo = enableGeo;
        this.enableCameraCapture = enableCameraCapture;
    }

    public YinzWebChromeClient(Fragment fragment, boolean enableGeo, boolean enableCameraCapture) {
        this.activity = null;
        this.fragment = fragment;
        this.enableGeo = enableGeo;
        this.enableCameraCapture = enableCameraCapture;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The last argument, false, means the answer is not kept, so the page is asked again on
        // its next request from that origin.
        callback.invoke(origin, enableGeo, false);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        // Capture needs both the client flag and a page input that asks for capture. Otherwise the
        // request falls through to the chooser, even when enableCameraCapture is true.
        if (enableCameraCapture && params != null && params.isCaptureEnabled()) {
            cameraCaptureCallback = filePathCallback;
            // A timestamped name in the external cache directory gives each capture a file of its
            // own, for example capture_1700000000000.jpg.
            File picture = new File(webView.getContext().getExternalCacheDir(), "capture_" + System.currentTimeMillis() + ".jpg");
            // The authority is the package name plus ".yinz.file.provider". It must match a
            // FileProvider whose paths cover this file, or getUriForFile throws.
            currentPictureUrl = FileProvider.getUriForFile(webView.getContext(), webView.getContext().getPackageName() + ".yinz.file.provider", picture);
            // EXTRA_OUTPUT makes the camera app write the full image to currentPictureUrl, and the
            // write grant lets it write through this app's provider URI.
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, currentPictureUrl)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            return start(capture, CAMERA_CAPTURE_REQUEST);
        }
        fileChooserCallback = filePathCallback;
        Intent choose = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        return start(choose, FILE_CHOOSER_REQUEST);
    }

    /**
     * Returning true tells the WebView that the stored callback will be answered later; false
     * leaves the request to the WebView's default handling.
     */
    private boolean start(Intent intent, int requestCode) {
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                // With neither screen set, this returns false but keeps the callback that was just
                // stored.
                return false;
            }
            return true;
        } catch (ActivityNotFoundException e) {
            // No app can handle the intent, so both stored callbacks are dropped before false is
            // returned.
            fileChooserCallback = null;
            cameraCaptureCallback = null;
            return false;
        }
    }

    public ValueCallback<Uri[]> getFileChooserCallback() {
        return fileChooserCallback;
    }

    public void setFileChooserCallback(ValueCallback<Uri[]> callback) {
        fileChooserCallback = callback;
    }

    public ValueCallback<Uri[]> getCameraCaptureCallback() {
        return cameraCaptureCallback;
    }

    public void setCameraCaptureCallback(ValueCallback<Uri[]> callback) {
        cameraCaptureCallback = callback;
    }

    public ValueCallback<Uri> getOldApiCameraCaptureCallback() {
        return oldApiCameraCaptureCallback;
    }

    public void setOldApiCameraCaptureCallback(ValueCallback<Uri> callback) {
        oldApiCameraCaptureCallback = callback;
    }

    public Uri getCurrentPictureUrl() {
        return currentPictureUrl;
    }

    public void setCurrentPictureUrl(Uri url) {
        currentPictureUrl = url;
    }
}
