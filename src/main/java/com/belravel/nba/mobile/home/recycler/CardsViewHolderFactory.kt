/*
 * Builds the RecyclerView view holder for a card from an integer view type. The object holds two
 * sets of constants: short preset strings such as "A1" or "G48D", and integer TYPE_ codes; only
 * the integer codes are read here. getCardViewHolder matches the code in a single when and, in
 * most branches, inflates the card's layout against the parent without attaching it. It then hands
 * the view, plus whichever of the nullable loader, popup, cache, data and action providers that
 * card takes, to the holder's constructor. Nothing is stored between calls, so calls can come in
 * any order, and a code with no branch ends in a RuntimeException.
 */
package com.belravel.nba.mobile.home.recycler

import android.view.LayoutInflater
import android.view.ViewGroup

import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.RedesignCardsListPopup
import com.belravel.nba.mobile.home.recycler.adsviewholders.CardAdG1ViewHolder
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.CardAccountRepH12ViewHolder
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.CardCurrentSeatInfoG46ViewHolder
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.CardLeaderboardUserG37
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.CardLoyaltyH45ViewHolder
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.CardLoyaltyH47ViewHolder
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.CardLoyaltyH48ViewHolder
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.CardPersonalizedjerseyH33ViewHolder
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.CardPicksActivityG57ViewHolder
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.CardSSOFormH16ViewHolder
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.CardSSOProfileH15ViewHolder
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.CardSSOProfileH38ViewHolder
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.CardSSOProfileStatsH30ViewHolder
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.CardSurveyG35ViewHolder
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.DeviceProfileEditCardG44ViewHolder
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.CardSurveyG38ViewHolder
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.H13.CardSSOProfileH13ViewHolder
import com.belravel.nba.mobile.home.recycler.cheerleaderviewholders.CardCheerleaderG10ViewHolder
import com.belravel.nba.mobile.home.recycler.countdownviewholders.CardCountdownE23BViewHolder
import com.belravel.nba.mobile.home.recycler.countdownviewholders.CardCountdownE23ViewHolder
import com.belravel.nba.mobile.home.recycler.countdownviewholders.CardTimedEntryG45ViewHolder
import com.belravel.nba.mobile.home.recycler.customviewholders.CardAppVersionG54ViewHolder
import com.belravel.nba.mobile.home.recycler.customviewholders.CardArticleSizePickerG58ViewHolder
import com.belravel.nba.mobile.home.recycler.customviewholders.CardAutoRefreshToggleG59ViewHolder
import com.belravel.nba.mobile.home.recycler.customviewholders.CardG48ViewHolder
import com.belravel.nba.mobile.home.recycler.customviewholders.CardMessageCenterG56ViewHolder
import com.belravel.nba.mobile.home.recycler.customviewholders.CardPushToggleG55ViewHolder
import com.belravel.nba.mobile.home.recycler.customviewholders.g42.CardPushG42ViewHolder
import com.belravel.nba.mobile.home.recycler.digitalcollectiblesviewholders.DigitalCollectiblesH49ViewHolder
import com.belravel.nba.mobile.home.recycler.draftViewHolders.CardDraftD34ViewHolder
import com.belravel.nba.mobile.home.recycler.drives.CardGameDrivesD35ViewHolder
import com.belravel.nba.mobile.home.recycler.eventcalendarviewholders.CardEventCalendarD33ViewHolder
import com.belravel.nba.mobile.home.recycler.eventviewholders.CardEventH4ViewHolder
import com.belravel.nba.mobile.home.recycler.eventviewholders.EventH1ViewHolder
import com.belravel.nba.mobile.home.recycler.eventviewholders.EventH2ViewHolder
import com.belravel.nba.mobile.home.recycler.eventviewholders.EventH34ViewHolder
import com.belravel.nba.mobile.home.recycler.eventviewholders.EventH35ViewHolder
import com.belravel.nba.mobile.home.recycler.eventviewholders.EventH36ViewHolder
import com.belravel.nba.mobile.home.recycler.eventviewholders.EventH3ViewHolder
import com.belravel.nba.mobile.home.recycler.eventviewholders.EventH5ViewHolder
import com.belravel.nba.mobile.home.recycler.eventviewholders.EventH6ViewHolder
import com.belravel.nba.mobile.home.recycler.eventviewholders.EventH7ViewHolder
import com.belravel.nba.mobile.home.recycler.gamesportviewholders.CardGameSportE24SViewHolder
import com.belravel.nba.mobile.home.recycler.gamesportviewholders.CardGameSportE25ViewHolder
import com.belravel.nba.mobile.home.recycler.gamesportviewholders.CardGameSportE26SViewHolder
import com.belravel.nba.mobile.home.recycler.gamesportviewholders.CardStatsPlayerE24ViewHolder
import com.belravel.nba.mobile.home.recycler.gamesportviewholders.CardStatsPlayerE26ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.CardMediaB22ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA10ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA11ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA13ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA14ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA15ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA16ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA17ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA18ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA1ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA24ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA27ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA2IViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA2ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA35ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA3ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA4ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA5ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB10ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB11ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB12ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB13ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB14ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB15ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB16ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB17ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB18ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB19ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB1ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB20ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB21ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB23ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB24ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB25ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB26ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB2ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB4ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB6ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB7ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB8ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB9ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaC13ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaC1ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaC2ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaC3IViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaC3ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaC4ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaC5ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaC6ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaC7ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaC8ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.verticalVideo.StoryF50ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.verticalVideo.StoryF51ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.verticalVideo.StoryF52ViewHolder
import com.belravel.nba.mobile.home.recycler.promotionsviewholders.CardPromotionsOfferG52ViewHolder
import com.belravel.nba.mobile.home.recycler.rosterviewholders.CardPlayerF71ViewHolder
import com.belravel.nba.mobile.home.recycler.rosterviewholders.CardPlayerF7ViewHolder
import com.belravel.nba.mobile.home.recycler.rosterviewholders.CardRosterF2ViewHolder
import com.belravel.nba.mobile.home.recycler.rosterviewholders.CardRosterF35ViewHolder
import com.belravel.nba.mobile.home.recycler.rosterviewholders.CardRosterF43ViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.CardScheduleD10ViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.CardScheduleListD20ViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.CardScheduleListF9ViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD11ViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD12ViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD13ViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD14ViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD19ViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD1BViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD1ViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD21ViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD26ViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD2ViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD8BViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleH10BViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleH10ViewHolder
import com.belravel.nba.mobile.home.recycler.selfsegmentationviewholders.SelfSegmentationCardG41ViewHolder
import com.belravel.nba.mobile.home.recycler.selfsegmentationviewholders.SelfSegmentationCardG43ViewHolder
import com.belravel.nba.mobile.home.recycler.statsplayerviewholders.CardGameSportF30SViewHolder
import com.belravel.nba.mobile.home.recycler.statsplayerviewholders.CardStatsPlayerF30ViewHolder
import com.belravel.nba.mobile.home.recycler.statsplayerviewholders.CardStatsPlayerF31ViewHolder
import com.belravel.nba.mobile.home.recycler.statsplayerviewholders.CardStatsPlayerF32ViewHolder
import com.belravel.nba.mobile.home.recycler.statsplayerviewholders.CardStatsPlayerF33ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardCheerleaderDetailF19LViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardCheerleaderDetailG11ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardCoachDetailF18CViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardCoachDetailF19CViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardCoachDetailF41CViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardCoachDetailF45CViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardCoachF42ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardGameFlowG21ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardGameShotsG20ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardInjuryReportF40ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardInjuryReportG51ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardLeadersE7TViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardLeadersE7ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardLeadersF25ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardPlayerF78ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardPlayerStatsF12ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardPlayerStatsF13ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardPlayerStatsF16ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardPlayerStatsF17ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardPlayerStatsF18ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardPlayerStatsF19ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardPlayerStatsF37ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardPlayerStatsF3ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardPlayerStatsF41ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardPlayerStatsF45ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardPlayerStatsF8ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardShotTrackerF10TViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardShotTrackerF10ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardShotTrackerF23TViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardShotTrackerF23ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardStandingsF14ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardStarting5G50ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardStatsE1ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardStatsE2ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardStatsE6ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardStatsE8ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardStatsF22ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardStatsG28ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardStatsG30ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardStatsG32TViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardStatsG32ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardTeamStatsF11ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardTeamStatsF4ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardTeamStatsF5BViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardTeamStatsF5ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.e21.CardTeamStatsE21ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.e22.CardTeamStatsE22ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.f21.CardPlayStatsF21ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.f70.CardTeamStatsLeaderF70ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.f79.CardPlayerStatF79ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.f80.CardPlayerStatF80ViewModel
import com.belravel.nba.mobile.home.recycler.statsviewholders.f81.CardPlayerStatsF81ViewHolder
import com.belravel.nba.mobile.home.recycler.thumbviewholders.ThumbCTAT3ViewHolder
import com.belravel.nba.mobile.home.recycler.thumbviewholders.ThumbT2ViewHolder
import com.belravel.nba.mobile.home.recycler.topcategoryviewholders.TopCategorySelectionF65Viewholder
import com.belravel.nba.mobile.home.recycler.weatherviewholders.WeatherG6ViewHolder
import com.belravel.nba.mobile.home.recycler.weatherviewholders.WeatherG7ViewHolder
import com.belravel.nba.mobile.home.recycler.weatherviewholders.WeatherG8ViewHolder
import com.belravel.nba.mobile.home.recycler.weatherviewholders.WeatherG9ViewHolder
import com.belravel.nba.mobileapp.R
import com.belravel.nba.mobileapp.databinding.CardSsoProfileH13Binding
import com.belravel.nba.mobileapp.databinding.CardSsoProfileH15Binding

/**
 * As a Kotlin object this has one shared instance and no mutable fields. Every const val below is
 * a compile-time constant that the compiler copies into the code that reads it, so a changed value
 * only reaches callers once they are recompiled as well.
 */
object CardsViewHolderFactory {

