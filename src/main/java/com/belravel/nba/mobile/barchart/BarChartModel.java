package com.belravel.nba.mobile.barchart;

/** One bar of a BarChart: its value, its own colour and an optional tag. */
public class BarChartModel {
    private int barValue;
    private int barColor;
    private Object barTag;

    public int getBarValue() { return barValue; }
    public void setBarValue(int barValue) { this.barValue = barValue; }
    public int getBarColor() { return barColor; }
    public void setBarColor(int barColor) { this.barColor = barColor; }
    public Object getBarTag() { return barTag; }
    public void setBarTag(Object barTag) { this.barTag = barTag; }
}
