/*
 * Maps a card's content type and preset code to an integer item view type for the recycler.
 * getResolvedItemViewType reads the league through League.getLeague and picks a per-type helper.
 * Each helper matches the preset with an exact string comparison and returns a fixed default for
 * any preset it does not list. The two league branches have the same mappings, except that
 * GameDrives appears only in the non-NBA branch, and any type with no branch yields 0. The object
 * also says whether a content type counts as a custom carousel and whether a preset is limited to
 * a single item.
 */
package com.belravel.nba.mobile.home.recycler

import com.belravel.nba.mobile.home.cards.Card.ContentType
import com.belravel.nba.mobile.util.config.Config

/**
 * Has no mutable state; the only stored data is the fixed presetListLimitedToSingle array. Every
 * helper depends only on its arguments, while getResolvedItemViewType also reads the league on
 * every call.
 */
object PresetItemViewResolver{

	/**
	 * League.getLeague() runs on every call, so the branch follows whatever Config reports at that
	 * moment. Example: Media with preset "A14" gives 2013 when isCarousel is true and 2005 when it
	 * is false, and a type with no branch gives 0.
	 */
	fun getResolvedItemViewType(type: ContentType, preset: String, isCarousel: Boolean = false): Int{
		// Only League.NBA takes the first branch. NFL, IOC, MLS, LFP, FA and UNKNOWN all take the
		// else branch.
		return when(League.getLeague()){
			League.NBA -> {
				when (type) {
					ContentType.GameSchedule -> getScheduleItemViewType(preset)
					ContentType.GameStats -> getGameStatsItemViewType(preset)
					// Media, SavedMedia, Stories and Story share getMediaItemViewType and are the
					// only types that pass isCarousel on; every other helper ignores it.
					ContentType.Media -> getMediaItemViewType(preset, isCarousel)
					ContentType.SavedMedia -> getMediaItemViewType(preset, isCarousel)
					ContentType.SavedEvents -> getEventsItemViewType(preset)
					ContentType.GameBox -> getGameBoxItemViewType(preset)
					ContentType.Roster -> getRosterItemViewType(preset)
					ContentType.ScheduleList -> getScheduleListItemViewType(preset)
					ContentType.TeamStats -> getTeamStatsItemViewType(preset)
					ContentType.GameShots -> getShotTrackerItemViewType(preset)
					ContentType.TopCategory -> getTopCategoriesItemViewType(preset)
					ContentType.CoachDetail -> getCoachDetailItemViewType(preset)
					ContentType.Coaches -> getCoachItemViewType(preset)
					ContentType.Cheerleaders -> getCheerLeaderItemViewType(preset)
					ContentType.CheerleaderDetail -> getCheerLeaderDetailItemViewType(preset)
					ContentType.PlayerStats -> getPlayerStatsItemViewType(preset)
					ContentType.Events -> getEventsItemViewType(preset)
					ContentType.TeamStatsLeaders -> getTeamLeadersStatsItemViewType(preset)
					// PlayerInjuries and TeamInjuries share one resolver, while Injuries goes to
					// getInjuryItemViewType and gets a different value, 3065 instead of 2051.
					ContentType.PlayerInjuries -> getInjuryReportItemViewType(preset)
					ContentType.TeamInjuries -> getInjuryReportItemViewType(preset)
					ContentType.GameFlow -> getGameFlowItemViewType(preset)
					ContentType.Countdown -> getCountdownClockItemViewType(preset)
					ContentType.MessageCenter -> getMessageCenterItemViewType(preset)
					ContentType.PushToggle -> getPushToggleItemViewType(preset)
					ContentType.PicksActivity -> getPicksActivityItemViewType(preset)
					ContentType.SSOProfile -> getSSOProfileItemViewType(preset)
					// DeviceProfile reuses the SSO profile mapping, so both types resolve the same
					// preset to the same view type.
					ContentType.DeviceProfile -> getSSOProfileItemViewType(preset)
					ContentType.SSOForm -> getSSOFormItemViewType(preset)
					ContentType.Ad -> getAdItemViewType(preset)
					ContentType.Injuries -> getInjuryItemViewType(preset)
					ContentType.Survey -> getSurveyItemViewType(preset)
					ContentType.MemberInfo -> getMemberInfoItemViewType(preset)
					ContentType.RosterList -> getRosterListItemViewType(preset)
					ContentType.AutoRefreshToggle -> getAutoRefreshToggleItemViewType(preset)
					ContentType.ArticleTextPicker -> getArticleTextSizePickerItemViewType(preset)
					ContentType.AppVersion -> getAppVersionItemViewType(preset)
					ContentType.PersonalizedJersey -> getPersonalizedJerseyItemViewType(preset)
					ContentType.Stories -> getMediaItemViewType(preset, isCarousel)
					ContentType.Story -> getMediaItemViewType(preset, isCarousel)
					ContentType.TicketSeats -> getTicketSeatsItemViewType(preset)
					ContentType.Weather -> getWeatherForecastItemViewType(preset)
					ContentType.WeatherCluster -> getWeatherListItemViewType(preset)
					ContentType.EventCalendar -> getEventCalendarItemViewType(preset)
					ContentType.LoyaltyAchievementDetail -> getLoyaltyProgramAchievementItemViewType(preset)
					ContentType.LoyaltyAchievementsGroups -> getLoyaltyProgramAchievementsItemViewType(preset)
					ContentType.Draft -> getDraftCardItemView(preset)
					ContentType.Leaderboard -> getLeaderboardItemViewType(preset)
					ContentType.GameSport -> getGameSportItemViewType(preset)
					ContentType.StatsPlayer -> getStatsPlayerItemViewType(preset)
					ContentType.CollectiblesTicket -> getCollectiblesTicketItemViewType(preset)
					ContentType.Promotions -> getPromotionsItemViewType(preset)
					ContentType.SavedPromotions -> getPromotionsItemViewType(preset)
					ContentType.SelfSegmentation -> getSelfSegmentationItemViewType(preset)
					ContentType.LeagueStatsRankings -> getLeagueStatsRankingsItemViewType(preset)
					ContentType.LeagueStatsLeaders -> getLeagueLeaderStatsItemViewType(preset)
					// GameDrives has no entry in this branch, so under NBA it reaches else and
					// resolves to 0.
					ContentType.PlayerStatsList -> getPlayerStatsListItemViewType(preset)
					else -> 0
				}
			}
			else -> {
				when(type){
					ContentType.GameSchedule -> getScheduleItemViewType(preset)
					ContentType.GameStats -> getGameStatsItemViewType(preset)
					ContentType.Media -> getMediaItemViewType(preset, isCarousel)
					ContentType.SavedMedia -> getMediaItemViewType(preset, isCarousel)
					ContentType.SavedEvents -> getEventsItemViewType(preset)
					ContentType.GameBox -> getGameBoxItemViewType(preset)
					ContentType.Roster -> getRosterItemViewType(preset)
					ContentType.ScheduleList -> getScheduleListItemViewType(preset)
					ContentType.TeamStats -> getTeamStatsItemViewType(preset)
					ContentType.GameShots -> getShotTrackerItemViewType(preset)
					ContentType.TopCategory -> getTopCategoriesItemViewType(preset)
					ContentType.CoachDetail -> getCoachDetailItemViewType(preset)
					ContentType.Coaches -> getCoachItemViewType(preset)
					ContentType.Cheerleaders -> getCheerLeaderItemViewType(preset)
					ContentType.CheerleaderDetail -> getCheerLeaderDetailItemViewType(preset)
					ContentType.PlayerStats -> getPlayerStatsItemViewType(preset)
					ContentType.Events -> getEventsItemViewType(preset)
					ContentType.TeamStatsLeaders -> getTeamLeadersStatsItemViewType(preset)
					ContentType.PlayerInjuries -> getInjuryReportItemViewType(preset)
					ContentType.TeamInjuries -> getInjuryReportItemViewType(preset)
					ContentType.GameFlow -> getGameFlowItemViewType(preset)
					ContentType.Countdown -> getCountdownClockItemViewType(preset)
					ContentType.MessageCenter -> getMessageCenterItemViewType(preset)
					ContentType.PushToggle -> getPushToggleItemViewType(preset)
					ContentType.PicksActivity -> getPicksActivityItemViewType(preset)
					ContentType.SSOProfile -> getSSOProfileItemViewType(preset)
					ContentType.DeviceProfile -> getSSOProfileItemViewType(preset)
					ContentType.SSOForm -> getSSOFormItemViewType(preset)
					ContentType.Ad -> getAdItemViewType(preset)
					ContentType.Injuries -> getInjuryItemViewType(preset)
					ContentType.Survey -> getSurveyItemViewType(preset)
					ContentType.MemberInfo -> getMemberInfoItemViewType(preset)
					ContentType.RosterList -> getRosterListItemViewType(preset)
					ContentType.AutoRefreshToggle -> getAutoRefreshToggleItemViewType(preset)
					ContentType.ArticleTextPicker -> getArticleTextSizePickerItemViewType(preset)
					ContentType.AppVersion -> getAppVersionItemViewType(preset)
					ContentType.PersonalizedJersey -> getPersonalizedJerseyItemViewType(preset)
					ContentType.Stories -> getMediaItemViewType(preset, isCarousel)
					ContentType.Story -> getMediaItemViewType(preset, isCarousel)
					ContentType.TicketSeats -> getTicketSeatsItemViewType(preset)
					ContentType.Weather -> getWeatherForecastItemViewType(preset)
					ContentType.WeatherCluster -> getWeatherListItemViewType(preset)
					ContentType.EventCalendar -> getEventCalendarItemViewType(preset)
					ContentType.LoyaltyAchievementDetail -> getLoyaltyProgramAchievementItemViewType(preset)
					ContentType.LoyaltyAchievementsGroups -> getLoyaltyProgramAchievementsItemViewType(preset)
					ContentType.Draft -> getDraftCardItemView(preset)
					ContentType.Leaderboard -> getLeaderboardItemViewType(preset)
					ContentType.GameSport -> getGameSportItemViewType(preset)
					ContentType.StatsPlayer -> getStatsPlayerItemViewType(preset)
					ContentType.CollectiblesTicket -> getCollectiblesTicketItemViewType(preset)
					ContentType.Promotions -> getPromotionsItemViewType(preset)
					ContentType.SavedPromotions -> getPromotionsItemViewType(preset)
					ContentType.SelfSegmentation -> getSelfSegmentationItemViewType(preset)
					ContentType.LeagueStatsRankings -> getLeagueStatsRankingsItemViewType(preset)
					ContentType.LeagueStatsLeaders -> getLeagueLeaderStatsItemViewType(preset)
					ContentType.PlayerStatsList -> getPlayerStatsListItemViewType(preset)
					// This is the only place GameDrives is routed, so it resolves to 3140 only
					// when the league is not NBA.
					ContentType.GameDrives -> getDrivesCardViewType(preset)
					else -> 0
				}
			}
		}
	}

