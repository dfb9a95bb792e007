/*
 * Maps team codes to logo image URLs and team colours, all held in static state filled from XML
 * team configs. init must run first: it loads the colour maps from the app's team config and fixes
 * the base URL and file prefix that single-league URLs are built from. Apps that show several
 * leagues call multiLeagueInit and then addLeague for each league. After that, URL and colour
 * lookups follow Config.getCurrentOverrideLeague, falling back to the init data when no override
 * league is set. Logos are fetched through ThumbnailCache, and colours come back as hex strings or
 * parsed colour ints, with black as the default.
 */
package com.belravel.nba.mobile.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.common.android.util.ThumbnailCache;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Handles the retrieval of the team logos by looking up a cache and downloading it if it is not available.
 */
public class LogoFactory
{
	/**
	 * Logo variant; each constant maps to the file-name suffix placed between the team code and
	 * the extension.
	 */
	public enum BackgroundType
	{
		LIGHT,
		DARK,
		FLAG,
		WORDMARK,
		ALT;

		/**
		 * Returns the suffix for a variant, e.g. DARK gives '_dark', so team 'lal' ends up as
		 * 'lal_dark.png'; '_light' is also the fallback after the switch.
		 */
		public static String toFileNameString(BackgroundType type) {
			switch (type) {
				case ALT:
					return "_alt";
				case DARK:
					return "_dark";
				case FLAG:
					return "_flag";
				case WORDMARK:
					return "_word";
				case LIGHT:
					return "_light";
				default:
					break;
			}
			return "_light";
		}
	}


	/**
	 * Team colours keyed by upper-cased tricode, stored as hex without '#' (e.g. '#FF0000' is kept
	 * as 'FF0000'); init creates these maps afresh.
	 */
	private static HashMap<String, String> primaryColors;
	private static HashMap<String, String> secondaryColors;
	/**
	 * Same colours keyed by upper-cased LogoId; filled only when the config lists teams directly
	 * rather than under Division nodes.
	 */
	private static HashMap<String, String>	primaryColorsLogoId;
	private static HashMap<String, String>	secondaryColorsLogoId;

	/**
	 * Per-league configs keyed by league name; null until multiLeagueInit, so addLeague must not
	 * run before it.
	 */
	private static HashMap<String, LeagueLogoConfig> leagueTeamMap;
	/**
	 * When true, URL and colour lookups route through the current override league instead of going
	 * straight to the init maps.
	 */
	private static boolean isMultiLeague = false;

	/**
	 * Strips either of the two accepted three-character prefixes, e.g. 'NBALAL' gives 'LAL'; any
	 * other id yields an empty string. The id must be non-null.
	 */
	public static String getTeamTricode(String logo_id)
	{
		if (logo_id.startsWith("NFL") || logo_id.startsWith("NBA")) {
			return logo_id.substring(3);
		}
		return "";
	}

	/**
	 * Prep for using multi-leagues.
	 */
	public static void multiLeagueInit(){
		isMultiLeague = true;
		// Calling this again drops any leagues added earlier.
		leagueTeamMap = new HashMap<String, LeagueLogoConfig>();
	}

	private static final String FILE_EXTENSION = ".png";
	private static final String RU_RESOURCE_URL = "https://assets-au.example/ru/shared/logos/";
	private static final String NFL_RESOURCE_URL = "https://assets.example/nfl/logos/nfl_";
	private static final String NBA_RESOURCE_URL = "https://assets.example/nba/shared/logos/nba_";
	private static final String CFL_RESOURCE_URL = "https://assets.example/cfl/logos/cfl_";
	private static final String NHL_RESOURCE_URL = "https://assets.example/nhl/shared/logos/nhl_";
	private static final String NBAD_RESOURCE_URL = "https://assets.example/nba/shared/logos/nbad_";
	private static final String NRL_RESOURCE_URL = "https://assets-nrl.example/shared/logos/nrl_";
	private static final String NRL_VODWAR_RESOURCE_URL = "https://assets-nrl.example/shared/logos/vod_";
	private static final String MLS_RESOURCE_URL = "https://assets.example/mls/shared/logos/mls_";
	private static final String WNBA_RESOURCE_URL = "https://assets.example/wnba/shared/logos/wnba_";
	private static final String NBL_RESOURCE_URL = "https://assets-nbl.example/shared/logos/nbl_";
	private static final String ALF_RESOURCE_URL = "https://assets-au.example/shared/logos/afl_";
	/**
	 * Base URL and file prefix for single-league URLs; null until init sets them.
	 */
	private static String RESOURCE_URL;
	private static String FILE_PREFIX;