    //Card presets
    const val ACCOUNT_REP_CARD_PRESET_H12 = "H12"
    /**
     * getCardViewHolder never reads these preset strings and switches on the integer codes alone.
     * A shared suffix, as between AD_CARD_PRESET_G1 = "G1" and TYPE_AD_G1 = 3030, is the only tie
     * this object shows between a preset and its code, so renaming one side does not update the
     * other.
     */
    const val AD_CARD_PRESET_G1 = "G1"
    /**
     * "G54" lines up with TYPE_APP_VERSION_G54 (2096), whose holder inflates card_app_version_g54
     * and is given no provider at all.
     */
    const val APP_VERSION_CARD_PRESET_G54 = "G54"
    const val ARTICLE_TEXT_SIZE_PICKER_PRESET_G58 = "G58"
    const val AUTO_REFRESH_CARD_PRESET_G59 = "G59"
    const val CALENDAR_CARD_PRESET_D33 = "D33"
    /**
     * G48 and G48D have separate preset strings and separate codes, TYPE_CARD_G48 (3158) and
     * TYPE_CARD_G48D (3161). Both codes land in the same branch and build the same
     * CardG48ViewHolder on the same layout with the same arguments, so the factory itself treats
     * them identically.
     */
    const val CARD_PRESET_G48 = "G48"
    const val CARD_PRESET_G48D = "G48D"
    /**
     * The F19L cheerleader detail card is built on card_player_stats_f19, the layout also used by
     * the F19 player stats and F19C coach detail cards. A change to that layout therefore reaches
     * all three holders at once.
     */
    const val CHEERLEADER_CARD_PRESET_F19L = "F19L"
    const val CHEERLEADER_CARD_PRESET_G10 = "G10"
    const val CHEERLEADER_CARD_PRESET_G11 = "G11"
    const val COACH_CARD_PRESET_F42 = "F42"
    /**
     * Among the coach detail presets, F18C and F41C have layouts of their own,
     * card_coach_detail_f18c and card_coach_detail_f41c. F19C and F45C borrow the player stats
     * layouts card_player_stats_f19 and card_player_stats_f45.
     */
    const val COACH_DETAIL_CARD_PRESET_F18C = "F18C"
    const val COACH_DETAIL_CARD_PRESET_F19C = "F19C"
    const val COACH_DETAIL_CARD_PRESET_F41C = "F41C"
    const val COACH_DETAIL_CARD_PRESET_F45C = "F45C"
    /**
     * E23 and E23B map to separate codes (2083 and 3080) and separate holder classes, yet both
     * inflate card_countdown_e23. Neither holder is given a loader or any provider by the factory.
     */
    const val COUTNDOWN_CARD_PRESET_E23 = "E23"
    const val COUTNDOWN_CARD_PRESET_E23B = "E23B"
    const val CURRENT_SEATS_PRESET_G46 = "G46"
    const val DEVICE_CARD_PRESET_G44 = "G44"
    /**
     * "H49" pairs with TYPE_DIGITAL_COLLECTIBLES_H49 (3157), the only branch that passes all five
     * of loader, data provider, cache provider, popup and action provider.
     */
    const val DIGITAL_COLLECTIBLES_CARD_H49 = "H49"
    const val DRAFT_CARD_D34 = "D34"
    const val EVENT_CARD_PRESET_H1 = "H1"
    const val EVENT_CARD_PRESET_H2 = "H2"
    const val EVENT_CARD_PRESET_H3 = "H3"
    const val EVENT_CARD_PRESET_H34 = "H34"
    const val EVENT_CARD_PRESET_H35 = "H35"
    const val EVENT_CARD_PRESET_H36 = "H36"
    const val EVENT_CARD_PRESET_H4 = "H4"
    const val EVENT_CARD_PRESET_H5 = "H5"
    const val EVENT_CARD_PRESET_H6 = "H6"
    const val EVENT_CARD_PRESET_H7 = "H7"
    const val FAVORITE_ROSTER_CARD_PRESET_F43 = "F43"
    const val GAME_DRIVE_CARD_PRESET_D35 = "D35"
    const val GAME_FLOW_CARD_PRESET_G21 = "G21"
    const val GAME_SHOTS_CARD_PRESET_G20 = "G20"
    /**
     * E24S and E24 (STATS_PLAYER_CARD_PRESET_E24) both inflate card_medal_count_e24, and E26S and
     * E26 both inflate card_stats_player_e26. In each pair only the holder class differs, and none
     * of the four holders receives a loader or provider.
     */
    const val GAME_SPORT_CARD_PRESET_E24S = "E24S"
    const val GAME_SPORT_CARD_PRESET_E25 = "E25"
    const val GAME_SPORT_CARD_PRESET_E26S = "E26S"
    /**
     * F30S reuses the card_stats_player_f30 layout of F30, but its holder,
     * CardGameSportF30SViewHolder, comes from the stats player package rather than the game sport
     * package that holds E24S, E25 and E26S.
     */
    const val GAME_SPORT_PRESET_F30S = "F30S"
    const val INJURY_REPORT_CARD_PRESET_F40 = "F40"
    const val INJURY_REPORT_CARD_PRESET_G51 = "G51"
    const val LEADERBOARD_CARD_PRESET_G37 = "G37"
    const val LEADERS_CARD_PRESET_E7 = "E7"
    /**
     * E7T is a second holder class over the card_leaders_e7 layout. E7 and E7T both receive the
     * nullable loader and nothing else.
     */
    const val LEADERS_CARD_PRESET_E7T = "E7T"
    const val LEADERS_CARD_PRESET_F25 = "F25"
    const val LOYALTY_CARD_PRESET_H45 = "H45"
    const val LOYALTY_CARD_PRESET_H46 = "H46"
    /**
     * Of the loyalty presets, H45, H47 and H48 each have a branch with a layout of their own. All
     * three holders receive the loader, and H48 also receives the cache provider.
     */
    const val LOYALTY_CARD_PRESET_H47 = "H47"
    const val LOYALTY_CARD_PRESET_H48 = "H48"
    const val MEDIA_CARD_PRESET_A1 = "A1"
    const val MEDIA_CARD_PRESET_A10 = "A10"
    const val MEDIA_CARD_PRESET_A11 = "A11"
    const val MEDIA_CARD_PRESET_A13 = "A13"
    const val MEDIA_CARD_PRESET_A14 = "A14"
    const val MEDIA_CARD_PRESET_A15 = "A15"
    const val MEDIA_CARD_PRESET_A16 = "A16"
    const val MEDIA_CARD_PRESET_A17 = "A17"
    const val MEDIA_CARD_PRESET_A18 = "A18"
    const val MEDIA_CARD_PRESET_A2 = "A2"
    const val MEDIA_CARD_PRESET_A24 = "A24"
    const val MEDIA_CARD_PRESET_A27 = "A27"
    /**
     * A2I and C3I inflate their own layouts, card_media_a2i_variant and card_media_c3i_variant.
     * Their codes sit apart from the other media codes, at 3165 and 3166.
     */
    const val MEDIA_CARD_PRESET_A2I = "A2I"
    const val MEDIA_CARD_PRESET_A3 = "A3"
    const val MEDIA_CARD_PRESET_A35 = "A35"
    const val MEDIA_CARD_PRESET_A4 = "A4"
    const val MEDIA_CARD_PRESET_A5 = "A5"
    const val MEDIA_CARD_PRESET_B1 = "B1"
    const val MEDIA_CARD_PRESET_B10 = "B10"
    const val MEDIA_CARD_PRESET_B11 = "B11"
    const val MEDIA_CARD_PRESET_B12 = "B12"
    const val MEDIA_CARD_PRESET_B13 = "B13"
    const val MEDIA_CARD_PRESET_B14 = "B14"
    const val MEDIA_CARD_PRESET_B15 = "B15"
    const val MEDIA_CARD_PRESET_B16 = "B16"
    const val MEDIA_CARD_PRESET_B17 = "B17"
    const val MEDIA_CARD_PRESET_B18 = "B18"
    const val MEDIA_CARD_PRESET_B19 = "B19"
    const val MEDIA_CARD_PRESET_B2 = "B2"
    const val MEDIA_CARD_PRESET_B20 = "B20"
    const val MEDIA_CARD_PRESET_B21 = "B21"
    const val MEDIA_CARD_PRESET_B22 = "B22"
    const val MEDIA_CARD_PRESET_B23 = "B23"
    const val MEDIA_CARD_PRESET_B24 = "B24"
    const val MEDIA_CARD_PRESET_B25 = "B25"
    const val MEDIA_CARD_PRESET_B26 = "B26"
    const val MEDIA_CARD_PRESET_B4 = "B4"
    const val MEDIA_CARD_PRESET_B6 = "B6"
    const val MEDIA_CARD_PRESET_B7 = "B7"
    const val MEDIA_CARD_PRESET_B8 = "B8"
    const val MEDIA_CARD_PRESET_B9 = "B9"
    const val MEDIA_CARD_PRESET_C1 = "C1"
    const val MEDIA_CARD_PRESET_C13 = "C13"
    const val MEDIA_CARD_PRESET_C2 = "C2"
    const val MEDIA_CARD_PRESET_C3 = "C3"
    const val MEDIA_CARD_PRESET_C3I = "C3I"
    const val MEDIA_CARD_PRESET_C4 = "C4"
    const val MEDIA_CARD_PRESET_C5 = "C5"
    const val MEDIA_CARD_PRESET_C6 = "C6"
    const val MEDIA_CARD_PRESET_C7 = "C7"
    const val MEDIA_CARD_PRESET_C8 = "C8"
    /**
     * "G56" pairs with TYPE_MESSAGE_CENTER_G56 (2088), whose holder receives only the inflated
     * view.
     */
    const val MESSAGE_CENTER_CARD_PRESET_G56 = "G56"
    const val NOTIFICATION_PRESET_G42 = "G42"
    /**
     * This is the only preset here without its code in the constant name. Its value "H33" lines up
     * with TYPE_PERSONALIZED_H33 (3123), whose holder is given the loader, data provider, cache
     * provider and popup.
     */
    const val PERSONALIZED_JERSEY_CARD_PRESET = "H33"
    const val PICKS_ACTIVITY_CARD_PRESET_G57 = "G57"
    const val PLAYER_CARD_PRESET_F7 = "F7"
    const val PLAYER_CARD_PRESET_F71 = "F71"
    const val PLAYER_CARD_PRESET_F78 = "F78"
    const val PLAYER_STATS_CARD_PRESET_F12 = "F12"
    const val PLAYER_STATS_CARD_PRESET_F13 = "F13"
    const val PLAYER_STATS_CARD_PRESET_F16 = "F16"
    const val PLAYER_STATS_CARD_PRESET_F17 = "F17"
    const val PLAYER_STATS_CARD_PRESET_F18 = "F18"
    const val PLAYER_STATS_CARD_PRESET_F19 = "F19"
    const val PLAYER_STATS_CARD_PRESET_F3 = "F3"
    const val PLAYER_STATS_CARD_PRESET_F37 = "F37"
    const val PLAYER_STATS_CARD_PRESET_F41 = "F41"
    const val PLAYER_STATS_CARD_PRESET_F45 = "F45"
    const val PLAYER_STATS_CARD_PRESET_F8 = "F8"
    const val PLAYER_STATS_F79 = "F79"
    const val PLAYER_STATS_F80 = "F80"
    const val PLAYER_STATS_F81 = "F81"
    const val PLAY_STATS_CARD_F21 = "F21"
    const val PROMOTIONS_CARD_PRESET_G52 = "G52"
    /**
     * G53 has its own code (2095), but it builds CardPushToggleG55ViewHolder on
     * card_push_toggle_g55 with the data provider, exactly like G55 (2087). Both presets therefore
     * render through one class.
     */
    const val PUSH_TOGGLE_CARD_PRESET_G53 = "G53"
    const val PUSH_TOGGLE_CARD_PRESET_G55 = "G55"
    const val ROSTER_CARD_PRESET_F2 = "F2"
    /**
     * F35 builds CardRosterF35ViewHolder on the card_roster_f2 layout of F2. Neither roster holder
     * receives a provider.
     */
    const val ROSTER_CARD_PRESET_F35 = "F35"
    const val SCHEDULE_CARD_PRESET_D1 = "D1"
    const val SCHEDULE_CARD_PRESET_D10 = "D10"
    const val SCHEDULE_CARD_PRESET_D11 = "D11"
    const val SCHEDULE_CARD_PRESET_D12 = "D12"
    const val SCHEDULE_CARD_PRESET_D13 = "D13"
    const val SCHEDULE_CARD_PRESET_D14 = "D14"
    const val SCHEDULE_CARD_PRESET_D19 = "D19"
    /**
     * D1B reuses the card_schedule_d1 layout. Unlike D1, its holder is also given the nullable
     * loader.
     */
    const val SCHEDULE_CARD_PRESET_D1B = "D1B"
    const val SCHEDULE_CARD_PRESET_D2 = "D2"
    const val SCHEDULE_CARD_PRESET_D20 = "D20"
    const val SCHEDULE_CARD_PRESET_D21 = "D21"
    const val SCHEDULE_CARD_PRESET_D26 = "D26"
    const val SCHEDULE_CARD_PRESET_D8B = "D8B"
    const val SCHEDULE_CARD_PRESET_H10 = "H10"
    /**
     * H10B reuses card_schedule_h10 under its own holder class. Like H10, it is given no provider.
     */
    const val SCHEDULE_CARD_PRESET_H10B = "H10B"
    const val SCHEDULE_LIST_CARD_PRESET_F9 = "F9"
    const val SEGMENT_CARD_PRESET_G41 = "G41"
    const val SEGMENT_CARD_PRESET_G43 = "G43"
    const val SELECT_CATEGORY_CARD_PRESET_F65 = "F65"
    const val SSO_FORM_CARD_PRESET_H16 = "H16"
    const val SSO_PROFILE_CARD_PRESET_H13 = "H13"
    const val SSO_PROFILE_CARD_PRESET_H15 = "H15"
    const val SSO_PROFILE_CARD_PRESET_H30 = "H30"
    const val SSO_PROFILE_CARD_PRESET_H38 = "H38"
    const val STANDINGS_CARD_PRESET_D12 = "D12"
    const val STANDINGS_CARD_PRESET_F14 = "F14"
    const val STARTING_5_CARD_PRESET_G50 = "G50"
    const val STATS_CARD_PRESET_E1 = "E1"
    const val STATS_CARD_PRESET_E2 = "E2"
    const val STATS_CARD_PRESET_E6 = "E6"
    const val STATS_CARD_PRESET_E8 = "E8"
    const val STATS_CARD_PRESET_F22 = "F22"
    const val STATS_CARD_PRESET_G28 = "G28"
    const val STATS_CARD_PRESET_G30 = "G30"
    const val STATS_CARD_PRESET_G32 = "G32"
    /**
     * The T presets G32T, F10T and F23T each pair with the plain code of the same layout.
     * card_stats_g32, card_shot_tracker_f10 and card_shot_tracker_f23 are each inflated by two
     * holder classes, and both holders in a pair take the same nullable loader.
     */
    const val STATS_CARD_PRESET_G32T = "G32T"
    const val STATS_PLAYER_CARD_PRESET_E24 = "E24"
    const val STATS_PLAYER_CARD_PRESET_E26 = "E26"
    const val STATS_PLAYER_PRESET_F30 = "F30"
    const val STATS_PLAYER_PRESET_F31 = "F31"
    const val STATS_PLAYER_PRESET_F32 = "F32"
    const val STATS_PLAYER_PRESET_F33 = "F33"
    const val STATS_SHOT_TRACKER_PRESET_F10 = "F10"
    const val STATS_SHOT_TRACKER_PRESET_F10T = "F10T"
    const val STATS_SHOT_TRACKER_PRESET_F23 = "F23"
    const val STATS_SHOT_TRACKER_PRESET_F23T = "F23T"
    const val SURVEY_CARD_PRESET_G35 = "G35"
    const val SURVEY_CARD_PRESET_G38 = "G38"
    const val TEAM_STATS_CARD_PRESET_F11 = "F11"
    const val TEAM_STATS_CARD_PRESET_F4 = "F4"
    const val TEAM_STATS_CARD_PRESET_F5 = "F5"
    const val TEAM_STATS_CARD_PRESET_F5B = "F5B"
    const val TEAM_STATS_LEADERS_F70 = "F70"
    const val TEAM_STATS_PRESET_E21 = "E21"
    const val TEAM_STATS_PRESET_E22 = "E22"
    /**
     * T2 and T3 map to TYPE_THUMB_T2 (3040) and TYPE_THUMB_T3 (3041). Their holders inflate
     * card_view_thumbnail_t2 and card_view_cta_t3 and receive no provider.
     */
    const val THUMB_CARD_PRESET_T2 = "T2"
    const val THUMB_CARD_PRESET_T3 = "T3"
    const val TIMED_ENTRY_CARD_PRESET_G45 = "G45"
    /**
     * F6 and F6B both inflate card_top_categories_f6, and both holders receive the nullable loader
     * and the popup, in that order.
     */
    const val TOP_5_PRESET_F6 = "F6"
    const val TOP_5_PRESET_F6B = "F6B"
    /**
     * The four weather presets G6 to G9 map to codes 3132 to 3135. Each has its own layout and
     * holder, and each is given the loader.
     */
    const val WEATHER_PRESET_G6 = "G6"
    const val WEATHER_PRESET_G7 = "G7"
    const val WEATHER_PRESET_G8 = "G8"
    const val WEATHER_PRESET_G9 = "G9"