	/**
	 * "G43" gives 3180. Any other preset, including "G41", gives 3179.
	 */
	private fun getSelfSegmentationItemViewType(preset: String): Int {
		return when (preset) {
			"G41" -> 3179
			"G43" -> 3180
			else -> 3179
		}
	}

	/**
	 * Returns 3140 for every preset, because the "D35" case and the default give the same value.
	 */
	fun getDrivesCardViewType(preset: String): Int{
		return when(preset) {
			"D35" -> 3140
			else -> 3140
		}

	}

	/**
	 * Unknown presets fall back to 2006, a value that no listed preset returns. Some values are
	 * shared: "A3" and carousel "A11" both give 3031, and carousel "A14" gives 2013 like "B7", so
	 * a returned number does not identify a single preset. "A2I" and "C3I" are separate keys from
	 * "A2" and "C3".
	 */
	fun getMediaItemViewType(preset: String, isCarousel: Boolean): Int{
		return when(preset) {
			"A1" -> 2000
			"A2" -> 2001
			"A3" -> 3031
			"A4" -> 2002
			"A5" -> 3032
			"A10" -> 2003
			// A11 and A14 use a different view type when shown in a carousel
			"A11" -> if (isCarousel) 3031 else 3052
			"A13" -> 2004
			"A14" -> if (isCarousel) 2013 else 2005
			"A16" -> 2007
			"A17" -> 3035
			"A18" -> 3036
			"A24" -> 2008
			"A27" -> 3033
			"A2I" -> 3165
			"A35" -> 3171
			"B1" -> 2009
			"B2" -> 2010
			"B4" -> 2011
			"B6" -> 2012
			"B7" -> 2013
			"B8" -> 2014
			"B9" -> 2015
			"B10" -> 2022
			"B11" -> 3034
			"B12" -> 2023
			"B13" -> 2024
			"B14" -> 2025
			"B15" -> 2026
			"B16" -> 2027
			"B17" -> 2028
			"B18" -> 3044
			"B19" -> 3037
			"B20" -> 3038
			"B21" -> 3039
			"B23" -> 2030
			"B24" -> 2031
			"B25" -> 3188
			"B26" -> 2032
			"C1" -> 2016
			"C2" -> 2017
			"C3" -> 2018
			"C4" -> 2019
			"C5" -> 2020
			"C6" -> 3189
			"C7" -> 2021
			"C8" -> 3043
			"C13" -> 3174
			"C3I" -> 3166
			"F50" -> 3090
			"F51" -> 3124
			"F52" -> 3125
			else -> 2006
		}
	}

