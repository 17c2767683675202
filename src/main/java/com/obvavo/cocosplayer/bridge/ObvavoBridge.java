/*
 * Contract for the calls CocosActivity answers: privacy and agreement pages, analytics events,
 * platform lookup and the collection-game switch query.
 */
package com.obvavo.cocosplayer.bridge;

public interface ObvavoBridge {

    void showPrivacyPolicy();

    void showUserAgreement();

    void enterGameEvent(String gameName);

    void gameOverEvent(String gameName, long gameDuration);

    void ordinaryEvent(String eventKey);

    void gameLevelEvent(String gameLevelKey, int gameStatus,
                        long gameDuration, String userLevel);

    String queryPlatform();

    void queryCollectionGameSwitch();

    @Deprecated
    void gameContentShow();
}