    //Type definitions
    //Media cards
    const val TYPE_MEDIA_A1 = 2000
    /**
     * Media codes A1 to B26 count up from 2000 to 2032 in the order listed here, not in order of
     * preset name. Codes must stay distinct across the whole object, because getCardViewHolder
     * matches them in one when and a value used twice would only ever reach the first matching
     * branch.
     */
    const val TYPE_MEDIA_A2 = 2001
    const val TYPE_MEDIA_A4 = 2002
    const val TYPE_MEDIA_A10 = 2003
    const val TYPE_MEDIA_A13 = 2004
    const val TYPE_MEDIA_A14 = 2005
    const val TYPE_MEDIA_A15 = 2006
    const val TYPE_MEDIA_A16 = 2007
    const val TYPE_MEDIA_A24 = 2008
    const val TYPE_MEDIA_B1 = 2009
    const val TYPE_MEDIA_B2 = 2010
    const val TYPE_MEDIA_B4 = 2011
    const val TYPE_MEDIA_B6 = 2012
    const val TYPE_MEDIA_B7 = 2013
    const val TYPE_MEDIA_B8 = 2014
    const val TYPE_MEDIA_B9 = 2015
    const val TYPE_MEDIA_C1 = 2016
    const val TYPE_MEDIA_C2 = 2017
    const val TYPE_MEDIA_C3 = 2018
    const val TYPE_MEDIA_C4 = 2019
    const val TYPE_MEDIA_C5 = 2020
    const val TYPE_MEDIA_C7 = 2021
    const val TYPE_MEDIA_B10 = 2022
    const val TYPE_MEDIA_B12 = 2023
    const val TYPE_MEDIA_B13 = 2024
    const val TYPE_MEDIA_B14 = 2025
    const val TYPE_MEDIA_B15 = 2026
    const val TYPE_MEDIA_B16 = 2027
    const val TYPE_MEDIA_B17 = 2028
    const val TYPE_MEDIA_B22 = 2029
    const val TYPE_MEDIA_B23 = 2030
    const val TYPE_MEDIA_B24 = 2031
    const val TYPE_MEDIA_B26 = 2032
    /**
     * The carousel code has no preset string. Its holder, built on card_media_carousel, is given
     * the loader, the cache provider and the data provider together.
     */
    const val TYPE_NEW_CAROUSEL = 2033

