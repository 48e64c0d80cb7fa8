// Part of the backend stand-in (see Backend.java): the v26 big-customer (company) rental and the v26
// car commands. Three company cars stand around the position the stand-in was started with. A
// signed-in user applies with a company's name and is from then on one of its users (no reviewer
// exists here, so the application passes at once); such a user may reserve one free car for 15
// minutes, rent it (a reservation turns into the order; with the app's blank DES key no PIN arrives,
// and the stand-in takes the PIN as given) and ask the fee so far, by the minute. The user's order
// names its bean's class under fastjson's "@type", as the app's interface-typed field needs. The car
// commands (status, seek, doors) act on a company car by its id, car_id or car_sn, for the user who
// holds it; the rent area answers them for its own cars. A company car's info is also given by its id
// (carId), as a scanned car code names it.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BigCustomer implements Backend.Area {

    private static final int SUBSCRIBE_SECONDS = 15 * 60;
    /** Yuan per minute, the least an order costs, and the most a day of it costs. */
    private static final double MINUTE_PRICE = 0.5, STARTING_FARE = 5, DAY_MAX = 120;
    private static final String BEANS = "com.melveren.yongche.model.response.";

    static final class Car {
        final String id;
        String number;
        double lat, lng, dianLiang = 86, endurance = 230;
        boolean company;
        Backend.User subscriber, renter;
        long subscribeEnd, rentStart;
        String orderId;

        Car(String id) {
            this.id = id;
        }
    }

    private final Backend backend;
    /** The company each user applied to, by user id. */
    private final Map<Long, String> companies = new HashMap<>();
    private final Map<String, Car> cars = new LinkedHashMap<>();
    private String carPicture;
    private int nextOrder = 1;

    BigCustomer(Backend backend) {
        this.backend = backend;
        double[][] offsets = {{0.002, -0.002}, {-0.003, 0.001}, {0.001, 0.003}};
        for (int i = 0; i < offsets.length; i++) {
            Car car = new Car(String.valueOf(501 + i));
            car.number = "沪A·D" + (6201 + i);
            car.company = true;
            car.lat = backend.lat + offsets[i][0];
            car.lng = backend.lng + offsets[i][1];
            car.dianLiang -= 20 * i;
            car.endurance -= 60 * i;
            cars.put(car.id, car);
        }
    }

    @Override
    public boolean hasCar(String plate) {
        for (Car c : cars.values()) if (c.number.replace("·", "").equalsIgnoreCase(plate)) return true;
        return false;
    }

    @Override
    public String answer(Backend.Request r) {
        if (r.path.equals("v26/network/get-car-info-by-id")) return carInfo(cars.get(r.p.get("carId")));
        if (!r.path.startsWith("v26/big-customer/") && !r.path.startsWith("v26/car-command/")) return null;
        Backend.User u = r.user;
        if (u == null) return Backend.plain(-999, "请先登录", null);
        Car car = cars.get(r.p.get("car_id"));
        switch (r.path.substring(4)) {
            case "big-customer/apply-big-customer": return apply(u, r.p.get("big_customer_name"));
            case "big-customer/get-car-list": return carList(u);
            case "big-customer/get-user-car-order": return userOrder(u);
            case "big-customer/subscribe": return subscribe(u, car);
            case "big-customer/cancel-subscribe": return cancelSubscribe(u, car);
            case "big-customer/rent-car": return rent(u, car);
            case "big-customer/pay-order-info": return payInfo(u, r.p.get("order_id"));
            case "car-command/get-car-status":
            case "car-command/seek-car":
            case "car-command/handle-car-door": return command(u, r, r.path.substring(16));
            default: return null;
        }
    }

    private String apply(Backend.User u, String name) {
        if (name == null || name.trim().isEmpty()) return Backend.plain(-1, "请输入企业名称", null);
        companies.put(u.id, name.trim());
        return Backend.plain(0, "申请已提交", "");
    }

    private String carList(Backend.User u) {
        if (carPicture == null) carPicture = backend.serve("company-car.png", Backend.picture(0x2E86C1));
        List<Object> list = new ArrayList<>();
        for (Car car : cars.values()) {
            if (!car.company) continue;
            Backend.User holder = holder(car);
            list.add(Backend.obj("car_id", car.id, "car_number", car.number, "car_latitude", car.lat,
                    "car_longitude", car.lng, "dianLiang", car.dianLiang, "endurance", car.endurance, "car_seat", 5,
                    "car_genre_id", "1", "car_genre_name", "纯电动轿车", "car_genre_img", carPicture,
                    "starting_fare", STARTING_FARE, "day_max_money", DAY_MAX, "is_subscribe", holder != null && car.renter == null ? 1 : 0,
                    "is_rent", holder == null || holder == u ? 1 : 0, "disabled_reason", holder == null || holder == u ? null : "该车辆已被预约或正在使用"));
        }
        return Backend.plain(0, "", Backend.obj("list", list));
    }

    /** A company car by its id, as a scanned car code names it; null for a car of another area. */
    private static String carInfo(Car car) {
        return car == null ? null : Backend.plain(0, "", Backend.obj("car_id", car.id, "car_number", car.number,
                "car_latitude", car.lat, "car_longitude", car.lng, "dianLiang", car.dianLiang, "endurance", car.endurance));
    }

    private String userOrder(Backend.User u) {
        for (Car car : cars.values()) {
            if (car.renter == u) return Backend.plain(0, "", Backend.obj("type", 1, "content", "您有一个用车中的订单", "bean", order(car)));
            if (holder(car) == u) return Backend.plain(0, "", Backend.obj("type", 2, "content", "您有一个预约中的车辆", "bean", reservation(car)));
        }
        return Backend.plain(0, "", Backend.obj("type", 0, "content", ""));
    }

    private String subscribe(Backend.User u, Car car) {
        String refused = refuse(u, car);
        if (refused != null) return refused;
        if (holder(car) != u) {
            car.subscriber = u;
            car.subscribeEnd = System.currentTimeMillis() + SUBSCRIBE_SECONDS * 1000L;
        }
        return Backend.plain(0, "预约成功", reservation(car));
    }

    private String cancelSubscribe(Backend.User u, Car car) {
        if (car == null || car.subscriber != u || holder(car) != u) return Backend.plain(-1, "没有该车辆的预约", null);
        car.subscriber = null;
        return Backend.plain(0, "已取消预约", "");
    }

    private String rent(Backend.User u, Car car) {
        String refused = refuse(u, car);
        if (refused != null) return refused;
        car.subscriber = null;
        car.renter = u;
        car.rentStart = System.currentTimeMillis();
        car.orderId = "BC" + (100000 + nextOrder++);
        return Backend.plain(0, "用车成功", order(car));
    }

    /** Why the user may not reserve or rent the car, or null: only a company's user, one car at a time. */
    private String refuse(Backend.User u, Car car) {
        if (!companies.containsKey(u.id)) return Backend.plain(10002, "您还不是企业用户，请先申请企业用车", null);
        if (car == null || !car.company) return Backend.plain(-1, "车辆不存在", null);
        Backend.User holder = holder(car);
        if (holder != null && holder != u) return Backend.plain(3001, "该车辆已被预约或正在使用", null);
        for (Car other : cars.values()) {
            if (other != car && holder(other) == u) return Backend.plain(-1, "您已有预约或用车中的车辆", null);
        }
        return car.renter == u ? Backend.plain(-1, "您正在使用该车辆", null) : null;
    }

    /** The fee so far of the user's running order, in the fields of the app's order-money view. */
    private String payInfo(Backend.User u, String orderId) {
        Car car = null;
        for (Car c : cars.values()) if (c.renter == u && c.orderId.equals(orderId)) car = c;
        if (car == null) return Backend.plain(10004, "订单不存在或已结束", null);
        long now = System.currentTimeMillis();
        int minutes = (int) Math.max(1, (now - car.rentStart + 59999) / 60000);
        double online = Backend.round(minutes * MINUTE_PRICE);
        int days = minutes / (24 * 60);
        double money = Math.max(STARTING_FARE, Math.min(online, (days + 1) * DAY_MAX));
        return Backend.plain(0, "", Backend.obj("money", money, "onlineMoney", online, "time_sign", String.valueOf(now / 1000),
                "orderMoneyInfoArr", Backend.obj("starting_fare", STARTING_FARE, "on_minute_money", String.valueOf(MINUTE_PRICE),
                        "car_on_minute_total", String.valueOf(minutes), "car_on_money_total", String.valueOf(online),
                        "car_off_minute_total", "0", "car_off_money_total", "0", "today_max_money", String.valueOf(DAY_MAX),
                        "today_money_total", days * DAY_MAX, "today_money_times", days, "is_lock_money", 0, "send_car_service_money", 0)));
    }

    /** Status, seek (honk and flash) or doors (type 1 open, 0 close) of a car by its id. */
    private String command(Backend.User u, Backend.Request r, String what) {
        String id = r.p.containsKey("car_id") ? r.p.get("car_id") : r.p.get("car_sn");
        if (id == null) return Backend.plain(-1, "车辆不存在", null);
        Car car = cars.get(id);
        if (car == null) return Backend.plain(-1, "车辆不存在", null);
        boolean door = what.equals("handle-car-door");
        if (car.company && (door ? car.renter : holder(car)) != u) return Backend.plain(510001, "您没有使用该车辆", null);
        long now = System.currentTimeMillis() / 1000;
        switch (what) {
            case "handle-car-door":
                return Backend.plain(0, "1".equals(r.p.get("type")) ? "开门成功" : "关门成功", true);
            case "seek-car":
                return Backend.plain(0, "", Backend.obj("latitude", car.lat, "longitude", car.lng, "datetime", now,
                        "type", Backend.toInt(r.p.get("type"), 0)));
            default:
                return Backend.plain(0, "", Backend.obj("dianLiang", car.dianLiang, "endurance", car.endurance, "datetime", now));
        }
    }

    /** Who holds the car: its renter, else the user whose reservation has not run out, else nobody. */
    private static Backend.User holder(Car car) {
        if (car.renter != null) return car.renter;
        return car.subscriber != null && System.currentTimeMillis() < car.subscribeEnd ? car.subscriber : null;
    }

    private Map<String, Object> reservation(Car car) {
        return Backend.obj("@type", BEANS + "DaKeHuYuYueBean", "car_id", Integer.parseInt(car.id), "car_number", car.number,
                "car_genre_img", carPicture, "dianLiang", String.valueOf(car.dianLiang), "endurance", String.valueOf(car.endurance),
                "subscribeOrderExpire", (int) ((car.subscribeEnd - System.currentTimeMillis()) / 1000));
    }

    private Map<String, Object> order(Car car) {
        return Backend.obj("@type", BEANS + "BigCustomerOrderBean", "car_genre_id", "1", "car_genre_name", "纯电动轿车",
                "car_genre_img", carPicture, "car_seat", 5, "car_id", car.id, "car_number", car.number, "order_id", car.orderId,
                "is_support_search", 1, "dianLiang", car.dianLiang, "endurance", car.endurance);
    }
}
