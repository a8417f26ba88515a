/*
 * A Volley ParseError that can also carry a free-text detail string; only the two-argument
 * constructor and setDetail fill it, and the other constructors leave it null.
 */
package cn.bravonix.housemoving.newlevel.network.requester;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;

public class GsonParseError extends ParseError {

    private String detail;

    public GsonParseError() {
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public GsonParseError(NetworkResponse response) {
        super(response);
    }

    public GsonParseError(Throwable cause) {
        super(cause);
    }

    public GsonParseError(NetworkResponse response, String detail) {
        super(response);
        this.detail = detail;
    }
}
