package com.dranotix.purchase.internal.exception

/** The sign-in screen could not be launched. */
internal class LoginLauncherException(val error: LoginLauncherError) : Exception(error.name)
