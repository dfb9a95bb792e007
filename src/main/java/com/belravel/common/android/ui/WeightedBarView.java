/*
 * Custom view that draws a head-to-head comparison as two horizontal bars meeting at the view's
 * centre: home values grow leftwards and away values rightwards. Each side is an empty-coloured
 * track with a coloured fill drawn over it. setValue turns a HeadToHeadGraphStatValue into four
 * pixel widths and sets dims_set. Until that flag is set, onDraw paints only the transparent
 * background. init builds the Paint objects, and the setters change those paints directly.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.HeadToHeadGraphStatValue;
import com.belravel.common.android.util.config.BaseConfig;

public class WeightedBarView extends View {
	
	private Paint leftPaint; 
	private Paint rightPaint; 
	private Paint bgPaint;
	private Paint emptyPaint; 
	
	float percentage = 0;
	
	private int left_color = Color.RED;
	private int right_color = Color.GREEN;
	private int empty_color = 0xFF434446;
	
	private int stroke_width = 0;
	
	private RectF rect; 
    private RectF right_rect;
    private RectF left_rect;
    private RectF right_empty_rect;
    private RectF left_empty_rect;
    
    private boolean dims_set;
    
    private int left_width;
    private int right_width;
    
    private int left_empty_width;
    private int right_empty_width;
    
    /**
     * Set in init to 6 dips; bars span from the top edge to this height, not the full view height.
     */
    private int bar_thickness;
    
    private HeadToHeadGraphStatValue value;
    
    private Context context;

	public WeightedBarView(Context context) {
		super(context);
		// The context must be stored before init runs, because init converts the bar thickness
		// with it.
		this.context = context;

		init();
	}

	public WeightedBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		init();
	}

	public WeightedBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		init();
	}
	
	private void init(){
		leftPaint = new Paint();
		leftPaint.setColor(left_color);
		leftPaint.setStrokeWidth(stroke_width);
		rightPaint = new Paint(); 
		rightPaint.setColor(right_color);
		rightPaint.setStrokeWidth(stroke_width);
		emptyPaint = new Paint();
		emptyPaint.setColor(empty_color);
		emptyPaint.setStyle(Paint.Style.FILL);
		emptyPaint.setStrokeWidth(stroke_width);
		bgPaint = new Paint();
		bgPaint.setColor(Color.TRANSPARENT);
		bgPaint.setStrokeWidth(stroke_width);
		
		bar_thickness = UiUtils.pixelsFromDips(6, context);
		
		rect = new RectF();
	    right_rect = new RectF();
	    right_empty_rect = new RectF();
	    left_rect = new RectF();
	    left_empty_rect = new RectF();
	}
	
	/**
	 * Stroke width changes the output only when the paint style includes STROKE, which is set
	 * through setPaintStyle. bgPaint keeps the stroke width it got in init.
	 */
	public void setStrokeWidth(int width) {
		this.stroke_width = width;
		this.leftPaint.setStrokeWidth(this.stroke_width);	
		this.rightPaint.setStrokeWidth(this.stroke_width);
		this.emptyPaint.setStrokeWidth(this.stroke_width);
	}
	
	public void setPaintStyle(Paint.Style style) {
		this.leftPaint.setStyle(style);
		this.rightPaint.setStyle(style);
		this.emptyPaint.setStyle(style);
	}
	
	/**
	 * Each side's track is half the display width scaled by that side's max over the overall max,
	 * and the fill is that side's value over its own max. With DISPLAY_WIDTH 1080, max 20, homeMax
	 * 10 and homeValue 5, the left track is 270 pixels and the fill 135. All widths are truncated
	 * to int.
	 */
	public void setValue(HeadToHeadGraphStatValue value){
		
		this.value = value;
		
		//first, calculate left-to-max, right-to-max widths
		
		float left_max_width = BaseConfig.DISPLAY_WIDTH / 2 * value.homeMax / value.max;
		float left_bar_width = value.homeValue * left_max_width / value.homeMax;
		
		float right_max_width = BaseConfig.DISPLAY_WIDTH / 2 * value.awayMax / value.max;
		float right_bar_width = value.awayValue * right_max_width / value.awayMax;
		left_empty_width = (int) left_max_width;
		left_width = (int) left_bar_width;
		right_empty_width = (int) right_max_width;
		right_width = (int) right_bar_width;
		dims_set = true;
		
		invalidate();
		
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int a_width = this.getWidth(); 
	    int a_height = this.getHeight();
	    
	    float top = 0;
	    float bottom = a_height;
	    
	    int left_spacing = 8;
	    
	    // The background covers the whole view and is drawn before the dims_set check, so a view
	    // without a value still paints.
	    rect.set(0, top, a_width, bottom);
	    canvas.drawRect(rect, bgPaint);
	    
	    if(!dims_set) {
	    	return;
	    }
	    
	    
	    DLog.v("Calling onDraw in weighted view with dims set");
	    
	    // A side with no fill gets no 8-pixel gap from the centre, so its track starts at the
	    // centre line.
	    if(left_width == 0){
	    	left_spacing = 0;
	    }
	    
	    int right_spacing = 8;
	    if(right_width == 0){
	    	right_spacing = 0;
	    }

	    
	    // Left rectangles end at the centre minus the gap and extend leftwards. With view width
	    // 400, track 100 and fill 60, the track spans 92 to 192 and the fill 132 to 192.
	    left_empty_rect.set(a_width/2 - left_empty_width - left_spacing, top, a_width/2 - left_spacing, bar_thickness);
	    left_rect.set(a_width/2 - left_width - left_spacing, top, a_width/2 - left_spacing, bar_thickness);
	    
	    right_empty_rect.set(a_width/2 + right_spacing, top, a_width/2 + right_spacing + right_empty_width, bar_thickness);
	    right_rect.set(a_width/2 + right_spacing, top, a_width/2 + right_spacing + right_width, bar_thickness);
	    
	    //draw empty rects first
	    canvas.drawRect(left_empty_rect, emptyPaint);
	    canvas.drawRect(left_rect, leftPaint);
	    
	    canvas.drawRect(right_empty_rect, emptyPaint);
	    canvas.drawRect(right_rect, rightPaint);
    
	}
	
	public void setPercentage(float p){
		percentage = p;
		invalidate();
	}
	
	/**
	 * setEmptyColor also calls invalidate; this setter and setRightColor leave the repaint to the
	 * next draw.
	 */
	public void setLeftColor(int color){
		left_color = color;
		leftPaint.setColor(color);
	}
	
	public void setRightColor(int color){
		right_color = color;
		rightPaint.setColor(color);
	}
	
	public void setEmptyColor(int color){
		empty_color = color;
		emptyPaint.setColor(color);
		invalidate();
	}
	
}
