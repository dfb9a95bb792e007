package com.belravel.nbamoji;

/**
 * Master class for resources - ids, layouts, drawables, etc.
 */
public final class R
{
	private R(){}
	
	public static final class id
	{
		private id(){}
		
		public static final int activity_emoji_selection = 0x7f0b00ef;
		public static final int recyclerview = 0x7f0b0fc9;
		public static final int home_toolbar = 0x7f0b0abe;
		public static final int dialog_logo = 0x7f0b076f;
		public static final int textView2 = 0x7f0b12d4;
		public static final int tab_view = 0x7f0b1285;
		public static final int emoji_recycler_view = 0x7f0b0805;
		public static final int tab_view_icon = 0x7f0b1286;
		public static final int tab_view_icon_grey = 0x7f0b1287;
		public static final int emoji_image = 0x7f0b0804;
		public static final int viewpager = 0x7f0b1650;
	}

	public static final class layout
	{
		private layout(){}
		
		public static final int emoji_view = 0x7f0e025f;
		public static final int activity_emoji_selection = 0x7f0e0021;
		public static final int tab_layout = 0x7f0e052d;
		public static final int tab_view = 0x7f0e052f;
		public static final int recycler_view_fragment = 0x7f0e04bf;
		public static final int emoji_selection_activity = 0x7f0e025e;
		public static final int onboarding_dialog = 0x7f0e046f;
	}

	public static final class drawable
	{
		private drawable(){}
		
		public static final int progress_small_material = 0x7f080748;
		public static final int dialog_title_background = 0x7f080220;
		public static final int toolbar_transparent = 0x7f08174a;
		public static final int spinner_16_inner_holo = 0x7f081682;
		public static final int spinner_16_outer_holo = 0x7f081683;
		
		public static final int ic_share = 0x7f0803df;
	}

	public static final class color
	{
		private color(){}
		
		public static final int colorPrimaryDark = 0x7f060094;
		public static final int colorAccent = 0x7f060091;
		public static final int colorPrimary = 0x7f060093;
	}

	public static final class xml
	{
		private xml(){}
		
		public static final int filepaths = 0x7f180007;
	}

	public static final class attr
	{
		private attr(){}
		
		public static final int src = 0x7f0405fa;
	}

	public static final class integer
	{
		private integer(){}
		
		public static final int emoji_per_row = 0x7f0c0011;
	}

	public static final class style
	{
		private style(){}
		
		public static final int AppTheme = 0x7f15000d;
	}

	public static final class styleable
	{
		private styleable(){}
		
		public static final int[] GIFView = {0x7f0405fa};

		public static final int GIFView_src = 0x00000000;
	}

	public static final class dimen
	{
		private dimen(){}
		
		public static final int activity_horizontal_margin = 0x7f070053;
		public static final int activity_vertical_margin = 0x7f070054;
		public static final int item_offset = 0x7f07013e;
	}
}
