/*
 * Keeps a server-provided font configuration, caches it in default shared preferences, downloads
 * each listed font file into the app's files directory, and maps font ids to Typefaces with
 * platform fallbacks. The cached config and typeface map are loaded synchronously in init, and
 * then a background coroutine fetches the config again. On success the config is saved; on failure
 * the config, maps and cached JSON are cleared. After either outcome, processFonts compares
 * versions, starts the downloads and rebuilds the maps. The getters read the two synchronized
 * maps, and init must run before any other member because application and configUrl are lateinit.
 */
package com.belravel.common.android.ui.fonts

import android.content.Context
import android.graphics.Typeface
import android.util.Log
import androidx.compose.ui.text.font.FontWeight
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belravel.common.android.application.BaseApplication
import com.belravel.common.android.network.ConnectionFactory
import com.belravel.common.android.network.OkConnectionFactory
import com.belravel.common.android.ui.findClosestNumberIndex
import com.belravel.common.android.ui.fonts.data.Font
import com.belravel.common.android.ui.fonts.data.FontConfig
import java.io.File
import java.util.Collections
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Request
import okio.buffer
import okio.sink

object FontConfigManager {

    const val TAG = "FontConfigManager"

    /**
     * Both are keys in the default shared preferences, and the version is stored as a string.
     */
    private const val PREFS_FONT_CONFIG_VERSION = "Pref FontConfigManager version"
    private const val PREFS_FONT_CONFIG = "Pref FontConfigManager Font Config"
    /**
     * updateFontMap always puts these ids into fontTypefaceMap with a platform default typeface,
     * and a configured font with the same id overwrites that entry afterwards.
     */
    private const val DEFAULT_GLOBAL_FONT_ID = "global_fallback"
    private const val DEFAULT_TITLEBAR_FONT_ID = "titlebar_fallback"

    internal lateinit var application: BaseApplication
    private lateinit var configUrl: String
    /**
     * Holds Double.toString of the last saved version, or an empty string when none has been
     * saved.
     */
    private var currentVersion: String? = null
    internal var fontConfig: FontConfig? = null

    /* typeface map with all downloaded fonts with variations*/
    private val fontTypefaceMap = Collections.synchronizedMap(mutableMapOf<String, Typeface?>())

    // global font list with fonts by their unique id, with the configured default font variations
    private val globalFonts = Collections.synchronizedMap(mutableMapOf<String, Typeface?>())

    /**
     * The application must be assigned first, because initCachedConfig reads preferences through
     * it.
     */
    fun init(app: BaseApplication, baseUrl: String) {
        application = app
        configUrl = "$baseUrl/Config/Fonts"
        initCachedConfig()
        getFontConfig()
    }

    private fun getFontConfig() {
        // The blocking execute call runs inside this coroutine, so init returns without waiting
        // for the network.
        GlobalScope.launch {
            val url = ConnectionFactory.addQueryParameters(configUrl, ConnectionFactory.DEFAULT_PARAMETERS)
            OkConnectionFactory.getCachedClient().also { client ->
                val gson = Gson()
                val request = Request.Builder().url(url).build()
                try {
                    client.newCall(request).execute().use { response ->
                        when (response.isSuccessful) {
                            true -> {
                                // A null body makes the !! throw, which the catch below turns into
                                // clearFonts.
                                fontConfig = gson.fromJson(
                                    response.body!!.charStream(),
                                    object : TypeToken<FontConfig?>() {}.type
                                )

                                // The fetched config is persisted so the next init can build the
                                // map before the network answers.
                                PreferenceManager.getDefaultSharedPreferences(application).edit().also { editor ->
                                    editor.putString(
                                        PREFS_FONT_CONFIG,
                                        gson.toJson(fontConfig)
                                    )
                                    editor.apply()
                                }
                            }

                            else -> {
                                // A non-success status discards the config, both maps and the
                                // cached JSON, but the saved version is kept.
                                clearFonts()
                            }
                        }
                    }
                } catch (e: Exception) {

                    // Network, parse and null-body failures all end here.
                    clearFonts()

                    e.printStackTrace()
                }
            }
            // Runs after both outcomes, and with a null config it only resets the fallback
            // entries.
            processFonts()
        }
    }

    /**
     * Only PREFS_FONT_CONFIG is removed, so currentVersion and its stored value survive a clear.
     */
    internal fun clearFonts() {
        fontConfig = null
        fontTypefaceMap.clear()
        globalFonts.clear()
        PreferenceManager.getDefaultSharedPreferences(application).edit().also { editor ->
            editor.remove(PREFS_FONT_CONFIG)
            editor.apply()
        }
    }

