// Stand-in for the time-share service area of the app's backend (see Backend.java): the time-share stations
// (service-car-station/station/app/..., rent type 1) and their cars around the position the stand-in is started
// with, and the time-share orders (service-order-timeshare/timeshareOrder/app/v30/...), built from the requests:
// a reserved car leaves its station's list, and a user holds one open order at a time. Besides the stations of the
// served city there is a suburb station (a suburb fee), one in a neighbouring city (a cross-city fee) and one in a
// city a car may not be returned to. Paths of other rent types (long rent) and unknown station ids are left to
// the other areas.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class TimeShare implements Backend.Area {

    private static final String ORDER = "service-order-timeshare/timeshareOrder/app/v30/";
    /** Rent in yuan a minute and its daily cap, the optional damage waiver, the neighbouring city's fee. */
    private static final double MINUTE_PRICE = 0.5, DAY_MAX = 120, WAIVER = 5, CROSS_CITY_FEE = 50;
    /** How long a reservation holds the car. */
    private static final int RESERVE_SECONDS = 15 * 60;
    private static final String[] CITY_NAMES = {"本市", "邻市", "外地"};

    static final class Station {
        int id, city; // city 0 is the served one
        String sn, name, typeCode;
        double lat, lng, suburbFee;
        boolean crossCity; // a car of the served city may be returned here, for a fee
        final List<Car> cars = new ArrayList<>();
    }

    static final class Car {
        int id, seats;
        String sn, number, genre;
        double soc;
        Station station;
        Order order; // the open order holding the car, null when it is free
    }

    static final class Order {
        String sn, status = "subscribed";
        Backend.User user;
        Car car;
        Station take, ret;
        boolean waiver;
        long created = System.currentTimeMillis(), started, ended;
    }

    private final Backend backend;
    private final List<Station> stations = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();

    TimeShare(Backend backend) {
        this.backend = backend;
        station("人民广场分时网点", "normal", 0.003, 0.004, 0, false, 0, 86, 62, 25);
        station("科技园分时网点", "normal", -0.005, 0.006, 0, false, 0);
        station("滨江随意停", "casual", 0.006, -0.008, 0, false, 0, 74, 55);
        station("郊野公园分时网点", "normal", 0.12, 0.15, 0, false, 15, 90);
        station("邻市高铁站分时网点", "normal", 0.35, -0.5, 1, true, 0, 80);
        station("外地机场分时网点", "normal", -1.2, 0.9, 2, false, 0, 77);
    }

    private void station(String name, String type, double dLat, double dLng, int city, boolean crossCity,
                         double suburbFee, double... socs) {
        Station s = new Station();
        s.id = 6001 + stations.size();
        s.sn = "TS" + s.id;
        s.name = name;
        s.typeCode = type;
        s.lat = backend.lat + dLat;
        s.lng = backend.lng + dLng;
        s.city = city;
        s.crossCity = crossCity;
        s.suburbFee = suburbFee;
        for (double soc : socs) {
            Car c = new Car();
            c.id = 1 + stations.size() * 10 + s.cars.size();
            c.sn = "CAR" + (60000 + c.id);
            c.number = "沪AD" + (1000 + c.id);
            c.seats = c.id % 2 == 0 ? 2 : 5;
            c.genre = c.seats == 2 ? "奇瑞eQ1" : "北汽EU5";
            c.soc = soc;
            c.station = s;
            s.cars.add(c);
        }
        stations.add(s);
    }

    @Override
    public String answer(Backend.Request r) {
        Map<String, String> p = r.p;
        switch (r.path) {
            case "service-car-station/station/app/getList": return stationList(p);
            case "service-car-station/station/app/detail": {
                Station s = station(Backend.toInt(p.get("id"), -1));
                return s == null ? null : Backend.typed(0, "", station(s));
            }
            default:
        }
        if (!r.path.startsWith(ORDER)) return null;
        for (Order o : orders) expire(o);
        Backend.User u = r.user;
        String path = r.path.substring(ORDER.length());
        if (path.equals("station/cars")) return stationCars(p);
        if (path.equals("station/nearHavaCarStation")) return nearStationWithCars();
        if (path.equals("notice/topNotice")) return topNotice();
        if (path.equals("order/getExtraFeeByStation")) return extraFee(p);
        if (u == null) return Backend.typed(-999, "请先登录", null);
        switch (path) {
            case "notice/userNotice": return userNotice(u);
            case "order/subscribePreview": return preview(p);
            case "order/subscribe": return subscribe(p, u);
            case "order/userOrderDetail": {
                Order o = order(p, u);
                return o == null ? Backend.typed(-1, "订单不存在", null) : Backend.typed(0, "", orderInfo(o));
            }
            default: return null;
        }
    }

    // ---- stations ----

    /** Time-share stations (rent type 1) only; another rent type is another area's. */
    private String stationList(Map<String, String> p) {
        if (Backend.toInt(p.get("rentType"), -1) != 1) return null;
        // a district's adcode (310101) names its city (310100)
        int asked = Backend.toInt(p.get("operationCityId"), -1) / 100 * 100;
        if (asked > 0 && backend.cityId == null) backend.cityId = asked;
        List<Object> list = new ArrayList<>();
        for (Station s : stations) {
            if (asked <= 0 || cityId(s) == asked) list.add(station(s));
        }
        return Backend.typed(0, "", list);
    }

    /** The station at the given coordinates, with its free cars and the nearest other station to return to. */
    private String stationCars(Map<String, String> p) {
        double lat = Backend.toDouble(p.get("stationLatitude")), lng = Backend.toDouble(p.get("stationLongitude"));
        Station at = null;
        for (Station s : stations) {
            if (Backend.distanceKm(lat, lng, s.lat, s.lng) < 0.05) at = s;
        }
        return at == null ? Backend.typed(-1, "该位置没有分时网点", null) : Backend.typed(0, "", stationCars(at));
    }

    /** The station with free cars nearest the served position; none when every car is taken. */
    private String nearStationWithCars() {
        Station near = null;
        for (Station s : stations) {
            if (freeCars(s).isEmpty()) continue;
            if (near == null || Backend.distanceKm(backend.lat, backend.lng, s.lat, s.lng)
                    < Backend.distanceKm(backend.lat, backend.lng, near.lat, near.lng)) near = s;
        }
        return Backend.typed(0, "", near == null ? null : stationCars(near));
    }

    private String topNotice() {
        int count = 0, free = 0;
        for (Station s : stations) {
            if (s.city != 0) continue;
            count++;
            free += freeCars(s).size();
        }
        return Backend.typed(0, "", Arrays.asList(Backend.obj("title", "分时租车：附近" + count + "个网点，" + free + "辆车可租", "adUrl", "")));
    }

    /** Returning to a station of another city is refused (601011) or costs a cross-city fee (600022); a suburb
     *  station costs its fee (600023). */
    private String extraFee(Map<String, String> p) {
        Station take = station(Backend.toInt(p.get("takeStationId"), -1)), ret = station(Backend.toInt(p.get("returnStationId"), -1));
        if (take == null || ret == null) return Backend.plain(-1, "网点不存在", null);
        if (ret.city != take.city) {
            return ret.crossCity ? Backend.plain(600022, "还车至该网点需另支付跨城服务费", null)
                    : Backend.plain(601011, "不可跨城还车", Backend.obj("name", CITY_NAMES[take.city].substring(0, 1)));
        }
        if (ret.suburbFee > 0) {
            return Backend.plain(600023, "还车至该网点需另支付城郊服务费", Backend.obj("name", ret.name, "price", ret.suburbFee));
        }
        return Backend.plain(0, "", null);
    }

    // ---- reservation ----

    private String userNotice(Backend.User u) {
        Order o = openOrder(u);
        return Backend.typed(0, "", o == null ? null : Backend.obj("content", "您有一笔" + statusName(o) + "的分时订单"));
    }

    /** The fees of renting the car to the return station: the rent, the optional damage waiver, and the fee of
     *  the return station if it has one. */
    private String preview(Map<String, String> p) {
        Station take = station(Backend.toInt(p.get("takeStationId"), -1)), ret = station(Backend.toInt(p.get("returnStationId"), -1));
        Car car = car(p.get("carSn"));
        if (take == null || car == null || car.station != take || car.order != null) return Backend.typed(-1, "该车辆不可预定，请换一辆", null);
        if (ret == null) return Backend.typed(-1, "请选择还车网点", null);
        List<Object> fees = new ArrayList<>();
        fees.add(fee("rent", "租金", "按用车分钟计费，每日" + (int) DAY_MAX + "元封顶", String.format(Locale.ROOT, "%.2f元/分钟", MINUTE_PRICE), false));
        fees.add(fee("waiver", "不计免赔服务", "车辆损坏时免除用户承担的维修费用", String.format(Locale.ROOT, "%.2f元", WAIVER), true));
        double extra = extraFee(take, ret);
        if (extra > 0) fees.add(fee("returnStation", "还车网点服务费", ret.name, String.format(Locale.ROOT, "%.2f元", extra), false));
        return Backend.typed(0, "", Backend.obj("carSn", car.sn, "takeStationId", take.id, "returnStationId", ret.id, "rentFees", fees));
    }

    private String subscribe(Map<String, String> p, Backend.User u) {
        if (openOrder(u) != null) return Backend.typed(-1, "您有未完成的分时订单，请先完成", null);
        Station take = station(Backend.toInt(p.get("takeStationId"), -1));
        Car car = car(p.get("carSn"));
        if (take == null || car == null || car.station != take || car.order != null) return Backend.typed(-1, "该车辆已被预定，请换一辆", null);
        if (car.soc <= 30) return Backend.typed(-1, "车辆电量不足，不可预定", null);
        Order o = new Order();
        o.user = u;
        o.car = car;
        o.take = take;
        o.ret = station(Backend.toInt(p.get("returnStationId"), -1));
        o.waiver = ("," + p.get("selectFeeCodes") + ",").contains(",waiver,");
        o.sn = "FS" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.created)) + (orders.size() + 1);
        car.order = o;
        orders.add(o);
        return Backend.typed(0, "预定成功", orderInfo(o));
    }

    /** A reservation not started in time is cancelled and its car freed. */
    private void expire(Order o) {
        if (o.status.equals("subscribed") && System.currentTimeMillis() - o.created > RESERVE_SECONDS * 1000L) {
            o.status = "cancel";
            o.ended = System.currentTimeMillis();
            o.car.order = null;
        }
    }

    // ---- state helpers ----

    private Station station(int id) {
        for (Station s : stations) if (s.id == id) return s;
        return null;
    }

    private Car car(String sn) {
        for (Station s : stations) for (Car c : s.cars) if (c.sn.equals(sn)) return c;
        return null;
    }

    private Order order(Map<String, String> p, Backend.User u) {
        for (Order o : orders) if (o.sn.equals(p.get("orderSn")) && o.user == u) return o;
        return null;
    }

    /** The user's order not yet paid or cancelled, if any. */
    private Order openOrder(Backend.User u) {
        for (Order o : orders) {
            if (o.user == u && !o.status.equals("finished") && !o.status.equals("cancel")) return o;
        }
        return null;
    }

    private static List<Car> freeCars(Station s) {
        List<Car> free = new ArrayList<>();
        for (Car c : s.cars) if (c.order == null) free.add(c);
        return free;
    }

    private int cityId(Station s) {
        return s.city == 0 ? (backend.cityId == null ? 0 : backend.cityId) : 900000 + s.city * 100;
    }

    private static double extraFee(Station take, Station ret) {
        return ret.city != take.city ? (ret.crossCity ? CROSS_CITY_FEE : 0) : ret.suburbFee;
    }

    private static String statusName(Order o) {
        switch (o.status) {
            case "subscribed": return "已预定";
            case "rent": return "用车中";
            case "locked": return "异常还车待确认";
            case "returned": return "待支付";
            case "finished": return "已完成";
            default: return "已取消";
        }
    }

    // ---- wire format ----

    private Map<String, Object> station(Station s) {
        List<Object> location = Arrays.asList(s.lng, s.lat);
        return Backend.obj("id", s.id, "sn", s.sn, "name", s.name, "address", CITY_NAMES[s.city] + s.name.replaceAll("分时网点|随意停", "") + "停车场",
                "location", location, "operationCityId", cityId(s), "operationCityName", CITY_NAMES[s.city],
                "districtName", s.name.substring(0, 2), "poi", s.name.substring(0, 2), "open", true, "visible", true,
                "timeSharingStation", true, "typeCode", s.typeCode, "typeName", s.typeCode.equals("casual") ? "随意停网点" : "合作网点",
                "carNum", s.cars.size(), "appCarNum", freeCars(s).size(), "openingHours", "00:00-24:00",
                "returnCarCharge", parkingTip(s));
    }

    private Map<String, Object> stationCars(Station s) {
        List<Object> cars = new ArrayList<>();
        for (Car c : freeCars(s)) {
            cars.add(Backend.obj("carId", c.id, "carSn", c.sn, "carGenreId", c.seats, "carNumber", c.number,
                    "carGenreName", c.genre, "carSeat", c.seats, "soc", c.soc, "remainMileage", c.soc * 3, "mileage", 300,
                    "lowPower", c.soc <= 30, "active", true, "longitude", s.lng, "latitude", s.lat,
                    "carParkingPriceTip", parkingTip(s),
                    "basePriceDetail", Backend.obj("onMinutePrice", MINUTE_PRICE, "offMinutePrice", MINUTE_PRICE, "dayMaxPrice", DAY_MAX)));
        }
        Station back = null;
        for (Station o : stations) {
            if (o != s && o.city == s.city && o.suburbFee == 0 && (back == null
                    || Backend.distanceKm(s.lat, s.lng, o.lat, o.lng) < Backend.distanceKm(s.lat, s.lng, back.lat, back.lng))) back = o;
        }
        return Backend.obj("id", s.id, "name", s.name, "sn", s.sn, "operationCityId", cityId(s), "timeSharingStation", true,
                "location", Arrays.asList(s.lng, s.lat), "address", station(s).get("address"), "typeCode", s.typeCode,
                "distance", Backend.distanceKm(backend.lat, backend.lng, s.lat, s.lng), "cars", cars,
                "recommendReturnStations", back == null ? new ArrayList<Object>() : Arrays.asList(station(back)));
    }

    private static String parkingTip(Station s) {
        return s.typeCode.equals("casual") ? "随意停网点：预定后停车费<font color='#FF6A00'>0.10元/分钟</font>" : null;
    }

    private static Map<String, Object> fee(String code, String name, String desc, String amount, boolean canSelect) {
        return Backend.obj("code", code, "name", name, "desc", desc, "amount", amount, "canSelect", canSelect);
    }

    private Map<String, Object> orderInfo(Order o) {
        long now = System.currentTimeMillis();
        return Backend.obj("orderSn", o.sn, "takeStation", station(o.take), "returnStation", o.ret == null ? null : station(o.ret),
                "carSn", o.car.sn, "carNumber", o.car.number, "carGenreId", o.car.seats, "carGenreName", o.car.genre,
                "carSeat", o.car.seats, "carLng", o.car.station.lng, "carLat", o.car.station.lat, "soc", o.car.soc,
                "remainMileage", o.car.soc * 3, "needUserPin", false, "locked", o.status.equals("locked"),
                "subscribeOrderExpire", Math.max(0, RESERVE_SECONDS - (int) ((now - o.created) / 1000)),
                "orderStatusCode", o.status, "orderStatusName", statusName(o), "startDate", o.started, "endDate", o.ended,
                "existParking", o.take.typeCode.equals("casual") ? 1 : 0, "carParkingPriceTip", parkingTip(o.take));
    }
}
