/*
 * Pairs a nullable registrationKey with a nullable deviceId; either may be absent.
 */
package com.belravel.common.android.bus.events

class PushNotificationRegistrationEvent(val registrationKey: String?, val deviceId: String?)
