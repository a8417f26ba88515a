/*
 * Immutable bus message that carries only an int code; subscribers branch on getCode().
 */
package cn.bravonix.housemoving.eventbusmode;

/**
 * EventBus 事件 with a code: 2 = splash page finished, 3 = current city chosen,
 * 5 = privacy agreement accepted.
 */
public class MessageWrap {

    private final int code;

    public MessageWrap(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