	/**
	 * No branch of getResolvedItemViewType leads here. "T3" gives 3041, and every other preset
	 * gives 3040.
	 */
	fun getThumbItemViewType(preset: String): Int{
		return when(preset){
			"T2" -> 3040
			"T3" -> 3041
			else -> 3040
		}
	}

	/**
	 * Keys with a T suffix, such as "E7T" and "F10T", are separate from "E7" and "F10", which
	 * other helpers map to 2054 and 2064. A preset string only settles its view type together with
	 * the content type.
	 */
	private fun getTeamStatsItemViewType(preset: String): Int {
		return when(preset) {
			"F4" -> 2062
			"E21" -> 3175
			"E7T" -> 2055
			"F11" -> 2063
			"F14" -> 3066
			"F10T" -> 2065
			"F23T" -> 2066
			"G32T" -> 2045
			else -> 2062
		}
	}


	/**
	 * Returns 3176 whatever the preset.
	 */
	private fun getLeagueStatsRankingsItemViewType(preset: String): Int {
		return when(preset) {
			"E22" -> 3176
			else -> 3176
		}
	}


	/**
	 * "F65" gives 3153 and "F6B" gives 2069. "F6" and every unlisted preset give 2068.
	 */
	private fun getTopCategoriesItemViewType(preset: String): Int {
		return when(preset){
			"F6" -> 2068
			"F65" -> 3153
			"F6B" -> 2069
			else -> 2068
		}
	}

