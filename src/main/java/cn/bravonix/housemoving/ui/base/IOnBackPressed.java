package cn.bravonix.housemoving.ui.base;

/**
 * 处理返回事件接口
 */
public interface IOnBackPressed {
    /**
     * 当前事件是否被消费
     *
     * @return true 已被消费
     */
    boolean handleBackPressed();
}
