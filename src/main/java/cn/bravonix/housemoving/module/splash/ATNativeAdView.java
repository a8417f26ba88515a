/*
 * Declares an empty type in the splash package with no fields or methods.
 */
package cn.bravonix.housemoving.module.splash;

public class ATNativeAdView{

}
