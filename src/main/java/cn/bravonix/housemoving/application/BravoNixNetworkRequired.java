package cn.bravonix.housemoving.application;

import android.app.Application;

import cn.bravonix.housemoving.BuildConfig;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.base.INetworkRequiredInfo;

/**
 * Supplies network settings. The base URL is the API base URL setting of BravoNixNetworkApi, and
 * the app key is the version name.
 */
public class BravoNixNetworkRequired implements INetworkRequiredInfo{
    private Application application;

    public BravoNixNetworkRequired(Application application) {
        this.application = application;
    }

    @Override
    public String getBaseUrl() {
        return BravoNixNetworkApi.getApiBaseUrl();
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
