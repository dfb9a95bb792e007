package com.belravel.nba.mobile.calendar.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGameStats;
import com.belravel.nba.mobile.gamestats.scores.ScoresTeam;

/**
 * The team's game calendar (/calendar): &lt;Calendar ScheduleDownloadUrl=""&gt;&lt;Team .../&gt;
 * &lt;Game .../&gt;...&lt;/Calendar&gt;, one game a day.
 */
public class GameCalendarData extends CalendarData<ScheduleGameStats> {
    private static final long serialVersionUID = 1L;

    public final ScoresTeam team;
    /** A link that downloads the schedule (offered instead of the device calendar sync), or "". */
    public final String scheduleDownloadUrl;

    public GameCalendarData(Node node) {
        team = new ScoresTeam(node.getChildWithName("Team"));
        String url = node.getAttributeWithName("ScheduleDownloadUrl");
        scheduleDownloadUrl = url == null ? "" : url;
        for (Node game : node.getChildrenWithName("Game")) {
            addEvent(new ScheduleGameStats(game));
        }
    }
}
