/*
 * Builds a season of transactions from the parsed document node. Each class reads its own element:
 * the root takes its Filter child and its Month children, each Month takes its Day children, and
 * each Day takes two attributes. Everything is read once in the constructors and kept in final
 * fields.
 */
package com.belravel.nba.mobile.transactions.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.statistics.player.data.FilterData;

import java.util.ArrayList;

/**
 * A season of the team's transactions (/team/transactions/, a season by ?year=&lt;id&gt;):
 * &lt;Transactions&gt;&lt;Filter .../&gt; (the seasons) &lt;Month Label=""&gt;&lt;Day Date="" Transaction=""/&gt;...&lt;/Month&gt;...&lt;/Transactions&gt;.
 */
public class TransactionData {

    /**
     * The season choices come from the one Filter child that the node is asked for.
     */
    public final FilterData.Filter yearFilter;
    /**
     * Months are kept in the order getChildrenWithName gives them, and days within a month the
     * same way.
     */
    public final ArrayList<Month> months = new ArrayList<>();

    public TransactionData(Node node) {
        yearFilter = new FilterData.Filter(node.getChildWithName("Filter"));
        for (Node month : node.getChildrenWithName("Month")) {
            months.add(new Month(month));
        }
    }

    public static class Month {
        public final String label;
        public final ArrayList<Day> days = new ArrayList<>();

        public Month(Node node) {
            label = node.getAttributeWithName("Label");
            for (Node day : node.getChildrenWithName("Day")) {
                days.add(new Day(day));
            }
        }
    }

    /** One transaction and its date. */
    public static class Day {
        public final String date;
        public final String transaction;

        public Day(Node node) {
            // Date and transaction are kept as the attribute strings. Nothing is parsed, so the
            // text is shown exactly as the server sent it.
            date = node.getAttributeWithName("Date");
            transaction = node.getAttributeWithName("Transaction");
        }
    }
}
