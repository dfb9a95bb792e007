/*
 * Hosts a WebView that loads the URL passed to newInstance, with JavaScript, DOM storage, zoom and
 * a native bridge object enabled. Touches on the page stop the parent from intercepting gestures.
 * The first touch installs a layout listener that shrinks the WebView while the soft keyboard
 * takes up the screen and restores full height once it is gone. onDestroyView releases the bridge
 * before the view is torn down.
 */
package com.belravel.nba.mobile.home.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.nba.mobile.accounts.YCNativeWebInterface;
import com.belravel.nba.mobile.accounts.YinzWebChromeClient;
import com.belravel.nba.mobile.accounts.YinzWebViewClient;
import com.belravel.nba.mobileapp.R;

public class HomeWebsiteFragment extends YinzSupportFragment {
    YinzWebChromeClient webChromeClient;
    WebView webView;
    YCNativeWebInterface webInterface;

    private static final String URL = "website_fragment_url";

    private boolean checkingKeyboardHeight = false;

    public static HomeWebsiteFragment newInstance(String url) {
        HomeWebsiteFragment fragment = new HomeWebsiteFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created once per fragment rather than once per view, so a recreated view reuses the same
        // chrome client.
        webChromeClient = new YinzWebChromeClient(this, true, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home_website, container, false);

        webView = (WebView)root.findViewById(R.id.web_view);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);

        webView.getSettings().setDomStorageEnabled(true);
        webInterface = new YCNativeWebInterface(getActivity(), webView);
        // Page scripts reach the methods webInterface exposes through the global JavaScript name
        // YinzNativeApplication.
        webView.addJavascriptInterface(webInterface, "YinzNativeApplication");

        webView.setWebViewClient(new YinzWebViewClient(getActivity(), webView, true));
        webView.setWebChromeClient(webChromeClient);

        // On both press and release the parent is told not to intercept, so swipes inside the page
        // are not taken over by an enclosing scrolling view. The event is then passed to the
        // WebView itself and reported as consumed.
        webView.setOnTouchListener((v, event) -> {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.getParent().requestDisallowInterceptTouchEvent(true);

                // checkKeyboardHeight sets the flag and nothing clears it, so at most one layout
                // listener is added per fragment instance.
                if (!checkingKeyboardHeight && getActivity() != null) {
                    checkKeyboardHeight();
                }
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            v.onTouchEvent(event);
            return true;
        });

        if (getArguments() != null) webView.loadUrl(getArguments().getString(URL));

        return root;
    }

    @Override
    public void onDestroyView() {
        webInterface.release();
        super.onDestroyView();
    }

    private void checkKeyboardHeight() {
        checkingKeyboardHeight = true;

        webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            int keyboardHeight = -1;
            // minKeyboard starts at 300 px and drops to the smallest gap ever seen between the
            // screen bottom and the visible frame, which serves as the no-keyboard baseline.
            // maxWebviewHeight is the WebView's height at the moment the listener was installed.
            int minKeyboard = 300;
            final int maxWebviewHeight = webView.getHeight();
            final int totalScreen = getActivity().getResources().getDisplayMetrics().heightPixels;

            @Override
            public void onGlobalLayout() {
                if (getActivity() != null) {
                    Rect r = new Rect();

                    getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                    // E.g. with a 2000 px screen and the visible frame ending at 1900 with no
                    // keyboard, the gap of 100 becomes the baseline. With the keyboard up and the
                    // frame ending at 1200, the gap is 800, which exceeds 100, so the WebView
                    // height becomes maxWebviewHeight - 800.
                    keyboardHeight = totalScreen - r.bottom;

                    minKeyboard = Math.min(keyboardHeight, minKeyboard);

                    ViewGroup.LayoutParams webviewParams = webView.getLayoutParams();

                    if (keyboardHeight > minKeyboard) {
                        int newHeight = maxWebviewHeight - keyboardHeight;
                        // Layout params are reassigned only when the height actually changes,
                        // because setLayoutParams requests another layout pass, which runs this
                        // listener again.
                        if (webviewParams.height != newHeight) {
                            webviewParams.height = newHeight;
                            webView.setLayoutParams(webviewParams);
                        }
                    } else {
                        if (webviewParams.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                            webviewParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            webView.setLayoutParams(webviewParams);
                        }
                    }
                }
            }
        });
    }
}
