package cn.bravonix.housemoving.newlevel.network.requester;

/**
 * 表单post类型请求
 */
public class StringHttpPostRequester extends CustomHttpRequester<String> {


}
