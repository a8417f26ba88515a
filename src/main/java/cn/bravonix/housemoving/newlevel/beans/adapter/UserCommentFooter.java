package cn.bravonix.housemoving.newlevel.beans.adapter;

/**
 * 用户评论足部
 */
public class UserCommentFooter extends BaseAdapterDataBean {

}
