/*
 * Stand-in for the Aliyun one-key (carrier) login SDK (com.mobile.auth.gatewayauth), a sign-in
 * service that is not served and needs a SIM card and a carrier network. See PhoneNumberAuthHelper.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
