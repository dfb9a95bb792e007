/*
 * Keeps one process-wide survey session. initialize builds a static instance from a context and
 * base URL, which creates the API helper and subscribes to sign-in events on RxBus. The survey
 * ticket, its expiration and the user's chosen feedback entries are stored as strings in a private
 * SharedPreferences file, with Gson turning the maps into JSON. A login event, or initialize with
 * an authenticated user, starts a background fetch when the stored ticket is empty or expired,
 * while any other sign-in event wipes the stored survey data and the in-memory choices.
 * getInstance returns null until initialize has run.
 */
package com.belravel.nba.mobile.survey

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.RxBus
import com.belravel.nba.mobile.accounts.BelravelAccountManager
import com.belravel.nba.mobile.accounts.events.UserSSOEvent
import com.belravel.nba.mobile.survey.model.feedback.SubmitChoice
import com.belravel.nba.mobile.survey.network.SurveyAPIHelper
import com.belravel.nba.mobile.survey.network.SurveyRequestUtil

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Built only through initialize. With a null context, every preference read returns null, writes
 * do nothing, and neither the API helper nor the event subscription is created.
 */
class SurveyManager private constructor(private var mContext: Context?, private var mBaseURL: String) {

    companion object {
        /**
         * Null until the first initialize call, then replaced by every later call.
         */
        private var sInstance: SurveyManager? = null
        @JvmStatic
        fun initialize(context: Context?, baseURL: String) {
            // The instance is assigned before fetchNewTicket runs because that method reads the
            // ticket through getInstance rather than through this object.
            sInstance = SurveyManager(context, baseURL)
            if (BelravelAccountManager.isUserAuthenticated()) {
                sInstance?.fetchNewTicket()
            }
            DLog.v("SurveyManager", "Survey Instance Initialized")
        }

        @JvmStatic
        fun getInstance(): SurveyManager?{return sInstance}
    }
    /**
     * These strings are keys inside one preference file, so renaming any of them leaves earlier
     * stored values unread.
     */
    private val SURVEY_PREF_FILE = "Survey preferences file"
    private val KEY_SURVEY_TICKET = "Survey ticket key"
    private val KEY_SURVEY_TICKET_EXPIRATION = "Survey ticket expiration key"
    private val KEY_SURVEY_SELECTED_FEEDBACKS = "New Survey selected feedback ids"
    private val KEY_SURVEY_SELECTED_FEEDBACK_CHOICE = "Survey selected feedback choices"
    private var mSurveyTicket: String? = null
    /**
     * In-memory cache of choice lists per feedback id. It is filled from preferences only when
     * empty and saved back as a whole on each add.
     */
    private var selectedChoices: HashMap<String, List<SubmitChoice>> = hashMapOf()
    private var mAPIHelper: SurveyAPIHelper? = null

    init {
        if (mContext != null) {
            DLog.v("SurveyManager", "Initializing Survey API Helper Instance")
            mAPIHelper = SurveyAPIHelper.newInstance(mBaseURL)
            registerSSOEvents()
        }
    }

    /**
     * Returns an empty string unless the stored ticket is non-empty and its expiration parses to a
     * future epoch-millisecond time. For example, an expiration of 1000 at current time 2000
     * yields "".
     */
    var surveyTicket: String?
        get() {
        val ticket = getPreference(KEY_SURVEY_TICKET)
        val expiration = getPreference(KEY_SURVEY_TICKET_EXPIRATION)
        return if (!ticket.isNullOrEmpty() && isValid(ticket, expiration)) {
            ticket!!
        } else ""
    }
        set(value) {
        // The getter never reads this field, and null is stored as "" so the getter treats it as
        // absent.
        mSurveyTicket = value
        savePreference(KEY_SURVEY_TICKET, value ?: "")
    }

    fun getAPIHelper(): SurveyAPIHelper? {return mAPIHelper}

    /**
     * Kept as a string of epoch milliseconds, because isValid parses it with toLong.
     */
    var surveyExpiration: String?
        get() = getPreference(KEY_SURVEY_TICKET_EXPIRATION)
        set(value) {
        savePreference(KEY_SURVEY_TICKET_EXPIRATION, value?:"") }

    //region Preference Helpers

    private fun clearSurveyPreferences() {
        // The cache is cleared too, otherwise the next add would merge the previous user's choices
        // back into preferences.
        selectedChoices.clear()
        removePreference(KEY_SURVEY_TICKET)
        removePreference(KEY_SURVEY_TICKET_EXPIRATION)
        removePreference(KEY_SURVEY_SELECTED_FEEDBACKS)
        removePreference(KEY_SURVEY_SELECTED_FEEDBACK_CHOICE)
    }
    private fun getPreference(key: String): String? {
        val sharedPreferences = mContext?.getSharedPreferences(SURVEY_PREF_FILE, Context.MODE_PRIVATE)
        // A missing key reads as ""; a null context gives null.
        return sharedPreferences?.getString(key, "")
    }

    private fun savePreference(key: String, value: String) {
        val sharedPreferences = mContext?.getSharedPreferences(SURVEY_PREF_FILE, Context.MODE_PRIVATE)
        sharedPreferences
            ?.edit()
            ?.putString(key, value)?.apply()
    }

    private fun removePreference(key: String){
        val sharedPreferences = mContext?.getSharedPreferences(SURVEY_PREF_FILE, Context.MODE_PRIVATE)
        sharedPreferences
            ?.edit()
            ?.remove(key)?.apply()
    }