    internal fun processFonts() {
        fontConfig?.let { config ->
            config.fonts?.let { fonts ->
                // the version check saves the new version, so it is done once for all fonts
                val forceClear = checkVersion(config.version)
                // When forceClear is true, files that already exist are downloaded again.
                fonts.forEach {
                    Log.d(TAG, "printFonts() called with: font = ${it.name} - ${it.source}")
                    downloadFontFiles(application, it.source, forceClear)
                }
            }
        }
        // Each download runs in its own coroutine and is not awaited here, so this rebuild only
        // sees files already on disk, and missing ones get fallback typefaces.
        updateFontMap()
    }

    /**
     * Load the saved version code and the cached font config
     */
    private fun initCachedConfig() {
        PreferenceManager.getDefaultSharedPreferences(application).also { sharedPreferences ->
            currentVersion = sharedPreferences.getString(PREFS_FONT_CONFIG_VERSION, "")
            sharedPreferences.getString(PREFS_FONT_CONFIG, "").also {
                // Malformed cached JSON is caught and treated as having no config.
                fontConfig = try {
                    Gson().fromJson(it, FontConfig::class.java)
                } catch (e: Exception) {
                    null
                }
            }
            // The map is filled from the cached config, so lookups work before the fetch finishes.
            updateFontMap()
        }
    }

    /**
     * Save the font config version code
     */
    private fun saveCurrentVersion(version: Double) {
        // Uses the same Double.toString form that checkVersion compares, so a version of 3.0 is
        // stored as "3.0".
        currentVersion = version.toString()
        PreferenceManager.getDefaultSharedPreferences(application).also { sharedPrefs ->
            sharedPrefs.edit().also { editor ->
                editor.putString(PREFS_FONT_CONFIG_VERSION, currentVersion)
                editor.apply()
            }
        }
    }

    /**
     * Returns false only when the stored string matches. Stored "1.0" with version 1.0 gives
     * false; version 1.1 saves "1.1" and returns true. The save happens at once, before any
     * download finishes.
     */
    private fun checkVersion(version: Double): Boolean {
        // return true if the version changed
        return when (currentVersion == version.toString()) {
            true -> false
            else -> {
                saveCurrentVersion(version)
                true
            }
        }
    }

    fun getTitlebarFontId(): String {
        return fontConfig?.global?.titlebarFont ?: DEFAULT_TITLEBAR_FONT_ID
    }

    /**
     *  Update globalFonts map with the default font and each configured default font variation.
     */
    private fun fetchGlobalDefaultFonts() {
        // assign the global default font
        globalFonts[DEFAULT_GLOBAL_FONT_ID] =
            fontTypefaceMap[DEFAULT_GLOBAL_FONT_ID] ?: fallbackFonts(FontWeight.Normal.weight)

        // assign different variations of default font as Typeface, weight is required for correct selection
        fontConfig?.global?.defaultFont?.forEach { fontId ->
            globalFonts[fontId] = when (val typeface = fontTypefaceMap[fontId]) {
                // By the time this runs, updateFontMap has stored a typeface for every configured
                // id, so this branch is reached only for ids that are not in config fonts. There
                // the lookup also finds nothing, and weight 400 gives Typeface.DEFAULT.
                null -> (getFontPropertyById(fontId)?.weight
                    ?: FontWeight.Normal.weight) // get weight from Font object
                    .let { weight -> fallbackFonts(weight) } // set typeface for the weight
                else -> typeface
            }
        }
    }

    fun getFontById(
        fontId: String,
        fontWeight: Int = FontWeight.Normal.weight,
        isItalic: Boolean = false
    ): Typeface {
        // An id with no entry falls back to the global default chosen by weight and italic flag.
        return fontTypefaceMap[fontId] ?: getGlobalDefaultFont(fontWeight, isItalic)
    }

    fun getFontPropertyById(fontId: String): Font? {
        // If several fonts share an id, the first in the list is returned.
        return fontConfig?.fonts?.firstOrNull {
            it.id == fontId
        }
    }

    fun getGlobalDefaultFont(fontWeight: Int, isItalic: Boolean): Typeface {
        return fontTypefaceMap[getGlobalDefaultFontId(fontWeight, isItalic)] ?: fallbackFonts(fontWeight)
    }

