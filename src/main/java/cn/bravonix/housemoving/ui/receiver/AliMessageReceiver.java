/*
 * Declares the AliMessageReceiver class, which has no members.
 */
package cn.bravonix.housemoving.ui.receiver;

public class AliMessageReceiver {


}
