/*
 * Holds the account fields that the sign-in listeners fill in before calling CYAuth.login: a
 * username and password built from the third-party identity, plus nickname, portrait URL and an
 * account type. Subclasses supply fromString to fill themselves from a response string, which
 * satisfies ParseResult.
 */
package me.garsavio.auth;

import me.garsavio.auth.result.ParseResult;

public abstract class BaseModel implements ParseResult {

    private String mUsername;
    private String mPassword;
    private String mNickname;
    private String mPortraitUrl;

    /**
     * Stays 0 until setAccountType is called, and nothing here checks the value.
     */
    private int mAccountType;

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        this.mUsername = username;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        this.mPassword = password;
    }

    @Override
    public abstract ParseResult fromString(String dataString);

    public String getNickname() {
        return this.mNickname;
    }

    public void setNickname(String nickname) {
        this.mNickname = nickname;
    }

    public String getPortraitUrl() {
        return this.mPortraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.mPortraitUrl = portraitUrl;
    }

    public void setAccountType(int accountType) {
        this.mAccountType = accountType;
    }

    public int getAccountType() {
        return this.mAccountType;
    }
}