    //Schedule and Related Cards
    const val TYPE_SCHEDULE_D1 = 2034
    /**
     * Schedule codes continue at 2034 to 2042. The D1, D2, D21, D12, D14 and H10 holders receive
     * only the view, D11 and D13 also receive the nullable loader, and D10 requires the loader to
     * be non-null.
     */
    const val TYPE_SCHEDULE_D2 = 2035
    const val TYPE_SCHEDULE_D21 = 2036
    const val TYPE_SCHEDULE_D11 = 2037
    const val TYPE_SCHEDULE_D12 = 2038
    const val TYPE_SCHEDULE_D13 = 2039
    const val TYPE_SCHEDULE_D14 = 2040
    const val TYPE_SCHEDULE_H10 = 2041
    const val TYPE_SCHEDULE_D10 = 2042

    //Stats and related Cards
    const val TYPE_STATS_G28 = 2043
    /**
     * Stats codes run from 2043 to 2049. E1 and E2 assert a non-null loader in their branches, F22
     * adds the cache provider, and G28, G32, G32T and G30 take the loader as nullable.
     */
    const val TYPE_STATS_G32 = 2044
    const val TYPE_STATS_G32T = 2045
    const val TYPE_STATS_E2 = 2046
    const val TYPE_STATS_E1 = 2047
    const val TYPE_STATS_F22 = 2048
    const val TYPE_STATS_G30 = 2049

    //Cards
    const val TYPE_STARTING_5_G50 = 2050
    /**
     * From 2050 on, one block mixes starting five, injury, leaders, roster, event, countdown and
     * settings-style cards. Only the branch in getCardViewHolder decides which holder a code gets;
     * the block a code sits in does not.
     */
    const val TYPE_INJURY_REPORT_CARD_G51 = 2051
    const val TYPE_STATS_E8 = 2052
    const val TYPE_LEADERS_F25 = 2053
    const val TYPE_LEADERS_E7 = 2054
    const val TYPE_LEADERS_E7T = 2055
    const val TYPE_STATS_E6 = 2056
    const val TYPE_ROSTER_F2 = 2057
    const val TYPE_PLAYER_F7 = 2058
    const val TYPE_PLAYER_F71 = 2059
    const val TYPE_STANDINGS_D12 = 2060
    const val TYPE_SCHEDULE_LIST_F9 = 2061
    const val TYPE_TEAM_STATS_F4 = 2062
    const val TYPE_TEAM_STATS_F11 = 2063
    const val TYPE_STATS_SHOT_TRACKER_F10 = 2064
    const val TYPE_STATS_SHOT_TRACKER_F10T = 2065
    const val TYPE_STATS_SHOT_TRACKER_F23T = 2066
    const val TYPE_STATS_SHOT_TRACKER_F23 = 2067
    const val TYPE_TOP_5_F6 = 2068
    const val TYPE_TOP_5_F6B = 2069
    const val TYPE_PLAYER_STATS_F8 = 2070
    const val TYPE_PLAYER_STATS_F12 = 2071
    const val TYPE_TEAM_STATS_F5 = 2072
    const val TYPE_TEAM_STATS_F5B = 2073
    const val TYPE_EVENT_H3 = 2074
    const val TYPE_EVENT_H1 = 2075
    const val TYPE_EVENT_H2 = 2076
    const val TYPE_EVENT_H7 = 2077
    const val TYPE_PLAYER_STATS_F3 = 2078
    const val TYPE_PLAYER_STATS_F13 = 2079
    const val TYPE_GAME_FLOW_G21 = 2080
    const val TYPE_GAME_SHOTS_G20 = 2081
    /**
     * TYPE_GRID has no preset string. Its branch inflates card_new_grid and gives the holder the
     * loader and the data provider.
     */
    const val TYPE_GRID = 2082
    const val TYPE_COUNTDOWN_E23 = 2083
    const val TYPE_PLAYER_STATS_F17 = 2084
    const val TYPE_SCHEDULE_D1B = 2085
    const val TYPE_ROSTER_F35 = 2086
    const val TYPE_PUSH_TOGGLE_G55 = 2087
    const val TYPE_MESSAGE_CENTER_G56 = 2088
    const val TYPE_PICKS_ACTIVITY_G57 = 2089
    /**
     * Codes need not be contiguous: this run resumes at 2093 after TYPE_PICKS_ACTIVITY_G57 = 2089.
     * A new value only has to avoid the values already taken, including the bare literals matched
     * near the end of getCardViewHolder.
     */
    const val TYPE_ARTICLE_TEXT_SIZE_PICKER_G58 = 2093
    const val TYPE_AUTO_REFRESH_G59 = 2094
    const val TYPE_PUSH_TOGGLE_G53 = 2095
    const val TYPE_APP_VERSION_G54 = 2096
    const val TYPE_ACCOUNT_REP_H12 = 2097
    const val TYPE_TIMED_ENTRY_G45 = 2098

    //Card variation
    const val TYPE_MEDIA_A2I = 3165
    /**
     * The variant codes open a separate 3165 range. Where a constant is declared inside the object
     * has no effect, since the when matches each constant by value alone.
     */
    const val TYPE_MEDIA_C3I = 3166

    // Weather
    const val TYPE_WEATHER_G6 = 3132
    /**
     * Weather codes 3132 to 3135 are declared before the 3001 SSO codes. From here on, declaration
     * order and numeric order often differ, so check existing values numerically before picking a
     * new one.
     */
    const val TYPE_WEATHER_G7 = 3133
    const val TYPE_WEATHER_G8 = 3134
    const val TYPE_WEATHER_G9 = 3135

    //SSO Card
    const val TYPE_SSO_PROFILE_H15 = 3001
    /**
     * H15, H16 and G35 holders all receive the loader, data provider, cache provider and popup,
     * but in a different positional order for each constructor. H16, for example, takes the cache
     * provider before the data provider. Swapping two arguments of the same type would still
     * compile.
     */
    const val TYPE_SSO_FORM_H16 = 3002
    const val TYPE_SSO_PROFILE_H30 = 3150
    const val TYPE_LEADERBOARD_G37 = 3152
    const val TYPE_SURVEY_G35 = 3087

    /**
     * H13 (3117) is built through view binding, like H15. H38 (3118) is given only the action
     * provider, passed by name.
     */
    const val TYPE_SSO_PROFILE_H13 = 3117

    /**
     * The E24S and E25 game sport holders receive only their inflated views. E25 inflates
     * card_medalist_e25.
     */
    const val TYPE_GAME_SPORT_E24S = 3016
    const val TYPE_GAME_SPORT_E25 = 3017

    /**
     * F30 to F33 take the consecutive codes 3018 to 3021. Among them, only F33 receives a
     * provider, the cache provider.
     */
    const val TYPE_STATS_PLAYER_F30 = 3018
    const val TYPE_STATS_PLAYER_F31 = 3019
    const val TYPE_STATS_PLAYER_F32 = 3020
    const val TYPE_STATS_PLAYER_F33 = 3021

    /**
     * E24 (3022) uses the same card_medal_count_e24 layout as E24S (3016).
     */
    const val TYPE_STATS_PLAYER_E24 = 3022

    const val TYPE_GAME_SPORT_F30S = 3023

    const val TYPE_STATS_PLAYER_E26 = 3024

    const val TYPE_GAME_SPORT_E26S = 3025

    /**
     * A3, A5 and A27 (3031 to 3033) and B11, A17, A18, B19, B20 and B21 (3034 to 3039) fill a run
     * used only by media holders. Each of these holders takes the view and the nullable data
     * provider.
     */
    const val TYPE_MEDIA_A27 = 3033
    const val TYPE_MEDIA_A3 = 3031
    const val TYPE_MEDIA_A5 = 3032
    const val TYPE_MEDIA_B21 = 3039
    const val TYPE_MEDIA_B20 = 3038
    const val TYPE_MEDIA_B19 = 3037
    const val TYPE_MEDIA_B11 = 3034
    const val TYPE_MEDIA_A17 = 3035
    const val TYPE_MEDIA_A18 = 3036
    /**
     * F79, F80 and F81 (3185 to 3187) are constructed from the parent alone. No layout is inflated
     * in their branches, so creating the item view is left to each holder's constructor.
     */
    const val TYPE_PLAYER_STATS_F79 = 3185
    /**
     * D33, D34 and D35 use 3138 to 3140. D35 is the only code here built through a create function
     * on the holder class rather than through a constructor.
     */
    const val TYPE_CALENDAR_D33 = 3138
    const val TYPE_DRAFT_D34 = 3139
    const val TYPE_GAMEDRIVES_D35 = 3140
    const val TYPE_PERSONALIZED_H33 = 3123
    /**
     * D26 (3042) builds ScheduleD26ViewHolder from card_schedule_d26 with no provider.
     */
    const val TYPE_SCHEDULE_D26 = 3042

    /**
     * D8B and D20 (3050 and 3051) both pass the nullable loader. D20 inflates
     * card_schedule_list_d20 under CardScheduleListD20ViewHolder.
     */
    const val TYPE_SCHEDULE_D8B = 3050
    const val TYPE_SCHEDULE_D20 = 3051

    /**
     * E21 and E22 (3175 and 3176), like F21 (3173) and F70 (3184), are given only the parent.
     */
    const val TYPE_TEAM_STATS_E21 = 3175
    const val TYPE_TEAM_STATS_E22 = 3176


    /**
     * The C8, D19, B18, G1 and F21 codes are declared together but do not form a numeric run: they
     * are 3043, 3049, 3044, 3030 and 3173.
     */
    const val TYPE_MEDIA_C8 = 3043
    const val TYPE_SCHEDULE_D19 = 3049
    const val TYPE_MEDIA_B18 = 3044
    const val TYPE_AD_G1 = 3030
    const val TYPE_PLAY_STATS_F21 = 3173

    /**
     * F43 (3088) builds CardRosterF43ViewHolder with the loader and popup. F37 (3013) reuses the
     * card_team_stats_f11 layout of F11.
     */
    const val TYPE_FAVORITE_ROSTER_F43 = 3088
    const val TYPE_PLAYER_STATS_F37 = 3013

    const val TYPE_STATS_LEADERS_F70 = 3184