	private fun getRosterListItemViewType(preset: String): Int{
		return when(preset){
			"F43" -> 3088
			else -> 3088
		}
	}

	/**
	 * Serves both PlayerInjuries and TeamInjuries and returns 2051 for any preset.
	 */
	private fun getInjuryReportItemViewType(preset: String): Int{
		return when(preset){
			"G51" -> 2051
			else -> 2051
		}
	}

	private fun getTeamLeadersStatsItemViewType(preset: String): Int{
		return when(preset){
			"F5" -> 2072
			"F5B" -> 2073
			else -> 2072
		}
	}

	/**
	 * Used by both Events and SavedEvents. The default 2074 equals the value for "H3", not "H1",
	 * so an unknown preset is drawn like H3.
	 */
	private fun getEventsItemViewType(preset: String): Int{
		return when(preset){
			"H1" -> 2075
			"H2" -> 2076
			"H3" -> 2074
			"H4" -> 3068
			"H5" -> 3111
			"H6" -> 3112
			"H7" -> 2077
			"H34" -> 3114
			"H35" -> 3113
			"H36" -> 3115
			else -> 2074
		}
	}

	/**
	 * The default 2070 equals "F8". The F-numbered keys here overlap in name with keys in the
	 * coach-detail and team-stats helpers but resolve independently.
	 */
	private fun getPlayerStatsItemViewType(preset: String): Int{
		return when(preset){
			"F8" -> 2070
			"F3" -> 2078
			"F12" -> 2071
			"F13" -> 2079
			"F16" -> 3067
			"F17" -> 2084
			"F18" -> 3055
			"F19" -> 3054
			"F37" -> 3013
			"F41" -> 3056
			"F45" -> 3053
			"F78" -> 3183
			"F79" -> 3185
			"F80" -> 3186
			else -> 2070
		}
	}

