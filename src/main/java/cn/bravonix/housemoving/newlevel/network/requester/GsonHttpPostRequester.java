/*
 * Empty subclass of CustomHttpRequester, extended as a raw type, adding no members.
 */
package cn.bravonix.housemoving.newlevel.network.requester;

public class GsonHttpPostRequester<T> extends CustomHttpRequester {
}
