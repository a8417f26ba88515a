/*
 * Turns login and logout into JPush calls through JPushHelp: login resumes push and then sets the
 * alias, and logout clears the alias and then stops push.
 */
package cn.bravonix.housemoving.newlevel.utils;

import android.content.Context;

/**
 * Entry point of the JPush handling for the login state: a logged-in user is bound as the push
 * alias, a logout unbinds the alias and pauses push.
 */
public class PushMain {

    /**
     * Resumes push and binds alias (the user's phone) to this device.
     */
    public static void bindAlias(Context context, String alias) {
        JPushHelp jPushHelp = JPushHelp.getInstance(context);
        jPushHelp.resumePush(context);
        jPushHelp.setAliasIfNotEmpty(context, alias);
    }

    /**
     * Clears the alias and stops push until the next login.
     */
    public static void pausePush(Context context) {
        JPushHelp jPushHelp = JPushHelp.getInstance(context);
        // The alias is cleared while push is still running; stopPush comes after.
        jPushHelp.clearAlias(context);
        jPushHelp.stopPush(context);
    }
}
