package com.belravel.nba.mobile.home.recycler.drives

import com.belravel.nba.mobile.gamestats.drive.data.DriveStatsData
import com.belravel.nba.mobile.gamestats.drive.play.Play
import com.belravel.nba.mobile.live.highlights.data.Highlight
import com.belravel.nba.mobile.schedule.data.Team

/**
 * One drive of a game as the drives card shows it: the game's teams, the drive's plays and the
 * score after it, and the drive before it in game order (null for the game's first drive).
 */
class DriveData(stats: DriveStatsData, quarter: DriveStatsData.Quarter, drive: DriveStatsData.Drive) {
    private val all = stats.quarters.flatMap { q -> q.drives.map { d -> q to d } }

    val driveIndex: Int = all.indexOfFirst { it.second === drive }
    val driveId: String = "${stats.gameId}-${quarter.number}-${drive.id}"
    val plays: List<Play> = drive.plays
    val homeTeam: Team = stats.homeTeam
    val awayTeam: Team = stats.awayTeam
    /** The tricode of the team with the ball. */
    val currentTeam: String = drive.team
    val isHome: Boolean = drive.isHome
    val resultLong: String = drive.result
    val from: String = drive.from
    val yards: String = drive.yards
    val duration: String = drive.duration
    val driveHomeScore: String = drive.homeScore
    val driveAwayScore: String = drive.awayScore
    val previousDriveData: DriveData? by lazy {
        if (driveIndex > 0) all[driveIndex - 1].let { (q, d) -> DriveData(stats, q, d) } else null
    }
}

fun Play.isTouchDown() = result == Play.Result.TOUCHDOWN

fun Play.isFieldGoal() = result == Play.Result.FIELDGOAL

/** A pass, drawn as an arc over the field. */
fun Play.isArc() = type == Highlight.Type.Pass

fun Play?.isPenalty() = this?.result == Play.Result.PENALTY

val Play.isFieldGoal: Boolean
    @JvmName("fieldGoal") get() = isFieldGoal()

val Play.isArc: Boolean
    @JvmName("arc") get() = isArc()
