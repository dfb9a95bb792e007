package com.melrarex.lavasdk.internal

import retrofit2.Response

// True when the response carries HTTP status 401
internal fun<T> Response<T>.isUnauthorized(): Boolean  {
    // Compares the status code only; the body is ignored.
    return this.code() == 401
}