	/**
	 * The keys with a C suffix are separate from the bare keys in getPlayerStatsItemViewType.
	 * "F18" gives 3055 as player stats, while "F18C" gives 3059 here. The default 3058 matches
	 * "F19C".
	 */
	private fun getCoachDetailItemViewType(preset: String): Int{
		return when(preset) {
			"F18C" -> 3059
			"F19C" -> 3058
			"F41C" -> 3061
			"F45C" -> 3057
			else -> 3058
		}
	}

	/**
	 * Returns 3060 for any preset.
	 */
	private fun getCoachItemViewType(preset: String): Int{
		return when(preset) {
			"F42" -> 3060
			else -> 3060
		}
	}

	private fun getCheerLeaderItemViewType(preset: String): Int{
		return when(preset) {
			"G10" -> 3062
			else -> 3062
		}
	}

	private fun getCheerLeaderDetailItemViewType(preset: String): Int{
		return when(preset) {
			"G11" -> 3063
			"F19L" -> 3064
			else -> 3063
		}
	}

	/**
	 * "H10" gives 2041 here, while "H10B" in getGameBoxItemViewType gives 3151. Unknown presets
	 * give 2034, the same as "D1".
	 */
	private fun getScheduleItemViewType(preset: String): Int{
		return when(preset){
			"D1" -> 2034
			"D2" -> 2035
			"D12" -> 2038
			"D14" -> 2040
			"D21" -> 2036
			"H10" -> 2041
			"D26" -> 3042
			"D19" -> 3049
			else -> 2034
		}
	}

	/**
	 * Accepts keys from several letter families, such as B22, D10, E1 and G28. Any unlisted preset
	 * falls back to 2043, the value for "G28".
	 */
	private fun getGameBoxItemViewType(preset: String): Int{
		return when(preset){
			"E1" -> 2047
			"E2" -> 2046
			"E6" -> 2056
			"E7" -> 2054
			"E8" -> 2052
			"B22" -> 2029
			"D10" -> 2042
			"D11" -> 2037
			"D13" -> 2039
			"D1B" -> 2085
			"D8B" -> 3050
			"F25" -> 2053
			"G28" -> 2043
			"G30" -> 2049
			"G32" -> 2044
			"E23B" -> 3080
			"G50" -> 2050
			"H10B" -> 3151
			else -> 	2043
		}
	}

	/**
	 * Returns 2048 for any preset.
	 */
	private fun getGameStatsItemViewType(preset: String): Int{
		return when(preset){
			"F22" -> 2048
			else -> 2048
		}
	}

	/**
	 * "F70" gives 3184; "F21" and every other preset give 3173.
	 */
	private fun getLeagueLeaderStatsItemViewType(preset: String): Int{
		return when(preset){
			"F21" -> 3173
			"F70" -> 3184
			else -> 3173
		}
	}

	/**
	 * "D20" gives 3051; everything else, including "F9", gives 2061.
	 */
	private fun getScheduleListItemViewType(preset: String): Int{
		return when(preset) {
			"F9" -> 2061
			"D20" -> 3051
			else -> 2061
		}
	}

	/**
	 * "F7" gives 2058, "F71" 2059 and "F35" 2086. "F2" and any unlisted preset give 2057.
	 */
	private fun getRosterItemViewType(preset: String): Int{
		return when(preset) {
			"F2" -> 2057
			"F7" -> 2058
			"F71" -> 2059
			"F35" -> 2086
			else -> 2057
		}
	}

	private fun getGameFlowItemViewType(preset: String): Int{
		return when(preset){
			"G21" -> 2080
			else -> 2080
		}
	}

