// Stand-in for the push SDK's cn.jpush.android.service.JCommonService, which no registry serves:
// a plain service that does nothing, so the app's subclass can be registered and started.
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
