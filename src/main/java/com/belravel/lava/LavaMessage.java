package com.belravel.lava;

import com.belravel.common.android.data.Message;
import com.melrarex.lavasdk.InboxMessage;
import com.melrarex.lavasdk.Lava;

import java.util.Collections;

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

    /** Seen in the message centre is read in the Lava inbox. */
    @Override
    public void setSeen(boolean seen) {
        super.setSeen(seen);
        if (seen) {
            Lava.instance.markInboxMessages(Collections.singletonList(lavaMessage.getMessageId()), true, null);
        }
    }

    public InboxMessage getLavaMessage() {
        return lavaMessage;
    }
}
