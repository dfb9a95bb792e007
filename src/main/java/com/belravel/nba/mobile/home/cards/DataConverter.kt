/*
 * Turns card responses into flat lists of items, one list per call, based on the card's content
 * type. One flattenResponse overload builds model objects from a parsed XML Node. The other takes
 * an object that has already been deserialized, casts it to the type that matches the content
 * type, and unpacks its members. Content types that a branch does not handle are logged and return
 * an empty list. Some branches have side effects that callers should expect: they update the
 * saved-event cache, write survey preferences, or set self-segmentation state.
 */
package com.belravel.nba.mobile.home.cards

import android.content.Context
import android.util.Log

import com.belravel.common.android.ads.AdsData
import com.belravel.common.android.util.DLog
import com.belravel.common.android.xml.Node
import com.belravel.nba.mobile.accounts.data.CurrentSeats
import com.belravel.nba.mobile.calendar.events.EventsData
import com.belravel.nba.mobile.calendar.events.VenueCalendarData
import com.belravel.nba.mobile.calendar.events.cache.SavedEventCache
import com.belravel.nba.mobile.cheerleaders.calendar.data.Cheerleader
import com.belravel.nba.mobile.cheerleaders.calendar.data.CheerleaderList
import com.belravel.nba.mobile.digitalcollectibles.model.DigitalCollectiblesResponse
import com.belravel.nba.mobile.draft.results.data.HomeDraftData
import com.belravel.nba.mobile.draft.results.data.Pick
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.gamestats.drive.data.DriveStatsData
import com.belravel.nba.mobile.gamestats.gameflow.data.GameFlowData
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerData
import com.belravel.nba.mobile.home.data.PlayerGameStats
import com.belravel.nba.mobile.home.data.RosterData
import com.belravel.nba.mobile.home.data.ScheduleGameList
import com.belravel.nba.mobile.home.data.TopCategoriesCardItems
import com.belravel.nba.mobile.home.recycler.drives.DriveData
import com.belravel.nba.mobile.injury.InjuryData
import com.belravel.nba.mobile.injury.InjuryPlayer
import com.belravel.nba.mobile.leagueleaders.data.LeagueLeadersData
import com.belravel.nba.mobile.media.data.MediaData
import com.belravel.nba.mobile.newloyalty.model.achievement.LoyaltyProgramAchievements
import com.belravel.nba.mobile.personalization.SelfSegmentationManager
import com.belravel.nba.mobile.personalization.data.SelfSegmentConfig
import com.belravel.nba.mobile.picks.model.leaderboard.LeaderboardResponse
import com.belravel.nba.mobile.promotions.model.promotion.PromotionList
import com.belravel.nba.mobile.roster.coaches.CoachBioData
import com.belravel.nba.mobile.roster.coaches.CoachRosterData
import com.belravel.nba.mobile.schedule.data.ScheduleData
import com.belravel.nba.mobile.schedule.data.Team
import com.belravel.nba.mobile.scores.data.ScoresData
import com.belravel.nba.mobile.sports.data.GameSport
import com.belravel.nba.mobile.statistics.data.StatsOverviewList
import com.belravel.nba.mobile.statistics.player.data.PlayerData
import com.belravel.nba.mobile.statistics.team.data.TeamData
import com.belravel.nba.mobile.survey.SurveyManager
import com.belravel.nba.mobile.survey.model.feedback.FeedbackResponse
import com.belravel.nba.mobile.weather.WeatherForecast

import verticalVideo.carousel.Stories
import verticalVideo.carousel.Story

/**
 * Holds no state, so each call builds and returns a new mutable list; callers own the returned
 * list.
 */
class DataConverter {

