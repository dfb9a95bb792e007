package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

/**
 * Class that provides information about analytics configuration.
 *
 * @property enabled if true analytics will be send to backend, if false - analytics collection stops until it become true.
 * @property batchSize maximum number of events that will be send to backend at one time, if number of events will be more than [batchSize],
 * other events will wait until previous send batch will be processed. In this example if [batchSize] = 10 and we will send 15 events to analytics
 * collector, first 10 events will be successfully delivered, other 5 events will wait in queue
 * @property batchTime time when batch of events will be closed and will be send to backend, if batch time will be expired and there are some already inserted
 * events then this batch of events will be send to backend.
 *
 */

@Parcelize
class Analytics internal constructor(
    val enabled: Boolean = false,
    val batchSize: Int = 30,
    val batchTime: Int = 5 * 60
) : Parcelable {
    /**
     * Maps a remote configuration response onto analytics settings. The response supplies only the
     * enabled flag and the batch size.
     */
    companion object {
        /**
         * batchTime always ends up as 5 * 60 = 300, whatever the response contains, matching the
         * constructor default.
         */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): Analytics =
            Analytics(
                enabled = apigeeResponse.analyticsEnabled.toBoolean(),
                batchSize = apigeeResponse.analyticsBatchSize,
                batchTime = 5 * 60
            )
    }
}