	/**
	 * Logo and colour data for one league in multi-league mode: its own URL base, file prefix and
	 * tricode colour maps.
	 */
	private static class LeagueLogoConfig
	{
		public final String league;
		public final String configName;
		public final String resUrl;
		public final String filePrefix;
		public final HashMap<String, String> leaguePrimaryColors;
		public final HashMap<String, String> leagueSecondaryColors;

		public LeagueLogoConfig(final String league, final String configName, final String resUrl, final String filePrefix) {
			this.league = league;
			this.configName = configName;
			this.resUrl = resUrl;
			this.filePrefix = filePrefix;
			this.leaguePrimaryColors = new HashMap<String, String>();
			this.leagueSecondaryColors = new HashMap<>();
		}

		/**
		 * Loads this league's colours from its named config; the LogoId maps are throwaway maps,
		 * so per-league lookups work by tricode only.
		 */
		public void init() {
			loadColorHashesFromNode(ConfigLoader.retrieveConfig(configName), leaguePrimaryColors,
					leagueSecondaryColors, new HashMap<String, String>(), new HashMap<String, String>());
		}
	}

	/**
	 * Builds the league config and loads its colours right away; a second call with the same
	 * league name replaces the first.
	 */
	public static void addLeague(final String league, final String configName, final String resUrl, final String filePrefix) {
		final LeagueLogoConfig cfg = new LeagueLogoConfig(league, configName, resUrl, filePrefix);
		cfg.init();
		leagueTeamMap.put(league, cfg);
	}

	/**
	 * Fills the given maps from a team config node, reading one of two layouts: Team nodes grouped
	 * under Division children, or Team nodes directly under the root.
	 */
	private static void loadColorHashesFromNode(final Node node,
												final HashMap<String, String> primaryColors,
												final HashMap<String, String> secondaryColors,
												final HashMap<String, String> primaryColorsLogoId,
												final HashMap<String, String> secondaryColorsLogoId) {
		// In the Division layout both colours are stored for every team, even when empty, and only
		// the tricode maps are filled; a later team with the same tricode overwrites an earlier
		// one.
		if (node.hasChildWithName("Division")) {
			final ArrayList<Node> divisionNodes = node.getChildrenWithName("Division");
			for (Node division : divisionNodes) {
				final ArrayList<Node> teamNodes = division.getChildrenWithName("Team");
				for (Node teamNode : teamNodes) {
					primaryColors.put(teamNode.getAttributeWithName("TriCode").toUpperCase(Locale.US), teamNode.getAttributeWithName("PrimaryColor").replaceAll("#", ""));
					secondaryColors.put(teamNode.getAttributeWithName("TriCode").toUpperCase(Locale.US), teamNode.getAttributeWithName("SecondaryColor").replaceAll("#", ""));
				}
			}

		}
		else {
			// In the flat layout a colour is stored only when its attribute is non-empty, and each
			// colour is stored twice: once by tricode and once by LogoId.
			final ArrayList<Node> teamNodes = node.getChildrenWithName("Team");
			for (Node teamNode : teamNodes) {
				if (!TextUtils.isEmpty(teamNode.getAttributeWithName("PrimaryColor"))) {
					primaryColors.put(teamNode.getAttributeWithName("TriCode").toUpperCase(Locale.US), teamNode.getAttributeWithName("PrimaryColor").replaceAll("#", ""));
					primaryColorsLogoId.put(teamNode.getAttributeWithName("LogoId").toUpperCase(Locale.US), teamNode.getAttributeWithName("PrimaryColor").replace("#", ""));
				}
				if (!TextUtils.isEmpty(teamNode.getAttributeWithName("SecondaryColor"))) {
					secondaryColors.put(teamNode.getAttributeWithName("TriCode").toUpperCase(Locale.US), teamNode.getAttributeWithName("SecondaryColor").replaceAll("#", ""));
					secondaryColorsLogoId.put(teamNode.getAttributeWithName("LogoId").toUpperCase(Locale.US), teamNode.getAttributeWithName("SecondaryColor").replace("#", ""));
				}
			}
		}
	}

