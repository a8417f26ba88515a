package com.tencent.qcloud.tim.uikit.modules.event;

/**
 * 群被解散事件
 */
public class GroupDisMissEvent {

}
