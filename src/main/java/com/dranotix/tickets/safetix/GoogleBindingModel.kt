package com.dranotix.tickets.safetix

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.tickets.event_tickets.EventTicketsListView
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.newarchitecture.BaseResult
import com.dranotix.tickets.newarchitecture.GoogleAccountBindingError
import com.dranotix.tickets.newarchitecture.toGenericError
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.PresenceSdkFileUtils
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * ViewModel that runs the Google account binding call and exposes its outcome through response.
 */
class GoogleBindingModel(private val googleBindingRepository: GoogleBindingRepository) : ViewModel() {

    private val _response = MutableLiveData<BaseResult<String, GoogleAccountBindingError>>()
    val response: LiveData<BaseResult<String, GoogleAccountBindingError>> get() = _response

    fun completeGoogleBinding(authSource: AuthSource, googleToken: String) {
        viewModelScope.launch {
            // If authentication is unavailable or yields no token, nothing is posted to response
            // and observers see no change.
            TicketsSDKSingleton.getTMAuthentication()?.getToken(authSource)?.let { tmToken ->
                val result = try {
                    val response =
                        googleBindingRepository.startGoogleBinding(
                            GoogleBindingData(tmToken, googleToken)
                        )
                    BaseResult.Success(response)
                } catch (e: Exception) {
                    // Handle any exceptions and log them
                    Log.e("GoogleBindingError", "HttpException occurred: ${e.message}", e)
                    // Only the server refusing the binding (a 4xx reply) is reported as the id being
                    // bound to another account, carrying the exception message; any other failure,
                    // such as a timeout or a server error, is a generic error.
                    if (e is HttpException && e.code() in 400..499) {
                        BaseResult.SpecificError(GoogleAccountBindingError.IdBoundToAnotherAccount(e.message))
                    } else {
                        e.toGenericError()
                    }
                }
                // viewModelScope runs on the main dispatcher, so the value is set directly rather
                // than posted.
                _response.value = result
            }
        }
    }

    /**
     * Fetches the ticket with the given id from local storage and builds its wallet URL
     */
    fun getAndroidWalletUrl(context: Context, ticketId: String): String? {
        val fileName = "presence_sdk_tickets_for_barcode_view.ser"
        if (fileName.isEmpty()) {
            Log.e(EventTicketsListView.TAG, "Error retrieving file name where event tickets are stored.")
            return null
        }
        val tickets: List<TmxEventTicketsResponseBody.EventTicket>? = PresenceSdkFileUtils.retrieveTicketList(context, fileName)
        // Ticket ids match ignoring case. Returns null when the stored list cannot be read, no
        // ticket matches, or the matching ticket has no wallet token.
        return tickets?.firstOrNull { ticketId.equals(it.mTicketId, ignoreCase = true) }
            ?.takeIf { !it.mDelivery?.androidWalletJwt.isNullOrEmpty() }?.let {
            getAndroidWalletUrl(it)
        }
    }

    /**
     * Builds the Android wallet save URL for the ticket
     */
    private fun getAndroidWalletUrl(ticket: TmxEventTicketsResponseBody.EventTicket): String {
        return "https://pay.google.com/gp/v/save/" + ticket.mDelivery?.androidWalletJwt?.takeIf { it.isNotEmpty() }
    }

    /**
     * Returns the prebuilt instance for any requested class, so the caller chooses the repository
     * it was built with.
     */
    class Factory(private val viewModel: GoogleBindingModel) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }
    }
}