    @Throws(InterruptedException::class)
    fun flattenResponse(responseNode: Node, contentType: Card.ContentType,
                        context: Context? = null): List<Any> {
        // Each branch appends to this list in source order, and that order is the order in which
        // the card items appear.
        val data = mutableListOf<Any>()

        when (contentType) {
            // Detail-style branches add one model object, while list-style branches add every
            // element the model yields, so the list's size depends on the branch.
            Card.ContentType.CoachDetail -> {
                data.add(CoachBioData(responseNode))
            }
            Card.ContentType.Coaches -> {
                CoachRosterData(responseNode).forEach { data.add(it) }
            }
            Card.ContentType.Cheerleaders -> {
                CheerleaderList(responseNode).forEach { data.add(it) }
            }
            Card.ContentType.CheerleaderDetail -> {
                data.add(Cheerleader(responseNode))
            }
            Card.ContentType.Events -> {
                EventsData(responseNode).forEach { data.add(it)  }
            }
            Card.ContentType.EventCalendar -> {
                data.add(VenueCalendarData(responseNode))
            }
            // Only events the cache reports as saved are kept; with a null context nothing is
            // added and an empty list is returned.
            Card.ContentType.SavedEvents -> {
                EventsData(responseNode).forEach { event ->
                    if (context != null && SavedEventCache.getInstance(context)!!.isEventSaved(event.id)) {
                        // The cached copy is refreshed from the fresh event before the event is
                        // added, so the cache and the card show the same data.
                        SavedEventCache.getInstance(context)!!.updateSelectedEvent(event, context)
                        data.add(event)
                    }
                }
            }
            Card.ContentType.GameSchedule -> {
                val scheduleData = ScheduleData(responseNode)
                // Sections are nested inside the schedule, so games are flattened section by
                // section, and each game keeps its section's heading.
                scheduleData.forEach { section ->
                    section.forEach { game ->
                        game.team = Team(responseNode.getChildWithName("Team"))

                        game.gameSectionHeading = section.heading
                        // Exactly the games whose id equals the schedule's defaultGameId are
                        // flagged; if the two never match, no game is the default.
                        game.isDefault = game.id.equals(scheduleData.defaultGameId)
                        data.add(game)
                    }
                }
            }
            Card.ContentType.ScheduleList -> {
                val scheduleList = ScheduleGameList(responseNode)
                data.add(scheduleList)
            }
            Card.ContentType.GameScores -> {
                val scoresData = ScoresData(responseNode)
                // Days work like schedule sections: each game takes its day's label as dayHeading,
                // and the default game is chosen by matching game_id.
                scoresData.forEach {day ->
                    day.forEach { game ->
                        game.dayHeading = day.label
                        game.isDefault = game.game_id.equals(scoresData.defaultGameId)
                        data.add(game)
                    }
                }
            }
            Card.ContentType.GameSport -> {
                val gameSport = GameSport(responseNode)
                data.add(gameSport)
            }
            Card.ContentType.GameBox -> {
                data.add(BoxScoreData(responseNode))
            }
            Card.ContentType.GameStats -> {
                data.add(PlayerGameStats(responseNode))
            }
            Card.ContentType.GameFlow -> {
                data.add(GameFlowData(responseNode))
            }
            Card.ContentType.GameShots -> {
                data.add(ShotTrackerData(responseNode, ""))
            }
            // The game id comes from the response's Id attribute and is passed to the drive stats
            // parser.
            Card.ContentType.GameDrives -> {
                val gameId: String = responseNode.getAttributeWithName("Id")
                val driveData = DriveStatsData(responseNode, gameId)
                // Drives are flattened across quarters, and each DriveData keeps a reference to
                // the parent stats and its quarter; for example, two quarters with 3 and 4 drives
                // produce 7 items.
                data.addAll(
                    driveData.quarters.flatMap { q ->
                        q.drives.map { d ->
                            DriveData(driveData, q, d)
                        }
                    }
                )
            }
            Card.ContentType.Injuries -> {
                data.add(InjuryData(responseNode))
            }
            Card.ContentType.Media -> {
                // Each element of MediaData is itself a collection, so addAll flattens one extra
                // level into single media items.
                MediaData(responseNode).forEach { data.addAll(it) }
            }
            // Roster adds each player as its own item, while RosterList below adds the whole
            // RosterData as a single item.
            Card.ContentType.Roster -> {
                val rosterData = RosterData(responseNode)
                rosterData.players.forEach { data.add(it) }
            }
            Card.ContentType.RosterList -> {
                val rosterData = RosterData(responseNode)
                data.add(rosterData)
            }
            Card.ContentType.Story -> {
                data.addAll(Story.getFromNode(responseNode))
            }
            Card.ContentType.Stories -> {
                data.addAll(Stories.getFromNode(responseNode))
            }
            Card.ContentType.LeagueStatsLeaders -> {
                // Only sections that contain players are kept
                val team = LeagueLeadersData(responseNode)

                // Null sections are dropped first, and then sections whose player list is null or
                // empty; if sections itself is null, nothing is added.
                val listOfSectionsWithPlayers = team.sections?.filterNotNull()?.filter {
                    !it.players.isNullOrEmpty()
                }

                listOfSectionsWithPlayers?.forEach { section ->
                    data.add(section)
                }
            }
            Card.ContentType.LeagueStatsRankings -> {
                // Each stat copies its section's clientIsHome flag, so the item can show home or
                // away on its own without the section.
                TeamData(responseNode).statsSections.forEach { section ->
                    if (section.stats.isNotEmpty()) {
                        section.stats.forEach { stat ->
                            stat.isHome = section.clientIsHome
                            data.add(stat)
                        }
                    }
                }
            }
            Card.ContentType.PlayerInjuries -> {
                // PlayerInjuries and TeamInjuries parse the same way: one InjuryPlayer per Injury
                // child under the Injuries node.
                val injuryChild = responseNode.getChildWithName("Injuries")
                val injuries : List<Node> = injuryChild.getChildrenWithName("Injury")
                injuries.forEach {
                    data.add(InjuryPlayer(it))
                }
            }
            Card.ContentType.PlayerStats -> {
                data.add(PlayerData(responseNode))
            }
            Card.ContentType.StatsPlayer -> {
                data.add(PlayerData(responseNode))
            }
            Card.ContentType.TeamInjuries -> {
                val teamInjuryChild = responseNode.getChildWithName("Injuries")
                val teamInjuries : List<Node> = teamInjuryChild.getChildrenWithName("Injury")
                teamInjuries.forEach {
                    data.add(InjuryPlayer(it))
                }
            }
            Card.ContentType.TeamStats -> {
                data.add(TeamData(responseNode))
            }
            Card.ContentType.TeamStatsLeaders -> {
                val team = TeamData(responseNode)
                // Each category becomes its own item rather than the TeamData as a whole, unlike
                // the TeamStats and Views branches.
                team.categories.forEach {category ->
                    data.add(category)
                }
            }
            Card.ContentType.TopCategory -> {
                val topCategoryItems = TopCategoriesCardItems(responseNode)
                data.add(topCategoryItems)
            }
            Card.ContentType.PlayerStatsList -> {
                val playerList = StatsOverviewList.getFromNode(responseNode)
                data.addAll(playerList.statsOverviewList)
            }
            Card.ContentType.Views -> {
                val views = TeamData(responseNode)
                data.add(views)
            }
            Card.ContentType.Draft -> {
                // A response with a Picks child yields one Pick per Pick element; otherwise the
                // whole node is parsed as HomeDraftData, whose elements are added.
                if (responseNode.hasChildWithName("Picks")) {
                    responseNode.getChildWithName("Picks")
                        .getChildrenWithName("Pick").forEach {
                            val pick = Pick(it)
                            data.add(pick)
                    }
                } else {
                    val draftData = HomeDraftData(responseNode)
                    data.addAll(draftData)
                }
            }
            else -> Log.w("DataConverter", "Cannot convert data for unknown contentType:$contentType")
        }

        return data
    }


