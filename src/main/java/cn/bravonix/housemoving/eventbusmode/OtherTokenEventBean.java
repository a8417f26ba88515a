/*
 * Immutable bus message that hands the auth code from a third-party sign-in to its subscriber.
 */
package cn.bravonix.housemoving.eventbusmode;

/**
 * EventBus 事件: a third-party sign-in (WeChat) answered with an auth code.
 */
public class OtherTokenEventBean {

    private final String authCode;

    public OtherTokenEventBean(String authCode) {
        this.authCode = authCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
