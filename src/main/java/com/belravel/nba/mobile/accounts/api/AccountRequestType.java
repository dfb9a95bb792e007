package com.belravel.nba.mobile.accounts.api;

/** The kind of account (SSO) request; listeners are told which request a result belongs to. */
public enum AccountRequestType {
    AUTHENTICATE,
    REGISTER,
    AVAILABLE,
    VERIFY,
    GET_ACCOUNT_LINKAGES,
    LINK_ACCOUNT,
    UNLINK_ACCOUNT,
    GET_PROFILE_SEGMENT,
    UPDATE_PROFILE_SEGMENT,
    GET_DEVICE_PROFILE_SEGMENT,
    UPDATE_DEVICE_PROFILE_SEGMENT,
    GET_COMBINED_PROFILE,
    GET_SEAT_INFO,
    GET_YC_DEVICE_TOKEN,
    PW_RESET_BEGIN,
    PW_RESET_VALIDATE,
    PW_RESET_END,
    CARRIER_CHECK,
    SEGMENTATION_TOKEN
}