    /**
     * Overwrites the whole stored map with its JSON form.
     */
    private fun saveSelectedFeedbackIds(value: Map<String, Long>){
        val json = Gson().toJson(value)
        mContext?.getSharedPreferences(SURVEY_PREF_FILE, Context.MODE_PRIVATE)
            ?.edit()
            ?.putString(KEY_SURVEY_SELECTED_FEEDBACKS, json)?.apply()
    }

    private fun saveSelectedFeedbackChoices() {
        val json = Gson().toJson(selectedChoices)
        mContext?.getSharedPreferences(SURVEY_PREF_FILE, Context.MODE_PRIVATE)
            ?.edit()
            ?.putString(KEY_SURVEY_SELECTED_FEEDBACK_CHOICE, json)?.apply()
    }

    val selectedFeedbackIds: MutableMap<String, Long>?
        get() {
        val gson = Gson()
        // Null when nothing has been saved, and Gson's fromJson returns null for a null string, so
        // the property is null then.
        val json = mContext?.getSharedPreferences(SURVEY_PREF_FILE, Context.MODE_PRIVATE)?.getString(KEY_SURVEY_SELECTED_FEEDBACKS, null)
        // The anonymous TypeToken subclass keeps the generic map type so Gson can rebuild
        // String-to-Long entries.
        val listType = object: TypeToken<MutableMap<String, Long>>(){}
        return gson.fromJson(json, listType.type)
    }

    fun getSelectedFeedbackChoices(): MutableMap<String, List<SubmitChoice>>? {
        val gson = Gson()
        val json = mContext?.getSharedPreferences(SURVEY_PREF_FILE, Context.MODE_PRIVATE)?.getString(KEY_SURVEY_SELECTED_FEEDBACK_CHOICE, null)
        val mapType = object : TypeToken<MutableMap<String, List<SubmitChoice>>>() {}
        return gson.fromJson(json, mapType.type)
    }

    fun getSelectedFeedbackChoices(feedbackId: String): List<SubmitChoice>? {
        // Loads from preferences only when the cache is empty, so after a logout or a new instance
        // the first read fills it again.
        if (selectedChoices.isEmpty()){
            getSelectedFeedbackChoices()?.let { feedbackChoices -> selectedChoices.putAll(feedbackChoices) }
        }
        return selectedChoices.get(feedbackId)
    }

    fun addFeedbacktoPrefs(id: String) {
        val savedFeedbackIds = selectedFeedbackIds
        // A fresh map is used when nothing was stored. Each call adds or replaces the id with the
        // current time, so adding "a" twice keeps one entry holding the later timestamp.
        val selectedFeedBackIds = if (savedFeedbackIds.isNullOrEmpty()) mutableMapOf() else savedFeedbackIds
        selectedFeedBackIds.put(id, System.currentTimeMillis())
        saveSelectedFeedbackIds(selectedFeedBackIds.toMap())
    }

    fun addFeedbackChoicestoPrefs(id: String, choice: List<SubmitChoice>) {
        //check if data is still available in memory
        if (selectedChoices.isEmpty()){
            getSelectedFeedbackChoices()?.let { feedbackChoices -> selectedChoices.putAll(feedbackChoices) }
        }
        // Stored entries are merged in first so the saved JSON keeps earlier ids, and a repeated
        // id replaces its old list.
        selectedChoices.put(id, choice)
        saveSelectedFeedbackChoices()
    }

    /**
     * Linear scan comparing choiceId; an empty list yields false.
     */
    fun containsChoice(submitChoices: List<SubmitChoice>, choiceId: String): Boolean {
        for (submitChoice in submitChoices){
            if (submitChoice.choiceId == choiceId) return true
        }
        return false
    }

    //endregion

    private fun isValid(ticket: String?, ticketExpiration: String?): Boolean {
        // Any null or empty input is invalid. A non-numeric expiration makes toLong throw, and the
        // catch returns false.
        return when {
            ticket.isNullOrEmpty() || ticketExpiration.isNullOrEmpty() -> false
            else ->{
                try {
                    val ticketExpirationTime = ticketExpiration!!.toLong()
                    val currentTime = System.currentTimeMillis()
                    // The expiration must be strictly later than now, so one equal to the current
                    // millisecond counts as expired.
                    ticketExpirationTime > currentTime
                }catch (exception: Exception){
                    exception.printStackTrace()
                    return false
                }
            }
        }
    }

    //region Access manager events by using RxBus

    private fun registerSSOEvents() {
        // Every UserSSOEvent lands here: loggedIn true starts the ticket check, and any other
        // event clears stored survey state.
        RxBus.getInstance().register(UserSSOEvent::class.java) {
            when {
                it.loggedIn -> fetchNewTicket()
                else -> clearSurveyPreferences()
            }
        }
    }

    private fun fetchNewTicket() {
        // The ticket is read and checked on the calling thread before the coroutine starts. A null
        // instance leaves it null, which counts as needing a fetch.
        var ticket = getInstance()?.surveyTicket
        // Exceptions thrown inside the coroutine are printed by this handler instead of
        // propagating.
        GlobalScope.launch(CoroutineExceptionHandler { _, exception -> exception.printStackTrace() }) {
            when{
                !ticket.isNullOrEmpty() -> DLog.v("SurveyManager", "Ticket is valid")
                else ->{
                    DLog.v("SurveyManager", "Fetch new Survey ticket, previous ticket is invalid or empty")
                    // Without a cached access ticket, no request is made.
                    val accessTicket = BelravelAccountManager.getCachedAccessTicket()
                    accessTicket?.let {
                        // The fetched ticket is only assigned to the local variable; it is not
                        // stored through the surveyTicket setter here.
                        ticket = SurveyRequestUtil.getTicket(accessTicket)
                        DLog.v("SurveyManager", "Survey ticket: $ticket")
                    }
                }
            }
        }
    }

    //endregion
}
