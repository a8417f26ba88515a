/*
 * Reads the map returned by the authorisation call and keeps its status and the auth_code found
 * inside the result string.
 */
package cn.bravonix.housemoving.module.telphone.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result of an Alipay authorisation (AuthTask.authV2). resultStatus "9000" means success;
 * result is the URL-style "key=value&..." string that holds the auth_code.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String authCode;

    /**
     * removeBrackets strips the quotes some values come wrapped in.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null.
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            String key = entry.getKey();
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(key, "result")) {
                result = entry.getValue();
            }
        }
        // Without a result string there is nothing to search, so authCode stays null.
        if (result == null) {
            return;
        }
        // Splits on & and then on the first =, so a value holding = keeps it. For example,
        // auth_code="A1"&user_id="9" with removeBrackets gives authCode A1.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // Skips parts with no = (index -1) or with an empty name (index 0).
            if (eq <= 0) {
                continue;
            }
            String name = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                value = removeBrackets(value);
            }
            // If auth_code appears more than once, the last one is kept.
            if (name.equals("auth_code")) {
                authCode = value;
            }
        }
    }

    private String removeBrackets(String value) {
        // Strips one leading and one trailing quote independently; a lone quote becomes an empty
        // string.
        if (value.startsWith("\"")) {
            value = value.substring(1);
        }
        if (value.endsWith("\"")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getAuthCode() {
        return authCode;
    }
}
