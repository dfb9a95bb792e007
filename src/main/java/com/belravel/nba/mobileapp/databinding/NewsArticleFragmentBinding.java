/*
 * Turns the news_article_fragment layout into one object that holds a typed reference to each of
 * its named views, so callers use fields instead of repeated id lookups. The inflate overloads
 * build the view tree and pass its root to bind. bind looks up every required id in a fixed order,
 * and only when all are found does it call the private constructor, which stores them in final
 * fields. If the layout lacks any of these ids, bind throws and names the first one absent, so
 * removing or renaming an id in the layout breaks callers at bind time. getRoot returns the top
 * RelativeLayout for a fragment or activity to display.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.media.news.ScrollingCallbackWebView;
import com.belravel.nba.mobileapp.R;

public final class NewsArticleFragmentBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is kept private and exposed only through getRoot, which returns
   * it as a RelativeLayout rather than a plain View.
   */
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
   * Declared with the custom WebView subclass, so the view with this id must be that class or a
   * subclass of it, or bind fails with a cast error.
   */
  @NonNull
  public final ScrollingCallbackWebView newsContentHtml;

  @NonNull
  public final ScrollView newsContentScrollview;

  @NonNull
  public final FontTextView newsDate;

  @NonNull
  public final FontTextView newsDisclaimer;

  /**
   * Declared as a plain TextView, unlike the FontTextView fields around it.
   */
  @NonNull
  public final TextView newsEstimatedReadTime;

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

  @NonNull
  public final LinearLayout nextLayout;

  @NonNull
  public final FontTextView nextStoryDate;

  @NonNull
  public final FontTextView nextStoryHeading;

  @NonNull
  public final LinearLayout prevLayout;

  @NonNull
  public final FontTextView prevStoryDate;

  @NonNull
  public final FontTextView prevStoryHeading;

  @NonNull
  public final LinearLayout prevnextlayout;

  /**
   * Typed as View, so the view with id view5 may be of any class.
   */
  @NonNull
  public final View view5;

  /**
   * Private, so instances come only from bind, which has already checked that none of the
   * arguments is null.
   */
  private NewsArticleFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttons, @NonNull LinearLayout newsAllButWebview,
      @NonNull FontTextView newsArticleTextLarger, @NonNull FontTextView newsArticleTextSmaller,
      @NonNull FontTextView newsAuthor, @NonNull ImageView newsAuthorImage,
      @NonNull FontTextView newsContent, @NonNull ScrollingCallbackWebView newsContentHtml,
      @NonNull ScrollView newsContentScrollview, @NonNull FontTextView newsDate,
      @NonNull FontTextView newsDisclaimer, @NonNull TextView newsEstimatedReadTime,
      @NonNull LinearLayout newsHeader, @NonNull ImageView newsImage,
      @NonNull ConstraintLayout newsInfoContainer, @NonNull ImageView newsShareButton,
      @NonNull FontTextView newsSubtitle, @NonNull FontTextView newsTime,
      @NonNull FontTextView newsTitle, @NonNull ImageView newsWebButton,
      @NonNull LinearLayout nextLayout, @NonNull FontTextView nextStoryDate,
      @NonNull FontTextView nextStoryHeading, @NonNull LinearLayout prevLayout,
      @NonNull FontTextView prevStoryDate, @NonNull FontTextView prevStoryHeading,
      @NonNull LinearLayout prevnextlayout, @NonNull View view5) {
    // Each argument is stored once in a final field, and the references never change for the life
    // of this object.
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
    this.nextLayout = nextLayout;
    this.nextStoryDate = nextStoryDate;
    this.nextStoryHeading = nextStoryHeading;
    this.prevLayout = prevLayout;
    this.prevStoryDate = prevStoryDate;
    this.prevStoryHeading = prevStoryHeading;
    this.prevnextlayout = prevnextlayout;
    this.view5 = view5;
  }

  /**
   * Returns the same view that was passed to bind, cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and does not attach; with a null parent the inflater has
   * no container to build the root's layout params from.
   */
  @NonNull
  public static NewsArticleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static NewsArticleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching. The parent still shapes the root's layout
    // params, and adding is done separately below, so the view returned here is the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.news_article_fragment, parent, false);
    if (attachToParent) {
      // The view joins the parent before bind runs, so if bind then throws, the view is already
      // attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id under rootView in the order below and builds the binding only when
   * every lookup returns a view. rootView must be a RelativeLayout, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static NewsArticleFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Labeled block: any break skips the return and lands on the error path. The label shares its
    // name with the String declared after the block, which Java allows because labels and
    // variables live in separate namespaces.
    missingId: {
      id = R.id.buttons;
      // findChildViewById returns null when no view has the id. A view that has the id but whose
      // class doesn't match the declared local type fails with ClassCastException on assignment
      // instead of taking the null path.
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

      id = R.id.news_content_html;
      // The local type decides which view class is accepted, here the custom scrolling WebView.
      ScrollingCallbackWebView newsContentHtml = ViewBindings.findChildViewById(rootView, id);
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
      TextView newsEstimatedReadTime = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.next_layout;
      LinearLayout nextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }

      id = R.id.next_story_date;
      FontTextView nextStoryDate = ViewBindings.findChildViewById(rootView, id);
      if (nextStoryDate == null) {
        break missingId;
      }

      id = R.id.next_story_heading;
      FontTextView nextStoryHeading = ViewBindings.findChildViewById(rootView, id);
      if (nextStoryHeading == null) {
        break missingId;
      }

      id = R.id.prev_layout;
      LinearLayout prevLayout = ViewBindings.findChildViewById(rootView, id);
      if (prevLayout == null) {
        break missingId;
      }

      id = R.id.prev_story_date;
      FontTextView prevStoryDate = ViewBindings.findChildViewById(rootView, id);
      if (prevStoryDate == null) {
        break missingId;
      }

      id = R.id.prev_story_heading;
      FontTextView prevStoryHeading = ViewBindings.findChildViewById(rootView, id);
      if (prevStoryHeading == null) {
        break missingId;
      }

      id = R.id.prevnextlayout;
      LinearLayout prevnextlayout = ViewBindings.findChildViewById(rootView, id);
      if (prevnextlayout == null) {
        break missingId;
      }

      id = R.id.view5;
      // Last lookup; the order of these checks decides which id the error names when several are
      // missing.
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded; the argument order must match the
      // constructor's parameter order.
      return new NewsArticleFragmentBinding((RelativeLayout) rootView, buttons,
          newsAllButWebview, newsArticleTextLarger, newsArticleTextSmaller, newsAuthor,
          newsAuthorImage, newsContent, newsContentHtml, newsContentScrollview, newsDate,
          newsDisclaimer, newsEstimatedReadTime, newsHeader, newsImage, newsInfoContainer,
          newsShareButton, newsSubtitle, newsTime, newsTitle, newsWebButton, nextLayout,
          nextStoryDate, nextStoryHeading, prevLayout, prevStoryDate, prevStoryHeading,
          prevnextlayout, view5);
    }
    // Example: if buttons and news_all_but_webview are found but news_article_text_larger is
    // absent, id still holds R.id.news_article_text_larger, and getResourceName gives a name of
    // the form package:id/news_article_text_larger. Later ids are never checked, so only the first
    // gap is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals a required view that is absent, and the message carries the
    // full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
