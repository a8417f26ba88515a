package cn.bravonix.housemoving.module.download;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * An IntentService handles intents one at a time on its own worker thread.
 */
public class DownloadIntentService extends IntentService {

    /**
     * Creates an IntentService.  Invoked by your subclass's constructor.
     *
     * @param name Used to name the worker thread, important only for debugging.
     */
    public DownloadIntentService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

    }
}