    /**
     * Coach and cheerleader detail codes take the run 3057 to 3064. F40, F14, F16 and H4 follow at
     * 3065 to 3068.
     */
    const val TYPE_COACH_DETAIL_F45C = 3057
    const val TYPE_COACH_DETAIL_F19C = 3058
    const val TYPE_COACH_DETAIL_F18C = 3059
    const val TYPE_COACH_F42 = 3060
    const val TYPE_COACH_DETAIL_F41C = 3061
    /**
     * G10 is named here as a cheerleader detail, but its branch builds
     * CardCheerleaderG10ViewHolder from the cheerleader package. The G11 and F19L holders come
     * from the stats package.
     */
    const val TYPE_CHEERLEADER_DETAIL_G10 = 3062
    const val TYPE_CHEERLEADER_DETAIL_G11 = 3063
    const val TYPE_CHEERLEADER_DETAIL_F19L = 3064
    const val TYPE_INJURY_REPORT_F40 = 3065
    const val TYPE_STANDINGS_F14 = 3066
    const val TYPE_PLAYER_STATS_F16 = 3067
    const val TYPE_EVENT_H4 = 3068
    /**
     * A11 and the player stats codes F45, F19, F18 and F41 use 3052 to 3056. F18 is declared
     * before F19 but holds the larger value, 3055 against 3054.
     */
    const val TYPE_MEDIA_A11 = 3052

    const val TYPE_PLAYER_STATS_F45 = 3053

    const val TYPE_PLAYER_STATS_F18 = 3055

    const val TYPE_PLAYER_STATS_F19 = 3054

    const val TYPE_PLAYER_STATS_F41 = 3056
    /**
     * Event codes H5, H6, H35, H34 and H36 take 3111 to 3115, in that order.
     */
    const val TYPE_EVENT_H5 = 3111
    const val TYPE_EVENT_H6 = 3112
    const val TYPE_EVENT_H35 = 3113
    const val TYPE_EVENT_H34 = 3114
    const val TYPE_EVENT_H36 = 3115
    const val TYPE_COUNTDOWN_E23B = 3080
    const val TYPE_PLAYER_STATS_F81 = 3187
    const val TYPE_PLAYER_STATS_F80 = 3186
    /**
     * F78 (3183) and the G41 to G44 codes (3179 to 3182) are built from the parent with named
     * arguments. The data provider goes in under different parameter names (miscData, provider,
     * miscDataProvider), so the names, not the positions, must match each constructor.
     */
    const val TYPE_PLAYER_F78 = 3183
    const val TYPE_DEVICE_G44 = 3182
    const val TYPE_NOTIFICATION_G42 = 3181
    const val TYPE_SEGMENT_G43 = 3180
    const val TYPE_SEGMENT_G41 = 3179
    /**
     * H10B uses 3151 even though its card shares card_schedule_h10 with H10 at 2041.
     */
    const val TYPE_SCHEDULE_H10B = 3151

    /**
     * C13 (3174) and A35 (3171) each inflate a media layout of their own and take the data
     * provider.
     */
    const val TYPE_MEDIA_C13 = 3174
    const val TYPE_MEDIA_A35 = 3171

    const val TYPE_SSO_PROFILE_H38 = 3118

    /**
     * C6 (3189) is the highest named code in the object, with B25 (3188) just below it. Both
     * holders take only the view and the data provider.
     */
    const val TYPE_MEDIA_C6 = 3189
    const val TYPE_MEDIA_B25 = 3188



    /**
     * T2 and T3 occupy 3040 and 3041, between the media run ending at 3039 and D26 at 3042.
     */
    const val TYPE_THUMB_T2 = 3040
    const val TYPE_THUMB_T3 = 3041
    /**
     * G38 (3154) is built from the parent alone. G52 (3155) takes the loader and data provider,
     * and F65 (3153) takes the loader and popup.
     */
    const val TYPE_SURVEY_G38 = 3154
    const val TYPE_PROMOTIONS_G52 = 3155
    const val TYPE_CATEGORY_F65 = 3153
    const val TYPE_DIGITAL_COLLECTIBLES_H49 = 3157
    /**
     * G48D's code is three above G48's, but both values are listed together in one branch
     * condition, so they always yield the same holder.
     */
    const val TYPE_CARD_G48 = 3158
    const val TYPE_CARD_G48D = 3161

    /**
     * H45, H48 and H47 use 3142, 3145 and 3144, and each has its own card_loyalty layout.
     */
    const val TYPE_LOYALTY_H45 = 3142
    const val TYPE_LOYALTY_H48 = 3145
    const val TYPE_LOYALTY_H47 = 3144
    /**
     * G46 (3126) builds CardCurrentSeatInfoG46ViewHolder from card_current_seats_g46 with the
     * nullable loader.
     */
    const val TYPE_CURRENT_SEATS_G46 = 3126
    const val TYPE_LOYALTY_H46 = 3143


    /**
     * Returns a new holder for viewType by matching it against the TYPE_ constants and a few bare
     * literals. Inflating branches pass attachToRoot false: the parent only supplies layout
     * params, and RecyclerView attaches the view itself. The providers are forwarded only to
     * holders whose constructors take them, and a branch using !! throws NullPointerException if
     * that provider is null. A code with no branch throws RuntimeException naming it; for example,
     * 9999 gives "Unhandled viewtype:9999 in CardsViewHolderFactory".
     */
    fun getCardViewHolder(
        parent: ViewGroup,
        viewType: Int,
        resourceMajor: String?,
        loader: RecyclerViewDataLoader?,
        popup: RedesignCardsListPopup?,
        cacheProvider: ViewHolderCacheProvider?,
        dataProvider: MiscDataProvider?,
        actionProvider: CardsActionProvider?,
    ): BaseViewHolder {

        //Return the required card here.
        when (viewType) {

            // The media A1 holder takes the view and the nullable data provider. Every media
            // branch from A1 to B26 has this shape except A13, which takes no provider, and B22,
            // which takes the loader instead.
            TYPE_MEDIA_A1 -> return MediaA1ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_a1, parent, false), dataProvider
            )

