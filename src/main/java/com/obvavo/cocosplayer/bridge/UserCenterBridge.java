/*
 * Declares account actions: login, token and ssoid, user info, exit, verified info and
 * jumpLeisureSubject.
 */
package com.obvavo.cocosplayer.bridge;

public interface UserCenterBridge {

    void doLogin();

    void doGetTokenAndSsoid();

    void doGetUserInfo();

    void doExit();

    void jumpLeisureSubject();

    void doGetVerifiedInfo();
}