	/**
	 * Shared by SSOProfile and DeviceProfile. The default 3001 equals "H15", so an unrecognized
	 * profile preset is drawn like H15.
	 */
	private fun getSSOProfileItemViewType(preset: String): Int{
		return when(preset) {
			"H13" -> 3117
			"H15" -> 3001
			"H30" -> 3150
			"H38" -> 3118
			"G44" -> 3182
			"G48" -> 3158
			"G48D" -> 3161
			else -> 3001
		}
	}

	private fun getSSOFormItemViewType(preset: String): Int{
		return when(preset) {
			"H16" -> 3002
			else -> 3002
		}
	}

	/**
	 * "F23" gives 2067 and "G20" gives 2081. "F10" and unknown presets give 2064.
	 */
	private fun getShotTrackerItemViewType(preset: String): Int{
		return when(preset){
			"F10" -> 2064
			"F23" -> 2067
			"G20" -> 2081
			else -> 2064
		}
	}

	/**
	 * "G45" gives 2098; any other preset gives 2083.
	 */
	private fun getCountdownClockItemViewType(preset: String): Int{
		return when(preset) {
			"E23" -> 2083
			"G45" -> 2098
			else -> 2083
		}
	}

	/**
	 * Public, and returns 3030 for any preset.
	 */
	fun getAdItemViewType(preset: String): Int {
		return when (preset) {
			"G1" -> 3030
			else -> 3030
		}
	}

	fun getInjuryItemViewType(preset: String): Int{
		return when(preset){
			"F40" -> 3065
			else -> 3065
		}
	}

	/**
	 * "G38" gives 3154; "G35" and every other preset give 3087.
	 */
	private fun getSurveyItemViewType(preset: String): Int{
		return when(preset){
			"G35" -> 3087
			"G38" -> 3154
			else -> 3087

		}
	}

	fun getMemberInfoItemViewType(preset: String): Int{
		return when(preset){
			"H12" -> 2097
			else -> 2097
		}
	}

	fun getMessageCenterItemViewType(preset: String): Int{
		return when(preset){
			"G56" -> 2088
			else -> 2088
		}
	}

	/**
	 * "G53" gives 2095 and "G42" gives 3181. "G55" and any unlisted preset give 2087.
	 */
	fun getPushToggleItemViewType(preset: String): Int{
		return when(preset){
			"G55" -> 2087
			"G53" -> 2095
			"G42" -> 3181
			else -> 2087
		}
	}

	fun getPicksActivityItemViewType(preset: String): Int{
		return when(preset){
			"G57" -> 2089
			else -> 2089
		}
	}

	fun getAutoRefreshToggleItemViewType(preset: String): Int{
		return when(preset){
			"G59" -> 2094
			else -> 2094
		}
	}

	fun getArticleTextSizePickerItemViewType(preset: String): Int{
		return when(preset){
			"G58" -> 2093
			else -> 2093
		}
	}

	fun getAppVersionItemViewType(preset: String): Int{
		return when(preset){
			"G54" -> 2096
			else -> 2096
		}
	}

	private fun getPersonalizedJerseyItemViewType(preset: String): Int{
		return when(preset){
			"H33" -> 3123
			else -> 3123
		}
	}

	private fun getTicketSeatsItemViewType(preset: String): Int{
		return when(preset){
			"G46" -> 3126
			else -> 3126
		}
	}

	/**
	 * "G9" gives 3135; "G6" and every other preset give 3132.
	 */
	private fun getWeatherForecastItemViewType(preset: String): Int{
		return when(preset){
			"G6" -> 3132
			"G9" -> 3135
			else -> 3132
		}
	}

	/**
	 * "G8" gives 3134; everything else gives 3133.
	 */
	private fun getWeatherListItemViewType(preset: String): Int{
		return when(preset){
			"G7" -> 3133
			"G8" -> 3134
			else -> 3133
		}
	}
	private fun getEventCalendarItemViewType(preset: String): Int{
		return when(preset){
			"D33" -> 3138
			else -> 3138
		}
	}

	/**
	 * Backs LoyaltyAchievementsGroups. "H48" gives 3145; "H47" and unknown presets give 3144.
	 */
	fun getLoyaltyProgramAchievementsItemViewType(preset: String): Int{
		return when(preset){
			"H47" -> 3144
			"H48" -> 3145
			else -> 3144
		}
	}

