package com.belravel.lava;

import com.belravel.common.android.data.Message;
import com.melrarex.lavasdk.InboxMessage;

/**
 * A message-centre message that holds a Lava inbox message.
 */
public class LavaMessage extends Message {

    private final InboxMessage lavaMessage;

    public LavaMessage(InboxMessage lavaMessage) {
        this.lavaMessage = lavaMessage;
        mTitle = lavaMessage.getTitle();
        mAlert = lavaMessage.getTitle();
        mPayload = lavaMessage.getPayload();
        mReceiveTime = lavaMessage.getCreatedAt().toEpochMilli();
        isSeen = lavaMessage.getRead();
        isThirdPartyMessage = true;
    }

    public InboxMessage getLavaMessage() {
        return lavaMessage;
    }
}
