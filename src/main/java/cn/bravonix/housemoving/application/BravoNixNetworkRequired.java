package cn.bravonix.housemoving.application;

import android.app.Application;

import cn.bravonix.housemoving.BuildConfig;
import cn.bravonix.housemoving.http.base.INetworkRequiredInfo;

/**
 * Supplies network settings from the build config. The base URL is the version code as text, e.g.
 * "110", and the app key is the version name.
 */
public class BravoNixNetworkRequired implements INetworkRequiredInfo{
    private Application application;

    public BravoNixNetworkRequired(Application application) {
        this.application = application;
    }

    @Override
    public String getBaseUrl() {
        return String.valueOf(BuildConfig.VERSION_CODE);
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public boolean isLoggingEnabled() {
        return BuildConfig.DEBUG;
    }

    @Override
    public String getAppKey() {
        return BuildConfig.VERSION_NAME;
    }

}
