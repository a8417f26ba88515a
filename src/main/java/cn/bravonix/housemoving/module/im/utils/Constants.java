package cn.bravonix.housemoving.module.im.utils;

/**
 * Login flags shared between the login screens.
 */
public class Constants {

    /**
     * True while the verification-code login page is open.
     */
    public static boolean loginPageOpen = false;

    /**
     * When true, the one-key login page skips the carrier token login and goes straight to the
     * other login ways.
     */
    public static boolean skipOtherTokenLogin = false;
}
