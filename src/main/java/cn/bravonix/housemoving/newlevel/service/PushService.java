/*
 * Extends the JPush common service and adds only an empty public constructor.
 */
package cn.bravonix.housemoving.newlevel.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

    public PushService() {

    }

}
