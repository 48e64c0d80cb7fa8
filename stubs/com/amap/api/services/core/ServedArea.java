// Data of the AMap search stand-ins (the search SDK asks the vendor's web servers at a host fixed
// inside its jar, which can't be reached here): the six cities of the app's CityInfo list, with
// province, city code and adcode, and a few places in them, with their district and its adcode.
// Reverse geocoding, POI search and route search answer from it and the coordinates they are given.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ServedArea {
    /** A point farther than this from every city centre is in no city of the data. */
    private static final double CITY_RADIUS_METRES = 100000;
    private static final double EARTH_RADIUS_METRES = 6371008.8;

    public static final List<City> CITIES;
    public static final List<Place> PLACES;

    static {
        City luoyang = new City("河南省", "洛阳市", "0379", "410300", 34.62, 112.45);
        City zhengzhou = new City("河南省", "郑州市", "0371", "410100", 34.75, 113.62);
        City kaifeng = new City("河南省", "开封市", "0378", "410200", 34.80, 114.30);
        City beijing = new City("北京市", "北京市", "010", "110100", 39.90, 116.40);
        City hefei = new City("安徽省", "合肥市", "0551", "340100", 31.83, 117.25);
        City shanghai = new City("上海市", "上海市", "021", "310100", 31.23, 121.47);
        List<City> cities = new ArrayList<>();
        Collections.addAll(cities, luoyang, zhengzhou, kaifeng, beijing, hefei, shanghai);
        CITIES = Collections.unmodifiableList(cities);

        List<Place> places = new ArrayList<>();
        places.add(new Place("P001", "郑州站", zhengzhou, "二七区", "410103", 34.7457, 113.6587));
        places.add(new Place("P002", "二七纪念塔", zhengzhou, "二七区", "410103", 34.7536, 113.6650));
        places.add(new Place("P003", "河南博物院", zhengzhou, "金水区", "410105", 34.7889, 113.6729));
        places.add(new Place("P004", "碧沙岗公园", zhengzhou, "中原区", "410102", 34.7541, 113.6364));
        places.add(new Place("P005", "洛阳站", luoyang, "西工区", "410303", 34.6834, 112.4367));
        places.add(new Place("P006", "清明上河园", kaifeng, "龙亭区", "410202", 34.8063, 114.3355));
        places.add(new Place("P007", "北京站", beijing, "东城区", "110101", 39.9029, 116.4270));
        places.add(new Place("P008", "天安门", beijing, "东城区", "110101", 39.9087, 116.3975));
        places.add(new Place("P009", "合肥站", hefei, "瑶海区", "340102", 31.8836, 117.3088));
        places.add(new Place("P010", "上海站", shanghai, "静安区", "310106", 31.2497, 121.4556));
        places.add(new Place("P011", "外滩", shanghai, "黄浦区", "310101", 31.2389, 121.4906));
        PLACES = Collections.unmodifiableList(places);
    }

    private ServedArea() {
    }

    /** The city whose centre is nearest the point, or null if none is within 100 km. */
    public static City nearestCity(LatLonPoint point) {
        City nearest = null;
        double best = CITY_RADIUS_METRES;
        for (City city : CITIES) {
            double d = distance(point, city.center);
            if (d <= best) {
                nearest = city;
                best = d;
            }
        }
        return nearest;
    }

    /** The place nearest the point within the radius, in metres, or null. */
    public static Place nearestPlace(LatLonPoint point, double radius) {
        Place nearest = null;
        double best = radius;
        for (Place place : PLACES) {
            double d = distance(point, place.point);
            if (d <= best) {
                nearest = place;
                best = d;
            }
        }
        return nearest;
    }

    /** The city named by its name (with or without 市), city code or adcode, or null. */
    public static City city(String nameOrCode) {
        for (City city : CITIES) {
            if (city.name.equals(nameOrCode) || city.name.equals(nameOrCode + "市")
                    || city.cityCode.equals(nameOrCode) || city.adCode.equals(nameOrCode)) {
                return city;
            }
        }
        return null;
    }

    /** Great-circle distance in metres (haversine formula on a sphere of the Earth's mean radius). */
    public static double distance(LatLonPoint from, LatLonPoint to) {
        double dLat = Math.toRadians(to.getLatitude() - from.getLatitude());
        double dLng = Math.toRadians(to.getLongitude() - from.getLongitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(from.getLatitude()))
                * Math.cos(Math.toRadians(to.getLatitude())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    public static final class City {
        public final String province;
        public final String name;
        public final String cityCode;
        public final String adCode;
        public final LatLonPoint center;

        City(String province, String name, String cityCode, String adCode, double latitude, double longitude) {
            this.province = province;
            this.name = name;
            this.cityCode = cityCode;
            this.adCode = adCode;
            center = new LatLonPoint(latitude, longitude);
        }

        /** "Province City", once only for a city that is its own province. */
        public String address() {
            return province.equals(name) ? name : province + name;
        }
    }

    public static final class Place {
        public final String id;
        public final String name;
        public final City city;
        public final String district;
        public final String adCode;
        public final LatLonPoint point;

        Place(String id, String name, City city, String district, String adCode, double latitude, double longitude) {
            this.id = id;
            this.name = name;
            this.city = city;
            this.district = district;
            this.adCode = adCode;
            point = new LatLonPoint(latitude, longitude);
        }

        public PoiItem toPoiItem() {
            return new PoiItem(id, point, name, city.province, city.name, district);
        }
    }
}
