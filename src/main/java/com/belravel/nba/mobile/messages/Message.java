/*
 * Builds a message from the Id, Title, Description, Url and Date child elements of an XML node,
 * then parses the date as ISO 8601 and formats it for display.
 */
package com.belravel.nba.mobile.messages;

import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.xml.Node;

import java.text.ParseException;
import java.util.Date;

public class Message {
	
	public String id;
	public String title;
	public String description;
	public String url;
	public String utc_string;
	public Date d;
	public String date_formatted;
	
	/* Constructor from XML node */
	public Message(Node node) {
		
		id = node.getTextForChild("Id");
		title = node.getTextForChild("Title");
		description = node.getTextForChild("Description");
		url = node.getTextForChild("Url");
		utc_string = node.getTextForChild("Date");
		
		// If parsing fails, date_formatted becomes empty and d stays null.
		try {
			d = DateFormatter.parseIso8601(utc_string);
			date_formatted = DateFormatter.formatDate(d, false);
		} catch (ParseException e) {
			date_formatted = "";
		}
	}
}
