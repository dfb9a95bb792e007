/*
 * Maps Android layout resource ids to the binding classes for the layouts listed here, so the data
 * binding library can turn an inflated view into a typed ViewDataBinding. A getDataBinder call
 * first translates the R.layout id into a small internal id through INTERNAL_LAYOUT_ID_LOOKUP and
 * reads the view's tag. It then passes both to one of two switch methods, which compare the tag
 * with the layout's expected string and construct the matching binding class. getLayoutId works
 * the other way, from a tag string back to an R.layout id, and convertBrIdToString turns an
 * integer id into a name. All tables are static, filled once when their class is first
 * initialized, and only read after that.
 */
package com.belravel.nba.mobileapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belravel.nba.mobileapp.databinding.ActivityOnboardingBindingImpl;
import com.belravel.nba.mobileapp.databinding.ActivityPartnerOfferCodeBindingImpl;
import com.belravel.nba.mobileapp.databinding.ActivityPartnerOfferDetailBindingImpl;
import com.belravel.nba.mobileapp.databinding.ActivityProfileLandingBindingImpl;
import com.belravel.nba.mobileapp.databinding.BasicPlayerHeaderViewBindingImpl;
import com.belravel.nba.mobileapp.databinding.BasicPlayerViewBindingImpl;
import com.belravel.nba.mobileapp.databinding.CardAppVersionG54BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardArticleTextSizePickerG58BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardDrivesD35BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardEventH1BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardEventH1CopyBindingImpl;
import com.belravel.nba.mobileapp.databinding.CardEventH2BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardEventH4BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardEventH7BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardLeaderboardUserG37BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaA11BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaA1BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaA27BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB12BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB13BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB14BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB15BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB16BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB17BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB18BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB19BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB1BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB20BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB23BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB24BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB2BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB4BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB6BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB7BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMessageCenterG56BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardPicksActivityG57BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardPushToggleG55BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardSsoProfileH13BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardSsoProfileH15BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardStatsE8BindingImpl;
import com.belravel.nba.mobileapp.databinding.FragmentOnboardingDetailPageBindingImpl;
import com.belravel.nba.mobileapp.databinding.FragmentOnboardingHtmlPageBindingImpl;
import com.belravel.nba.mobileapp.databinding.FragmentOnboardingPageBindingImpl;
import com.belravel.nba.mobileapp.databinding.ItemPartnerLocationsButtonBindingImpl;
import com.belravel.nba.mobileapp.databinding.ItemPartnerOfferButtonBindingImpl;
import com.belravel.nba.mobileapp.databinding.ItemPartnerOfferMapDetailBindingImpl;
import com.belravel.nba.mobileapp.databinding.ItemPartnerRemoveButtonBindingImpl;
import com.belravel.nba.mobileapp.databinding.ItemPartnersListBindingImpl;
import com.belravel.nba.mobileapp.databinding.LayoutProfileLandingItemBindingImpl;
import com.belravel.nba.mobileapp.databinding.LayoutSsoPersonalizationCellBindingImpl;
import com.belravel.nba.mobileapp.databinding.LayoutSsoPersonalizationSelectionBindingImpl;
import com.belravel.nba.mobileapp.databinding.LayoutSsoSignupBindingImpl;
import com.belravel.nba.mobileapp.databinding.MediaCarouselCardBindingImpl;
import com.belravel.nba.mobileapp.databinding.PartnerOfferRedesignPageBindingImpl;
import com.belravel.nba.mobileapp.databinding.PromotionsOfferButtonBindingImpl;
import com.belravel.nba.mobileapp.databinding.PromotionsOfferDetailPageBindingImpl;
import com.belravel.nba.mobileapp.databinding.StmHubCardsHeaderBindingImpl;
import com.belravel.nba.mobileapp.databinding.WalletActivityBindingImpl;
import com.belravel.nba.mobileapp.databinding.WalletAddCardActivityBindingImpl;
import com.belravel.nba.mobileapp.databinding.WalletCardsFragmentBindingImpl;
import com.belravel.nba.mobileapp.databinding.WalletGatewayBalanceLayoutBindingImpl;
import com.belravel.nba.mobileapp.databinding.WalletSsoLandingBindingImpl;
import com.belravel.nba.mobileapp.databinding.WalletStackedCardsFragmentBindingImpl;
import com.belravel.nba.mobileapp.databinding.WalletTmCardsLayoutBindingImpl;
import com.belravel.nba.mobileapp.databinding.WalletTransactionFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's abstract DataBinderMapper. Unknown input gives a "not found" value instead
 * of an exception: null from getDataBinder and convertBrIdToString, 0 from getLayoutId. Exceptions
 * are thrown only when a layout is known but its view is untagged or carries a different tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids run from 1 to 65, one per layout, in string order of the layout names. Zero is
   * never used because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads any
   * value not above 0 as "not one of these layouts". A new layout needs a fresh number, a table
   * entry, a case in the switch method its number selects, and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYONBOARDING = 1;

  private static final int LAYOUT_ACTIVITYPARTNEROFFERCODE = 2;

  private static final int LAYOUT_ACTIVITYPARTNEROFFERDETAIL = 3;

  private static final int LAYOUT_ACTIVITYPROFILELANDING = 4;

  private static final int LAYOUT_BASICPLAYERHEADERVIEW = 5;

  private static final int LAYOUT_BASICPLAYERVIEW = 6;

  private static final int LAYOUT_CARDAPPVERSIONG54 = 7;

  private static final int LAYOUT_CARDARTICLETEXTSIZEPICKERG58 = 8;

  private static final int LAYOUT_CARDDRIVESD35 = 9;

  private static final int LAYOUT_CARDEVENTH1 = 10;

  /**
   * Has its own id, 11, separate from card_event_h1 at 10, so both layouts sit in the table side
   * by side with different tags and binding classes.
   */
  private static final int LAYOUT_CARDEVENTH1COPY = 11;

  private static final int LAYOUT_CARDEVENTH2 = 12;

  private static final int LAYOUT_CARDEVENTH4 = 13;

  private static final int LAYOUT_CARDEVENTH7 = 14;

  private static final int LAYOUT_CARDLEADERBOARDUSERG37 = 15;

  private static final int LAYOUT_CARDMEDIAA1 = 16;

  /**
   * card_media_a11 comes after card_media_a1 and before card_media_a27 because the names are
   * ordered as strings, not by the numeric value of their suffixes.
   */
  private static final int LAYOUT_CARDMEDIAA11 = 17;

  private static final int LAYOUT_CARDMEDIAA27 = 18;

  private static final int LAYOUT_CARDMEDIAB1 = 19;

  private static final int LAYOUT_CARDMEDIAB12 = 20;

  private static final int LAYOUT_CARDMEDIAB13 = 21;

  private static final int LAYOUT_CARDMEDIAB14 = 22;

  private static final int LAYOUT_CARDMEDIAB15 = 23;

  private static final int LAYOUT_CARDMEDIAB16 = 24;

  private static final int LAYOUT_CARDMEDIAB17 = 25;

  private static final int LAYOUT_CARDMEDIAB18 = 26;

  private static final int LAYOUT_CARDMEDIAB19 = 27;

  /**
   * Id 28 puts card_media_b2 after b19 and before b20, again string order. Ids only have to be
   * unique and agree with the table and switch cases; they do not follow the suffixes.
   */
  private static final int LAYOUT_CARDMEDIAB2 = 28;

  private static final int LAYOUT_CARDMEDIAB20 = 29;

  private static final int LAYOUT_CARDMEDIAB23 = 30;

  private static final int LAYOUT_CARDMEDIAB24 = 31;

  private static final int LAYOUT_CARDMEDIAB4 = 32;

  private static final int LAYOUT_CARDMEDIAB6 = 33;

  private static final int LAYOUT_CARDMEDIAB7 = 34;

  private static final int LAYOUT_CARDMESSAGECENTERG56 = 35;

  private static final int LAYOUT_CARDPICKSACTIVITYG57 = 36;

  private static final int LAYOUT_CARDPUSHTOGGLEG55 = 37;

  private static final int LAYOUT_CARDSSOPROFILEH13 = 38;

  private static final int LAYOUT_CARDSSOPROFILEH15 = 39;

  private static final int LAYOUT_CARDSTATSE8 = 40;

  private static final int LAYOUT_FRAGMENTONBOARDINGDETAILPAGE = 41;

  private static final int LAYOUT_FRAGMENTONBOARDINGHTMLPAGE = 42;

  private static final int LAYOUT_FRAGMENTONBOARDINGPAGE = 43;

  private static final int LAYOUT_ITEMPARTNERLOCATIONSBUTTON = 44;

  private static final int LAYOUT_ITEMPARTNEROFFERBUTTON = 45;

  private static final int LAYOUT_ITEMPARTNEROFFERMAPDETAIL = 46;

  private static final int LAYOUT_ITEMPARTNERREMOVEBUTTON = 47;

  private static final int LAYOUT_ITEMPARTNERSLIST = 48;

  private static final int LAYOUT_LAYOUTPROFILELANDINGITEM = 49;

  /**
   * Id 50 is the last one handled by internalGetViewDataBinding0. The integer division in
   * getDataBinder sends ids 1 to 50 to the first switch method and 51 onward to the second.
   * Renumbering these constants can move a layout into a method that has no case for it.
   */
  private static final int LAYOUT_LAYOUTSSOPERSONALIZATIONCELL = 50;

  /**
   * First id routed to internalGetViewDataBinding1, since (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_LAYOUTSSOPERSONALIZATIONSELECTION = 51;

  private static final int LAYOUT_LAYOUTSSOSIGNUP = 52;

  private static final int LAYOUT_MEDIACAROUSELCARD = 53;

  private static final int LAYOUT_PARTNEROFFERREDESIGNPAGE = 54;

  private static final int LAYOUT_PROMOTIONSOFFERBUTTON = 55;

  private static final int LAYOUT_PROMOTIONSOFFERDETAILPAGE = 56;

  private static final int LAYOUT_STMHUBCARDSHEADER = 57;

  private static final int LAYOUT_WALLETACTIVITY = 58;

  private static final int LAYOUT_WALLETADDCARDACTIVITY = 59;

  private static final int LAYOUT_WALLETCARDSFRAGMENT = 60;

  private static final int LAYOUT_WALLETGATEWAYBALANCELAYOUT = 61;

  private static final int LAYOUT_WALLETSSOLANDING = 62;

  private static final int LAYOUT_WALLETSTACKEDCARDSFRAGMENT = 63;

  private static final int LAYOUT_WALLETTMCARDSLAYOUT = 64;

  /**
   * Highest id, 65. (65 - 1) / 50 = 1, so it still falls in the second method. An id of 101 or
   * more would give methodIndex 2, which no case in getDataBinder handles, so that layout would
   * get null.
   */
  private static final int LAYOUT_WALLETTRANSACTIONFRAGMENT = 65;

  /**
   * Keys are R.layout resource ids and values are the internal ids above. The initial capacity of
   * 65 equals the number of put calls, so the static block fills it without growing its arrays.
   * SparseIntArray keeps keys sorted and finds them by binary search.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(65);

  static {
    // Runs once during class initialization, before any method of this class can execute. Each
    // R.layout id is put once. A repeated key would overwrite the earlier internal id instead of
    // adding a second entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_partner_offer_code, LAYOUT_ACTIVITYPARTNEROFFERCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_partner_offer_detail, LAYOUT_ACTIVITYPARTNEROFFERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_landing, LAYOUT_ACTIVITYPROFILELANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.basic_player_header_view, LAYOUT_BASICPLAYERHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.basic_player_view, LAYOUT_BASICPLAYERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_app_version_g54, LAYOUT_CARDAPPVERSIONG54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_article_text_size_picker_g58, LAYOUT_CARDARTICLETEXTSIZEPICKERG58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_drives_d35, LAYOUT_CARDDRIVESD35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_event_h1, LAYOUT_CARDEVENTH1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_event_h1_copy, LAYOUT_CARDEVENTH1COPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_event_h2, LAYOUT_CARDEVENTH2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_event_h4, LAYOUT_CARDEVENTH4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_event_h7, LAYOUT_CARDEVENTH7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_leaderboard_user_g37, LAYOUT_CARDLEADERBOARDUSERG37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_a1, LAYOUT_CARDMEDIAA1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_a11, LAYOUT_CARDMEDIAA11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_a27, LAYOUT_CARDMEDIAA27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b1, LAYOUT_CARDMEDIAB1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b12, LAYOUT_CARDMEDIAB12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b13, LAYOUT_CARDMEDIAB13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b14, LAYOUT_CARDMEDIAB14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b15, LAYOUT_CARDMEDIAB15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b16, LAYOUT_CARDMEDIAB16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b17, LAYOUT_CARDMEDIAB17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b18, LAYOUT_CARDMEDIAB18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b19, LAYOUT_CARDMEDIAB19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b2, LAYOUT_CARDMEDIAB2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b20, LAYOUT_CARDMEDIAB20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b23, LAYOUT_CARDMEDIAB23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b24, LAYOUT_CARDMEDIAB24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b4, LAYOUT_CARDMEDIAB4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b6, LAYOUT_CARDMEDIAB6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b7, LAYOUT_CARDMEDIAB7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_message_center_g56, LAYOUT_CARDMESSAGECENTERG56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_picks_activity_g57, LAYOUT_CARDPICKSACTIVITYG57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_push_toggle_g55, LAYOUT_CARDPUSHTOGGLEG55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_sso_profile_h13, LAYOUT_CARDSSOPROFILEH13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_sso_profile_h15, LAYOUT_CARDSSOPROFILEH15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_stats_e8, LAYOUT_CARDSTATSE8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_detail_page, LAYOUT_FRAGMENTONBOARDINGDETAILPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_html_page, LAYOUT_FRAGMENTONBOARDINGHTMLPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_page, LAYOUT_FRAGMENTONBOARDINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_partner_locations_button, LAYOUT_ITEMPARTNERLOCATIONSBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_partner_offer_button, LAYOUT_ITEMPARTNEROFFERBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_partner_offer_map_detail, LAYOUT_ITEMPARTNEROFFERMAPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_partner_remove_button, LAYOUT_ITEMPARTNERREMOVEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_partners_list, LAYOUT_ITEMPARTNERSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile_landing_item, LAYOUT_LAYOUTPROFILELANDINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sso_personalization_cell, LAYOUT_LAYOUTSSOPERSONALIZATIONCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sso_personalization_selection, LAYOUT_LAYOUTSSOPERSONALIZATIONSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sso_signup, LAYOUT_LAYOUTSSOSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_carousel_card, LAYOUT_MEDIACAROUSELCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partner_offer_redesign_page, LAYOUT_PARTNEROFFERREDESIGNPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promotions_offer_button, LAYOUT_PROMOTIONSOFFERBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promotions_offer_detail_page, LAYOUT_PROMOTIONSOFFERDETAILPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stm_hub_cards_header, LAYOUT_STMHUBCARDSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_activity, LAYOUT_WALLETACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_add_card_activity, LAYOUT_WALLETADDCARDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_cards_fragment, LAYOUT_WALLETCARDSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_gateway_balance_layout, LAYOUT_WALLETGATEWAYBALANCELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_sso_landing, LAYOUT_WALLETSSOLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_stacked_cards_fragment, LAYOUT_WALLETSTACKEDCARDSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_tm_cards_layout, LAYOUT_WALLETTMCARDSLAYOUT);
    // Last of the 65 entries. Any layout without an entry here reads back as 0, and getDataBinder
    // then returns null for it even if a switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_transaction_fragment, LAYOUT_WALLETTRANSACTIONFRAGMENT);
  }

  /**
   * Handles internal ids 1 to 50. Each case compares the tag with the single string expected for
   * that layout. On a match it builds that layout's binding class from the given component and
   * view. A mismatch throws IllegalArgumentException naming the layout and quoting the tag
   * received. getDataBinder picks this method or internalGetViewDataBinding1 from the internal id.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Cases here cover internal ids 1 to 50 exactly. Every one of them either returns or throws,
    // so only an id outside that range skips the switch.
    switch(internalId) {
      // The case labels are the same private constants stored as values in
      // INTERNAL_LAYOUT_ID_LOOKUP, so a table value and its case always name the same layout.
      case  LAYOUT_ACTIVITYONBOARDING: {
        // Calling equals on the literal means the comparison cannot throw even for a null tag. It
        // is false for any object that is not an equal String, such as an Integer tag, and that
        // leads to the exception below.
        if ("layout/activity_onboarding_0".equals(tag)) {
          // Worked case: internal id 1 with tag layout/activity_onboarding_0 returns an
          // ActivityOnboardingBindingImpl built on this same view.
          return new ActivityOnboardingBindingImpl(component, view);
        }
        // Reached when the layout is known but the tag is different, for example one ending in _1
        // or one belonging to another layout. String concatenation puts the tag's toString() into
        // the message.
        throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPARTNEROFFERCODE: {
        if ("layout/activity_partner_offer_code_0".equals(tag)) {
          return new ActivityPartnerOfferCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_partner_offer_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPARTNEROFFERDETAIL: {
        if ("layout/activity_partner_offer_detail_0".equals(tag)) {
          return new ActivityPartnerOfferDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_partner_offer_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILELANDING: {
        if ("layout/activity_profile_landing_0".equals(tag)) {
          return new ActivityProfileLandingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_landing is invalid. Received: " + tag);
      }
      // basic_player_header_view (id 5) and basic_player_view (id 6) are checked against different
      // full tags, so neither view can be bound with the other's class.
      case  LAYOUT_BASICPLAYERHEADERVIEW: {
        if ("layout/basic_player_header_view_0".equals(tag)) {
          return new BasicPlayerHeaderViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for basic_player_header_view is invalid. Received: " + tag);
      }
      case  LAYOUT_BASICPLAYERVIEW: {
        if ("layout/basic_player_view_0".equals(tag)) {
          return new BasicPlayerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for basic_player_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDAPPVERSIONG54: {
        if ("layout/card_app_version_g54_0".equals(tag)) {
          return new CardAppVersionG54BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_app_version_g54 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDARTICLETEXTSIZEPICKERG58: {
        if ("layout/card_article_text_size_picker_g58_0".equals(tag)) {
          return new CardArticleTextSizePickerG58BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_article_text_size_picker_g58 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDDRIVESD35: {
        if ("layout/card_drives_d35_0".equals(tag)) {
          return new CardDrivesD35BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_drives_d35 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDEVENTH1: {
        if ("layout/card_event_h1_0".equals(tag)) {
          return new CardEventH1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_event_h1 is invalid. Received: " + tag);
      }
      // card_event_h1_copy has its own tag string. A view tagged layout/card_event_h1_0 that
      // reaches this case with id 11 throws instead of being bound.
      case  LAYOUT_CARDEVENTH1COPY: {
        if ("layout/card_event_h1_copy_0".equals(tag)) {
          return new CardEventH1CopyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_event_h1_copy is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDEVENTH2: {
        if ("layout/card_event_h2_0".equals(tag)) {
          return new CardEventH2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_event_h2 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDEVENTH4: {
        if ("layout/card_event_h4_0".equals(tag)) {
          return new CardEventH4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_event_h4 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDEVENTH7: {
        if ("layout/card_event_h7_0".equals(tag)) {
          return new CardEventH7BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_event_h7 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDLEADERBOARDUSERG37: {
        if ("layout/card_leaderboard_user_g37_0".equals(tag)) {
          return new CardLeaderboardUserG37BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_leaderboard_user_g37 is invalid. Received: " + tag);
      }
      // Tags are compared as whole strings, so layout/card_media_a1_0 never matches the
      // card_media_a11 case even though one name is a prefix of the other. The internal id chooses
      // the case before any comparison is made.
      case  LAYOUT_CARDMEDIAA1: {
        if ("layout/card_media_a1_0".equals(tag)) {
          return new CardMediaA1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_a1 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAA11: {
        if ("layout/card_media_a11_0".equals(tag)) {
          return new CardMediaA11BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_a11 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAA27: {
        if ("layout/card_media_a27_0".equals(tag)) {
          return new CardMediaA27BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_a27 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAB1: {
        if ("layout/card_media_b1_0".equals(tag)) {
          return new CardMediaB1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_b1 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAB12: {
        if ("layout/card_media_b12_0".equals(tag)) {
          return new CardMediaB12BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_b12 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAB13: {
        if ("layout/card_media_b13_0".equals(tag)) {
          return new CardMediaB13BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_b13 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAB14: {
        if ("layout/card_media_b14_0".equals(tag)) {
          return new CardMediaB14BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_b14 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAB15: {
        if ("layout/card_media_b15_0".equals(tag)) {
          return new CardMediaB15BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_b15 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAB16: {
        if ("layout/card_media_b16_0".equals(tag)) {
          return new CardMediaB16BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_b16 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAB17: {
        if ("layout/card_media_b17_0".equals(tag)) {
          return new CardMediaB17BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_b17 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAB18: {
        if ("layout/card_media_b18_0".equals(tag)) {
          return new CardMediaB18BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_b18 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAB19: {
        if ("layout/card_media_b19_0".equals(tag)) {
          return new CardMediaB19BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_b19 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAB2: {
        if ("layout/card_media_b2_0".equals(tag)) {
          return new CardMediaB2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_b2 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAB20: {
        if ("layout/card_media_b20_0".equals(tag)) {
          return new CardMediaB20BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_b20 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAB23: {
        if ("layout/card_media_b23_0".equals(tag)) {
          return new CardMediaB23BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_b23 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAB24: {
        if ("layout/card_media_b24_0".equals(tag)) {
          return new CardMediaB24BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_b24 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAB4: {
        if ("layout/card_media_b4_0".equals(tag)) {
          return new CardMediaB4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_b4 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAB6: {
        if ("layout/card_media_b6_0".equals(tag)) {
          return new CardMediaB6BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_b6 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAB7: {
        if ("layout/card_media_b7_0".equals(tag)) {
          return new CardMediaB7BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_b7 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMESSAGECENTERG56: {
        if ("layout/card_message_center_g56_0".equals(tag)) {
          return new CardMessageCenterG56BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_message_center_g56 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDPICKSACTIVITYG57: {
        if ("layout/card_picks_activity_g57_0".equals(tag)) {
          return new CardPicksActivityG57BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_picks_activity_g57 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDPUSHTOGGLEG55: {
        if ("layout/card_push_toggle_g55_0".equals(tag)) {
          return new CardPushToggleG55BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_push_toggle_g55 is invalid. Received: " + tag);
      }
      // card_sso_profile_h13 and card_sso_profile_h15 are separate entries (ids 38 and 39), each
      // with its own tag and binding class.
      case  LAYOUT_CARDSSOPROFILEH13: {
        if ("layout/card_sso_profile_h13_0".equals(tag)) {
          return new CardSsoProfileH13BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_sso_profile_h13 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDSSOPROFILEH15: {
        if ("layout/card_sso_profile_h15_0".equals(tag)) {
          return new CardSsoProfileH15BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_sso_profile_h15 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDSTATSE8: {
        if ("layout/card_stats_e8_0".equals(tag)) {
          return new CardStatsE8BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_stats_e8 is invalid. Received: " + tag);
      }
      // The three onboarding fragment layouts take ids 41 to 43. Each accepts only its own tag, so
      // a page view passed with the detail page's id throws.
      case  LAYOUT_FRAGMENTONBOARDINGDETAILPAGE: {
        if ("layout/fragment_onboarding_detail_page_0".equals(tag)) {
          return new FragmentOnboardingDetailPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_detail_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGHTMLPAGE: {
        if ("layout/fragment_onboarding_html_page_0".equals(tag)) {
          return new FragmentOnboardingHtmlPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_html_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGPAGE: {
        if ("layout/fragment_onboarding_page_0".equals(tag)) {
          return new FragmentOnboardingPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_page is invalid. Received: " + tag);
      }
      // The item_partner layouts take ids 44 to 48, all below 51, so all of them are served by
      // this first method.
      case  LAYOUT_ITEMPARTNERLOCATIONSBUTTON: {
        if ("layout/item_partner_locations_button_0".equals(tag)) {
          return new ItemPartnerLocationsButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_partner_locations_button is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARTNEROFFERBUTTON: {
        if ("layout/item_partner_offer_button_0".equals(tag)) {
          return new ItemPartnerOfferButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_partner_offer_button is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARTNEROFFERMAPDETAIL: {
        if ("layout/item_partner_offer_map_detail_0".equals(tag)) {
          return new ItemPartnerOfferMapDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_partner_offer_map_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARTNERREMOVEBUTTON: {
        if ("layout/item_partner_remove_button_0".equals(tag)) {
          return new ItemPartnerRemoveButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_partner_remove_button is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARTNERSLIST: {
        if ("layout/item_partners_list_0".equals(tag)) {
          return new ItemPartnersListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_partners_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROFILELANDINGITEM: {
        if ("layout/layout_profile_landing_item_0".equals(tag)) {
          return new LayoutProfileLandingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_landing_item is invalid. Received: " + tag);
      }
      // Id 50, the final case in this method. A layout added earlier in string order would push
      // this one to 51 and require moving its case to internalGetViewDataBinding1.
      case  LAYOUT_LAYOUTSSOPERSONALIZATIONCELL: {
        if ("layout/layout_sso_personalization_cell_0".equals(tag)) {
          return new LayoutSsoPersonalizationCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sso_personalization_cell is invalid. Received: " + tag);
      }
    }
    // getDataBinder sends only ids 1 to 50 here, and each of those returns or throws in its case.
    // This null is reached only for an id with no case.
    return null;
  }

  /**
   * Same tag check and construction as internalGetViewDataBinding0, for internal ids 51 to 65.
   * getDataBinder calls it whenever (id - 1) / 50 is 1, which covers ids 51 to 100. An id from 66
   * to 100 would arrive here with no case and return null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 51, the first case here. A view tagged layout/layout_sso_personalization_selection_0
      // yields a LayoutSsoPersonalizationSelectionBindingImpl; any other tag throws.
      case  LAYOUT_LAYOUTSSOPERSONALIZATIONSELECTION: {
        if ("layout/layout_sso_personalization_selection_0".equals(tag)) {
          return new LayoutSsoPersonalizationSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sso_personalization_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSSOSIGNUP: {
        if ("layout/layout_sso_signup_0".equals(tag)) {
          return new LayoutSsoSignupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sso_signup is invalid. Received: " + tag);
      }
      // Worked case: R.layout.media_carousel_card maps to 53, (53 - 1) / 50 = 1 selects this
      // method, and the tag must be exactly layout/media_carousel_card_0.
      case  LAYOUT_MEDIACAROUSELCARD: {
        if ("layout/media_carousel_card_0".equals(tag)) {
          return new MediaCarouselCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for media_carousel_card is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTNEROFFERREDESIGNPAGE: {
        if ("layout/partner_offer_redesign_page_0".equals(tag)) {
          return new PartnerOfferRedesignPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for partner_offer_redesign_page is invalid. Received: " + tag);
      }
      case  LAYOUT_PROMOTIONSOFFERBUTTON: {
        if ("layout/promotions_offer_button_0".equals(tag)) {
          return new PromotionsOfferButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for promotions_offer_button is invalid. Received: " + tag);
      }
      case  LAYOUT_PROMOTIONSOFFERDETAILPAGE: {
        if ("layout/promotions_offer_detail_page_0".equals(tag)) {
          return new PromotionsOfferDetailPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for promotions_offer_detail_page is invalid. Received: " + tag);
      }
      case  LAYOUT_STMHUBCARDSHEADER: {
        if ("layout/stm_hub_cards_header_0".equals(tag)) {
          return new StmHubCardsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stm_hub_cards_header is invalid. Received: " + tag);
      }
      // The wallet layouts take ids 58 to 65, so every one of them is served by this second
      // method.
      case  LAYOUT_WALLETACTIVITY: {
        if ("layout/wallet_activity_0".equals(tag)) {
          return new WalletActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wallet_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_WALLETADDCARDACTIVITY: {
        if ("layout/wallet_add_card_activity_0".equals(tag)) {
          return new WalletAddCardActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wallet_add_card_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_WALLETCARDSFRAGMENT: {
        if ("layout/wallet_cards_fragment_0".equals(tag)) {
          return new WalletCardsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wallet_cards_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_WALLETGATEWAYBALANCELAYOUT: {
        if ("layout/wallet_gateway_balance_layout_0".equals(tag)) {
          return new WalletGatewayBalanceLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wallet_gateway_balance_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_WALLETSSOLANDING: {
        if ("layout/wallet_sso_landing_0".equals(tag)) {
          return new WalletSsoLandingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wallet_sso_landing is invalid. Received: " + tag);
      }
      case  LAYOUT_WALLETSTACKEDCARDSFRAGMENT: {
        if ("layout/wallet_stacked_cards_fragment_0".equals(tag)) {
          return new WalletStackedCardsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wallet_stacked_cards_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_WALLETTMCARDSLAYOUT: {
        if ("layout/wallet_tm_cards_layout_0".equals(tag)) {
          return new WalletTmCardsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wallet_tm_cards_layout is invalid. Received: " + tag);
      }
      // Id 65, the highest internal id and the last case in either method.
      case  LAYOUT_WALLETTRANSACTIONFRAGMENT: {
        if ("layout/wallet_transaction_fragment_0".equals(tag)) {
          return new WalletTransactionFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wallet_transaction_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case here; the current table yields no such id.
    return null;
  }

  /**
   * Single-view entry point. A layout id the table does not know yields null instead of an
   * exception. A known id requires the view to carry a tag, and the chosen switch method then
   * checks that tag and builds the binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id into the internal id. Any id not in the table, including another
    // package's layout, comes back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Screens out the 0 returned for missing keys. Negative values cannot come back because every
    // stored value is between 1 and 65.
    if(localizedLayoutId > 0) {
      // View.getTag returns whatever tag was set on this view, or null if none was. Only the view
      // passed in is read.
      final Object tag = view.getTag();
      // For a known layout, an untagged view is a hard error, not a miss: the caller gets a
      // RuntimeException instead of null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in groups of 50 per lookup method.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Ids 1 to 65 give methodIndex 0 or 1, and both have a case. Any methodIndex without a case
      // skips the switch and returns null below.
      switch(methodIndex) {
        // Ids 1 to 50: (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Ids 51 to 65: (51 - 1) / 50 = 1 and (65 - 1) / 50 = 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Result for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Entry point that takes an array of views for one layout. A null or empty array returns null
   * before any lookup. For a layout in the table, the first view must carry a tag or a
   * RuntimeException is thrown. The switch then lists no internal ids, so the method returns null
   * after that check.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that reading views[0] below cannot fail on a null or zero-length array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method. An unknown layout gives 0 and skips the tag
    // check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the rest of the array is not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    // Also the result for any layout id missing from the table.
    return null;
  }

  /**
   * Reverse of getDataBinder's lookup: from a tag such as layout/wallet_activity_0 back to
   * R.layout.wallet_activity. A null tag, or any string not in the map (including a matching name
   * with a different suffix), returns 0, the same "not found" value the layout table uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null gives 0 without touching InnerLayoutIdLookup, so a null call does
    // not trigger that holder class's initialization.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initializes that class and fills the map. Later
    // calls only read it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the unboxing. Returning a null Integer as int would throw
    // NullPointerException, so a miss becomes 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps an integer id to a name through InnerBrLookup's 16 entries, ids 0 to 15. An id not in
   * that table returns null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // For example, localId 9 gives offer and localId 0 gives _all, while localId 16 or -1 gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding three mapper instances from other packages in a fixed
   * order: the library's base adapters first, then the two others as added. The list is sized for
   * exactly those three entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Every call constructs new mapper objects; nothing here caches them between calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dranotix.pres.sdk.v1.DataBinderMapperImpl());
    result.add(new com.belravel.customtabs.customtabtypes.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the tag-to-layout map. As a separate static nested class it is initialized only
   * when sKeys is first read. That happens in getLayoutId with a non-null tag; getDataBinder never
   * reads it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the capacity of 65 up to 128 buckets, with a resize threshold of 96 at the
     * default load factor, so the 65 entries go in without a rehash. Keys are full tag strings and
     * values are R.layout ids.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(65);

    static {
      // Each key must equal, character for character, the tag tested in the matching switch case.
      // If the two ever differ, getLayoutId and getDataBinder disagree about which tag belongs to
      // a layout. A duplicate key would replace the earlier value.
      sKeys.put("layout/activity_onboarding_0", R.layout.activity_onboarding);
      sKeys.put("layout/activity_partner_offer_code_0", R.layout.activity_partner_offer_code);
      sKeys.put("layout/activity_partner_offer_detail_0", R.layout.activity_partner_offer_detail);
      sKeys.put("layout/activity_profile_landing_0", R.layout.activity_profile_landing);
      sKeys.put("layout/basic_player_header_view_0", R.layout.basic_player_header_view);
      sKeys.put("layout/basic_player_view_0", R.layout.basic_player_view);
      sKeys.put("layout/card_app_version_g54_0", R.layout.card_app_version_g54);
      sKeys.put("layout/card_article_text_size_picker_g58_0", R.layout.card_article_text_size_picker_g58);
      sKeys.put("layout/card_drives_d35_0", R.layout.card_drives_d35);
      sKeys.put("layout/card_event_h1_0", R.layout.card_event_h1);
      sKeys.put("layout/card_event_h1_copy_0", R.layout.card_event_h1_copy);
      sKeys.put("layout/card_event_h2_0", R.layout.card_event_h2);
      sKeys.put("layout/card_event_h4_0", R.layout.card_event_h4);
      sKeys.put("layout/card_event_h7_0", R.layout.card_event_h7);
      sKeys.put("layout/card_leaderboard_user_g37_0", R.layout.card_leaderboard_user_g37);
      sKeys.put("layout/card_media_a1_0", R.layout.card_media_a1);
      sKeys.put("layout/card_media_a11_0", R.layout.card_media_a11);
      sKeys.put("layout/card_media_a27_0", R.layout.card_media_a27);
      sKeys.put("layout/card_media_b1_0", R.layout.card_media_b1);
      sKeys.put("layout/card_media_b12_0", R.layout.card_media_b12);
      sKeys.put("layout/card_media_b13_0", R.layout.card_media_b13);
      sKeys.put("layout/card_media_b14_0", R.layout.card_media_b14);
      sKeys.put("layout/card_media_b15_0", R.layout.card_media_b15);
      sKeys.put("layout/card_media_b16_0", R.layout.card_media_b16);
      sKeys.put("layout/card_media_b17_0", R.layout.card_media_b17);
      sKeys.put("layout/card_media_b18_0", R.layout.card_media_b18);
      sKeys.put("layout/card_media_b19_0", R.layout.card_media_b19);
      sKeys.put("layout/card_media_b2_0", R.layout.card_media_b2);
      sKeys.put("layout/card_media_b20_0", R.layout.card_media_b20);
      sKeys.put("layout/card_media_b23_0", R.layout.card_media_b23);
      sKeys.put("layout/card_media_b24_0", R.layout.card_media_b24);
      sKeys.put("layout/card_media_b4_0", R.layout.card_media_b4);
      sKeys.put("layout/card_media_b6_0", R.layout.card_media_b6);
      sKeys.put("layout/card_media_b7_0", R.layout.card_media_b7);
      sKeys.put("layout/card_message_center_g56_0", R.layout.card_message_center_g56);
      sKeys.put("layout/card_picks_activity_g57_0", R.layout.card_picks_activity_g57);
      sKeys.put("layout/card_push_toggle_g55_0", R.layout.card_push_toggle_g55);
      sKeys.put("layout/card_sso_profile_h13_0", R.layout.card_sso_profile_h13);
      sKeys.put("layout/card_sso_profile_h15_0", R.layout.card_sso_profile_h15);
      sKeys.put("layout/card_stats_e8_0", R.layout.card_stats_e8);
      sKeys.put("layout/fragment_onboarding_detail_page_0", R.layout.fragment_onboarding_detail_page);
      sKeys.put("layout/fragment_onboarding_html_page_0", R.layout.fragment_onboarding_html_page);
      sKeys.put("layout/fragment_onboarding_page_0", R.layout.fragment_onboarding_page);
      sKeys.put("layout/item_partner_locations_button_0", R.layout.item_partner_locations_button);
      sKeys.put("layout/item_partner_offer_button_0", R.layout.item_partner_offer_button);
      sKeys.put("layout/item_partner_offer_map_detail_0", R.layout.item_partner_offer_map_detail);
      sKeys.put("layout/item_partner_remove_button_0", R.layout.item_partner_remove_button);
      sKeys.put("layout/item_partners_list_0", R.layout.item_partners_list);
      sKeys.put("layout/layout_profile_landing_item_0", R.layout.layout_profile_landing_item);
      sKeys.put("layout/layout_sso_personalization_cell_0", R.layout.layout_sso_personalization_cell);
      sKeys.put("layout/layout_sso_personalization_selection_0", R.layout.layout_sso_personalization_selection);
      sKeys.put("layout/layout_sso_signup_0", R.layout.layout_sso_signup);
      sKeys.put("layout/media_carousel_card_0", R.layout.media_carousel_card);
      sKeys.put("layout/partner_offer_redesign_page_0", R.layout.partner_offer_redesign_page);
      sKeys.put("layout/promotions_offer_button_0", R.layout.promotions_offer_button);
      sKeys.put("layout/promotions_offer_detail_page_0", R.layout.promotions_offer_detail_page);
      sKeys.put("layout/stm_hub_cards_header_0", R.layout.stm_hub_cards_header);
      sKeys.put("layout/wallet_activity_0", R.layout.wallet_activity);
      sKeys.put("layout/wallet_add_card_activity_0", R.layout.wallet_add_card_activity);
      sKeys.put("layout/wallet_cards_fragment_0", R.layout.wallet_cards_fragment);
      sKeys.put("layout/wallet_gateway_balance_layout_0", R.layout.wallet_gateway_balance_layout);
      sKeys.put("layout/wallet_sso_landing_0", R.layout.wallet_sso_landing);
      sKeys.put("layout/wallet_stacked_cards_fragment_0", R.layout.wallet_stacked_cards_fragment);
      sKeys.put("layout/wallet_tm_cards_layout_0", R.layout.wallet_tm_cards_layout);
      // Last of 65 entries, one for each internal layout constant, so every layout that
      // getDataBinder can bind also has a reverse entry.
      sKeys.put("layout/wallet_transaction_fragment_0", R.layout.wallet_transaction_fragment);
    }
  }

  /**
   * Holder for the id-to-name table read by convertBrIdToString. Like InnerLayoutIdLookup, it is
   * initialized on its first read.
   */
  private static class InnerBrLookup {
    /**
     * Sized for the 16 entries below. Ids run without gaps from 0 to 15.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      // Id 0 holds _all, the only name beginning with an underscore. The remaining names follow in
      // alphabetical order with consecutive ids from 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "additionalData");
      sKeys.put(2, "customTab");
      sKeys.put(3, "group");
      sKeys.put(4, "isInCarousel");
      sKeys.put(5, "item");
      sKeys.put(6, "linkedAccountsSize");
      sKeys.put(7, "loggedIn");
      sKeys.put(8, "member");
      sKeys.put(9, "offer");
      sKeys.put(10, "page");
      sKeys.put(11, "player");
      sKeys.put(12, "promotion");
      sKeys.put(13, "slide");
      sKeys.put(14, "style");
      // Highest id, 15. convertBrIdToString returns null for any id above it.
      sKeys.put(15, "tab");
    }
  }
}
