package com.belravel.nba.mobile.injury;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * A player on an injury report:
 * &lt;Player Id="" Name="" FirstName="" LastName="" Position="" Injury="" Wed="" Thu="" Fri="" Status=""/&gt;,
 * the three days being the practice participation of the week and Status the game status.
 */
public class InjuryPlayer implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String id;
    public final String name;
    public final String firstName;
    public final String lastName;
    public final String position;
    public final String injury;
    public final String wedStatus;
    public final String thuStatus;
    public final String friStatus;
    public final String week_status;

    public InjuryPlayer(Node node) {
        id = attr(node, "Id");
        name = attr(node, "Name");
        firstName = attr(node, "FirstName");
        lastName = attr(node, "LastName");
        position = attr(node, "Position");
        injury = attr(node, "Injury");
        wedStatus = attr(node, "Wed");
        thuStatus = attr(node, "Thu");
        friStatus = attr(node, "Fri");
        week_status = attr(node, "Status");
    }

    private static String attr(Node node, String name) {
        String v = node.getAttributeWithName(name);
        return v == null ? "" : v;
    }
}
