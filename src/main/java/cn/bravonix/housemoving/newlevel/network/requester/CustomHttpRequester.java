/*
 * Empty abstract base that the three requester classes extend; it declares no members.
 */
package cn.bravonix.housemoving.newlevel.network.requester;

public abstract class CustomHttpRequester<T> {
}
