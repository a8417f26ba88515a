/*
 * Stand-in for the Aliyun one-key (carrier) login SDK (com.mobile.auth.gatewayauth), a sign-in
 * service that is not served and needs a SIM card and a carrier network. See PhoneNumberAuthHelper.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
