package com.belravel.nba.mobile.personalizedjersey

import android.content.Context
import android.content.SharedPreferences

import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.RxBus
import com.belravel.nba.mobile.accounts.BelravelAccountManager
import com.belravel.nba.mobile.accounts.events.UserSSOEvent
import com.belravel.nba.mobile.personalizedjersey.model.jerseytemplate.TemplateResponse
import com.belravel.nba.mobile.personalizedjersey.network.PersonalizedJerseyAPIHelper
import com.belravel.nba.mobile.personalizedjersey.network.PersonalizedJerseyRequestUtil

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PersonalizedJerseyManager private constructor(context: Context?, baseURL: String) {

    private val PERSONALIZED_JERSEY_PREF_FILE: String = "Personalized Jersey preferences file"
    private val KEY_PERSONALIZED_JERSEY_TICKET: String = "Personalized Jersey ticket key"
    private val KEY_PERSONALIZED_JERSEY_TICKET_EXPIRATION: String = "Personalized Jersey ticket expiration key"
    private val KEY_PERSONALIZED_JERSEY_SELECTED_ID: String = "Personalized Jersey selected jersey swatch id"
    private val KEY_PERSONALIZED_JERSEY_SELECTED_NUMBER: String = "Personalized Jersey selected jersey Number"
    private val KEY_PERSONALIZED_JERSEY_SELECTED_NAME: String = "Personalized Jersey selected jersey Name"

    private var templateResponse: TemplateResponse? = null

    private var mTicket: String? = null
    private var mContext: Context? = context
    private var mBaseURL: String = baseURL
    private var mAPIHelper: PersonalizedJerseyAPIHelper? = null

    init {
        // With a null context no API helper is created, no SSO events are registered, and every
        // preference read returns null while writes do nothing.
        mContext?.apply {
            DLog.v(PersonalizedJerseyManager::class.java.simpleName, "Initializing Personalized Jersey API Helper Instance")
            mAPIHelper = PersonalizedJerseyAPIHelper.newInstance(mBaseURL)
            registerSSOEvents()
        }
    }

    companion object {
        private var sInstance: PersonalizedJerseyManager? = null

        @JvmStatic
        fun initialize(context: Context?, baseURL: String) {
            // Each call replaces the singleton, and the new instance registers another SSO
            // listener without removing the earlier one.
            sInstance = PersonalizedJerseyManager(context, baseURL)

            // A user already signed in at startup gets a ticket now, since the login event that
            // would trigger it may have already passed.
            if (BelravelAccountManager.isUserAuthenticated()) {
                sInstance?.fetchNewTicket()
            }
            DLog.v(PersonalizedJerseyManager::class.java.simpleName, "Personalized Jersey Manager Instance Initialized")
        }

        @JvmStatic
        fun getInstance(): PersonalizedJerseyManager?  = sInstance
    }

    /**
     * Helper method that returns a valid Personalized Jersey ticket or an empty String if no valid
     * ticket is found.
     *
     * @return Valid ticket if found, empty String otherwise.
     */
    fun getTicket(): String? {
        val ticket = getPreference(KEY_PERSONALIZED_JERSEY_TICKET)
        val ticketExpiration = getPreference(KEY_PERSONALIZED_JERSEY_TICKET_EXPIRATION)
        // An expired or unparsable ticket is reported as "", the same as no ticket, so callers
        // only have to check for empty.
        if (!ticket.isNullOrEmpty() && isValid(ticket, ticketExpiration)) {
            return ticket
        } else {
            return ""
        }
    }

    fun getTemplateResponse(): TemplateResponse? = templateResponse

    fun setTemplateResponse(response: TemplateResponse) {
        templateResponse = response
    }

    /**
     * Helper method to set imageUrl in template response
     *
     * @param imageUrl
     */
    fun setTemplateImageUrl(imageUrl: String) {
        templateResponse?.imageUrl = imageUrl
    }

    /**
     * Helper method to save ticket to memory and saves it to persistent storage.
     *
     * @param value Ticket to save
     */
    fun setTicket(value: String?) {
        mTicket = value
        // Null is stored as "", which getTicket then treats as having no ticket.
        savePreference(KEY_PERSONALIZED_JERSEY_TICKET, mTicket?: "")
    }

    fun getAPIHelper(): PersonalizedJerseyAPIHelper? = mAPIHelper

    /**
     * Helper method to save ticket expiration to persistent storage
     *
     * @param value ticket expiration to save
     */
    fun setTicketExpiration(value: String?) {
        savePreference(KEY_PERSONALIZED_JERSEY_TICKET_EXPIRATION, value?: "")
    }

    /**
     * Helper method to save the currently selected jersey to persistent storage. This method saves:
     *
     * 1. The swatch id to [KEY_PERSONALIZED_JERSEY_SELECTED_ID] key
     * 2. The jersey name to [KEY_PERSONALIZED_JERSEY_SELECTED_NAME] key
     * 3. The jersey number to [KEY_PERSONALIZED_JERSEY_SELECTED_NUMBER] key
     *
     * The image url is only set on the in-memory template response.
     *
     * @param id swatch id
     * @param name jersey name
     * @param number jersey number
     * @param imageUrl jersey image url
     */
    fun saveSelectedJersey(id: String, name: String, number: String, imageUrl: String) {
        savePreference(KEY_PERSONALIZED_JERSEY_SELECTED_ID, id)
        savePreference(KEY_PERSONALIZED_JERSEY_SELECTED_NAME, name)
        savePreference(KEY_PERSONALIZED_JERSEY_SELECTED_NUMBER, number)
        // The image URL is kept only in memory and is lost when templateResponse is null or gets
        // cleared.
        setTemplateImageUrl(imageUrl)
    }

    /**
     * Helper method to get the currently selected jersey swatch id from persistent storage
     *
     * @return Currently selected swatch id
     */
    fun getSelectedSwatchId(): String? {
        val swatchId = getPreference(KEY_PERSONALIZED_JERSEY_SELECTED_ID)
        return if (!swatchId.isNullOrEmpty()) {
            swatchId
        } else {
            ""
        }
    }

    /**
     * Helper method to get the currently selected jersey number from persistent storage
     *
     * @return Currently selected jersey number
     */
    fun getSelectedNumber(): String? {
        val jerseyNumber = getPreference(KEY_PERSONALIZED_JERSEY_SELECTED_NUMBER)
        return if (!jerseyNumber.isNullOrEmpty()) {
            jerseyNumber
        } else {
            ""
        }
    }

    /**
     * Helper method to get the currently selected jersey name from persistent storage
     *
     * @return Currently selected jersey name
     */

    fun getSelectedName(): String? {
        val jerseyName = getPreference(KEY_PERSONALIZED_JERSEY_SELECTED_NAME)
        return if (!jerseyName.isNullOrEmpty()) {
            jerseyName
        } else {
            ""
        }
    }

    /**
     * Helper method to clear the application's cached Ticket, Ticket Expiration and selected jersey
     * from persistent storage, and the in-memory template response
     */
    private fun clearPreferences() {
        removePreference(KEY_PERSONALIZED_JERSEY_TICKET)
        removePreference(KEY_PERSONALIZED_JERSEY_TICKET_EXPIRATION)
        removePreference(KEY_PERSONALIZED_JERSEY_SELECTED_ID)
        removePreference(KEY_PERSONALIZED_JERSEY_SELECTED_NUMBER)
        removePreference(KEY_PERSONALIZED_JERSEY_SELECTED_NAME)
        templateResponse = null
    }

    /**
     * Helper method to fetch the value of the passed key from persistent storage
     *
     * @param key Cache key to fetch
     *
     * @returns The cached string associated with key
     */
    private fun getPreference(key: String?): String? {
        mContext?.apply {
            getSharedPreferences(PERSONALIZED_JERSEY_PREF_FILE, Context.MODE_PRIVATE)?.apply {
                // A missing key reads as "", while a null context yields null; callers treat both
                // as "no value".
                return getString(key, "")
            }
        }
        return null
    }

    /**
     * Helper method to save the passed value to the passed key in persistent storage
     *
     * @param key Key to save the value to
     * @param value Value to save to persistent storage
     */
    private fun savePreference(key: String?, value: String?) {
        mContext?.apply {
            getSharedPreferences(PERSONALIZED_JERSEY_PREF_FILE, Context.MODE_PRIVATE)?.apply {
                // apply() writes asynchronously, so a read right after returns the new value from
                // memory before it reaches disk.
                edit()?.putString(key, value)?.apply()
            }
        }
    }

    /**
     * Helper method to remove the cache associated with the passed key from persistent storage.
     *
     * @param key Cached key to remove from persistent storage
     */
    private fun removePreference(key: String) {
        mContext?.apply {
            getSharedPreferences(PERSONALIZED_JERSEY_PREF_FILE, Context.MODE_PRIVATE)?.apply {
                edit()?.remove(key)?.apply()
            }
        }
    }

    /**
     * Helper method to test if ticket is valid. A ticket is valid when it is not null and not empty and
     * its expiration time is later than the current time.
     *
     * @param ticket Ticket to test
     * @param ticketExpiration Expiration of the ticket to test
     *
     * @return true if ticket is valid, false otherwise
     */
    private fun isValid(ticket: String?, ticketExpiration: String?): Boolean {
        if (!ticket.isNullOrEmpty() && !ticketExpiration.isNullOrEmpty()) {
            try {
                if (ticketExpiration != null) {
                    // A non-numeric expiration throws NumberFormatException, which the catch below
                    // turns into an invalid ticket.
                    val expirationTime: Long = ticketExpiration.toLong()
                    // The stored expiration is taken as epoch milliseconds; for example
                    // "1700000000000" stays valid until the clock passes that value.
                    if (expirationTime > System.currentTimeMillis()) {
                        return true
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                //Treat exception as invalid ticket and pass over.
            }
        }
        return false
    }

    /**
     * Helper method to register for user login and logout events
     */
    private fun registerSSOEvents() {
        // Login fetches a ticket only when the stored one is empty or expired; logout wipes the
        // ticket, its expiration, the selected jersey and the in-memory template.
        RxBus.getInstance().register(UserSSOEvent::class.java) { event ->
            when(event.loggedIn) {
                true -> fetchNewTicket()
                false -> clearPreferences()
            }
        }
    }

    private fun fetchNewTicket() {
        // Reads through the singleton, so calling this on an instance other than sInstance checks
        // the singleton's stored ticket.
        var ticket = getInstance()?.getTicket()
        // The ticket from PersonalizedJerseyRequestUtil is only assigned to the local variable; it
        // is not passed to setTicket or setTicketExpiration here.
        GlobalScope.launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
            if (!ticket.isNullOrEmpty()) {
                DLog.v(PersonalizedJerseyManager::class.java.simpleName, "Ticket is valid")
            } else {
                DLog.v(PersonalizedJerseyManager::class.java.simpleName, "Fetch new Personalized Jersey ticket, previous ticket is invalid or empty")

                // Without a cached access ticket the coroutine ends quietly and no jersey ticket
                // is requested.
                val sessionToken: String = BelravelAccountManager.getCachedAccessTicket() ?: return@launch

                ticket = PersonalizedJerseyRequestUtil.getTicket(sessionToken)

                DLog.v(PersonalizedJerseyManager::class.java.simpleName, "Personalized Jersey ticket fetched")
            }
        }
    }
}
