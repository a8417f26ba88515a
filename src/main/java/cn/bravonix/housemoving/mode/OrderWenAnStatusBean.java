/*
 * Holds display text for an order's status as a Serializable bean: a title plus three maps, each
 * going from a string key to a list of strings. The maps are stored and returned as the same
 * references, so a change made through a getter's map shows up in the bean.
 */
package cn.bravonix.housemoving.mode;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 *   文案信息
 */
public class OrderWenAnStatusBean implements Serializable {
    /**
     * title : 司机已到达等待下单
     * desc : {"2":["包括等待及服务时间","你将为本次服务单独支付"],"3":["包括等待及服务时间","服务费用收取你还需支付"]}
     * topdesc : {"0":["司机正在赶来服务","金额已包括基础和距离费"],"1":["司机正在赶来服务","服务费用收取你还需支付"],"2":["包括等待及服务时间","你将为本次服务单独支付"],"3":["包括等待及服务时间","服务费用收取你还需支付"]}
     * disabled_reset : {"0":[2,3]}
     */
    private String title;
    /**
     * Keys are strings such as "2" and "3" in the sample above, so lookups must use String keys;
     * an Integer key finds nothing.
     */
    private Map<String, List<String>> desc;
    private Map<String, List<String>> topdesc;
    private Map<String, List<String>> disabled_reset;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(Map<String, List<String>> desc) {
        this.desc = desc;
    }

    public void setTopdesc(Map<String, List<String>> topdesc) {
        this.topdesc = topdesc;
    }

    public void setDisabled_reset(Map<String, List<String>> disabled_reset) {
        this.disabled_reset = disabled_reset;
    }

    public String getTitle() {
        return title;
    }

    public Map<String, List<String>> getDesc() {
        return desc;
    }

    public Map<String, List<String>> getTopdesc() {
        return topdesc;
    }

    public Map<String, List<String>> getDisabled_reset() {
        return disabled_reset;
    }

    /**
     * Relies on the maps' own toString, so a null map prints as "null".
     */
    @Override
    public String toString() {
        return "OrderWenAnStatusBean{" +
                "title='" + title + '\'' +
                ", desc=" + desc +
                ", topdesc=" + topdesc +
                ", disabled_reset=" + disabled_reset +
                '}';
    }
}