	public static void init(Context context)
	{
		// Resets all four colour maps, so calling init again discards earlier data rather than
		// merging with it.
		primaryColors = new HashMap<String, String>();
		secondaryColors = new HashMap<String, String>();
		primaryColorsLogoId = new HashMap<>();
		secondaryColorsLogoId = new HashMap<>();

		final Node teamDataNode = ConfigLoader.retrieveConfig(context.getString(R.string.league_teams_config_name));
		loadColorHashesFromNode(teamDataNode, primaryColors, secondaryColors, primaryColorsLogoId, secondaryColorsLogoId);

		DLog.v(primaryColors.keySet().toString());

		// The base URL is chosen in order, each step overriding the last: the
		// league_logo_directory string, then a 'logo_base_url' string if the app defines one, then
		// NBAD_RESOURCE_URL when Config.isNBADLeagueApp is true.
		RESOURCE_URL = context.getString(R.string.league_logo_directory);
		FILE_PREFIX = context.getString(R.string.league_logo_file_prefix);

		if (ResourceCache.retrieveStringResourceId(context, "logo_base_url") != 0) {
			RESOURCE_URL = context.getString(ResourceCache.retrieveStringResourceId(context, "logo_base_url"));
		}

		if(Config.isNBADLeagueApp()) {
			RESOURCE_URL = NBAD_RESOURCE_URL;
		}

        // Must follow the base URL and prefix setup, since logoUrl reads them; '%s' survives
        // lower-casing, leaving a format string ending in '%s_dark.png' for the menu to fill with
        // a team code.
        ExpandableNavigationMenu.teamIconUrlFormatString = logoUrl("%s", BackgroundType.DARK);
	}

	private static String assembleUrl(final String triCode, final BackgroundType backgroundType)
	{
		// Joins base URL, prefix, the code as given, the variant suffix and '.png', e.g. code
		// 'lal' with DARK ends in 'lal_dark.png'; callers lower-case the code first.
		return new StringBuilder(100)
				.append(RESOURCE_URL)
				.append(FILE_PREFIX)
				.append(triCode)
				.append(BackgroundType.toFileNameString(backgroundType))
				.append(FILE_EXTENSION)
				.toString();
	}

	/**
	 * Retrieves the logo from the cache if available, otherwise downloads it and hands the result
	 * to the listener. May use url to generate tricode for multi-league cache break-ups.
	 */
	public static void logoForTriCode(String url, BackgroundType backgroundType, Handler h, ImageCache.ImageCacheListener listener, Object data)
	{
        String retrieveUrl;

        // The url argument is treated as a team code and lower-cased before it becomes part of the
        // URL; the built URL is also the cache key.
        if (isMultiLeague){
            retrieveUrl = leageLogoUrl(url.toLowerCase(Locale.US), backgroundType);
        } else {
            retrieveUrl = assembleUrl(url.toLowerCase(Locale.US), backgroundType);
        }

		// On a cache hit the listener is called at once on the calling thread; otherwise the
		// request goes to ThumbnailCache with the handler, listener and data passed through.
		if (ThumbnailCache.containsImageForUrl(retrieveUrl)) {
			Bitmap image = ThumbnailCache.cachedImageForUrl(retrieveUrl);
			listener.onImageRetreived(retrieveUrl, image, data);
		} else {
			ThumbnailCache.retreiveImage(h, retrieveUrl, listener, data);
		}
	}

	/**
	 * Returns the logo URL without fetching anything. An empty code is replaced by 'blank', so ''
	 * with LIGHT gives a URL ending in 'blank_light.png'.
	 */
	public static String logoUrl(String url, BackgroundType backgroundType) {
        String retrieveUrl;
        if (url.isEmpty() || url.equalsIgnoreCase("")) {
            url = "blank";
		}

        // In multi-league mode the result can be empty when the override league has no registered
        // config.
        if (isMultiLeague){
            retrieveUrl = leageLogoUrl(url.toLowerCase(Locale.US), backgroundType);
        } else if (!TextUtils.isEmpty(url)) {
            retrieveUrl = assembleUrl(url.toLowerCase(Locale.US), backgroundType);
        } else {
            retrieveUrl = "";
        }
		return retrieveUrl;
	}

	/**
	 * Turns on bitmap smoothing for the view's current image; the drawable must be a
	 * BitmapDrawable or the cast throws, and a view with no image is left alone.
	 */
	public static void antiAliasLogo(ImageView imageView)
	{
		BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
		if (drawable != null)
		{
			drawable.setAntiAlias(true);
		}
	}

