/*
 * Part of the stand-in for the AMap search SDK, whose web service cannot be reached here. This is
 * the small list of places the local search, geocoder, route and distance stand-ins answer from
 * (a few well-known places in each of the cities the local backend offers), with the geometry they
 * share. The location stand-in uses it too, to give a position its address.
 */
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceBook {

    /** A city of the book: its names, codes and centre. */
    public static final class City {
        public final String province;
        public final String name;
        public final String cityCode;
        public final String adCode;
        public final double latitude;
        public final double longitude;

        City(String province, String name, String cityCode, String adCode, double latitude, double longitude) {
            this.province = province;
            this.name = name;
            this.cityCode = cityCode;
            this.adCode = adCode;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        /** "北京市", "北京", the city code "010" and the area code "110000" all name 北京市. */
        public boolean matches(String text) {
            if (text == null) {
                return false;
            }
            String t = text.trim();
            return !t.isEmpty() && (t.equals(name) || t.equals(shortName(name)) || t.equals(cityCode) || t.equals(adCode));
        }
    }

    /** A place of the book. */
    public static final class Place {
        public final City city;
        public final String name;
        public final String district;
        public final String street;
        public final String number;
        public final double latitude;
        public final double longitude;

        Place(City city, String name, String district, String street, String number,
              double latitude, double longitude) {
            this.city = city;
            this.name = name;
            this.district = district;
            this.street = street;
            this.number = number;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        /** Street and house number, e.g. "建国门外大街1号". */
        public String address() {
            return street + number;
        }

        /** The full address as the geocoder formats it, e.g. "北京市朝阳区建国门外大街1号". */
        public String formatAddress() {
            String prefix = city.province.equals(city.name) ? city.name : city.province + city.name;
            return prefix + district + address();
        }
    }

    private static final List<City> CITIES = new ArrayList<>();
    private static final List<Place> PLACES = new ArrayList<>();

    static {
        City beijing = city("北京市", "北京市", "010", "110000", 39.904200, 116.407400);
        place(beijing, "天安门广场", "东城区", "东长安街", "", 39.903100, 116.397600);
        place(beijing, "北京站", "东城区", "毛家湾胡同", "甲13号", 39.902900, 116.427200);
        place(beijing, "国贸商城", "朝阳区", "建国门外大街", "1号", 39.909300, 116.459000);
        place(beijing, "中关村广场", "海淀区", "中关村大街", "27号", 39.983600, 116.316500);
        place(beijing, "望京SOHO", "朝阳区", "阜通东大街", "1号", 39.996500, 116.480700);
        place(beijing, "北京南站", "丰台区", "永外大街车站路", "12号", 39.865200, 116.378600);

        City shanghai = city("上海市", "上海市", "021", "310000", 31.230400, 121.473700);
        place(shanghai, "人民广场", "黄浦区", "人民大道", "120号", 31.231700, 121.475200);
        place(shanghai, "东方明珠", "浦东新区", "世纪大道", "1号", 31.239700, 121.499800);
        place(shanghai, "上海火车站", "静安区", "秣陵路", "303号", 31.249700, 121.455800);
        place(shanghai, "港汇恒隆广场", "徐汇区", "虹桥路", "1号", 31.195500, 121.437200);
        place(shanghai, "上海虹桥站", "闵行区", "申贵路", "1500号", 31.194600, 121.320400);

        City guangzhou = city("广东省", "广州市", "020", "440100", 23.129100, 113.264400);
        place(guangzhou, "广州塔", "海珠区", "阅江西路", "222号", 23.106500, 113.324500);
        place(guangzhou, "天河城", "天河区", "天河路", "208号", 23.132200, 113.322900);
        place(guangzhou, "北京路步行街", "越秀区", "北京路", "", 23.125300, 113.269300);
        place(guangzhou, "广州南站", "番禺区", "南站北路", "", 22.988700, 113.269300);
        place(guangzhou, "广州火车站", "越秀区", "环市西路", "159号", 23.149000, 113.257300);

        City shenzhen = city("广东省", "深圳市", "0755", "440300", 22.543100, 114.057900);
        place(shenzhen, "深圳北站", "龙华区", "致远中路", "28号", 22.609300, 114.029200);
        place(shenzhen, "世界之窗", "南山区", "深南大道", "9037号", 22.534800, 113.973800);
        place(shenzhen, "华强北商业街", "福田区", "华强北路", "", 22.546000, 114.085500);
        place(shenzhen, "深圳湾公园", "南山区", "滨海大道", "", 22.510400, 113.950000);
        place(shenzhen, "罗湖火车站", "罗湖区", "建设路", "1号", 22.531800, 114.117900);

        City hangzhou = city("浙江省", "杭州市", "0571", "330100", 30.274100, 120.155100);
        place(hangzhou, "西湖风景名胜区", "西湖区", "龙井路", "1号", 30.243100, 120.150900);
        place(hangzhou, "杭州东站", "上城区", "天城路", "1号", 30.290600, 120.212700);
        place(hangzhou, "武林广场", "拱墅区", "武林广场", "1号", 30.274100, 120.161900);
        place(hangzhou, "西溪湿地", "西湖区", "天目山路", "518号", 30.270300, 120.066100);
        place(hangzhou, "杭州火车站", "上城区", "环城东路", "1号", 30.243700, 120.182600);
    }

    private PlaceBook() {
    }

    private static City city(String province, String name, String cityCode, String adCode, double lat, double lng) {
        City city = new City(province, name, cityCode, adCode, lat, lng);
        CITIES.add(city);
        return city;
    }

    private static void place(City city, String name, String district, String street, String number,
                              double lat, double lng) {
        PLACES.add(new Place(city, name, district, street, number, lat, lng));
    }

    public static List<Place> places() {
        return Collections.unmodifiableList(PLACES);
    }

    /** The city named by a name (with or without 市), city code or area code, or null. */
    public static City findCity(String text) {
        for (City city : CITIES) {
            if (city.matches(text)) {
                return city;
            }
        }
        return null;
    }

    /** The place nearest to a point, or null when the book holds none within maxMetres. */
    public static Place nearest(double latitude, double longitude, double maxMetres) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place place : PLACES) {
            double d = distance(latitude, longitude, place.latitude, place.longitude);
            if (d < bestDistance) {
                bestDistance = d;
                best = place;
            }
        }
        return bestDistance <= maxMetres ? best : null;
    }

    /** Great-circle distance in metres (haversine, mean earth radius). */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    public static double distance(LatLonPoint from, LatLonPoint to) {
        return distance(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude());
    }

    /** A search result for a place; distance is in metres from the searched point, or -1. */
    public static PoiItem toPoiItem(Place place, int distance) {
        return new PoiItem(new LatLonPoint(place.latitude, place.longitude), place.name, place.address(),
                place.city.name, place.district, distance);
    }

    /** Delivers a search answer on the main thread, as the SDK's asynchronous calls do. */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** Whether a point lies in the rough box of China that the route planner serves. */
    public static boolean inChina(LatLonPoint point) {
        return point.getLatitude() >= 3.8 && point.getLatitude() <= 53.6
                && point.getLongitude() >= 73.5 && point.getLongitude() <= 135.1;
    }

    /** Drops a trailing 市 so "北京市" and "北京" compare equal. */
    public static String shortName(String cityName) {
        if (cityName == null) {
            return "";
        }
        String t = cityName.trim();
        return t.endsWith("市") && t.length() > 1 ? t.substring(0, t.length() - 1) : t;
    }
}
