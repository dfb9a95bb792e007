package com.belravel.common.android.interfaces;

import com.belravel.common.android.data.Message;

import java.util.List;

/** Receives the messages that third-party push integrations hold for the message centre. */
public interface YCThirdPartyNotificationListener {
    void thirdPartyMessagesAvailable(List<Message> thirdPartyNotifications);
}