	/**
	 * Map keys are upper-case and this check does not convert the code, so callers must pass it
	 * upper-cased.
	 */
	public static boolean hasPrimaryColorForTriCode(String triCode){
        if (isMultiLeague){
            return hasLeaguePrimaryColorForTricode(triCode);
        } else {
            return primaryColors.containsKey(triCode);
        }
    }

    /**
     * Uses the key exactly as given, against LogoId maps that only the flat config layout fills.
     */
    public static boolean hasPrimaryColorForLogoId(String logo_id) {
        return primaryColorsLogoId.containsKey(logo_id);
    }

    public static boolean hasSecondaryColorForLogoId(String logo_id) {
        return secondaryColorsLogoId.containsKey(logo_id);
    }

	/**
	 * Returns a hex string without '#', or '000000' when the team is not found.
	 */
	public static String primaryColorForTriCode(String triCode)
	{
        if (isMultiLeague){
            return leaguePrimaryColorForTricode(triCode);
        } else {
            return colorForTriCodeInternal(triCode, primaryColors);
        }
	}


	/**
	 * Returns a parsed colour int, or Color.BLACK when the team is unknown or its stored value
	 * cannot be parsed.
	 */
	public static int primaryColorIntForTriCode(String triCode)
	{
        if (isMultiLeague){
            return leaguePrimaryColorIntForTricode(triCode);
        } else {
            return colorIntForTricodeInternal(triCode, primaryColors);
        }
	}

    public static String primaryColorForLogoId(String logo_id)
	{
        // In multi-league mode the id is looked up in the current league's tricode maps, since
        // per-league configs keep no LogoId maps.
        if(isMultiLeague) {
            return leaguePrimaryColorForTricode(logo_id);
        } else {
            return colorForTriCodeInternal(logo_id, primaryColorsLogoId);
        }
	}

	public static int primaryColorIntForLogoId(String logo_id)
	{
		if (isMultiLeague) {
			return leaguePrimaryColorIntForTricode(logo_id);
		} else {
			return colorIntForTricodeInternal(logo_id, primaryColorsLogoId);
		}
	}

	/**
	 * Gives the same result as primaryColorForLogoId for any input.
	 */
	public static String primarColorForLogoId(String logo_id)
	{
        if(isMultiLeague) {
            return leaguePrimaryColorForTricode(logo_id);
        } else {
            return colorForTriCodeInternal(logo_id, primaryColorsLogoId);
        }
    }

    public static String secondaryColorForLogoId(String logo_id)
    {
        if(isMultiLeague) {
            return leagueSecondaryColorForTricode(logo_id);
        } else {
            return colorForTriCodeInternal(logo_id, secondaryColorsLogoId);
        }
    }

    public static String secondaryColorForTriCode(String triCode)
    {
        if (isMultiLeague){
            return leagueSecondaryColorForTricode(triCode);
        } else {
			return colorForTriCodeInternal(triCode, secondaryColors);
		}
	}

	public static int secondaryColorIntForTriCode(String triCode)
	{
        if (isMultiLeague){
            return leagueSecondaryColorIntForTricode(triCode);
        } else {
            return colorIntForTricodeInternal(triCode, secondaryColors);
        }
	}

	/** Builds the logo url for the current override league in multi-league apps. */
	private static String leageLogoUrl(final String triCode, BackgroundType backgroundType){
		String leagueName = Config.getCurrentOverrideLeague();
		if (!TextUtils.isEmpty(triCode)) {
			if (TextUtils.isEmpty(leagueName)) {
				return assembleUrl(triCode, backgroundType);
			} else if (leagueTeamMap.containsKey(leagueName)) {
				LeagueLogoConfig cfg = leagueTeamMap.get(leagueName);
				return new StringBuilder(100)
						.append(cfg.resUrl)
						.append(cfg.filePrefix)
						.append(triCode)
						.append(BackgroundType.toFileNameString(backgroundType))
						.append(FILE_EXTENSION)
						.toString();
			}
		}
		return "";
	}

	/**
	 * Same three-way choice as the other league helpers: init maps when no override league is set,
	 * the league's own maps when it is registered, and a not-found result otherwise.
	 */
	private static boolean hasLeaguePrimaryColorForTricode(final String triCode) {
        String leagueName = Config.getCurrentOverrideLeague();
        if (TextUtils.isEmpty(leagueName)) {
            return primaryColors.containsKey(triCode);
        } else if (leagueTeamMap.containsKey(leagueName)) {
				return leagueTeamMap.get(leagueName).leaguePrimaryColors.containsKey(triCode);
        } else {
			return false;
		}
	}

