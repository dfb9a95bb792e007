/*
 * Wraps values or exceptions into BaseResult, transforms only the success branch, and tests for
 * success; every error variant passes through unchanged.
 */
@file:JvmName("BaseResultKt")

package com.dranotix.tickets.newarchitecture

fun <T> T.toSuccessResult() = BaseResult.Success(this)

fun Exception.toGenericError() = BaseResult.GenericError(message = message, exception = this)

fun <S, E, R> BaseResult<S, E>.mapSuccess(
    onSuccess: (S) -> R,
): BaseResult<R, E> =
    when (this) {
        is BaseResult.Success -> BaseResult.Success(onSuccess(value))
        is BaseResult.SpecificError -> this
        is BaseResult.GenericError -> this
        is BaseResult.NetworkError -> this
    }

/**
 * Unlike mapSuccess, the lambda returns a BaseResult itself, so a success can become any error of
 * the same error type.
 */
fun <S, E, R> BaseResult<S, E>.flatMapSuccess(onSuccess: (S) -> BaseResult<R, E>) =
    when (this) {
        is BaseResult.Success -> onSuccess(value)
        is BaseResult.SpecificError -> this
        is BaseResult.GenericError -> this
        is BaseResult.NetworkError -> this
    }

fun <S, E> BaseResult<S, E>.isSuccess(): Boolean = this is BaseResult.Success<S>
