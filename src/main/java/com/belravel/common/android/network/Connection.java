package com.belravel.common.android.network;

import android.text.TextUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;

/** The outcome of one request made through ConnectionFactory. */
public class Connection {
    public static final int HTTP_OK = HttpURLConnection.HTTP_OK;

    /** The HTTP status, or a negative/app code when no response came. */
    public int code = -1;
    public byte[] data;
    public boolean dataValid;
    public String response;
    public InputStream stream;
    public Exception exception;
    public String errorTitle;
    public String errorMessage;
    public long dateHeaderTime;
    public long expireHeaderTime;

    public boolean successfulResponse() {
        return code >= 200 && code < 300 && data != null;
    }

    /** True when the server answered with an error and a body that tells why. */
    public boolean errorResponseHasData() {
        return !successfulResponse() && data != null && data.length > 0;
    }

    public void setErrorCode(int code) {
        this.code = code;
        this.dataValid = false;
    }

    public static String errorPopupTitle(Connection connection) {
        if (connection != null && !TextUtils.isEmpty(connection.errorTitle)) return connection.errorTitle;
        return NetworkUtils.getFallbackErrorTitle();
    }

    public static String errorPopupMessage(Connection connection) {
        if (connection != null && !TextUtils.isEmpty(connection.errorMessage)) return connection.errorMessage;
        return NetworkUtils.getFallbackErrorMessage(connection == null ? -1 : connection.code);
    }
}
