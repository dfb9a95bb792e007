/*
 * Reads a server reply into a list of account types, one per Account child. Each Type text is
 * converted by SSOConfigData.authenticationType. Names it does not know come back as NONE and are
 * only logged. Repeats are skipped, so each type appears once, in the order first seen.
 */
package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.accounts.api.base.SSOResource;

import java.util.ArrayList;

/** The account types the server lists as linked to the user (GET /link): one Type per Account. */
public class LinkedAccounts extends ArrayList<AuthenticationType> implements SSOResource {

    public LinkedAccounts(Node response) {
        // A null reply leaves the list empty instead of throwing.
        if (response == null) {
            return;
        }
        for (Node account : response.getChildrenWithName("Account")) {
            String type = account.getTextForChild("Type");
            AuthenticationType authType = SSOConfigData.authenticationType(type);
            // A missing Type also lands here, because authenticationType turns a null name into
            // NONE.
            if (authType == AuthenticationType.NONE) {
                DLog.v("SSO", "unknown linked account type " + type);
            } else if (!contains(authType)) {
                add(authType);
            }
        }
    }
}