	/**
	 * Backs LoyaltyAchievementDetail and returns 3142 for every preset.
	 */
	fun getLoyaltyProgramAchievementItemViewType(preset: String): Int{
		return when(preset){
			"H45" -> 3142
			else -> 3142
		}
	}

	fun getDraftCardItemView(preset: String): Int{
		return when(preset){
			"D34" -> 3139
			else -> 3139
		}
	}

	private fun getPromotionsItemViewType(preset: String): Int {
		return when(preset){
			"G52" -> 3155
			else -> 3155
		}
	}

	fun getLeaderboardItemViewType(preset: String): Int {
		return when(preset){
			"G37" -> 3152
			else -> 3152
		}
	}

	/**
	 * "E24S", "E26S" and "F30S" are separate from "E24", "E26" and "F30" in
	 * getStatsPlayerItemViewType. For example, "F30" gives 3018 there and "F30S" gives 3023 here.
	 */
	private fun getGameSportItemViewType(preset: String): Int {
		return when(preset){
			"E24S" -> 3016
			"E25" -> 3017
			"E26S" -> 3025
			"F30S" -> 3023
			else -> 3016
		}
	}

	/**
	 * The default 3018 equals "F30", so an unknown stats-player preset is drawn like F30.
	 */
	private fun getStatsPlayerItemViewType(preset: String): Int {
		return when(preset){
			"E24" -> 3022
			"E26" -> 3024
			"F30" -> 3018
			"F31" -> 3019
			"F32" -> 3020
			"F33" -> 3021
			else -> 3018
		}
	}

	fun getCollectiblesTicketItemViewType(preset: String): Int{
		return when(preset){
			"H49" -> 3157
			else -> 3157
		}
	}

	/**
	 * Returns 3187 for any preset.
	 */
	private fun getPlayerStatsListItemViewType(preset: String): Int {
        return when (preset) {
            "F81" -> 3187
            else -> 3187
        }

    }

	/**
	 * True for every content type except Media, GameSchedule and Events, including types that
	 * getResolvedItemViewType maps to 0.
	 */
	fun isCustomCarousel(contentType: ContentType): Boolean{
		return contentType != ContentType.Media && contentType != ContentType.GameSchedule && contentType != ContentType.Events
	}


	/**
	 * Exact-match keys spread across several helpers: loyalty (H45, H47, H48), SSO profile (G48,
	 * G48D, G44), player stats (F79, F80) and media (B11).
	 */
	private val presetListLimitedToSingle = arrayOf(
		"H45",
		"H47",
		"H48",
		"G48",
		"G48D",
		"G44",
		"F79",
		"F80",
		"B11",
    )

	/**
	 * Compares each entry in turn by string equality, so only exact entries match. "B11" returns
	 * true, but "B1" returns false.
	 */
	fun hidePresetsLimitedToSingle(preset: String): Boolean {
		return presetListLimitedToSingle.contains(preset)
	}

	/**
	 * UNKNOWN is the result for any league string that is not recognized. Since only NBA is tested
	 * in getResolvedItemViewType, UNKNOWN behaves like every other non-NBA league.
	 */
	enum class League {
		NBA, NFL, IOC, MLS, LFP, FA, UNKNOWN;

		companion object {
			/**
			 * Recognizes six league strings from Config.getLeague(), compared with exact,
			 * case-sensitive matching. Any other value, such as "nba", becomes UNKNOWN and takes
			 * the non-NBA branch.
			 */
			fun getLeague(): League{
				return when (Config.getLeague()) {
					"NBA" -> NBA
					"NFL" -> NFL
					"IOC" -> IOC
					"MLS" -> MLS
					"LFP" -> LFP
					"FA" -> FA
					else -> UNKNOWN

				}
			}

			/**
			 * Maps only "NBA", "NFL" and "IOC". The strings "MLS", "LFP" and "FA" return UNKNOWN
			 * here, while the no-argument overload recognizes them.
			 */
			fun getLeague(league: String): League {
				return when (league) {
					"NBA" -> NBA
					"NFL" -> NFL
					"IOC" -> IOC
					else -> UNKNOWN

				}
			}
		}
	}
 }
