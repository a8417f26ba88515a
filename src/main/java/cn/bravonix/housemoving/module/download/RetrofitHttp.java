/*
 * Declares an empty class with no fields or methods.
 */
package cn.bravonix.housemoving.module.download;

public class RetrofitHttp {
}
