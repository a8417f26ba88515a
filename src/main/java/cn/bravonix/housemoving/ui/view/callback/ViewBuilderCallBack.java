/*
 * Callback that receives one value of type V to build it.
 */
package cn.bravonix.housemoving.ui.view.callback;

public interface ViewBuilderCallBack<V> {
    void build(V v);
}
