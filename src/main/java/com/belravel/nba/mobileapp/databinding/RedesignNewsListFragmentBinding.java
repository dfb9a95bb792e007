/*
 * Binds the news-article screen, a RelativeLayout root, into one object with a typed field for
 * each required child. The children include the header, image, title, subtitle, author, date and
 * time texts, a scroll view, plain-text and WebView content areas, share and web buttons,
 * text-size controls and a disclaimer. inflate inflates the layout resource and forwards its root
 * to bind, and bind can also wrap an existing tree. bind resolves all 21 children before the
 * private constructor runs, so every field is non-null in a returned instance. If any child is
 * absent, binding stops at the first one and throws an exception naming its resource ID.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class RedesignNewsListFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final LinearLayout newsAllButWebview;

  @NonNull
  public final FontTextView newsArticleTextLarger;

  @NonNull
  public final FontTextView newsArticleTextSmaller;

  @NonNull
  public final FontTextView newsAuthor;

  @NonNull
  public final ImageView newsAuthorImage;

  @NonNull
  public final FontTextView newsContent;

  /**
   * Required together with newsContent, so the layout must contain both the plain-text and the
   * HTML content views for binding to succeed.
   */
  @NonNull
  public final WebView newsContentHtml;

  @NonNull
  public final ScrollView newsContentScrollview;

  @NonNull
  public final FontTextView newsDate;

  @NonNull
  public final FontTextView newsDisclaimer;

  @NonNull
  public final FontTextView newsEstimatedReadTime;

  @NonNull
  public final LinearLayout newsHeader;

  @NonNull
  public final ImageView newsImage;

  @NonNull
  public final ConstraintLayout newsInfoContainer;

  @NonNull
  public final ImageView newsShareButton;

  @NonNull
  public final FontTextView newsSubtitle;

  @NonNull
  public final FontTextView newsTime;

  @NonNull
  public final FontTextView newsTitle;

  @NonNull
  public final ImageView newsWebButton;

  /**
   * Typed only as View, so callers need a cast to use any subclass-specific method.
   */
  @NonNull
  public final View view5;

  private RedesignNewsListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttons, @NonNull LinearLayout newsAllButWebview,
      @NonNull FontTextView newsArticleTextLarger, @NonNull FontTextView newsArticleTextSmaller,
      @NonNull FontTextView newsAuthor, @NonNull ImageView newsAuthorImage,
      @NonNull FontTextView newsContent, @NonNull WebView newsContentHtml,
      @NonNull ScrollView newsContentScrollview, @NonNull FontTextView newsDate,
      @NonNull FontTextView newsDisclaimer, @NonNull FontTextView newsEstimatedReadTime,
      @NonNull LinearLayout newsHeader, @NonNull ImageView newsImage,
      @NonNull ConstraintLayout newsInfoContainer, @NonNull ImageView newsShareButton,
      @NonNull FontTextView newsSubtitle, @NonNull FontTextView newsTime,
      @NonNull FontTextView newsTitle, @NonNull ImageView newsWebButton, @NonNull View view5) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.newsAllButWebview = newsAllButWebview;
    this.newsArticleTextLarger = newsArticleTextLarger;
    this.newsArticleTextSmaller = newsArticleTextSmaller;
    this.newsAuthor = newsAuthor;
    this.newsAuthorImage = newsAuthorImage;
    this.newsContent = newsContent;
    this.newsContentHtml = newsContentHtml;
    this.newsContentScrollview = newsContentScrollview;
    this.newsDate = newsDate;
    this.newsDisclaimer = newsDisclaimer;
    this.newsEstimatedReadTime = newsEstimatedReadTime;
    this.newsHeader = newsHeader;
    this.newsImage = newsImage;
    this.newsInfoContainer = newsInfoContainer;
    this.newsShareButton = newsShareButton;
    this.newsSubtitle = newsSubtitle;
    this.newsTime = newsTime;
    this.newsTitle = newsTitle;
    this.newsWebButton = newsWebButton;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root has no layout params from a
   * container.
   */
  @NonNull
  public static RedesignNewsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so a given parent only supplies layout params. The
   * root is added afterwards when attachToParent is true, which requires a non-null parent, and
   * the binding wraps the layout's root rather than the parent.
   */
  @NonNull
  public static RedesignNewsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.redesign_news_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for each child in a fixed order, assigning id before each search so the error path
   * knows which one failed. Lookups after the first failure are never run.
   */
  @NonNull
  public static RedesignNewsListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.news_all_but_webview;
      LinearLayout newsAllButWebview = ViewBindings.findChildViewById(rootView, id);
      if (newsAllButWebview == null) {
        break missingId;
      }

      id = R.id.news_article_text_larger;
      FontTextView newsArticleTextLarger = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleTextLarger == null) {
        break missingId;
      }

      id = R.id.news_article_text_smaller;
      FontTextView newsArticleTextSmaller = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleTextSmaller == null) {
        break missingId;
      }

      id = R.id.news_author;
      FontTextView newsAuthor = ViewBindings.findChildViewById(rootView, id);
      if (newsAuthor == null) {
        break missingId;
      }

      id = R.id.news_author_image;
      ImageView newsAuthorImage = ViewBindings.findChildViewById(rootView, id);
      if (newsAuthorImage == null) {
        break missingId;
      }

      id = R.id.news_content;
      FontTextView newsContent = ViewBindings.findChildViewById(rootView, id);
      if (newsContent == null) {
        break missingId;
      }

      // A WebView is looked up like any other child, and finding it here does not load or
      // configure any content.
      id = R.id.news_content_html;
      WebView newsContentHtml = ViewBindings.findChildViewById(rootView, id);
      if (newsContentHtml == null) {
        break missingId;
      }

      id = R.id.news_content_scrollview;
      ScrollView newsContentScrollview = ViewBindings.findChildViewById(rootView, id);
      if (newsContentScrollview == null) {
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

      id = R.id.news_estimated_read_time;
      FontTextView newsEstimatedReadTime = ViewBindings.findChildViewById(rootView, id);
      if (newsEstimatedReadTime == null) {
        break missingId;
      }

      id = R.id.news_header;
      LinearLayout newsHeader = ViewBindings.findChildViewById(rootView, id);
      if (newsHeader == null) {
        break missingId;
      }

      id = R.id.news_image;
      ImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_info_container;
      ConstraintLayout newsInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsInfoContainer == null) {
        break missingId;
      }

      id = R.id.news_share_button;
      ImageView newsShareButton = ViewBindings.findChildViewById(rootView, id);
      if (newsShareButton == null) {
        break missingId;
      }

      id = R.id.news_subtitle;
      FontTextView newsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (newsSubtitle == null) {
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
      ImageView newsWebButton = ViewBindings.findChildViewById(rootView, id);
      if (newsWebButton == null) {
        break missingId;
      }

      // This lookup is typed as plain View, so it succeeds for whatever widget carries this ID.
      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and is evaluated only after all child lookups have
      // succeeded; a different root type throws ClassCastException here.
      return new RedesignNewsListFragmentBinding((RelativeLayout) rootView, buttons,
          newsAllButWebview, newsArticleTextLarger, newsArticleTextSmaller, newsAuthor,
          newsAuthorImage, newsContent, newsContentHtml, newsContentScrollview, newsDate,
          newsDisclaimer, newsEstimatedReadTime, newsHeader, newsImage, newsInfoContainer,
          newsShareButton, newsSubtitle, newsTime, newsTitle, newsWebButton, view5);
    }
    // Reached only by a break, with id still set to the failing child. Its resource name, such as
    // package:id/news_title, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
