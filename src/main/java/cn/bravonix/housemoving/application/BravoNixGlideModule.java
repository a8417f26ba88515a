/*
 * Marks the app's Glide module for generated Glide setup.
 */
package cn.bravonix.housemoving.application;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class BravoNixGlideModule extends AppGlideModule {
    /**
     * Returning false keeps Glide from reading modules declared in the manifest.
     */
    @Override
    public boolean isManifestParsingEnabled(){
        return false;
    }
}
