/*
 * A plain holder for one push event: an action code taken from the three constants, plus title,
 * content, extra and message strings. toString prints every field so the event can be logged in
 * full.
 */
package cn.bravonix.housemoving.module.im.bean;

public class PushMessage {

    public static final int MESSAGE_RECEIVED = 0;
    public static final int NOTIFICATION_RECEIVED = 1;
    public static final int NOTIFICATION_OPENED = 2;

    /**
     * Expected to be one of MESSAGE_RECEIVED, NOTIFICATION_RECEIVED or NOTIFICATION_OPENED.
     */
    public int action;
    public String title;
    public String content;
    public String extra;
    public String message;

    @Override
    public String toString() {
        return "PushMessage{" +
                "action=" + action +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", extra='" + extra + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
