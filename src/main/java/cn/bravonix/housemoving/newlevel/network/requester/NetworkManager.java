/*
 * Declares no members; DataRequester holds a field of this type.
 */
package cn.bravonix.housemoving.newlevel.network.requester;

public class NetworkManager {
}
