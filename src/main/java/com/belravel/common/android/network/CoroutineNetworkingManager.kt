package com.belravel.common.android.network

import android.util.Log
import com.belravel.common.android.xml.Node
import com.belravel.common.android.xml.NodeFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * CoroutineNetworkingManager object to facilitate downloading feeds
 */
class CoroutineNetworkingManager private constructor(builder: Builder) {

    /**
     * url of the feed
     */
    private val url: String

    /**
     * request method used
     */
    private val requestMethod: ConnectionFactory.RequestMethod

    /**
     * data to be posted in case of POST request
     */
    private val data: ByteArray?

    /**
     * Additional headers, if any
     */
    private val headers: Map<String, String>?

    /**
     * Http request parameters added
     */
    private val parameters: Map<String, String>?

    /**
     * If true, default parameters will be added to the request.
     */
    private val addDefaultParameters: Boolean

    /**
     * If true, geo parameters will be added to the request.
     */
    private val addGeoParameters: Boolean

    /**
     * Download flag passed on to the connection.
     */
    private val download: Boolean

    /**
     * Connect time out. maximum time it will wait for the connection to happen.
     */
    private val connectTimeOut: Int

    /**
     * Read time out. maximum time it will wait for the data transfer process.
     */
    private val readTimeOut: Int

    /**
     * Values are copied out of the builder once, so later setter calls on the same Builder do not
     * affect an already built manager.
     */
    init {
        this.url = builder.url
        this.requestMethod = builder.requestMethod
        this.data = builder.data
        this.headers = builder.headers
        this.parameters = builder.parameters
        this.addDefaultParameters = builder.defaultParamatersSet()
        this.addGeoParameters = builder.geoParamatersSet()
        this.download = builder.download()
        this.connectTimeOut = builder.connectTimeOut
        this.readTimeOut = builder.readTimeOut
    }

    /**
     * Fetch Data from the url
     * @param dataModel  Model to be used, which takes Node as Parameter
     * @return Data model of requested type, or null on failure
     */
    suspend fun <T> fetchDataFromUrl (dataModel: Class<T>) : T? =
        withContext(Dispatchers.IO) {
            // Any exception inside the block, including reflection failures when the model lacks a
            // public constructor taking Node, is caught and ends as a null result, so callers
            // cannot tell a network error from a parse or model error.
            try {
                Log.d(TAG, "Loading data from:$url")
                val response = ConnectionFactory.getConnection(
                    url,
                    requestMethod,
                    data,
                    headers,
                    parameters,
                    addDefaultParameters,
                    addGeoParameters,
                    download,
                    connectTimeOut,
                    readTimeOut
                )
                if (response.successfulResponse()) {
                    // Expects the receiving data model to have a constructor that takes Node as a parameter
                    return@withContext dataModel.getConstructor(Node::class.java)
                        .newInstance(NodeFactory.nodeFromBytes(response.data))
                }
                Log.w(TAG, "Failed to fetch data from: $url")

            } catch (e: Exception){
                e.printStackTrace()
                Log.w(TAG, "Failed to fetch data from: $url")
            }
            // Reached both on a non-successful response and after a caught exception.
            return@withContext null
        }

    /**
     * Fetch Data from the url
     * @return Response data in the form of Node, or null on failure
     */
    suspend fun fetchDataFromUrl () : Node? =
        withContext(Dispatchers.IO) {
            // Same flow as the typed overload, minus the reflective model construction.
            try {
                Log.d(TAG, "Loading data from:$url")
                val response = ConnectionFactory.getConnection(
                    url,
                    requestMethod,
                    data,
                    headers,
                    parameters,
                    addDefaultParameters,
                    addGeoParameters,
                    download,
                    connectTimeOut,
                    readTimeOut
                )
                if (response.successfulResponse()) {
                    // The raw body is parsed as-is; the caller gets the root Node and does its own
                    // mapping.
                    return@withContext NodeFactory.nodeFromBytes(response.data)
                }
                Log.w(TAG, "Failed to fetch data from: $url")

            } catch (e: Exception){
                e.printStackTrace()
                Log.w(TAG, "Failed to fetch data from: $url")
            }
            return@withContext null
        }

    /**
     * Builder for CoroutineNetworkingManager to make it easy to add require parameters.
     */
    class Builder(val url: String) {
        /**
         * GET by default, so data is only meaningful after switching the method.
         */
        var requestMethod: ConnectionFactory.RequestMethod = ConnectionFactory.RequestMethod.GET
            private set

        var data: ByteArray? = null
            private set

        var headers: Map<String, String>? = null
            private set

        var parameters: Map<String, String>? = null
            private set

        /**
         * Default parameters, geo parameters and the download flag all start enabled; callers must
         * opt out explicitly.
         */
        private var addDefaultParameters = true


        private var addGeoParameters = true

        private var download = true

        /**
         * Both timeouts default to 30000 and are passed through unchanged; the values are not
         * checked, so zero or negative input reaches the connection as given.
         */
        var connectTimeOut = 30000
            private set

        var readTimeOut = 30000
            private set

        fun setRequestMethod(method: ConnectionFactory.RequestMethod): Builder {
            this.requestMethod = method
            return this
        }

        /**
         * Replaces any earlier header map rather than merging with it.
         */
        fun setAdditionalHeaders(additionalHeaders: Map<String, String>): Builder {
            this.headers = additionalHeaders
            return this
        }

        /**
         * Accepts null so a previously set body can be cleared.
         */
        fun setData(byteData: ByteArray?): Builder {
            this.data = byteData
            return this
        }

        /**
         * Replaces any earlier parameter map rather than merging with it.
         */
        fun setParameters(params: Map<String, String>): Builder {
            this.parameters = params
            return this
        }

        fun defaultParamatersSet(): Boolean {
            return addDefaultParameters
        }

        fun setDefaultParamaters(flag: Boolean): Builder {
            addDefaultParameters = flag
            return this
        }

        fun geoParamatersSet(): Boolean {
            return addGeoParameters
        }

        fun setGeoParamaters(flag: Boolean): Builder {
            addGeoParameters = flag
            return this
        }

        fun download(): Boolean {
            return download
        }

        fun setDownload(flag: Boolean): Builder {
            download = flag
            return this
        }

        fun setConnectTimeOut(timeOut: Int): Builder {
            connectTimeOut = timeOut
            return this
        }

        fun setReadTimeOut(timeOut: Int): Builder {
            readTimeOut = timeOut
            return this
        }

        /**
         * Each call creates a new manager from the builder's current state, so one Builder can
         * produce several managers.
         */
        fun build(): CoroutineNetworkingManager {
            return CoroutineNetworkingManager(this)
        }
    }

    companion object {
        private const val TAG = "CoroutineNetworkManager"
    }
}
