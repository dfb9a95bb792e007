/*
 * Represents a failed SSO reply. It reads the server's ErrorCode text into a small enum and
 * chooses a title and message for the user. These come from the reply's UserMessage node, from
 * generic app string resources, or from values the caller passes in. fromString maps the three
 * known server codes and turns anything else, including a missing code, into UNKNOWN.
 */
package com.belravel.nba.mobile.accounts.api.base;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobileapp.R;

public class SSOErrorResponse extends SSOResponse {

    public enum APIErrorCode {

        NO_YC_ACCOUNT,
        INVALID_CREDS,
        LOOKUP_FAILED,
        UNKNOWN;

        /**
         * The match is exact and case-sensitive: INVALID_CREDENTIALS gives INVALID_CREDS, while
         * invalid_credentials or any other text gives UNKNOWN.
         */
        public static APIErrorCode fromString(String str){
            // A switch on a null string throws NullPointerException, not IllegalArgumentException,
            // so a response lacking an ErrorCode child maps to UNKNOWN here.
            if (str == null) {
                return UNKNOWN;
            }
            switch (str){
                case ERROR_NO_YC_ACCOUNT:
                    return NO_YC_ACCOUNT;
                case ERROR_INVALID_CREDS:
                    return INVALID_CREDS;
                case ERROR_LOOKUP_FAILED:
                    return LOOKUP_FAILED;
                default:
                    return UNKNOWN;
            }
        }
    }

    public static final String ERROR_NO_YC_ACCOUNT = "ACCOUNT_NOT_FOUND";
    public static final String ERROR_INVALID_CREDS = "INVALID_CREDENTIALS";
    public static final String ERROR_LOOKUP_FAILED = "LOOKUP_FAILED";

    public APIErrorCode errorCode;

    /**
     * Static, so title and message are shared by all instances: each constructor call overwrites
     * the values that every other SSOErrorResponse reports.
     */
    public static String errorTitle;

    public static String errorMessage;

    public SSOErrorResponse(Node ssoResponseNode, int httpResponseCode) {
        super(ssoResponseNode, httpResponseCode);

        if(ssoResponseNode!=null) {

            // When UserMessage is missing, the generic title and message from app resources are used.
            Node userMessageNode = ssoResponseNode.getChildWithName("UserMessage");

            try {
                // fromString itself returns UNKNOWN for unmatched text, so this catch only matters
                // if reading the child raises IllegalArgumentException.
                String errorCodeStr = ssoResponseNode.getTextForChild("ErrorCode");
                this.errorCode = APIErrorCode.fromString(errorCodeStr);

            } catch(IllegalArgumentException e) {
                this.errorCode = APIErrorCode.UNKNOWN;
                e.printStackTrace();
            }

            // When present, the title and message come from the Title and Content children of
            // UserMessage.
            if (userMessageNode != null) {
                this.errorTitle = userMessageNode.getTextForChild("Title");
                this.errorMessage = userMessageNode.getTextForChild("Content");
            } else {
                this.errorTitle = BaseApplication.getInstance().getResources().getString(R.string.sso_error_unknown_title);
                this.errorMessage = BaseApplication.getInstance().getResources().getString(R.string.sso_error_unknown_message);
            }

        } else {

            // With no parsed reply at all, the code is UNKNOWN and both texts fall back to the
            // generic resources.
            this.errorCode = APIErrorCode.UNKNOWN;
            this.errorTitle = BaseApplication.getInstance().getResources().getString(R.string.sso_error_unknown_title);
            this.errorMessage = BaseApplication.getInstance().getResources().getString(R.string.sso_error_unknown_message);

        }
    }

    /**
     * The caller's title and message are always used: the node is read only for ErrorCode, and any
     * UserMessage in it is ignored.
     */
    public SSOErrorResponse(Node ssoResponseNode, int httpResponseCode, String errorTitle, String errorMessage) {
        super(ssoResponseNode, httpResponseCode);
        if(ssoResponseNode!=null) {

            try {
                String errorCodeStr = ssoResponseNode.getTextForChild("ErrorCode");
                this.errorCode = APIErrorCode.fromString(errorCodeStr);
            } catch(IllegalArgumentException e) {
                this.errorCode = APIErrorCode.UNKNOWN;
                e.printStackTrace();
            }

        } else {
            DLog.v("SSOErrorResponse", "response node is null");
            this.errorCode = APIErrorCode.UNKNOWN;
        }

        this.errorTitle = errorTitle;
        this.errorMessage = errorMessage;
    }

}
