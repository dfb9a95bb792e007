/*
 * Holds one feedback question as a serializable model whose val fields are filled from incoming
 * data, while setMetadata copies key/value metadata entries into the mutable display fields. Those
 * fields keep their defaults until setMetadata runs. It has to be called after metadata is
 * populated and before uiType, labels, prompts or the hide flags are read.
 * postSubmitDurationMillis is derived on each read from the text value of
 * postSubmitDurationSeconds.
 */
package com.belravel.nba.mobile.survey.model.feedback

import java.io.Serializable

class Feedback: Serializable {
    //prop
    val id: String = ""
    val appId: String = ""
    val metadata: List<FeedbackMetadata> = emptyList()
    val choices: List<FeedbackChoice> = emptyList()
    val cumulative : Boolean? = null
    var singleEntry : Boolean = false
    /**
     * Defaults to 1 until a numeric digits metadata entry replaces it.
     */
    var digits : Int? =1

    val title : String? = null
    /**
     * Kept as text and parsed only by postSubmitDurationMillis, so bad metadata text cannot fail
     * when it is stored.
     */
    var postSubmitDurationSeconds : String? = "0"
    val type : String? = null
    val loginRequired: Boolean? = null
    var placeholderText: String? = null
    var searchPrompt: String? = null
    var prompt: String? = null
    var fieldImageUrl : String =""

    /**
     * Defaults to -1; nothing in this class changes it.
     */
    var index : Int = -1

    var totalFeedbackCount : Int = -1

    var responses: List<SubmitChoice>? = null

    var hideHeader: Boolean = false
    var topLeftImageUrl : String? = null
    var topRightImageUrl : String? = null


    var hideFooter: Boolean = false
    var bottomLeftLabel:String? = null
    var bottomCenterLabel:String? = null

    var uiType: FeedbackUIType? = null
    var timing : Timing? = null

    var submissionMessageUrl : String? = null

    /**
     * Converts on each read: "5" gives 5000, while "1.5", non-numeric text or null throw inside
     * the try and yield 0.
     */
    val postSubmitDurationMillis: Long
        get() = try {
            postSubmitDurationSeconds!!.toLong() * 1000
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

    /**
     * Each entry is tested against every key, compared ignoring case, so "STYLE" matches "Style".
     * Entries with a null or empty value leave the field unchanged, and when a key repeats, the
     * last entry in the list wins.
     */
    fun setMetadata(){
        metadata?.forEach { m->
            if (m.key.equals("Style",true) && !m.value.isNullOrEmpty()){
                uiType =  FeedbackUIType.fromString(m.value!!)
            }

            if (m.key.equals("topLeftImageUrl",true) && !m.value.isNullOrEmpty()){
                topLeftImageUrl = m.value
            }
            if (m.key.equals("topRightImageUrl",true) && !m.value.isNullOrEmpty()){
                topRightImageUrl = m.value
            }
            if (m.key.equals("postSubmitDurationSeconds",true) && !m.value.isNullOrEmpty()){
                postSubmitDurationSeconds = m.value
            }
            if (m.key.equals("singleEntry",true) && !m.value.isNullOrEmpty()){
                // toBoolean gives true only for "true" in any letter case; any other text, such as
                // "yes", sets false.
                singleEntry = m.value!!.toBoolean()
            }
            if (m.key.equals("placeholderText",true) && !m.value.isNullOrEmpty()){
                placeholderText = m.value
            }

            if (m.key.equals("searchPrompt",true) && !m.value.isNullOrEmpty()){
                searchPrompt = m.value
            }
            if (m.key.equals("Prompt",true) && !m.value.isNullOrEmpty()){
                prompt = m.value
            }
            if (m.key.equals("digits",true) && !m.value.isNullOrEmpty()){
                // Non-numeric text is ignored, so the current value is kept.
                digits = m.value!!.toIntOrNull() ?: digits
            }
            if (m.key.equals("fieldImageUrl",true) && !m.value.isNullOrEmpty()){
                fieldImageUrl = m.value?:""
            }
            if (m.key.equals("hideHeader",true) && !m.value.isNullOrEmpty()){
                hideHeader = m.value!!.toBoolean()
            }
            if (m.key.equals("bottomLeftLabel",true) && !m.value.isNullOrEmpty()){
                bottomLeftLabel = m.value?:""
            }
            if (m.key.equals("bottomCenterLabel",true) && !m.value.isNullOrEmpty()){
                bottomCenterLabel = m.value?:""
            }
            if (m.key.equals("hideFooter",true) && !m.value.isNullOrEmpty()){
                hideFooter = m.value!!.toBoolean()
            }
            if (m.key.equals("bottomLeftLabel",true) && !m.value.isNullOrEmpty()){
                bottomLeftLabel = m.value?:""
            }
            if (m.key.equals("bottomCenterLabel",true) && !m.value.isNullOrEmpty()){
                bottomCenterLabel = m.value?:""
            }
            if (m.key.equals("hideHeader",true) && !m.value.isNullOrEmpty()){
                hideHeader = m.value!!.toBoolean()
            }
            if (m.key.equals("hideFooter",true) && !m.value.isNullOrEmpty()){
                hideFooter = m.value!!.toBoolean()
            }
            if (m.key.equals("submissionMessageUrl",true) && !m.value.isNullOrEmpty()){
                submissionMessageUrl = m.value
            }
        }
    }

}
