package cn.bravonix.housemoving.newlevel.beans.event;

/**
 * Posted when a login has succeeded.
 */
public class LoginSuccessEventBean {
}
