package com.belravel.nba.mobile.accounts.data;

/** What the user gave in the password reset screens: the address, the mailed pin, the new password. */
public class ForgotPasswordData {

    private String email;
    private String userPinEntry;
    private String newPassword;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserPinEntry() {
        return userPinEntry;
    }

    public void setUserPinEntry(String userPinEntry) {
        this.userPinEntry = userPinEntry;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
