/*
 * Stand-in for the JPush SDK's common service (cn.jpush.android.service), an outside push service
 * that is not served. The app declares a subclass of it; here it is a plain service that nothing
 * binds to, so onBind answers null.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
