// Stand-in for the time-share service area of the app's backend (see Backend.java): the time-share stations
// (service-car-station/station/app/..., rent type 1) and their cars around the position the stand-in is started
// with, and the time-share orders (service-order-timeshare/timeshareOrder/app/v30/...), built from the requests:
// a reserved car leaves its station's list, and a user holds one open order at a time. Besides the stations of the
// served city there is a suburb station (a suburb fee), one in a neighbouring city (a cross-city fee) and one in a
// city a car may not be returned to. An order goes reserved -> in use (photos asked for first) -> returned -> paid;
// its car stays where it was taken, so a return at another station is refused (3003) and goes through the
// abnormal return, which locks the order until the operator confirms it a minute later. The fee grows with every
// minute used; the wallet pays through Backend.spend, a company wallet holds nothing, and Alipay and WeChat orders
// get their parameters but stay unpaid. Each user holds one time-share coupon, taken off the rent of the order
// paid with it. The first station's last car doesn't answer when it is started (510001), so its reservation may
// be cancelled. Paths of other rent types (long rent) and unknown station ids are left to the other areas.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class TimeShare implements Backend.Area {

    private static final String ORDER = "service-order-timeshare/timeshareOrder/app/v30/";
    /** Rent in yuan a minute and its daily cap, the optional damage waiver, the neighbouring city's fee. */
    private static final double MINUTE_PRICE = 0.5, DAY_MAX = 120, WAIVER = 5, CROSS_CITY_FEE = 50;
    /** The casual station's parking fee a minute while reserved. */
    private static final double PARKING_PRICE = 0.1;
    /** What the user's time-share coupon takes off the rent. */
    private static final double COUPON = 5;
    /** How long a reservation holds the car, how long photos taken before use stay valid, how long the operator
     *  takes to confirm an abnormal return. */
    private static final int RESERVE_SECONDS = 15 * 60, PHOTO_SECONDS = 10 * 60, REVIEW_SECONDS = 60;
    /** The time packages: id, name, price; a package's price stands for the rent when it is lower. */
    private static final Object[][] PACKAGES = {{1L, "畅行一小时", 20.0}, {2L, "日租套餐", 99.0}};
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
        boolean silent; // doesn't answer the start
        Station station;
        Order order; // the open order holding the car, null when it is free
    }

    static final class Order {
        String sn, status = "subscribed";
        Backend.User user;
        Car car;
        Station take, ret;
        boolean waiver;
        long created = System.currentTimeMillis(), started, ended, takePhotos, returnPhotos;
        double paid;
    }

    private final Backend backend;
    private final List<Station> stations = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    /** The users whose coupon has paid an order. */
    private final Set<Backend.User> couponUsed = new HashSet<>();

    TimeShare(Backend backend) {
        this.backend = backend;
        station("人民广场分时网点", "normal", 0.003, 0.004, 0, false, 0, 86, 62, 25, 70);
        stations.get(0).cars.get(3).silent = true;
        station("科技园分时网点", "normal", 0.012, -0.016, 0, false, 0);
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
    public boolean hasCar(String plate) {
        for (Station s : stations) for (Car c : s.cars) if (c.number.replace("·", "").equalsIgnoreCase(plate)) return true;
        return false;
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
        for (Order o : orders) {
            if (o.status.equals("locked") && System.currentTimeMillis() - o.ended > REVIEW_SECONDS * 1000L) o.status = "returned";
        }
        Backend.User u = r.user;
        String path = r.path.substring(ORDER.length());
        if (path.equals("station/cars")) return stationCars(p);
        if (path.equals("station/nearHavaCarStation")) return nearStationWithCars(p);
        if (path.equals("notice/topNotice")) return topNotice();
        if (path.equals("order/getExtraFeeByStation")) return extraFee(p);
        if (u == null) return Backend.typed(-999, "请先登录", null);
        switch (path) {
            case "notice/userNotice": return userNotice(u);
            case "order/subscribePreview": return preview(p);
            case "order/subscribe": return subscribe(p, u);
            case "order/userOrders": return userOrders(p, u);
            case "order/activityList": return Backend.typed(0, "", packages());
            case "order/userCouponsCount": return Backend.typed(0, "", Backend.obj("count", couponUsed.contains(u) ? 0 : 1));
            case "order/userCoupons": return coupons(p, u);
            case "order/presetReturnStation": return presetReturnStation(p, u);
            case "car/find": case "car/unlock": case "car/lock": return carCommand(path, p, u);
            default:
        }
        Order o = order(p, u);
        if (o == null) return path.equals("order/exceptionReturnCar") ? Backend.plain(-1, "订单不存在", null) : Backend.typed(-1, "订单不存在", null);
        switch (path) {
            case "order/userOrderDetail": return Backend.typed(0, "", orderInfo(o));
            case "order/cancelOrder": return cancel(o);
            case "order/carParkingPrice": return Backend.typed(0, "", Backend.obj("carParkingPrice", parking(o), "carParkingPriceTip", parkingTip(o.take)));
            case "order/startUsingPreCheck": return startPreCheck(o);
            case "order/takeCarImages": return takePhotos(p, o);
            case "order/startUsing": return startUsing(p, o);
            case "order/userOrderFee": return fee(o);
            case "order/carLocation": return Backend.typed(0, "", Backend.obj("latitude", o.car.station.lat, "longitude", o.car.station.lng));
            case "order/tipNotice": return Backend.typed(0, "", new ArrayList<Object>()); // no peak-time surcharge here
            case "order/returnCarPreCheck": return returnPreCheck(o);
            case "order/returnCarImages": return returnPhotos(p, o);
            case "order/returnCar": return returnCar(p, o);
            case "order/exceptionReturnCar": return abnormalReturn(p, o);
            case "order/orderPayInfo": return Backend.typed(0, "", Backend.obj("minutes", minutes(o), "totalAmount", total(o), "payMoney", o.paid));
            case "order/orderPayInfoList": return payInfo(p, o);
            case "order/orderPay": return pay(p, o);
            case "order/thirdPayInit": return thirdPayInit(p, o);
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

    /** The station with free cars nearest to the given coordinates, a car-less station's; none when every car is taken. */
    private String nearStationWithCars(Map<String, String> p) {
        double lat = Backend.toDouble(p.get("stationLatitude")), lng = Backend.toDouble(p.get("stationLongitude"));
        Station near = null;
        for (Station s : stations) {
            if (freeCars(s).isEmpty()) continue;
            if (near == null || Backend.distanceKm(lat, lng, s.lat, s.lng)
                    < Backend.distanceKm(lat, lng, near.lat, near.lng)) near = s;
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

    private String userOrders(Map<String, String> p, Backend.User u) {
        int page = Math.max(1, Backend.toInt(p.get("page"), 1)), size = Math.max(1, Backend.toInt(p.get("pageSize"), 10));
        List<Object> records = new ArrayList<>();
        int skip = (page - 1) * size;
        for (int i = orders.size() - 1; i >= 0 && records.size() < size; i--) {
            Order o = orders.get(i);
            if (o.user != u || skip-- > 0) continue;
            records.add(Backend.obj("orderSn", o.sn, "carNumber", o.car.number, "orderStatusCode", o.status,
                    "orderStatusName", statusName(o), "takeStationName", o.take.name,
                    "returnStationName", o.ret == null ? null : o.ret.name, "orderDate", o.created, "amount", total(o)));
        }
        return Backend.typed(0, "", Backend.obj("records", records));
    }

    private String cancel(Order o) {
        if (!o.status.equals("subscribed")) return Backend.typed(-1, "订单已开始用车，不可取消", null);
        o.status = "cancel";
        o.ended = System.currentTimeMillis();
        o.car.order = null;
        return Backend.typed(0, "订单已取消", null);
    }

    /** find while reserved or in use; unlock and lock only in use. */
    private String carCommand(String path, Map<String, String> p, Backend.User u) {
        Order o = openOrder(u);
        if (o == null || !o.car.sn.equals(p.get("carSn"))) return Backend.typed(-1, "您没有使用该车辆的订单", null);
        if (!path.equals("car/find") && !o.status.equals("rent")) return Backend.typed(-1, "开始用车后才能操作车门", null);
        return Backend.typed(0, "", path.equals("car/unlock") ? Backend.obj("userPin", null) : null);
    }

    private String presetReturnStation(Map<String, String> p, Backend.User u) {
        Order o = openOrder(u);
        Station s = station(Backend.toInt(p.get("stationId"), -1));
        if (o == null || !o.status.equals("rent")) return Backend.typed(-1, "没有用车中的订单", null);
        if (s == null) return Backend.typed(-1, "网点不存在", null);
        if (s.city != o.take.city && !s.crossCity) return Backend.typed(601011, "不可跨城还车", null);
        o.ret = s;
        return Backend.typed(0, "", o.sn);
    }

    private String startPreCheck(Order o) {
        if (!o.status.equals("subscribed")) return Backend.typed(-1, "订单不是预定状态", null);
        return Backend.typed(0, "", photoStatus(o.takePhotos, "取车照片已超过10分钟，请重新拍摄"));
    }

    /** Photos older than their time are asked for again. */
    private static Map<String, Object> photoStatus(long takenAt, String expiredTip) {
        if (takenAt == 0) return Backend.obj("imgFeedbackStatus", "none");
        if (System.currentTimeMillis() - takenAt > PHOTO_SECONDS * 1000L) {
            return Backend.obj("imgFeedbackStatus", "expire", "imgFeedbackErrorTip", expiredTip);
        }
        return Backend.obj("imgFeedbackStatus", "taked");
    }

    private String takePhotos(Map<String, String> p, Order o) {
        if (!o.status.equals("subscribed")) return Backend.typed(-1, "订单不是预定状态", null);
        if (missing(p, "leftFront", "rightFront", "centerBack")) return Backend.typed(600024, "照片不完整，请重新拍摄", null);
        o.takePhotos = System.currentTimeMillis();
        return Backend.typed(0, "", null);
    }

    private String startUsing(Map<String, String> p, Order o) {
        if (!o.status.equals("subscribed")) return Backend.typed(-1, "订单不是预定状态", null);
        if ("true".equals(p.get("needImgFeedback")) && !"taked".equals(photoStatus(o.takePhotos, "").get("imgFeedbackStatus"))) {
            return Backend.typed(600027, "请先拍摄取车照片", null);
        }
        if (o.car.silent) return Backend.typed(510001, "车辆未响应，请稍后重试", null);
        o.status = "rent";
        o.started = System.currentTimeMillis();
        return Backend.typed(0, "", null);
    }

    private String fee(Order o) {
        int m = minutes(o);
        return Backend.typed(0, "", Backend.obj("days", m / 1440, "minutes", m % 1440, "totalAmount", total(o),
                "feeItems", new ArrayList<Object>()));
    }

    private String returnPreCheck(Order o) {
        if (!o.status.equals("rent")) return Backend.typed(-1, "订单不是用车状态", null);
        Map<String, Object> m = photoStatus(o.returnPhotos, "还车照片已超过10分钟，请重新拍摄");
        m.put("canSkipImgFeedback", o.ret != null && o.ret.typeCode.equals("casual"));
        return Backend.typed(0, "", m);
    }

    private String returnPhotos(Map<String, String> p, Order o) {
        if (!o.status.equals("rent")) return Backend.typed(-1, "订单不是用车状态", null);
        if (missing(p, "leftFront", "rightFront", "centerBack", "frontRow") || (o.car.seats > 2 && missing(p, "backRow"))) {
            return Backend.typed(600024, "照片不完整，请重新拍摄", null);
        }
        o.returnPhotos = System.currentTimeMillis();
        return Backend.typed(0, "", null);
    }

    /** The car is returned where it stands: at the return station, else it is not in the station's area (3003). */
    private String returnCar(Map<String, String> p, Order o) {
        if (!o.status.equals("rent")) return Backend.typed(-1, "订单不是用车状态", null);
        if (o.ret == null) return Backend.typed(-1, "请先设置还车网点", null);
        if (o.car.station != o.ret) return Backend.typed(3003, "车辆不在还车网点区域内", null);
        o.status = "returned";
        o.ended = System.currentTimeMillis();
        o.car.order = null;
        return Backend.typed(0, "还车成功", Backend.obj("orderSn", o.sn, "returnStationSn", o.ret.sn));
    }

    /** With a photo of where the car stands it is taken back at the return station; the order waits, locked, for
     *  the operator's confirmation. */
    private String abnormalReturn(Map<String, String> p, Order o) {
        if (!o.status.equals("rent")) return Backend.plain(-1, "订单不是用车状态", null);
        if (missing(p, "img")) return Backend.plain(-1, "请上传车辆照片", null);
        o.status = "locked";
        o.ended = System.currentTimeMillis();
        if (o.ret != null) {
            o.car.station.cars.remove(o.car);
            o.car.station = o.ret;
            o.ret.cars.add(o.car);
        }
        o.car.order = null;
        return Backend.plain(0, "还车成功", o.sn);
    }

    // ---- payment ----

    private static List<Object> packages() {
        List<Object> list = new ArrayList<>();
        for (Object[] pk : PACKAGES) {
            list.add(Backend.obj("packageId", pk[0], "packageName", pk[1], "packageDescription", "租金按" + pk[2] + "元计",
                    "amount", pk[2], "activityDescUrl", ""));
        }
        return list;
    }

    /** The user's coupon, until it has paid an order. */
    private String coupons(Map<String, String> p, Backend.User u) {
        List<Object> records = new ArrayList<>();
        if (!couponUsed.contains(u) && Backend.toInt(p.get("page"), 1) == 1) {
            SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd", Locale.ROOT);
            records.add(Backend.obj("userCouponId", 7000 + u.id, "couponsName", "分时立减券", "usageType", "share",
                    "discount", String.valueOf((int) COUPON), "unit", "元", "discountDesc", "仅抵扣租金", "detail", "分时订单可用",
                    "beginDate", day.format(new Date()), "expireDate", day.format(new Date(System.currentTimeMillis() + 30 * 86400000L)),
                    "canUse", true));
        }
        return Backend.typed(0, "", Backend.obj("records", records));
    }

    private static boolean couponGiven(Map<String, String> p) {
        String coupon = p.get("couponId");
        return coupon != null && !coupon.isEmpty() && !coupon.equals("null");
    }

    /** Why the order can't be paid (or priced for paying) as asked; null when it can: it must be returned and not yet
     *  paid, and a coupon must be the user's own, not yet used. */
    private String refusePay(Map<String, String> p, Order o) {
        if (o.status.equals("finished")) return Backend.typed(-1, "订单已支付", null);
        if (!o.status.equals("returned")) return Backend.typed(-1, "订单尚未还车", null);
        if (couponGiven(p) && (couponUsed.contains(o.user) || !p.get("couponId").equals(String.valueOf(7000 + o.user.id)))) {
            return Backend.typed(-1, "优惠券不可用", null);
        }
        return null;
    }

    private double discount(Map<String, String> p, Order o) {
        if (couponGiven(p)) return Backend.round(Math.min(COUPON, rent(o)));
        for (Object[] pk : PACKAGES) {
            if (String.valueOf(pk[0]).equals(p.get("packageId"))) return Backend.round(Math.max(0, rent(o) - (Double) pk[2]));
        }
        return 0;
    }

    private String payInfo(Map<String, String> p, Order o) {
        String refused = refusePay(p, o);
        if (refused != null) return refused;
        double total = total(o), discount = discount(p, o);
        List<Object> ways = new ArrayList<>();
        ways.add(payType("wallet", "余额支付", String.format(Locale.ROOT, "（可用余额%.2f元）", o.user.balance), true, null));
        ways.add(payType("companyWallet", "企业账户支付", "", false, null));
        ways.add(payType("weiXin", "微信支付", "", false, "weixinPayPlugin"));
        ways.add(payType("alipay", "支付宝支付", "", false, "alipayPlugin"));
        String type = couponGiven(p) ? "coupon" : discount > 0 ? "timePackage" : null;
        return Backend.typed(0, "", Backend.obj("orderMoney", total, "discountMoney", discount, "discountType", type,
                "discountDesc", type == null ? null : (couponGiven(p) ? "优惠券已减" : "套餐已减") + discount + "元",
                "travelCardBalance", 0, "needPayExtra", Backend.round(total - discount), "payList", ways));
    }

    private static Map<String, Object> payType(String code, String name, String tip, boolean selected, String plugin) {
        return Backend.obj("payTypeCode", code, "payTypeName", name, "payTypeUrl", "", "tip", tip, "status", true,
                "defaultSelected", selected, "extra", Backend.obj("paymentPluginId", plugin, "companySn", ""));
    }

    private String pay(Map<String, String> p, Order o) {
        String refused = refusePay(p, o);
        if (refused != null) return refused;
        double need = Backend.round(total(o) - discount(p, o));
        String way = String.valueOf(p.get("payType"));
        if (way.equals("companyWallet")) return Backend.typed(100050, "企业账户余额不足，请联系企业管理员", null);
        if (!way.equals("wallet")) return Backend.typed(-1, "不支持该支付方式", null);
        if (need > 0 && !Backend.spend(o.user, need, "分时订单" + o.sn)) return Backend.typed(100010, "账户余额不足，请充值", null);
        o.paid = need;
        o.status = "finished";
        if (couponGiven(p)) couponUsed.add(o.user);
        return Backend.typed(0, "支付成功", null);
    }

    /** The order's Alipay and WeChat parameters; neither can pay here, so the order stays to be paid. */
    private String thirdPayInit(Map<String, String> p, Order o) {
        String refused = refusePay(p, o);
        if (refused != null) return refused;
        double need = Backend.round(total(o) - discount(p, o));
        long now = System.currentTimeMillis();
        return Backend.typed(0, "", Backend.obj("parameters", Backend.obj("appid", String.format("wx%016x", o.sn.hashCode() * 31L + now),
                "partnerid", "1" + (now % 1000000000L), "prepayid", "wx" + o.sn, "noncestr", Long.toHexString(now),
                "timestamp", String.valueOf(now / 1000), "sign", "", "packageValue", "Sign=WXPay",
                "orderInfo", "out_trade_no=" + o.sn + "&total_amount=" + need + "&subject=分时租车")));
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

    private static boolean missing(Map<String, String> p, String... keys) {
        for (String k : keys) if (p.get(k) == null || p.get(k).trim().isEmpty()) return true;
        return false;
    }

    /** Minutes of use, any started minute counted, to its end or now. */
    private static int minutes(Order o) {
        if (o.started == 0) return 0;
        return (int) (((o.ended != 0 ? o.ended : System.currentTimeMillis()) - o.started) / 60000) + 1;
    }

    private static double rent(Order o) {
        int m = minutes(o);
        return Backend.round(m / 1440 * DAY_MAX + Math.min(DAY_MAX, m % 1440 * MINUTE_PRICE));
    }

    /** The casual station's parking while the car was reserved there. */
    private static double parking(Order o) {
        if (!o.take.typeCode.equals("casual")) return 0;
        long end = o.started != 0 ? o.started : o.ended != 0 ? o.ended : System.currentTimeMillis();
        return Backend.round(((end - o.created) / 60000 + 1) * PARKING_PRICE);
    }

    /** Rent, the waiver and the return station's fee once the car is used, and the parking while reserved. */
    private static double total(Order o) {
        if (o.started == 0) return o.status.equals("cancel") ? 0 : parking(o);
        double extra = o.ret != null && o.ret != o.take ? extraFee(o.take, o.ret) : 0;
        return Backend.round(rent(o) + (o.waiver ? WAIVER : 0) + extra + parking(o));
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
                "existParking", o.take.typeCode.equals("casual") ? 1 : 0, "carParkingPriceTip", parkingTip(o.take),
                "carUseTime", minutes(o) + "分钟", "payMoney", o.paid, "userPin", null);
    }
}
