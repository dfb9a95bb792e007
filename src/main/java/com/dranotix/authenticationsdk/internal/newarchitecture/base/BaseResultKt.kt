@file:JvmName("BaseResultKt")

package com.dranotix.authenticationsdk.internal.newarchitecture.base

/**
 * Tells whether this [BaseResult] is success
 */
internal val <S, E> BaseResult<S, E>.isSuccess: Boolean get() = this is BaseResult.Success<S>

/**
 * This method is used for descriptive conversion of data from [BaseResult.Success] object to new [BaseResult] object
 * No information will be lost, other than [BaseResult.Success] value
 *
 * @param onSuccess the operation which will be called on new [BaseResult] object, isn't suspend
 *
 * @return [BaseResult] with type [R], new object which wraps data again
 */
internal fun <S, E, R> BaseResult<S, E>.flatMapSuccess(onSuccess: (S) -> BaseResult<R, E>): BaseResult<R, E> =
    when (this) {
        is BaseResult.Success -> onSuccess(value)
        is BaseResult.SpecificError -> this
        is BaseResult.GenericError -> this
        is BaseResult.NetworkError -> this
    }


/**
 * This method is used for descriptive conversion of data from [BaseResult] object to new [BaseResult] object of [R] type
 * No information will be lost, other than value stored by [BaseResult.Success]
 *
 * @param onSuccess the operation which will be called on received [BaseResult] object, isn't suspend
 *
 * @return [BaseResult] with type [R], new object
 */
internal fun <S, E, R> BaseResult<S, E>.mapSuccess(onSuccess: (S) -> R): BaseResult<R, E> =
    when (this) {
        is BaseResult.Success -> BaseResult.Success(onSuccess(value))
        is BaseResult.SpecificError -> this
        is BaseResult.GenericError -> this
        is BaseResult.NetworkError -> this
    }


/**
 * Wrap any object into [BaseResult.Success]
 */
internal fun <T> T.toSuccessResult() = BaseResult.Success(this)

/**
 * Wrap Exception into [BaseResult.GenericError]
 */
internal fun Exception.toGenericError() = BaseResult.GenericError(message, this)

/**
 * Get [Success] result or null in case of failure
 */
fun <S, E> BaseResult<S, E>.getOrNull(): S? =
    when (this) {
        is BaseResult.Success -> this.value
        is BaseResult.SpecificError -> null
        is BaseResult.GenericError -> null
        is BaseResult.NetworkError -> null
    }