	/**
	 * May use the original method or may use the leagueTeamMap
	 */
	private static String leaguePrimaryColorForTricode(final String triCode) {
		String leagueName = Config.getCurrentOverrideLeague();
		if (TextUtils.isEmpty(leagueName)) {
			return colorForTriCodeInternal(triCode, primaryColors);
		} else if (leagueTeamMap.containsKey(leagueName)) {
			return colorForTriCodeInternal(triCode, leagueTeamMap.get(leagueName).leaguePrimaryColors);
		} else {
			// An unregistered override league gets black rather than the init colours.
			return "000000";
		}
	}

	private static int leaguePrimaryColorIntForTricode(final String triCode) {
		String leagueName = Config.getCurrentOverrideLeague();
		if (TextUtils.isEmpty(leagueName)) {
			return colorIntForTricodeInternal(triCode, primaryColors);
		} else if (leagueTeamMap.containsKey(leagueName)) {
			return colorIntForTricodeInternal(triCode, leagueTeamMap.get(leagueName).leaguePrimaryColors);
		} else {
			return Color.BLACK;
		}
	}

	private static String leagueSecondaryColorForTricode(final String triCode) {
		String leagueName = Config.getCurrentOverrideLeague();
		if (TextUtils.isEmpty(leagueName)) {
			return colorForTriCodeInternal(triCode, secondaryColors);
		} else if (leagueTeamMap.containsKey(leagueName)) {
			return colorForTriCodeInternal(triCode, leagueTeamMap.get(leagueName).leagueSecondaryColors);
		} else {
			return "000000";
		}
	}

	private static int leagueSecondaryColorIntForTricode(final String triCode) {
		String leagueName = Config.getCurrentOverrideLeague();
		if (TextUtils.isEmpty(leagueName)) {
			return colorIntForTricodeInternal(triCode, secondaryColors);
		} else if (leagueTeamMap.containsKey(leagueName)) {
			return colorIntForTricodeInternal(triCode, leagueTeamMap.get(leagueName).leagueSecondaryColors);
		} else {
			return Color.BLACK;
		}
	}

	/**
	 * Upper-cases the code before lookup, so 'lal' and 'LAL' find the same entry; a null code
	 * throws inside the try, which logs it and keeps the '000000' default.
	 */
	private static String colorForTriCodeInternal(final String triCode, HashMap<String, String> srcColorHash)
	{
		String color = "000000";
		try
		{
			if (srcColorHash.containsKey(triCode.toUpperCase(Locale.US)))
			{
				color = srcColorHash.get(triCode.toUpperCase(Locale.US));
			}
		}
		catch (Exception e)
		{
			DLog.e("Error looking up primary color for tri: " + triCode, e);
		}
		return color;
	}

	/**
	 * Adds a leading '#' when it is missing, then parses, e.g. stored 'ff0000' becomes '#FF0000'
	 * and an opaque red int. Unknown codes and unparsable values both yield Color.BLACK, the
	 * latter with a log entry.
	 */
	private static int colorIntForTricodeInternal(final String triCode, HashMap<String, String> srcColorHash)
	{
		int color = Color.BLACK;
		try
		{
			if (srcColorHash.containsKey(triCode.toUpperCase(Locale.US)))
			{
				String colorStr = srcColorHash.get(triCode.toUpperCase(Locale.US)).toUpperCase(Locale.US);
				if (!colorStr.startsWith("#"))
				{
					colorStr = "#" + colorStr;
				}
				color = Color.parseColor(colorStr);
			}
		}
		catch (Exception e)
		{
			DLog.e("Error looking up primary color for tri: " + triCode, e);
		}
		return color;
	}

	/**
	 * Picks the logo variant that contrasts with a background colour, using weighted luminance
	 * 0.299R + 0.587G + 0.114B on a 0 to 255 scale.
	 */
	public static BackgroundType backgroundTypeForColor(final int color)
	{
		double lightness = Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114;

		// Above 186 the background counts as light and gets the DARK logo: white scores 255 and
		// yellow (255,255,0) about 226, while pure red scores about 76 and gets LIGHT.
		if (lightness > 186)
		{
			return BackgroundType.DARK;
		}
		else
		{
			return BackgroundType.LIGHT;
		}
	}
}
