/*
 * Wraps one nullable Stream, so receivers must handle a null stream.
 */
package com.belravel.common.android.bus.events

import com.belravel.common.android.radio.Stream

class RadioListenStartedEvent(val stream: Stream?)
