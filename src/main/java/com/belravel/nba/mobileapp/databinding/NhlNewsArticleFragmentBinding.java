/*
 * Binds the nhl_news_article_fragment layout, a LinearLayout tree holding title, date, time,
 * author and content text, an image, an HTML WebView, a disclaimer and a web button. inflate
 * builds the tree and passes the root to bind, which resolves nine ids in order and only then
 * calls the private constructor. At the first absent id, bind stops and throws
 * NullPointerException naming it. Callers read the views through the final public fields and
 * display getRoot.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class NhlNewsArticleFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView newsAuthor;

  @NonNull
  public final FontTextView newsContent;

  /**
   * Declared as plain WebView, so any WebView subclass in the layout satisfies it.
   */
  @NonNull
  public final WebView newsContentHtml;

  @NonNull
  public final FontTextView newsDate;

  @NonNull
  public final FontTextView newsDisclaimer;

  @NonNull
  public final ImageView newsImage;

  @NonNull
  public final FontTextView newsTime;

  @NonNull
  public final FontTextView newsTitle;

  /**
   * Typed as LinearLayout, so the view with id news_web_button must be a LinearLayout or a
   * subclass of it.
   */
  @NonNull
  public final LinearLayout newsWebButton;

  private NhlNewsArticleFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView newsAuthor, @NonNull FontTextView newsContent,
      @NonNull WebView newsContentHtml, @NonNull FontTextView newsDate,
      @NonNull FontTextView newsDisclaimer, @NonNull ImageView newsImage,
      @NonNull FontTextView newsTime, @NonNull FontTextView newsTitle,
      @NonNull LinearLayout newsWebButton) {
    this.rootView = rootView;
    this.newsAuthor = newsAuthor;
    this.newsContent = newsContent;
    this.newsContentHtml = newsContentHtml;
    this.newsDate = newsDate;
    this.newsDisclaimer = newsDisclaimer;
    this.newsImage = newsImage;
    this.newsTime = newsTime;
    this.newsTitle = newsTitle;
    this.newsWebButton = newsWebButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NhlNewsArticleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NhlNewsArticleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here. Attaching happens on the next
    // lines and requires parent to be non-null.
    View root = inflater.inflate(R.layout.nhl_news_article_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NhlNewsArticleFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path can name the one that failed.
    int id;
    missingId: {
      id = R.id.news_author;
      FontTextView newsAuthor = ViewBindings.findChildViewById(rootView, id);
      if (newsAuthor == null) {
        break missingId;
      }

      id = R.id.news_content;
      FontTextView newsContent = ViewBindings.findChildViewById(rootView, id);
      if (newsContent == null) {
        break missingId;
      }

      id = R.id.news_content_html;
      WebView newsContentHtml = ViewBindings.findChildViewById(rootView, id);
      if (newsContentHtml == null) {
        break missingId;
      }

      id = R.id.news_date;
      FontTextView newsDate = ViewBindings.findChildViewById(rootView, id);
      if (newsDate == null) {
        break missingId;
      }

      id = R.id.news_disclaimer;
      FontTextView newsDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (newsDisclaimer == null) {
        break missingId;
      }

      id = R.id.news_image;
      ImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_time;
      FontTextView newsTime = ViewBindings.findChildViewById(rootView, id);
      if (newsTime == null) {
        break missingId;
      }

      id = R.id.news_title;
      FontTextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.news_web_button;
      LinearLayout newsWebButton = ViewBindings.findChildViewById(rootView, id);
      if (newsWebButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a LinearLayout.
      return new NhlNewsArticleFragmentBinding((LinearLayout) rootView, newsAuthor, newsContent,
          newsContentHtml, newsDate, newsDisclaimer, newsImage, newsTime, newsTitle,
          newsWebButton);
    }
    // Example: if news_image is the first id not found, id equals R.id.news_image and the message
    // ends with a name of the form package:id/news_image. news_time, news_title and
    // news_web_button are then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
