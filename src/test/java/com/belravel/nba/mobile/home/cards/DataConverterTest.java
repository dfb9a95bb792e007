/*
 * Feeds small XML documents to DataConverter.flattenResponse and checks the flat lists it returns
 * for two content types. Schedule games each take the schedule's team, their section heading, a
 * type from their State and a default flag from DefaultGameId. Drives come out one per Drive
 * across all quarters, each indexed and linked to the drive before it.
 */
package com.belravel.nba.mobile.home.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.home.recycler.drives.DriveData;
import com.belravel.nba.mobile.schedule.data.ScheduleGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** The card feed's flattening rules that the schedule and drives cards rest on. */
@RunWith(RobolectricTestRunner.class)
public class DataConverterTest {

    /**
     * Parses the string's UTF-8 bytes into the Node tree the converter takes.
     */
    private static Node xml(String s) throws Exception {
        return NodeFactory.nodeFromBytes(s.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void scheduleGamesTakeTheTeamTheirSectionAndTheDefaultMark() throws Exception {
        Node schedule = xml("<Schedule DefaultGameId=\"g2\"><Team Id=\"t1\" TriCode=\"HOM\"/>"
                + "<Section Heading=\"October\"><Game Id=\"g1\" State=\"F\" Home=\"true\"><Opponent TriCode=\"VIS\"/></Game></Section>"
                + "<Section Heading=\"November\"><Game Id=\"g2\" State=\"P\"><Opponent TriCode=\"MTN\"/></Game></Section></Schedule>");
        // One item comes back per Game across both sections. The raw List cast hides the element
        // type, so each item is cast to ScheduleGame when read.
        List<Object> games = (List) new DataConverter().flattenResponse(schedule, Card.ContentType.GameSchedule, null);
        assertEquals(2, games.size());
        ScheduleGame first = (ScheduleGame) games.get(0), second = (ScheduleGame) games.get(1);
        assertEquals("October", first.gameSectionHeading);
        // The State value F gives FINAL.
        assertEquals(ScheduleGame.Type.FINAL, first.type);
        // g2's own element names only its opponent, yet it reads HOM: the team comes from the
        // schedule's Team element.
        assertEquals("HOM", second.team.tricode);
        assertFalse(first.isDefault);
        // Only g2, the game named by DefaultGameId, is marked default.
        assertTrue(second.isDefault);
    }

    @Test
    public void drivesAreFlattenedInGameOrderEachKnowingTheOneBefore() throws Exception {
        Node drives = xml("<Drives Id=\"1001\"><HomeTeam TriCode=\"HOM\"/><AwayTeam TriCode=\"VIS\"/>"
                + "<Quarter Number=\"1\"><Drive Id=\"d1\" HomeScore=\"7\" AwayScore=\"0\"><Play Start=\"25\" End=\"100\" Result=\"TOUCHDOWN\"/></Drive></Quarter>"
                + "<Quarter Number=\"2\"><Drive Id=\"d2\" HomeScore=\"7\" AwayScore=\"3\"><Play Start=\"30\" End=\"45\"/><Play Start=\"45\" End=\"70\"/></Drive></Quarter></Drives>");
        // Two drives in two quarters become two items in feed order.
        List<Object> items = (List) new DataConverter().flattenResponse(drives, Card.ContentType.GameDrives, null);
        assertEquals(2, items.size());
        DriveData second = (DriveData) items.get(1);
        // The index counts from 0, so the second drive is 1.
        assertEquals(1, second.getDriveIndex());
        assertEquals(2, second.getPlays().size());
        // The second drive's previous drive is d1, whose AwayScore comes back as the string 0. The
        // first drive has no drive before it, so its previous is null.
        assertEquals("0", second.getPreviousDriveData().getDriveAwayScore());
        assertEquals(null, ((DriveData) items.get(0)).getPreviousDriveData());
    }
}