            // Each media branch inflates a layout named after its code, here card_media_a2.
            // Renaming a layout file therefore means changing the matching R.layout reference in
            // this branch.
            TYPE_MEDIA_A2 -> return MediaA2ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_a2, parent, false), dataProvider
            )

            TYPE_MEDIA_A4 -> return MediaA4ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_a4, parent, false), dataProvider
            )

            TYPE_MEDIA_A10 -> return MediaA10ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_a10, parent, false), dataProvider
            )

            // A13 is the only code in the 2000 media block whose holder receives the view alone.
            TYPE_MEDIA_A13 -> return MediaA13ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_a13, parent, false)
            )

            TYPE_MEDIA_A14 -> return MediaA14ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_a14, parent, false), dataProvider
            )

            TYPE_MEDIA_A15 -> return MediaA15ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_a15, parent, false), dataProvider
            )

            TYPE_MEDIA_A16 -> return MediaA16ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_a16, parent, false), dataProvider
            )

            TYPE_MEDIA_A24 -> return MediaA24ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_a24, parent, false), dataProvider
            )

            TYPE_MEDIA_B1 -> return MediaB1ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_b1, parent, false), dataProvider
            )

            TYPE_MEDIA_B2 -> return MediaB2ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_b2, parent, false), dataProvider
            )

            TYPE_MEDIA_B4 -> return MediaB4ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_b4, parent, false), dataProvider
            )

            TYPE_MEDIA_B6 -> return MediaB6ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_b6, parent, false), dataProvider
            )

            TYPE_MEDIA_B7 -> return MediaB7ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_b7, parent, false), dataProvider
            )

            TYPE_MEDIA_B8 -> return MediaB8ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_b8, parent, false), dataProvider
            )

            TYPE_MEDIA_B9 -> return MediaB9ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_b9, parent, false), dataProvider
            )

            // The C1 to C7 media branches follow the A and B pattern: they inflate their own
            // card_media layout and pass the data provider, which may be null.
            TYPE_MEDIA_C1 -> return MediaC1ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_c1, parent, false), dataProvider
            )

            TYPE_MEDIA_C2 -> return MediaC2ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_c2, parent, false), dataProvider
            )

            TYPE_MEDIA_C3 -> return MediaC3ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_c3, parent, false), dataProvider
            )

            TYPE_MEDIA_C4 -> return MediaC4ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_c4, parent, false), dataProvider
            )

            TYPE_MEDIA_C5 -> return MediaC5ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_c5, parent, false), dataProvider
            )

            TYPE_MEDIA_C7 -> return MediaC7ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_c7, parent, false), dataProvider
            )

            TYPE_MEDIA_B10 -> return MediaB10ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_b10, parent, false), dataProvider
            )

            TYPE_MEDIA_B12 -> return MediaB12ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_b12, parent, false), dataProvider
            )

            TYPE_MEDIA_B13 -> return MediaB13ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_b13, parent, false), dataProvider
            )

            TYPE_MEDIA_B14 -> return MediaB14ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_b14, parent, false), dataProvider
            )


            TYPE_MEDIA_B15 -> return MediaB15ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_b15, parent, false), dataProvider
            )

            TYPE_MEDIA_B16 -> return MediaB16ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_b16, parent, false), dataProvider
            )

            TYPE_MEDIA_B17 -> return MediaB17ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_b17, parent, false), dataProvider
            )

            // The B22 holder class carries a Card prefix, and it receives the loader instead of
            // the data provider, unlike its media neighbours.
            TYPE_MEDIA_B22 -> return CardMediaB22ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_b22, parent, false), loader
            )

            TYPE_MEDIA_B23 -> return MediaB23ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_b23, parent, false), dataProvider
            )

            TYPE_MEDIA_B24 -> return MediaB24ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_b24, parent, false), dataProvider
            )

            TYPE_MEDIA_B26 -> return MediaB26ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_b26, parent, false), dataProvider
            )

            // The carousel branch passes the loader, cache provider and data provider by position.
            // Their order must therefore match the NewCarouselViewHolder constructor, since two of
            // them being swapped would not be caught if the types allowed it.
            TYPE_NEW_CAROUSEL -> return NewCarouselViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_carousel, parent, false),
                loader,
                cacheProvider,
                dataProvider
            )

            //Schedule and Related Cards
            TYPE_SCHEDULE_D1 -> return ScheduleD1ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_schedule_d1, parent, false)
            )

            // D2 and D1 holders receive only the inflated view; none of the three providers
            // reaches them.
            TYPE_SCHEDULE_D2 -> return ScheduleD2ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_schedule_d2, parent, false)
            )

            TYPE_SCHEDULE_D21 -> return ScheduleD21ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_schedule_d21, parent, false)
            )

            // D11 and D13 pass the loader as nullable, so these cards are still created when no
            // loader is supplied.
            TYPE_SCHEDULE_D11 -> return ScheduleD11ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_schedule_d11, parent, false), loader
            )

            TYPE_SCHEDULE_D12 -> return ScheduleD12ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_schedule_d12, parent, false)
            )

            TYPE_SCHEDULE_D13 -> return ScheduleD13ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_schedule_d13, parent, false), loader
            )

            TYPE_SCHEDULE_D14 -> return ScheduleD14ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_schedule_d14, parent, false)
            )

            TYPE_SCHEDULE_H10 -> return ScheduleH10ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_schedule_h10, parent, false)
            )

            // D10 asserts the loader with !!. Building this card with a null loader throws
            // NullPointerException before the holder exists, whereas the other schedule branches
            // accept null.
            TYPE_SCHEDULE_D10 -> return CardScheduleD10ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_schedule_d10, parent, false), loader!!
            )


            // Stats and related cards
            TYPE_STATS_G28 -> return CardStatsG28ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_stats_g28, parent, false), loader
            )

            // G32 and G32T inflate the same card_stats_g32 layout, and both take the nullable
            // loader.
            TYPE_STATS_G32 -> return CardStatsG32ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_stats_g32, parent, false), loader
            )

            // G32T differs from G32 only in the holder class it builds.
            TYPE_STATS_G32T -> return CardStatsG32TViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_stats_g32, parent, false), loader
            )

            // E2 and E1 both assert a non-null loader. A caller that can pass a null loader must
            // not produce these two codes.
            TYPE_STATS_E2 -> return CardStatsE2ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_stats_e2, parent, false), loader!!
            )

            TYPE_STATS_E1 -> return CardStatsE1ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_stats_e1, parent, false), loader!!
            )

            // F22 receives the cache provider after the loader. Both are nullable.
            TYPE_STATS_F22 -> return CardStatsF22ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_stats_f22, parent, false), loader,
                cacheProvider
            )

            TYPE_STATS_G30 -> return CardStatsG30ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_stats_g30, parent, false), loader
            )

            // The G50 starting five holder receives the loader and the cache provider, in that
            // order.
            TYPE_STARTING_5_G50 -> return CardStarting5G50ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_starting_5_g50, parent, false), loader,
                cacheProvider
            )

            // The G51 injury report holder receives only the view, while F40 further down receives
            // the cache and action providers.
            TYPE_INJURY_REPORT_CARD_G51 -> return CardInjuryReportG51ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_injury_report_g51, parent, false)
            )

            TYPE_STATS_E8 -> return CardStatsE8ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_stats_e8, parent, false), loader
            )

            TYPE_LEADERS_F25 -> return CardLeadersF25ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_leaders_f25, parent, false), loader
            )

            // E7 and E7T both inflate card_leaders_e7, so layout changes show up in both holders.
            TYPE_LEADERS_E7 -> return CardLeadersE7ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_leaders_e7, parent, false), loader
            )

            TYPE_LEADERS_E7T -> return CardLeadersE7TViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_leaders_e7, parent, false), loader
            )

            TYPE_STATS_E6 -> return CardStatsE6ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_stats_e6, parent, false), loader
            )

            // F2 and F7 holders receive only their inflated views.
            TYPE_ROSTER_F2 -> return CardRosterF2ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_roster_f2, parent, false)
            )

            TYPE_PLAYER_F7 -> return CardPlayerF7ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_player_f7, parent, false)
            )

            TYPE_PLAYER_F71 -> return CardPlayerF71ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_player_f71, parent, false)
            )

            // F9 inflates card_schedule_list_f9 with the loader, under a holder class from the
            // schedule package.
            TYPE_SCHEDULE_LIST_F9 -> return CardScheduleListF9ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_schedule_list_f9, parent, false), loader
            )

            TYPE_TEAM_STATS_F4 -> return CardTeamStatsF4ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_team_stats_f4, parent, false), loader
            )

            TYPE_TEAM_STATS_F11 -> return CardTeamStatsF11ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_team_stats_f11, parent, false), loader
            )

            // F10 and F10T share card_shot_tracker_f10, and F23 and F23T share
            // card_shot_tracker_f23. All four receive the loader.
            TYPE_STATS_SHOT_TRACKER_F10 -> return CardShotTrackerF10ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_shot_tracker_f10, parent, false), loader
            )

            TYPE_STATS_SHOT_TRACKER_F10T -> return CardShotTrackerF10TViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_shot_tracker_f10, parent, false), loader
            )

            TYPE_STATS_SHOT_TRACKER_F23 -> return CardShotTrackerF23ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_shot_tracker_f23, parent, false), loader
            )

            TYPE_STATS_SHOT_TRACKER_F23T -> return CardShotTrackerF23TViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_shot_tracker_f23, parent, false), loader
            )

            // TopCategoriesCardF6ViewHolder receives the popup as well as the loader. F6B below is
            // built the same way on the same layout.
            TYPE_TOP_5_F6 -> return TopCategoriesCardF6ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_top_categories_f6, parent, false), loader,
                popup
            )

            TYPE_TOP_5_F6B -> return TopCategoriesCardF6BViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_top_categories_f6, parent, false), loader,
                popup
            )

            // F8 inflates card_player_f8, not a card_player_stats layout. Its holder takes the
            // loader and the data provider.
            TYPE_PLAYER_STATS_F8 -> return CardPlayerStatsF8ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_player_f8, parent, false), loader,
                dataProvider
            )

            TYPE_PLAYER_STATS_F12 -> return CardPlayerStatsF12ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_player_stats_f12, parent, false), loader
            )

            TYPE_TEAM_STATS_F5 -> return CardTeamStatsF5ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_team_stats_f5, parent, false), loader
            )

            TYPE_TEAM_STATS_F5B -> return CardTeamStatsF5BViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_team_stats_f5b, parent, false), loader
            )

            // H1, H2, H3, H5, H7 and H36 assert a non-null data provider and throw
            // NullPointerException without one. H4, H6, H34 and H35 accept null.
            TYPE_EVENT_H3 -> return EventH3ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_event_h3, parent, false), dataProvider!!
            )

            TYPE_EVENT_H1 -> return EventH1ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_event_h1, parent, false), dataProvider!!
            )

            TYPE_EVENT_H2 -> return EventH2ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_event_h2, parent, false), dataProvider!!
            )

            TYPE_EVENT_H7 -> return EventH7ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_event_h7, parent, false), dataProvider!!
            )

            TYPE_PLAYER_STATS_F3 -> return CardPlayerStatsF3ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_player_stats_f3, parent, false), loader
            )

            // F13 receives the loader and the cache provider, unlike F3 and F12, which receive the
            // loader alone.
            TYPE_PLAYER_STATS_F13 -> return CardPlayerStatsF13ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_player_stats_f13, parent, false), loader,
                cacheProvider
            )

            // G21 takes the loader and the data provider, while G20 below takes the loader only.
            TYPE_GAME_FLOW_G21 -> return CardGameFlowG21ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_game_flow_g21, parent, false), loader,
                dataProvider
            )

            TYPE_GAME_SHOTS_G20 -> return CardGameShotsG20ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_game_shots_g20, parent, false), loader
            )

            // The grid branch inflates card_new_grid and passes the loader, then the data
            // provider.
            TYPE_GRID -> return CardGridViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_new_grid, parent, false), loader,
                dataProvider
            )

            // E23 gets only the view. E23B builds a different holder on the same
            // card_countdown_e23 layout.
            TYPE_COUNTDOWN_E23 -> return CardCountdownE23ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_countdown_e23, parent, false)
            )

            TYPE_PLAYER_STATS_F17 -> return CardPlayerStatsF17ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_player_stats_f17, parent, false), loader
            )

            // D1B inflates card_schedule_d1, the D1 layout, but adds the nullable loader.
            TYPE_SCHEDULE_D1B -> return ScheduleD1BViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_schedule_d1, parent, false), loader
            )

            // F35 reuses card_roster_f2 with its own holder class and no provider.
            TYPE_ROSTER_F35 -> return CardRosterF35ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_roster_f2, parent, false)
            )

            // G55's holder takes the data provider. G53 builds the same class with the same
            // arguments.
            TYPE_PUSH_TOGGLE_G55 -> return CardPushToggleG55ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_push_toggle_g55, parent, false), dataProvider
            )

            TYPE_MESSAGE_CENTER_G56 -> return CardMessageCenterG56ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_message_center_g56, parent, false)
            )

            TYPE_PICKS_ACTIVITY_G57 -> return CardPicksActivityG57ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_picks_activity_g57, parent, false)
            )

            // G46 is the only branch in the 2000 block built from an authgated holder class that
            // receives the loader.
            TYPE_CURRENT_SEATS_G46 -> return CardCurrentSeatInfoG46ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_current_seats_g46, parent, false), loader
            )

            // A2I and C3I inflate their variant layouts and pass the data provider like the plain
            // media cards.
            TYPE_MEDIA_A2I -> return MediaA2IViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_a2i_variant, parent, false), dataProvider
            )

            TYPE_MEDIA_C3I -> return MediaC3IViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_media_c3i_variant, parent, false), dataProvider
            )

            // Weather G6 to G9 each inflate their own card_weather layout and take only the
            // loader.
            TYPE_WEATHER_G6 -> return WeatherG6ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_weather_g6, parent, false), loader
            )

            TYPE_WEATHER_G7 -> return WeatherG7ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_weather_g7, parent, false), loader
            )

            TYPE_WEATHER_G8 -> return WeatherG8ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_weather_g8, parent, false), loader
            )

            TYPE_WEATHER_G9 -> return WeatherG9ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_weather_g9, parent, false), loader
            )

            // H15 inflates through the generated CardSsoProfileH15Binding instead of
            // LayoutInflater.inflate. The holder receives the binding, whose root is the card
            // view, while parent and false play the same roles as in the other branches.
            TYPE_SSO_PROFILE_H15 -> {
                val profileCardBinding = CardSsoProfileH15Binding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return CardSSOProfileH15ViewHolder(
                    profileCardBinding,
                    loader,
                    dataProvider,
                    cacheProvider,
                    popup
                )
            }

            // H16 passes the cache provider before the data provider, the reverse of H15 and G35.
            // Any change to one of these constructors must keep this call's order in step.
            TYPE_SSO_FORM_H16 -> {
                return CardSSOFormH16ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.card_sso_form_h16, parent, false),
                    loader,cacheProvider,dataProvider,popup
                )
            }

            // G35 passes loader, data provider, cache provider and popup, the same order as H15.
            TYPE_SURVEY_G35 -> {
                return CardSurveyG35ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.card_survey_g35, parent, false),
                    loader,dataProvider,cacheProvider,popup
                )
            }

            // H30 receives the loader and the action provider. It is one of the branches that uses
            // actionProvider at all.
            TYPE_SSO_PROFILE_H30 -> {
                return CardSSOProfileStatsH30ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.card_profile_stats_h30, parent, false),
                    loader,actionProvider
                )
            }

            // G37 gets only the loader. The trailing comma after it is allowed by Kotlin and
            // changes nothing.
            TYPE_LEADERBOARD_G37 -> {
                return CardLeaderboardUserG37(
                    LayoutInflater.from(parent.context).inflate(R.layout.card_leaderboard_user_g37, parent, false),
                    loader,
                )
            }

            TYPE_SSO_PROFILE_H13 -> {

                // H13, like H15, builds a view binding and hands it to the holder together with
                // the loader, data provider, cache provider and popup.
                val binding = CardSsoProfileH13Binding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                return CardSSOProfileH13ViewHolder(
                    binding,
                    loader,dataProvider,cacheProvider, popup
                )
            }

            // E23B inflates card_countdown_e23, shared with E23, and receives no provider.
            TYPE_COUNTDOWN_E23B -> {
                return CardCountdownE23BViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_countdown_e23, parent, false)
                )
            }

            // A11 is a media holder that, unlike most media cards, receives the loader and cache
            // provider ahead of the data provider.
            TYPE_MEDIA_A11 -> {
                return MediaA11ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_media_a11, parent, false), loader,
                    cacheProvider, dataProvider
                )
            }

            // F43 inflates card_roster_list_f43 and receives the loader and popup.
            TYPE_FAVORITE_ROSTER_F43 -> {
                return CardRosterF43ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_roster_list_f43, parent, false),loader,popup
                )
            }

            // F37 inflates card_team_stats_f11, the layout of the F11 team stats card, so edits to
            // that layout affect both holders.
            TYPE_PLAYER_STATS_F37 -> {
                return CardPlayerStatsF37ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_team_stats_f11, parent, false),loader
                )
            }

            // F45C builds the coach detail holder on card_player_stats_f45, the F45 player stats
            // layout, with the loader.
            TYPE_COACH_DETAIL_F45C -> {
                return CardCoachDetailF45CViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_player_stats_f45, parent, false),loader
                )
            }

            // F19C uses card_player_stats_f19 with the loader and cache provider, as do F19 and
            // F19L.
            TYPE_COACH_DETAIL_F19C -> {
                return CardCoachDetailF19CViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_player_stats_f19, parent, false),loader,cacheProvider
                )
            }

            // F18C inflates card_coach_detail_f18c, a coach layout of its own, and takes the
            // loader.
            TYPE_COACH_DETAIL_F18C -> {
                return CardCoachDetailF18CViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_coach_detail_f18c, parent, false),loader
                )
            }

            // F42 inflates card_coach_detail_f42 and takes the loader.
            TYPE_COACH_F42 -> {
                return CardCoachF42ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_coach_detail_f42, parent, false),loader
                )
            }

            // F41C uses card_coach_detail_f41c, while the F41 player stats card further down uses
            // card_player_stats_f41.
            TYPE_COACH_DETAIL_F41C -> {
                return CardCoachDetailF41CViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_coach_detail_f41c, parent, false),loader
                )
            }

            // G10 inflates card_cheerleader_g10 and takes the loader.
            TYPE_CHEERLEADER_DETAIL_G10 -> {
                return CardCheerleaderG10ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_cheerleader_g10, parent, false),loader
                )
            }

            // G11 inflates card_cheerleader_g11 and takes the loader.
            TYPE_CHEERLEADER_DETAIL_G11 -> {
                return CardCheerleaderDetailG11ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_cheerleader_g11, parent, false),loader
                )
            }

            // F19L shares card_player_stats_f19 and the loader and cache provider arguments with
            // F19 and F19C.
            TYPE_CHEERLEADER_DETAIL_F19L -> {
                return CardCheerleaderDetailF19LViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_player_stats_f19, parent, false),loader,cacheProvider
                )
            }

            // F40 takes no loader, only the cache provider and action provider, both nullable.
            TYPE_INJURY_REPORT_F40 -> {
                return CardInjuryReportF40ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_injury_report_f40, parent, false), cacheProvider,actionProvider
                )
            }

            // F14 inflates card_standings_f14 and passes the loader.
            TYPE_STANDINGS_F14 -> {
                return CardStandingsF14ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_standings_f14, parent, false), loader
                )
            }

            TYPE_PLAYER_STATS_F16 -> {
                return CardPlayerStatsF16ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_player_stats_f16, parent, false),loader
                )
            }
            // H4 passes the data provider without an assertion, so this event card tolerates a
            // null provider.
            TYPE_EVENT_H4 -> {
                return CardEventH4ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_event_h4, parent, false),dataProvider
                )
            }

            // H5 asserts the data provider with !!, unlike H6 just below.
            TYPE_EVENT_H5 -> {
                return EventH5ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_event_h5, parent, false),dataProvider!!
                )
            }

            // H6, H35 and H34 forward the data provider as nullable.
            TYPE_EVENT_H6 -> {
                return EventH6ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_event_h6, parent, false),dataProvider
                )
            }

            TYPE_EVENT_H35 -> {
                return EventH35ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_event_h35, parent, false),dataProvider
                )
            }

            TYPE_EVENT_H34 -> {
                return EventH34ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_event_h34, parent, false),dataProvider
                )
            }

            // H36 asserts the data provider, matching H1, H2, H3, H5 and H7.
            TYPE_EVENT_H36 -> {
                return EventH36ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_event_h36, parent, false),dataProvider!!
                )
            }

            // E24S builds a game sport holder on card_medal_count_e24, shared with E24.
            TYPE_GAME_SPORT_E24S -> {
                return CardGameSportE24SViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_medal_count_e24, parent, false)
                )
            }

            // E25 inflates card_medalist_e25 and gets no provider.
            TYPE_GAME_SPORT_E25 -> {
                return CardGameSportE25ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_medalist_e25, parent, false)
                )
            }

            // F30, F31 and F32 receive only their views.
            TYPE_STATS_PLAYER_F30 -> {
                return CardStatsPlayerF30ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_stats_player_f30, parent, false)
                )
            }

            TYPE_STATS_PLAYER_F31 -> {
                return CardStatsPlayerF31ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_stats_player_f31, parent, false)
                )
            }

            TYPE_STATS_PLAYER_F32 -> {
                return CardStatsPlayerF32ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_stats_player_f32, parent, false)
                )
            }

            // F33 is the only F30 to F33 card given a provider, the cache provider.
            TYPE_STATS_PLAYER_F33 -> {
                return CardStatsPlayerF33ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_stats_player_f33, parent, false),cacheProvider
                )
            }

            // E24 builds a stats player holder on the card_medal_count_e24 layout.
            TYPE_STATS_PLAYER_E24 -> {
                return CardStatsPlayerE24ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_medal_count_e24, parent, false)
                )
            }

            // F30S builds its own holder on card_stats_player_f30.
            TYPE_GAME_SPORT_F30S -> {
                return CardGameSportF30SViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_stats_player_f30, parent, false)
                )
            }

            // E26 and E26S below both inflate card_stats_player_e26.
            TYPE_STATS_PLAYER_E26 -> {
                return CardStatsPlayerE26ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_stats_player_e26, parent, false)
                )
            }

            TYPE_GAME_SPORT_E26S -> {
                return CardGameSportE26SViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_stats_player_e26, parent, false)
                )
            }
            // G59 inflates card_push_toggle_g55 but builds a separate auto refresh holder that
            // gets no provider.
            TYPE_AUTO_REFRESH_G59 -> {
                return CardAutoRefreshToggleG59ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_push_toggle_g55, parent, false)
                )
            }
            // G53 builds CardPushToggleG55ViewHolder, the G55 class, with the data provider. A G53
            // card and a G55 card are therefore handled by the same code.
            TYPE_PUSH_TOGGLE_G53 -> {
                return CardPushToggleG55ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_push_toggle_g55, parent, false), dataProvider
                )
            }

            // H12 inflates card_account_rep_h12 and passes the loader.
            TYPE_ACCOUNT_REP_H12 -> {
                return CardAccountRepH12ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_account_rep_h12, parent, false),loader
                )
            }

            // G54, G58 and G45 below receive only their inflated views.
            TYPE_APP_VERSION_G54 -> {
                return CardAppVersionG54ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_app_version_g54, parent, false)
                )
            }
            TYPE_ARTICLE_TEXT_SIZE_PICKER_G58 -> {
                return CardArticleSizePickerG58ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_article_text_size_picker_g58, parent, false)
                )
            }
            TYPE_TIMED_ENTRY_G45 -> {
                return CardTimedEntryG45ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_timed_entry_g45, parent, false)
                )
            }

            // A27 follows the usual media shape of a view plus the data provider.
            TYPE_MEDIA_A27 -> {
                return MediaA27ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_media_a27, parent, false), dataProvider
                )
            }

            TYPE_MEDIA_A3 -> {
                return MediaA3ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_media_a3, parent, false), dataProvider
                )
            }
            TYPE_MEDIA_A5 -> {
                return MediaA5ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_media_a5, parent, false), dataProvider
                )
            }
            TYPE_MEDIA_B21 -> {
                return MediaB21ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_media_b21, parent, false), dataProvider
                )
            }
            TYPE_MEDIA_B20 -> {
                return MediaB20ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_media_b20, parent, false), dataProvider
                )
            }
            TYPE_MEDIA_B19 -> {
                return MediaB19ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_media_b19, parent, false), dataProvider
                )
            }
            // B11 inflates card_media_stack_b11, a layout name that differs from the code-based
            // pattern of the other media cards.
            TYPE_MEDIA_B11 -> {
                return MediaB11ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_media_stack_b11, parent, false), dataProvider
                )
            }
            TYPE_MEDIA_A17 -> {
                return MediaA17ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_media_a17, parent, false), dataProvider
                )
            }
            TYPE_MEDIA_A18 -> {
                return MediaA18ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_media_a18, parent, false), dataProvider
                )
            }
            // F45 inflates card_player_stats_f45, which F45C also uses.
            TYPE_PLAYER_STATS_F45 -> {
                return CardPlayerStatsF45ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_player_stats_f45, parent, false), loader
                )
            }
            // F18 takes the loader only, unlike F19 below, which also takes the cache provider.
            TYPE_PLAYER_STATS_F18 -> {
                return CardPlayerStatsF18ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_player_stats_f18, parent, false), loader
                )
            }
            // F19 receives the loader and the cache provider.
            TYPE_PLAYER_STATS_F19 -> {
                return CardPlayerStatsF19ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_player_stats_f19, parent, false), loader,
                    cacheProvider
                )
            }
            // F41 inflates card_player_stats_f41 and passes the loader.
            TYPE_PLAYER_STATS_F41 -> {
                return CardPlayerStatsF41ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_player_stats_f41, parent, false),loader
                )
            }
            // F79 is built from the parent alone, so this branch does no inflating.
            TYPE_PLAYER_STATS_F79 -> {
                return CardPlayerStatF79ViewHolder(parent)
            }
            // D33 passes the loader and the cache provider.
            TYPE_CALENDAR_D33 -> {
                return CardEventCalendarD33ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_event_calendar_d33, parent, false),loader, cacheProvider
                )
            }
            // D34 inflates card_draft_d34 and gets no provider.
            TYPE_DRAFT_D34 -> {
                return CardDraftD34ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_draft_d34, parent, false)
                )
            }
            // D35 goes through a create function on its holder class, which receives only the
            // parent.
            TYPE_GAMEDRIVES_D35 -> {
                return CardGameDrivesD35ViewHolder.create(parent)
            }
            // H33 passes the loader, data provider, cache provider and popup, in that order.
            TYPE_PERSONALIZED_H33 -> {
                return CardPersonalizedjerseyH33ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_personalized_jersey_h33, parent, false),loader,dataProvider,
                    cacheProvider,popup
                )
            }
            TYPE_SCHEDULE_D26 -> {
                return ScheduleD26ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_schedule_d26, parent, false)
                )
            }
            // D8B passes the loader.
            TYPE_SCHEDULE_D8B -> {
                return ScheduleD8BViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_schedule_d8b, parent, false),loader
                )
            }

            // D20 inflates card_schedule_list_d20 and passes the loader.
            TYPE_SCHEDULE_D20 -> {
                return CardScheduleListD20ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_schedule_list_d20, parent, false),loader
                )
            }
            // D19 gets only its inflated view.
            TYPE_SCHEDULE_D19 -> {
                return ScheduleD19ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_schedule_d19, parent, false)
                )
            }
            // B18 and C8 below follow the media shape of a view plus the data provider.
            TYPE_MEDIA_B18 -> {
                return MediaB18ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_media_b18, parent, false),dataProvider
                )
            }
            TYPE_MEDIA_C8 -> {
                return MediaC8ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_media_c8, parent, false),dataProvider
                )
            }
            // The G1 ad holder gets only its inflated view.
            TYPE_AD_G1 -> {
                return CardAdG1ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_ad_g1, parent, false)
                )
            }
            // The F80 class is returned as BaseViewHolder like every other branch, so it must
            // extend that type whatever its name; it is built from the parent alone.
            TYPE_PLAYER_STATS_F80 -> {
                return CardPlayerStatF80ViewModel(parent)
            }
            // F81 is built from the parent only.
            TYPE_PLAYER_STATS_F81 -> {
                return CardPlayerStatsF81ViewHolder(parent)
            }

            // The G41 holder receives the data provider under the parameter name miscData.
            TYPE_SEGMENT_G41 -> {
                return SelfSegmentationCardG41ViewHolder(
                    parent = parent,
                    actionProvider = actionProvider,
                    miscData = dataProvider
                )
            }

            // The G43 holder receives the data provider under the parameter name provider.
            TYPE_SEGMENT_G43 -> {
                return SelfSegmentationCardG43ViewHolder(
                    parent = parent,
                    actionProvider = actionProvider,
                    provider = dataProvider
                )
            }


            // H10B builds its own holder on card_schedule_h10 and is given no provider.
            TYPE_SCHEDULE_H10B -> {
                return ScheduleH10BViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_schedule_h10, parent, false)
                )
            }
            // G42 passes only the parent and the data provider, as miscDataProvider.
            TYPE_NOTIFICATION_G42 -> {
                return CardPushG42ViewHolder(
                    parent = parent, miscDataProvider = dataProvider
                )
            }

            // G44 passes the cache, data and action providers by name. The trailing comma is
            // accepted by Kotlin.
            TYPE_DEVICE_G44 -> {
                return DeviceProfileEditCardG44ViewHolder(
                    parent = parent,
                    viewHolderCacheProvider = cacheProvider,
                    miscDataProvider = dataProvider,
                    actionProvider = actionProvider,
                )
            }

            // F78 builds its holder from the parent with the data provider as provider and the
            // action provider.
            TYPE_PLAYER_F78 -> {
                return CardPlayerF78ViewHolder(
                    parent = parent,
                    provider = dataProvider,
                    actionProvider=actionProvider
                )
            }

            // A35 and C13 below follow the media shape of a view plus the data provider.
            TYPE_MEDIA_A35 -> {
                return MediaA35ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_media_a35, parent, false), dataProvider
                )
            }

            TYPE_MEDIA_C13 -> {
                return MediaC13ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_media_c13, parent, false), dataProvider
                )
            }

            // H38 passes actionProvider by name after the positional view.
            TYPE_SSO_PROFILE_H38 -> {
                return CardSSOProfileH38ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_sso_profile_h38, parent, false), actionProvider = actionProvider
                )
            }

            // F21, E21, E22 and F70 are each built from the parent alone.
            TYPE_PLAY_STATS_F21 -> {
                return CardPlayStatsF21ViewHolder(parent)
            }

            TYPE_TEAM_STATS_E21 -> {
                return CardTeamStatsE21ViewHolder(parent)
            }

            TYPE_TEAM_STATS_E22 -> {
                return CardTeamStatsE22ViewHolder(parent)
            }

            TYPE_STATS_LEADERS_F70 -> {
                return CardTeamStatsLeaderF70ViewHolder(parent)
            }

            // T2 and T3 receive only their inflated views.
            TYPE_THUMB_T2 -> return ThumbT2ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_view_thumbnail_t2, parent, false)
            )

            TYPE_THUMB_T3 -> return ThumbCTAT3ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_view_cta_t3, parent, false)
            )

            // G38 is built from the parent only, unlike G35, which takes four providers.
            TYPE_SURVEY_G38 -> {
                return CardSurveyG38ViewHolder(parent)
            }

            // G52 inflates card_offer_g52 and takes the loader and data provider.
            TYPE_PROMOTIONS_G52 -> {
                return CardPromotionsOfferG52ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_offer_g52, parent, false),loader, dataProvider
                )
            }

            // B25 and C6 below take the view and the data provider.
            TYPE_MEDIA_B25 -> {
                return MediaB25ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_media_b25, parent, false), dataProvider
                )
            }

            TYPE_MEDIA_C6 -> {
                return MediaC6ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_media_c6, parent, false), dataProvider
                )
            }

            // F65 takes the loader and popup.
            TYPE_CATEGORY_F65 -> {
                return TopCategorySelectionF65Viewholder(
                    LayoutInflater.from(parent.context).inflate(R.layout.card_category_select_list_f65, parent, false), loader, popup
                )
            }

            // H49 passes loader, data provider, cache provider, popup and action provider, in that
            // order; no other branch passes all five.
            TYPE_DIGITAL_COLLECTIBLES_H49 -> {
                return DigitalCollectiblesH49ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.card_digital_collectibles_h49,parent,false),
                    loader,dataProvider,cacheProvider,popup,actionProvider
                )
            }

            // One branch covers both G48 codes. The holder inflates card_push_toggle_g55 and takes
            // the action provider before the data provider.
            TYPE_CARD_G48,TYPE_CARD_G48D -> {
                return CardG48ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.card_push_toggle_g55,parent,false),
                    actionProvider,dataProvider
                )
            }

            // H48 passes the loader and cache provider.
            TYPE_LOYALTY_H48 -> {
                return CardLoyaltyH48ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_loyalty_h48, parent, false),loader, cacheProvider
                )
            }

            // H47 and H45 below pass only the loader.
            TYPE_LOYALTY_H47 -> {
                return CardLoyaltyH47ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_loyalty_h47, parent, false),loader
                )
            }

            TYPE_LOYALTY_H45 -> {
                return CardLoyaltyH45ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_loyalty_h45, parent, false),loader
                )
            }

            // Stories Format
            3090 -> {
                // 3090 has no named constant in this object, so a caller must produce that exact
                // integer. A new TYPE_ constant must not reuse it, or whichever branch comes first
                // in the when would take both codes.
                return StoryF50ViewHolder(parent)
            }
            3124 -> {
                // 3124 is likewise matched as a bare literal, building StoryF51ViewHolder from the
                // parent.
                return StoryF51ViewHolder(parent)
            }
            3125 -> {
                // 3125 is also a bare literal, for StoryF52ViewHolder. Any value not matched by
                // this or an earlier branch falls to the else and throws RuntimeException.
                return StoryF52ViewHolder(parent)
            }


            else -> throw RuntimeException("Unhandled viewtype:" + viewType + " in CardsViewHolderFactory")
        }
    }

}