    /**
     * Each branch casts data to the type it expects, so passing an object that does not match the
     * content type throws ClassCastException.
     */
    fun <T : Any> flattenResponse(data: T, contentType: Card.ContentType): List<Any> {
        val convertedData = mutableListOf<Any>()

        when (contentType) {
            Card.ContentType.Leaderboard -> {
                // Only the leaderboard's users become items; the rest of the response is dropped.
                convertedData.addAll((data as LeaderboardResponse).users)
            }
            // Form, profile, jersey and member-info responses pass through unchanged as a single
            // item.
            Card.ContentType.SSOForm -> {
                convertedData.add(data)
            }
            Card.ContentType.SSOProfile -> {
                convertedData.add(data)
            }
            Card.ContentType.Survey -> {
                val response = data as FeedbackResponse
                val surveyManager = SurveyManager.getInstance()
                // This map is keyed by feedback id, and its values are read below as millisecond
                // times to which a duration is added.
                var selectedFeedbackChoiceIds = surveyManager?.selectedFeedbackIds

                if(response.feedbacks.isNotEmpty()) {
                    for (feedback in response.feedbacks) {
                        // Metadata is set before the index and count are assigned, and that
                        // happens before any filtering, so skipped feedbacks still count toward
                        // totalFeedbackCount.
                        feedback.setMetadata()

                        // indexOf returns the first matching position, so index is the feedback's
                        // place in the response list.
                        feedback.index = response.feedbacks.indexOf(feedback)
                        feedback.totalFeedbackCount = response.feedbacks.size
                        // The card has already been answered (and exists in the preferences)
                        if(!selectedFeedbackChoiceIds.isNullOrEmpty() && selectedFeedbackChoiceIds.containsKey(feedback.id)) {
                            // Already stored, nothing to record
                        } else if(!feedback.responses.isNullOrEmpty()) { // User has not answered the feedback
                            // A feedback that arrives with responses but has no stored entry is
                            // recorded now, and the map is reloaded so the visibility check below
                            // sees the new entry.
                            SurveyManager.getInstance()?.addFeedbacktoPrefs(feedback.id)
                            SurveyManager.getInstance()?.addFeedbackChoicestoPrefs(feedback.id, feedback.responses!!)
                            selectedFeedbackChoiceIds = SurveyManager.getInstance()?.selectedFeedbackIds
                        }
                        // Feedbacks with no stored entry are always shown.
                        if(selectedFeedbackChoiceIds.isNullOrEmpty() || !selectedFeedbackChoiceIds.containsKey(feedback.id)) {
                            DLog.v("Survey", "Add feedback: ${feedback.id}")
                            convertedData.add(feedback)
                        }
                        else {
                            val dateNow = System.currentTimeMillis() // Todo look for a better way to get the current timestamp
                            // An answered feedback stays visible only until its stored value plus
                            // postSubmitDurationMillis; for example, with a stored 1000 and a
                            // duration of 5000, it is shown at time 5500 and skipped at 7000.
                            if(dateNow <= selectedFeedbackChoiceIds[feedback.id]!! + feedback.postSubmitDurationMillis) {
                                DLog.v("Survey", "Add feedback: ${feedback.id}")
                                convertedData.add(feedback)
                            } else {
                                // Skip feedback
                                DLog.v("Survey", "Skip feedback: ${feedback.id}")
                            }
                        }
                    }
                }
            }
            Card.ContentType.PersonalizedJersey -> {
                convertedData.add(data)
            }
            Card.ContentType.TicketSeats -> {
                // Seat events are listed only when hasSeats is true and the events list is
                // non-empty; otherwise the card gets no items.
                val response = data as CurrentSeats
                val hasSeats = response.hasSeats
                if (hasSeats) {
                    if(!response.events.isNullOrEmpty()) {
                        response.events!!.forEach {
                            convertedData.add(it)
                        }
                    }
                }
            }
            Card.ContentType.MemberInfo -> {
                convertedData.add(data)
            }
            // Weather adds each forecast as its own item, while WeatherCluster adds the whole
            // WeatherForecast as one item when it has any forecasts.
            Card.ContentType.Weather -> {
                 val forecasts = data as WeatherForecast
                if(!forecasts.forecasts.isNullOrEmpty()) {
                    forecasts.forecasts!!.forEach {forecast->
                        convertedData.add(forecast)
                    }
                }
            }
            Card.ContentType.WeatherCluster -> {
                val forecasts = data as WeatherForecast
                if(!forecasts.forecasts.isNullOrEmpty()) {
                    convertedData.add(data)
                }
            }
            Card.ContentType.LoyaltyAchievementDetail -> {
                Log.d("DataConverter", "LoyaltyAchievementDetail Data Converter")
                convertedData.add(data)
            }
            // The group container is added as one item, and only when it has at least one group.
            Card.ContentType.LoyaltyAchievementsGroups -> {
                Log.d("DataConverter", "LoyaltyAchievementsGroups Data Converter")
                val groupList = data as LoyaltyProgramAchievements
                if(!groupList.groups.isNullOrEmpty()) {
                    convertedData.add(data)
                }
            }
            // Each commemorative ticket becomes its own item; a null or empty list yields none.
            Card.ContentType.CollectiblesTicket -> {
                Log.d("DataConverter", "Digital Collectibles list Data Converter")
                val list = data as DigitalCollectiblesResponse
                if(!list.commemorativeTickets.isNullOrEmpty()) {
                    convertedData.addAll(list.commemorativeTickets!!)
                }
            }
            Card.ContentType.Promotions->{
                Log.d("DataConverter", "Promotions list Data Converter")
                val list = data as PromotionList
                if(!list.promotions.isNullOrEmpty()) {
                    convertedData.addAll(list.promotions!!)
                }
            }
            Card.ContentType.SelfSegmentation->{
                Log.d("DataConverter", "Self Segmentation Config")
                val list = data as SelfSegmentConfig
                // The config id must be non-null here, and the manager is updated before the
                // buttons are checked, so the state changes even when there are no buttons.
                SelfSegmentationManager.updateSelfSegmentState(list.id!!,list.multiSelect)
                if(!list.buttons.isNullOrEmpty()) {
                    // Each button is stamped with its config id so that a later tap can be linked
                    // back to this segmentation config.
                    list.buttons!!.forEach {button->
                        button.configId = list.id
                    }
                    convertedData.addAll(list.buttons!!)
                }
            }
            else -> Log.w("DataConverter", "Cannot convert data for unknown contentType:$contentType")
        }
        return convertedData
    }

    // Returns numItems + 1 ads, cycling through the available ones.
    fun flattenInlineAdsResponse(inlineAds: AdsData.InlineAds, numItems: Int): List<Any> {
        val data = mutableListOf<Any>()
        // The closed range runs numItems + 1 times, and ads must be non-empty because the index is
        // taken modulo its size; for example, with numItems 3 and two ads the indices are 0, 1, 0,
        // 1.
        for(i in 0..numItems) {
            val ad = inlineAds.ads[i % inlineAds.ads.size]
            data.add(ad)
        }
        return data
    }
}