    /**
     * The candidates are configured fonts whose id is a key in globalFonts, which means they are
     * listed as global defaults or reuse DEFAULT_GLOBAL_FONT_ID.
     */
    fun getGlobalDefaultFontId(fontWeight: Int, isItalic: Boolean): String {
        Log.d(
            TAG,
            "getGlobalDefaultFont() called with: fontWeight = $fontWeight, isItalic = $isItalic"
        )

        val downloadedFontList = mutableListOf<Font>()

        // get list of downloaded global default fonts based on if its italic or not
        // if there is no match, add all downloaded global default fonts
        // if there are none, use the global fallback font id.
        if (isItalic) {
            fontConfig?.fonts?.filter {
                // Only italic candidates are kept here, and the else branch keeps only upright
                // ones.
                it.italics && globalFonts.keys.contains(it.id)
            }?.also { fonts ->
                downloadedFontList.addAll(fonts)
            }
        } else {
            fontConfig?.fonts?.filter {
                !it.italics && globalFonts.keys.contains(it.id)
            }?.also { fonts ->
                downloadedFontList.addAll(fonts)
            }
        }

        // if there are none, use any default global font
        if (downloadedFontList.isEmpty()) {
            // This second pass ignores the italic flag, so an italic request can get an upright
            // font.
            fontConfig?.fonts?.filter {
                globalFonts.keys.contains(it.id)
            }?.also { fonts ->
                downloadedFontList.addAll(fonts)
            }
        }

        // get closest weight
        val fontList = downloadedFontList.map { it.weight }.toMutableList()
        // The weights list keeps the order of downloadedFontList, so the returned index also
        // addresses that list.
        val index = fontList.findClosestNumberIndex(fontWeight)
        return when (index) {
            // A null index selects the fallback id, which updateFontMap always maps to a platform
            // default typeface.
            null -> DEFAULT_GLOBAL_FONT_ID // fallback
            else -> downloadedFontList[index].id
        }

    }

    private fun fetchFont(url: String, fontWeight: Int): Typeface {
        // The file name is the text after the last slash, so "a/b/Regular.ttf" gives
        // "Regular.ttf", and a url without a slash is used whole. downloadFontFiles derives the
        // same name, so fonts whose urls end alike share one file.
        val fileName = url.substring(url.lastIndexOf("/") + 1)
        val file = File(application.filesDir, fileName)
        // A missing or unreadable file gives the weight-based fallback.
        return when (file.canRead()) {
            true -> Typeface.createFromFile(file)
            else -> fallbackFonts(fontWeight)
        }
    }

    private fun fallbackFonts(fontWeight: Int): Typeface {
        Log.d(TAG, "fallbackFonts() called with: fontWeight = $fontWeight")
        // Weights 600 to 1000 give DEFAULT_BOLD: 700 is bold, while 500 or 1100 give DEFAULT.
        return when (fontWeight) {
            in 600..1000 -> Typeface.DEFAULT_BOLD
            else -> Typeface.DEFAULT
        }
    }

    /**
     * Call this method when the fonts are available to update the fontTypefaceMap.
     */
    private fun updateFontMap() {
        // The map is never cleared here, so entries for ids dropped from the config remain until
        // clearFonts runs.
        fontTypefaceMap[DEFAULT_GLOBAL_FONT_ID] = fallbackFonts(FontWeight.Normal.weight)
        fontTypefaceMap[DEFAULT_TITLEBAR_FONT_ID] = fallbackFonts(FontWeight.Normal.weight)
        fontConfig?.let { config ->
            config.fonts?.forEach {
                fontTypefaceMap[it.id] = fetchFont(it.source, it.weight)
                Log.d(
                    TAG,
                    "updateFontMap() called with: font = ${it.name} - ${fontTypefaceMap[it.id]?.weight}, ${fontTypefaceMap[it.id]?.style}, ${fontTypefaceMap[it.id]?.isItalic}, ${fontTypefaceMap[it.id]?.isBold}, ${fontTypefaceMap[it.id]}"
                )
            }
            // Runs only when a config exists, so with no config globalFonts keeps whatever it
            // already held.
            fetchGlobalDefaultFonts()
        }
    }

    private fun downloadFontFiles(context: Context, url: String, forceClear: Boolean) {
        // Each file gets its own coroutine, so downloads may finish in any order.
        GlobalScope.launch {
            val fileName = url.substring(url.lastIndexOf("/") + 1)
            val file = File(context.filesDir, fileName)
            Log.d(
                TAG,
                "downloadFontFiles() called font url - $url , filename - $fileName,  read = ${file.canRead()} , force clear - $forceClear"
            )
            // An existing readable file is reused unless the config version changed.
            if (file.canRead() && !forceClear) return@launch
            OkConnectionFactory.getCachedClient().also { client ->
                val request: Request = Request.Builder().url(url).build()
                try {
                    client.newCall(request).execute().use { response ->
                        val body = response.body

                        // A failed status or null body writes nothing, and any existing file is
                        // left in place.
                        body?.takeIf { response.isSuccessful }?.let {
                            // okio's File.sink opens the file without append, so an older copy is
                            // overwritten.
                            file.sink().buffer().use { sink ->
                                sink.writeAll(it.source())
                            }
                            Log.d(TAG, "Font files downloaded and saved")
                        }
                    }
                } catch (e: Exception) {
                    // Failures are only printed, and fetchFont then falls back for that font if no
                    // readable file exists.
                    e.printStackTrace()
                }
            }
        }
    }
}
