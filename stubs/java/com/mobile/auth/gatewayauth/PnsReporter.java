/*
 * Stand-in for the Aliyun one-key (carrier) login SDK (com.mobile.auth.gatewayauth), a sign-in
 * service that is not served and needs a SIM card and a carrier network. See PhoneNumberAuthHelper.
 */
package com.mobile.auth.gatewayauth;

public class PnsReporter {

    private boolean loggerEnable;

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }

    boolean isLoggerEnable() {
        return loggerEnable;
    }
}
