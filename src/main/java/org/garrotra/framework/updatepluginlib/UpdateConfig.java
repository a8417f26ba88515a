/*
 * Holds the one shared set of update settings: the answer parser, the download listener and the
 * strategy. The setters chain on the single DEFAULT instance, and UpdateBuilder reads them through
 * the package-private getters when it checks and downloads.
 */
package org.garrotra.framework.updatepluginlib;

import org.garrotra.framework.updatepluginlib.base.DownloadCallback;
import org.garrotra.framework.updatepluginlib.base.UpdateParser;
import org.garrotra.framework.updatepluginlib.base.UpdateStrategy;
import org.garrotra.framework.updatepluginlib.model.Update;

/**
 * 全局更新配置, used by every UpdateBuilder: how the answer is parsed, how a found update is
 * handled and who hears about the download.
 */
public class UpdateConfig {

    private static final UpdateConfig DEFAULT = new UpdateConfig();

    /**
     * Stays null until E is called, and until then every check fails with IllegalStateException.
     */
    private UpdateParser parser;
    private DownloadCallback downloadCallback;
    /**
     * The default returns true for all three decisions, so unless F is called a found update is
     * offered through the notifier, reported to the download callback and installed.
     */
    private UpdateStrategy strategy = new UpdateStrategy() {
        @Override
        public boolean a() {
            return true;
        }

        @Override
        public boolean b() {
            return true;
        }

        @Override
        public boolean c(Update update) {
            return true;
        }
    };

    /**
     * 全局配置
     */
    public static UpdateConfig g() {
        return DEFAULT;
    }

    public UpdateConfig E(UpdateParser parser) {
        this.parser = parser;
        return this;
    }

    public UpdateConfig w(DownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
        return this;
    }

    public UpdateConfig F(UpdateStrategy strategy) {
        // A null strategy is ignored, so getStrategy never returns null and UpdateBuilder calls it
        // without checks.
        if (strategy != null) {
            this.strategy = strategy;
        }
        return this;
    }

    UpdateParser getParser() {
        return parser;
    }

    DownloadCallback getDownloadCallback() {
        return downloadCallback;
    }

    UpdateStrategy getStrategy() {
        return strategy;
    }
}
