package com.belravel.nba.mobile.promotions.model.result

/**
 * Error is typed on PromotionsAPIError rather than Nothing, so an Error is only assignable where T
 * accepts that type.
 */
sealed class PromotionsAPIResult<out T : Any> {
    data class Success<out T : Any>(val data: T) : PromotionsAPIResult<T>()

    data class Error(val error: PromotionsAPIError) : PromotionsAPIResult<PromotionsAPIError>()


    override fun toString(): String {
        return when(this){
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[error=$error]"
        }
    }
}
