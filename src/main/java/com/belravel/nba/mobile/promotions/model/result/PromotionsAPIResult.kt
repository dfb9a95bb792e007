package com.belravel.nba.mobile.promotions.model.result

/**
 * Error is typed on Nothing, so an Error is assignable to a result of any data type.
 */
sealed class PromotionsAPIResult<out T : Any> {
    data class Success<out T : Any>(val data: T) : PromotionsAPIResult<T>()

    data class Error(val error: PromotionsAPIError) : PromotionsAPIResult<Nothing>()


    override fun toString(): String {
        return when(this){
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[error=$error]"
        }
    }
}
