package cn.bravonix.housemoving.newlevel.network.requester;

/**
 * A form part of a multipart request: its content type (e.g. text/plain) and its value; both
 * fields are public and may be null.
 */
public class MultiPartParam {
    public String contentType;
    public String value;

    public MultiPartParam(String contentType, String value){
        this.contentType = contentType;
        this.value = value;
    }
}
