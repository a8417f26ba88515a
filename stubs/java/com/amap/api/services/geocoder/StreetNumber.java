/*
 * Stand-in for the AMap search SDK's StreetNumber. The search SDK only works against AMap's web
 * service, which cannot be reached here; the local geocoder answers from PlaceBook.
 */
package com.amap.api.services.geocoder;

public final class StreetNumber {

    private final String street;

    private final String number;

    StreetNumber(String street, String number) {
        this.street = street;
        this.number = number;
    }

    public String getStreet() {
        return street;
    }

    public String getNumber() {
        return number;
    }
}
