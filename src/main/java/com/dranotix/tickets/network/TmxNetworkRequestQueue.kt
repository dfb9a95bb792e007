/*
 * Wraps one Volley queue that is built lazily, counts the requests still in flight, and keeps a
 * list of pending ticket-info requests. addNewRequest enqueues a request and raises the counter.
 * Volley calls onRequestFinished when a request ends, which lowers the counter and removes the
 * request from the list unless it was canceled. Both methods are synchronized on the instance, so
 * the counter and the list change together. getInstance returns the Koin single rather than
 * building a new queue.
 */
package com.dranotix.tickets.network

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.dranotix.tickets.di.TicketsSdkKoinContext
import java.util.concurrent.atomic.AtomicInteger
import org.koin.core.annotation.Single

@Single
class TmxNetworkRequestQueue(context: Context) :
    RequestQueue.RequestFinishedListener<String>,
    IQueueNetworkRequests {
    private val requestQueue: RequestQueue by lazy {
        TmxNetworkUtil.initializeRequestQueue(context)
    }

    private val ticketInfoRequests: MutableList<TmxNetworkRequest> = ArrayList()
    private val requestCounter: AtomicInteger = AtomicInteger()

    /**
     * Reading requestQueue here forces the lazy queue to be built in the constructor, so the
     * listener is registered before any request can be added.
     */
    init {
        requestQueue.addRequestFinishedListener(this)
    }

    /**
     * Requests added minus requests finished. A request that TmxRetryPolicy re-adds is counted
     * again.
     */
    val numberOfRequests: Int
        get() = requestCounter.get()

    @Synchronized
    override fun addNewRequest(request: Request<String>) {
        requestQueue.add(request)
        requestCounter.incrementAndGet()
        if (request is TmxNetworkRequest) {
            val tag: RequestTag? = request.getTag()
            when (tag) {
                // Only these four tags are kept in ticketInfoRequests. Every other tag falls
                // through and nothing is kept.
                RequestTag.GET_TRANSFER_INFO, RequestTag.GET_EVENT_ORDER, RequestTag.GET_RESELL_INFO, RequestTag.POST_DELIVERY_TICKETS -> ticketInfoRequests.add(request)
                RequestTag.LOAD_INVITES, RequestTag.GET_TERMS_OF_USE, RequestTag.RESEND_VERIFICATION_CODE, RequestTag.SUBMIT_VERIFICATION_CODE, RequestTag.GET_ALL_TICKETS, RequestTag.CANCEL_RESELL, RequestTag.ACCEPT_TERMS_OF_USE, RequestTag.GET_ALL_EVENTS, RequestTag.START_TRANSFER, RequestTag.CANCEL_TRANSFER -> {}
                else -> {}
            }
        }
    }

    @Synchronized
    override fun onRequestFinished(request: Request<String>) {
        requestCounter.decrementAndGet()
        if (ticketInfoRequests.isNotEmpty()) {
            if (!request.isCanceled) {
                ticketInfoRequests.remove(request)
            }
        }
    }

    companion object {

        @Synchronized
        fun getInstance(): TmxNetworkRequestQueue {
            return TicketsSdkKoinContext.koin.get()
        }
    }
}
