/*
 * Models one selectable answer; setMetadata fills imageUrl and deeplink from metadata entries
 * whose keys match ignoring case and whose values are non-empty.
 */
package com.belravel.nba.mobile.survey.model.feedback

import java.io.Serializable
import java.math.BigDecimal

class FeedbackChoice : Serializable {
    //prop
    val id: String = ""
    val choice: String = ""
    val ratio: BigDecimal? = null
    val metadata: List<FeedbackMetadata>? = emptyList()

    var imageUrl : String? = null
    var deeplink: String = ""

    fun setMetadata(){
        metadata?.forEach {m->
            when{
                m.key.equals("imageUrl",true)
                && !m.value.isNullOrEmpty() -> {
                    imageUrl = m.value
                }
                m.key.equals("deeplink",true)
                       && !m.value.isNullOrEmpty() -> {
                    deeplink = m.value!!
                }
            }
        }
    }
}
