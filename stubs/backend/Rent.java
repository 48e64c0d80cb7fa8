// Stand-in for the short and long rent service of the app's backend (service-order-short/shortRent/..., see
// Backend.java), with the DataResp envelope {errCode, errMsg, data} its client parses, and for the rent stations
// of the station service (service-car-station/station/app/getList with rentType 3, and their detail) and the rent
// tab's advertisement (/v26/advertisement/get-advertisement-by-type, type 4). A few rent stations around the
// position the backend was started with hold cars of three models with day prices (long rent at 80% of the day
// price, not for every model). A booking is priced by the days between its take and return time, a remainder of
// four hours or more counting as a day; a return before the take time, or a take station with no free car of the
// model, gets the error code the client shows. Each user holds one rent coupon until an order paid with it; a
// rent needs no deposit here, since deposits are paid only through Alipay or WeChat. The wallet pays through
// Backend.spend; Alipay and WeChat orders get their sign but stay unpaid. A paid order starts with the car's
// photos and is then in use; its car answers find, unlock and lock, and its Bluetooth key is the car's box and
// the order's. The return check asks for the days used beyond those paid (and warns once of a car unlocked over
// the network), the return pays them from the wallet and leaves the car at the return station; a re-rent adds
// days paid from the wallet; a cancel before use frees the car and puts what was paid back in the wallet. The
// old long-rent screen's /v26 car info, seek and door commands are answered for these cars.
package backend;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Rent implements Backend.Area {

    private static final String SHORT = "service-order-short/shortRent/";
    private static final List<String> PERIODS = Arrays.asList("30", "90", "180");
    private static final double LONG_RENT_RATE = 0.8, COUPON_MONEY = 5, COUPON_CONDITION = 20;
    private static final long DAY = 24 * 3600 * 1000L, HOUR = 3600 * 1000L;

    private static final class Genre {
        int id, colour;
        String name, seat, image;
        double dayPrice;
        boolean longRent;
    }

    private static final class Station {
        int id;
        String sn, name, address;
        double lat, lng;
    }

    private static final class Car {
        String sn, number, mac;
        Genre genre;
        Station station;
        Order order; // the order that holds the car, null when it is free
        boolean unlocked; // opened over the network and not locked since
    }

    static final class Order {
        String sn, status = "subscribed";
        boolean paid, longRent;
        Backend.User user;
        Car car;
        Station take, back;
        long created = System.currentTimeMillis(), start, end, taken;
        int days, reRentDays;
        double rent, discount;
        Coupon coupon;
        String reRentSn; // the re-rent asked for and not paid yet
    }

    static final class Coupon {
        long id;
        boolean used;
    }

    private final Backend backend;
    private final List<Genre> genres = new ArrayList<>();
    private final List<Station> stations = new ArrayList<>();
    private final List<Car> cars = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<Backend.User, Coupon> coupons = new HashMap<>();

    Rent(Backend backend) {
        this.backend = backend;
        Object[][] models = {{1, "经济型", "5", 18.0, true, 0x4CAF50}, {2, "舒适型", "5", 28.0, true, 0x5B8DEF},
                {3, "商务型", "7", 45.0, false, 0x9B59B6}};
        for (Object[] m : models) {
            Genre g = new Genre();
            g.id = (Integer) m[0];
            g.name = (String) m[1];
            g.seat = (String) m[2];
            g.dayPrice = (Double) m[3];
            g.longRent = (Boolean) m[4];
            g.colour = (Integer) m[5];
            genres.add(g);
        }
        String[] names = {"人民广场租车点", "火车站租车点", "滨江租车点"};
        double[][] offsets = {{0.005, 0.004}, {-0.008, 0.006}, {0.010, -0.009}};
        int[][] fleet = {{1, 1, 2, 3}, {1, 2}, {3}}; // the model of each car a station holds
        for (int i = 0; i < names.length; i++) {
            Station s = new Station();
            s.id = 301 + i;
            s.sn = "SR300" + (i + 1);
            s.name = names[i];
            s.address = names[i].replace("租车点", "") + (i + 1) + "号停车场";
            s.lat = backend.lat + offsets[i][0];
            s.lng = backend.lng + offsets[i][1];
            stations.add(s);
            for (int genre : fleet[i]) {
                Car c = new Car();
                c.sn = "RC" + (cars.size() + 101);
                c.number = "沪A·R" + (cars.size() + 1001);
                c.mac = String.format("AC:23:3F:00:01:%02X", cars.size() + 1);
                c.genre = genres.get(genre - 1);
                c.station = s;
                cars.add(c);
            }
        }
    }

    @Override
    public boolean hasCar(String plate) {
        for (Car c : cars) if (c.number.replace("·", "").equalsIgnoreCase(plate)) return true;
        return false;
    }

    @Override
    public String answer(Backend.Request r) {
        Map<String, String> p = r.p;
        switch (r.path) {
            case "service-car-station/station/app/getList":
                if (!"3".equals(p.get("rentType"))) return null;
                List<Object> list = new ArrayList<>();
                for (Station s : stations) list.add(station(s));
                return Backend.typed(0, "", list);
            case "service-car-station/station/app/detail":
                Station s = stationById(Backend.toInt(p.get("id"), -1));
                return s == null ? null : Backend.typed(0, "", station(s));
            case "v26/advertisement/get-advertisement-by-type":
                return "4".equals(p.get("type")) ? advertisement() : null;
            case "v26/network/get-car-info-by-id":
            case "v26/car-command/seek-car":
            case "v26/car-command/handle-car-door":
                return oldLongRent(r.path, p, r.user);
            default:
                break;
        }
        if (!r.path.startsWith(SHORT)) return null;
        String path = r.path.substring(SHORT.length());
        Backend.User u = r.user;
        switch (path) {
            case "subscribe/getNearbyStation": return nearbyStation(p);
            case "subscribe/longRent/getRentPeriod": return Backend.typed(0, "", Backend.obj("rentPeriod", PERIODS));
            default: break;
        }
        if (u == null) return Backend.typed(-999, "请先登录", null);
        switch (path) {
            case "subscribe/new/getStationCarGenreList": return carGenres(p, false);
            case "subscribe/longRent/stationCarGenreList": return carGenres(p, true);
            case "subscribe/confirmOrder": return confirm(p, u, false, false);
            case "subscribe/longRent/confirmSubscribe": return confirm(p, u, true, false);
            case "subscribe/submitOrder": return confirm(p, u, false, true);
            case "subscribe/longRent/submitOrder": return confirm(p, u, true, true);
            case "subscribe/payInfo": return withOrder(p, u) == null ? noOrder() : Backend.typed(0, "", payInfo(withOrder(p, u)));
            case "subscribe/pay": return pay(p, u);
            case "order/thirdPayInit": return thirdPayInit(p, u);
            case "order/userCouponsCount": return couponCount(p, u);
            case "order/userCoupons": return couponList(p, u);
            case "order/getProcessingOrder": return processingOrder(u);
            case "order/materiel/list": return materiels(p, u);
            case "order/list": return orderList(p, u);
            case "order/detailForApp": return detail(p, u);
            case "order/startUsingCheck": return startCheck(order(p, u));
            case "order/startUsing": return startUsing(p, u);
            case "car/find": case "car/unlock": case "car/lock": case "car/getBluetoothKey": return car(path, p, u);
            case "order/returnCar/check": return returnCheck(p, u, false);
            case "order/returnCar": return returnCheck(p, u, true);
            case "order/reRent/confirmOrder": return reRent(p, u, false);
            case "order/reRent/submitOrder": return reRent(p, u, true);
            case "order/reRent/pay": return reRentPay(p, u);
            case "order/new/cancelOrderCheck": return cancel(p, u, false);
            case "order/app/cancelReason": return cancelReasons();
            case "order/orderCancel": return cancel(p, u, true);
            default: return null;
        }
    }

    // ---- stations, models and prices ----

    private Map<String, Object> station(Station s) {
        int free = 0;
        for (Car c : cars) if (c.station == s && c.order == null) free++;
        return Backend.obj("id", s.id, "sn", s.sn, "name", s.name, "address", s.address,
                "location", Arrays.asList(s.lng, s.lat), "operationCityId", backend.cityId == null ? 0 : backend.cityId,
                "openingHours", "08:00-20:00", "open", true, "visible", true, "longRentStation", true,
                "carNum", free, "longCarNum", free, "type", "contract", "typeName", "租车网点");
    }

    private String nearbyStation(Map<String, String> p) {
        double lat = Backend.toDouble(p.get("latitude")), lng = Backend.toDouble(p.get("longitude"));
        if (Double.isNaN(lat) || Double.isNaN(lng)) return Backend.typed(-1, "定位信息不全", null);
        Station nearest = stations.get(0);
        for (Station s : stations) {
            if (Backend.distanceKm(lat, lng, s.lat, s.lng) < Backend.distanceKm(lat, lng, nearest.lat, nearest.lng)) nearest = s;
        }
        return Backend.typed(0, "", station(nearest));
    }

    private String advertisement() {
        Genre cheapest = null;
        for (Genre g : genres) if (g.longRent && (cheapest == null || g.dayPrice < cheapest.dayPrice)) cheapest = g;
        String name = String.format(Locale.ROOT, "长租%s天起，%s低至%s元/天", PERIODS.get(0), cheapest.name,
                money(cheapest.dayPrice * LONG_RENT_RATE));
        String page = "<html><body><h1>" + name + "</h1></body></html>";
        return Backend.plain(0, "", Backend.obj("name", name, "link", backend.serve("rent-ad.html", page.getBytes(StandardCharsets.UTF_8))));
    }

    private String image(Genre g) {
        if (g.image == null) g.image = backend.serve("rent-genre-" + g.id + ".png", Backend.picture(g.colour));
        return g.image;
    }

    private Car freeCar(Station s, Genre g) {
        for (Car c : cars) if (c.station == s && c.genre == g && c.order == null) return c;
        return null;
    }

    private double dayPrice(Genre g, boolean longRent) {
        return Backend.round(longRent ? g.dayPrice * LONG_RENT_RATE : g.dayPrice);
    }

    /** The booking the request asks for, checked; its error answer in refused when it can't be had. */
    private Order quote(Map<String, String> p, boolean longRent, String[] refused) {
        Order o = new Order();
        o.longRent = longRent;
        o.take = stationBySn(p.get("takeStationSn"));
        o.back = stationBySn(p.get("returnStationSn"));
        if (o.take == null || o.back == null) {
            refused[0] = Backend.typed(41000, "请选择取车和还车网点", null);
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        try {
            o.start = format.parse(p.get("rentStartTime")).getTime();
            o.end = longRent ? 0 : format.parse(p.get("rentEndTime")).getTime();
        } catch (ParseException | NullPointerException e) {
            refused[0] = Backend.typed(41000, "请选择取车和还车时间", null);
            return null;
        }
        if (longRent) {
            if (!PERIODS.contains(p.get("rentDays"))) {
                refused[0] = Backend.typed(41004, "不支持该租期", null);
                return null;
            }
            o.days = Integer.parseInt(p.get("rentDays"));
            o.end = o.start + o.days * DAY;
        } else {
            if (o.end <= o.start) {
                refused[0] = Backend.typed(41001, "还车时间需晚于取车时间", null);
                return null;
            }
            o.days = (int) Math.max(1, (o.end - o.start) / DAY + ((o.end - o.start) % DAY >= 4 * HOUR ? 1 : 0));
        }
        return o;
    }

    private String carGenres(Map<String, String> p, boolean longRent) {
        String[] refused = new String[1];
        Order o = quote(p, longRent, refused);
        if (o == null) return refused[0];
        List<Object> canUse = new ArrayList<>(), canNotUse = new ArrayList<>(), notSupport = new ArrayList<>();
        for (Genre g : genres) {
            boolean free = freeCar(o.take, g) != null;
            double price = dayPrice(g, longRent), original = Backend.round(g.dayPrice * 1.25 * o.days);
            Map<String, Object> m = Backend.obj("carGenreId", g.id, "carGenreName", g.name, "carGenreImage", image(g),
                    "carSeat", g.seat, "rentPrice", price, "rentDays", o.days, "originalRentMoney", original,
                    "rentFeeMoney", Backend.round(price * o.days), "saveMoney", Backend.round(original - price * o.days),
                    "canSelect", free && (!longRent || g.longRent));
            (longRent && !g.longRent ? notSupport : free ? canUse : canNotUse).add(m);
        }
        Map<String, Object> data = Backend.obj("canUseCarModel", canUse, "canNotUseCarModel", canNotUse);
        if (longRent) data.put("carModelNotSupport", notSupport);
        return Backend.typed(0, "", data);
    }

    /** Prices the booking (confirm), or books it and answers its payment (submit). */
    private String confirm(Map<String, String> p, Backend.User u, boolean longRent, boolean submit) {
        String[] refused = new String[1];
        Order o = quote(p, longRent, refused);
        if (o == null) return refused[0];
        Genre g = genreById(Backend.toInt(p.get("carGenreId"), -1));
        Car car = g == null ? null : freeCar(o.take, g);
        if (car == null || (longRent && !g.longRent)) return Backend.typed(41002, "该网点暂无此车型可租", null);
        o.user = u;
        o.rent = Backend.round(dayPrice(g, longRent) * o.days);
        if (p.get("userCouponId") != null) {
            Coupon c = coupon(u);
            if (c.used || c.id != Backend.toInt(p.get("userCouponId"), -1) || o.rent < COUPON_CONDITION) {
                return Backend.typed(41003, "该优惠券不可用", null);
            }
            o.coupon = c;
            o.discount = COUPON_MONEY;
        }
        if (!submit) {
            List<Object> fees = new ArrayList<>();
            fees.add(Backend.obj("name", "日租金", "value", "¥" + money(dayPrice(g, longRent)) + " × " + o.days + "天"));
            if (o.coupon != null) fees.add(Backend.obj("name", "优惠券", "value", "-¥" + money(o.discount)));
            List<Object> deposits = new ArrayList<>();
            deposits.add(Backend.obj("name", "车辆押金", "value", "¥0"));
            deposits.add(Backend.obj("name", "违章押金", "value", "¥0"));
            return Backend.typed(0, "", Backend.obj("carGenreId", g.id, "carGenreName", g.name, "carGenreImage", image(g),
                    "carSeat", g.seat, "takeDate", o.start, "returnDate", o.end, "takeStationId", o.take.id,
                    "takeStationSn", o.take.sn, "takeStationName", o.take.name, "returnStationId", o.back.id,
                    "returnStationSn", o.back.sn, "returnStationName", o.back.name, "rentPrice", dayPrice(g, longRent),
                    "rentDays", o.days, "rentTotalFee", o.rent, "basicServicePrice", 0, "carDepositPrice", 0,
                    "violationDepositPrice", 0, "accountViolationDepositPrice", u.frozenMoney, "rentFeeItems", fees,
                    "rentDepositFeeItems", deposits, "needPayMoney", need(o), "finalPay", need(o), "carAutoBind", true));
        }
        o.car = car;
        car.order = o;
        o.sn = "SR" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date(o.created)) + (orders.size() + 1);
        orders.add(o);
        return Backend.typed(0, "", Backend.obj("needPayMoney", need(o), "violationDepositPrice", 0,
                "accountViolationDepositPrice", u.frozenMoney, "accountTimeShareRentDeposit", 0, "payInfo", payInfo(o)));
    }

    private static double need(Order o) {
        return Backend.round(Math.max(0, o.rent - o.discount));
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    // ---- payment and coupons ----

    private Map<String, Object> payInfo(Order o) {
        double need = need(o);
        boolean walletCan = o.user.balance >= need;
        List<Object> channels = new ArrayList<>();
        channels.add(Backend.obj("payTypeCode", "wallet", "payTypeName", "余额支付", "payTypeUrl", "",
                "tip", "（可用余额" + money(o.user.balance) + "元）", "status", walletCan, "defaultSelected", walletCan));
        channels.add(Backend.obj("payTypeCode", "alipay", "payTypeName", "支付宝", "payTypeUrl", "", "tip", "", "status", true));
        channels.add(Backend.obj("payTypeCode", "weiXin", "payTypeName", "微信支付", "payTypeUrl", "", "tip", "", "status", true));
        return Backend.obj("orderSn", o.sn, "payMoney", need, "channels", channels);
    }

    /** The user's unpaid order the request names, or null. */
    private Order withOrder(Map<String, String> p, Backend.User u) {
        Order o = order(p, u);
        return o != null && !o.paid && o.status.equals("subscribed") ? o : null;
    }

    private static String noOrder() {
        return Backend.typed(-1, "订单不存在或已支付", null);
    }

    private String pay(Map<String, String> p, Backend.User u) {
        Order o = withOrder(p, u);
        if (o == null) return noOrder();
        if (o.coupon != null && o.coupon.used) return Backend.typed(41003, "该优惠券不可用", null);
        if (!Backend.spend(u, need(o), (o.longRent ? "长租订单" : "短租订单") + o.sn)) {
            return Backend.typed(100010, "账户余额不足，请充值", null);
        }
        if (o.coupon != null) o.coupon.used = true;
        o.paid = true;
        return Backend.typed(0, "支付成功", null);
    }

    private String thirdPayInit(Map<String, String> p, Backend.User u) {
        Order o = withOrder(p, u);
        if (o == null) return noOrder();
        String type = p.get("payType");
        if (!"alipay".equals(type) && !"weiXin".equals(type)) return Backend.typed(-1, "不支持该支付方式", null);
        String nonce = Long.toHexString(Double.doubleToLongBits(Math.random()));
        // The sign here is just the random nonce in upper case, unlike WeChat Pay, whose sign is
        // computed over the request parameters with the merchant's key, so WeChat would reject
        // these parameters.
        return Backend.typed(0, "", Backend.obj("parameters", Backend.obj("appid", "wx" + String.format("%016x", o.user.id),
                "partnerid", "1900000109", "prepayid", "wx" + o.sn, "noncestr", nonce,
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", nonce.toUpperCase(Locale.ROOT),
                "packageValue", "Sign=WXPay", "orderInfo", "out_trade_no=" + o.sn + "&total_amount=" + money(need(o)))));
    }

    private Coupon coupon(Backend.User u) {
        Coupon c = coupons.get(u);
        if (c == null) {
            c = new Coupon();
            c.id = 9000 + coupons.size() + 1;
            coupons.put(u, c);
        }
        return c;
    }

    private String couponCount(Map<String, String> p, Backend.User u) {
        double amount = Backend.toDouble(p.get("amount"));
        return Backend.typed(0, "", Backend.obj("count", !coupon(u).used && amount >= COUPON_CONDITION ? 1 : 0));
    }

    private String couponList(Map<String, String> p, Backend.User u) {
        Coupon c = coupon(u);
        List<Object> records = new ArrayList<>();
        if (!c.used && Backend.toInt(p.get("page"), 1) == 1) {
            SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd", Locale.ROOT);
            records.add(Backend.obj("userCouponId", c.id, "couponsName", "租车立减券", "usageType", "shortRent",
                    "discount", money(COUPON_MONEY), "unit", "元", "discountDesc", "满" + money(COUPON_CONDITION) + "元可用",
                    "detail", "短租、长租订单可用", "beginDate", day.format(new Date()),
                    "expireDate", day.format(new Date(System.currentTimeMillis() + 30 * DAY)),
                    "canUse", Backend.toDouble(p.get("amount")) >= COUPON_CONDITION));
        }
        return Backend.typed(0, "", Backend.obj("records", records));
    }

    // ---- orders ----

    private String processingOrder(Backend.User u) {
        for (Order o : orders) {
            if (o.user == u && (o.status.equals("rent") || o.status.equals("subscribed") && o.paid)) {
                return Backend.typed(0, "", Backend.obj("orderProcessing", true, "orderInfo", Backend.obj("orderSn", o.sn,
                        "rentType", o.longRent ? "longRent" : "shortRent", "carSn", o.car.sn)));
            }
        }
        return Backend.typed(0, "", Backend.obj("orderProcessing", false));
    }

    private String materiels(Map<String, String> p, Backend.User u) {
        Order o = order(p, u);
        if (o == null) return Backend.typed(-1, "订单不存在", null);
        List<Object> list = new ArrayList<>();
        String[][] items = {{"chargingCable", "充电线"}, {"warningTriangle", "三角警示牌"}};
        for (String[] item : items) {
            list.add(Backend.obj("orderSn", o.sn, "materielKey", item[0], "materielName", item[1],
                    "status", o.status.equals("subscribed") ? 0 : 1, "createdTime", o.created, "modifiedTime", o.created));
        }
        return Backend.typed(0, "", list);
    }

    private String orderList(Map<String, String> p, Backend.User u) {
        int page = Math.max(1, Backend.toInt(p.get("page"), 1)), size = Math.max(1, Backend.toInt(p.get("pageSize"), 10));
        List<Order> mine = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) if (orders.get(i).user == u) mine.add(orders.get(i));
        List<Object> records = new ArrayList<>();
        for (int i = (page - 1) * size; i < mine.size() && records.size() < size; i++) {
            Order o = mine.get(i);
            records.add(Backend.obj("id", orders.indexOf(o) + 1, "sn", o.sn, "orderStatus", o.status, "createdTime", o.created,
                    "carSn", o.car.sn, "carNumber", o.status.equals("subscribed") ? null : o.car.number,
                    "carGenreName", o.car.genre.name, "takeStationSn", o.take.sn, "takeStationName", o.take.name,
                    "takeStationAddress", o.take.address, "returnStationSn", o.back.sn, "returnStationName", o.back.name,
                    "returnStationAddress", o.back.address, "takeTime", o.taken == 0 ? o.start : o.taken));
        }
        return Backend.typed(0, "", Backend.obj("page", page, "pageSize", size, "totalElements", mine.size(),
                "totalPages", (mine.size() + size - 1) / size, "records", records));
    }

    private String detail(Map<String, String> p, Backend.User u) {
        Order o = order(p, u);
        if (o == null) return Backend.typed(-1, "订单不存在", null);
        Car c = o.car;
        List<Object> fees = new ArrayList<>();
        fees.add(Backend.obj("name", "租金", "value", "¥" + money(o.rent)));
        if (o.discount > 0) fees.add(Backend.obj("name", "优惠券", "value", "-¥" + money(o.discount)));
        return Backend.typed(0, "", Backend.obj("orderSn", o.sn, "orderType", o.longRent ? "longRent" : "shortRent",
                "orderStatus", o.status, "payStatus", o.paid ? "paid" : "unpaid", "rentStartDate", o.start,
                "rentEndDate", o.end, "carGenreName", c.genre.name, "carGenreImage", image(c.genre), "carSeat", c.genre.seat,
                "takeStationSn", o.take.sn, "takeStationName", o.take.name, "takeStationId", o.take.id,
                "returnStationSn", o.back.sn, "returnStationName", o.back.name, "returnStationId", o.back.id,
                "needPayMoney", o.paid ? 0 : need(o), "rentFeeItems", fees, "feeItems", fees,
                "materielStatus", o.taken == 0 ? "notTaken" : "taken", "materielStatusName", o.taken == 0 ? "未领取" : "已领取",
                "cancelTip", o.status.equals("subscribed") ? "开始用车前可取消订单" : null,
                "bindCar", Backend.obj("carSn", c.sn, "carNumber", c.number, "soc", 86, "mileage", 320,
                        "bluetoothMac", c.mac, "supportBluetooth", true, "tboxTypeCode", "WZC")));
    }

    /** Null when the order may start now. */
    private static String refuseStart(Order o) {
        if (o == null) return Backend.typed(-1, "订单不存在", null);
        if (!o.status.equals("subscribed")) return Backend.typed(42001, "订单当前状态不能开始用车", null);
        if (!o.paid) return Backend.typed(42002, "订单未支付，请先支付", null);
        return null;
    }

    private static String startCheck(Order o) {
        String refused = refuseStart(o);
        return refused != null ? refused : Backend.typed(0, "", null);
    }

    private String startUsing(Map<String, String> p, Backend.User u) {
        Order o = order(p, u);
        String refused = refuseStart(o);
        if (refused != null) return refused;
        if (!photos(p)) return Backend.typed(42003, "请上传车辆左前、右前和正后照片", null);
        o.status = "rent";
        o.taken = System.currentTimeMillis();
        return Backend.typed(0, "已开始用车", null);
    }

    private static boolean photos(Map<String, String> p) {
        for (String side : new String[]{"leftFront", "rightFront", "centerBack"}) {
            if (p.get(side) == null || p.get(side).isEmpty()) return false;
        }
        return true;
    }

    /** The user's order in use that holds the car. */
    private Order renting(String carSn, Backend.User u) {
        for (Order o : orders) if (o.user == u && o.status.equals("rent") && o.car.sn.equals(carSn)) return o;
        return null;
    }

    private String car(String path, Map<String, String> p, Backend.User u) {
        Order o = renting(p.get("carSn"), u);
        if (o == null) return Backend.typed(43001, "您没有使用该车辆的订单", null);
        switch (path) {
            case "car/find": return Backend.typed(0, "车辆正在鸣笛", Backend.obj());
            case "car/unlock":
                o.car.unlocked = true;
                return Backend.typed(0, "", Backend.obj("userPin", u.pin));
            case "car/lock":
                o.car.unlocked = false;
                return Backend.typed(0, "", null);
            default: // the key is the car's box and this order's
                return Backend.typed(0, "", Backend.obj("mac", o.car.mac, "pin", o.car.sn.substring(2) + "000",
                        "securityCode", Integer.toHexString(o.sn.hashCode()), "owner", u.phone));
        }
    }

    /** What the return still costs: the days used beyond those paid, at the order's day price. */
    private static double overtime(Order o) {
        long used = System.currentTimeMillis() - o.taken;
        int days = (int) Math.max(1, used / DAY + (used % DAY >= 4 * HOUR ? 1 : 0));
        return days <= o.days ? 0 : Backend.round((days - o.days) * o.rent / o.days);
    }

    /** The return check, or the return itself: what is still to pay is paid from the wallet. */
    private String returnCheck(Map<String, String> p, Backend.User u, boolean doReturn) {
        Order o = order(p, u);
        if (o == null || !o.status.equals("rent")) return Backend.typed(44001, "订单不在用车中", null);
        double needPay = overtime(o);
        Map<String, Object> data = Backend.obj("needPayMoney", needPay, "violationDepositPrice", 0,
                "accountViolationDepositPrice", u.frozenMoney, "accountTimeShareRentDeposit", u.carFrozenMoney);
        if (!doReturn) {
            boolean skip = "true".equals(p.get("skipNotMust"));
            return o.car.unlocked && !skip ? Backend.typed(44002, "车辆未上锁，确认还车后将自动锁车", data) : Backend.typed(0, "", data);
        }
        if (!photos(p)) return Backend.typed(42003, "请上传车辆左前、右前和正后照片", null);
        if (needPay > 0 && !Backend.spend(u, needPay, "租车超时费" + o.sn)) return Backend.typed(100010, "账户余额不足，请充值", null);
        o.status = "finished";
        o.car.order = null;
        o.car.unlocked = false;
        o.car.station = o.back;
        return Backend.typed(0, "还车成功", null);
    }

    /** The days to rent on for and their price (confirm), or the payment they need (submit). */
    private String reRent(Map<String, String> p, Backend.User u, boolean submit) {
        Order o = order(p, u);
        if (o == null || !o.status.equals("rent")) return Backend.typed(45001, "用车中的订单才能续租", null);
        List<String> choices = Arrays.asList("1", "2", "3", "7");
        int days = Backend.toInt(p.get("rentDays"), 1);
        if (!choices.contains(String.valueOf(days))) return Backend.typed(45002, "不支持该续租天数", null);
        double price = Backend.round(o.rent / o.days), money = Backend.round(price * days);
        if (!submit) {
            List<Object> fees = new ArrayList<>();
            fees.add(Backend.obj("name", "日租金", "value", "¥" + money(price) + " × " + days + "天"));
            return Backend.typed(0, "", Backend.obj("canChooseRentDays", choices, "selectedRentDay", days, "rentDays", days,
                    "takeDate", o.end, "returnDate", o.end + days * DAY, "needPayMoney", money, "rentFeeItems", fees,
                    "carDepositPrice", 0, "violationDepositPrice", 0, "accountViolationDepositPrice", u.frozenMoney));
        }
        o.reRentSn = o.sn + "R" + System.currentTimeMillis() % 100000;
        o.reRentDays = days;
        Map<String, Object> payInfo = payInfo(o);
        payInfo.put("payDetailSn", o.reRentSn);
        payInfo.put("payMoney", money);
        return Backend.typed(0, "", Backend.obj("needPayMoney", money, "violationDepositPrice", 0,
                "accountViolationDepositPrice", u.frozenMoney, "payInfo", payInfo));
    }

    private String reRentPay(Map<String, String> p, Backend.User u) {
        Order o = order(p, u);
        if (o == null || o.reRentSn == null || !o.reRentSn.equals(p.get("payDetailSn"))) return Backend.typed(45003, "续租订单不存在", null);
        double money = Backend.round(o.rent / o.days * o.reRentDays);
        if (!Backend.spend(u, money, "续租" + o.sn)) return Backend.typed(100010, "账户余额不足，请充值", null);
        o.rent = Backend.round(o.rent + money);
        o.days += o.reRentDays;
        o.end += o.reRentDays * DAY;
        o.reRentSn = null;
        return Backend.typed(0, "续租成功", null);
    }

    private static String cancelReasons() {
        List<Object> reasons = new ArrayList<>();
        String[] texts = {"行程有变", "车型不合适", "价格太贵", "其他"};
        for (int i = 0; i < texts.length; i++) reasons.add(Backend.obj("reasonCode", i + 1, "reason", texts[i]));
        return Backend.typed(0, "", reasons);
    }

    /** The check before the cancel, or the cancel: the car is freed and what was paid goes back to the wallet. */
    private String cancel(Map<String, String> p, Backend.User u, boolean doCancel) {
        Order o = order(p, u);
        if (o == null) return Backend.typed(-1, "订单不存在", null);
        if (!o.status.equals("subscribed")) return Backend.typed(46001, "订单已开始用车，不能取消", null);
        if (!doCancel) {
            return Backend.typed(0, "", Backend.obj("needConfirm", o.paid,
                    "remark", o.paid ? "取消后，已支付的¥" + money(need(o)) + "将退回钱包" : ""));
        }
        if (o.paid) {
            Backend.credit(u, need(o), "租车订单退款" + o.sn);
        }
        if (o.coupon != null) o.coupon.used = false;
        o.status = "cancel";
        o.car.order = null;
        return Backend.typed(0, "订单已取消", null);
    }

    // ---- the old long-rent car screen (v26, {code, msg, data}) ----

    private String oldLongRent(String path, Map<String, String> p, Backend.User u) {
        String sn = p.containsKey("carSn") ? p.get("carSn") : p.get("car_sn");
        Car c = null;
        for (Car car : cars) if (car.sn.equals(sn)) c = car;
        if (c == null) return null;
        if (u == null) return Backend.plain(-999, "请先登录", null);
        if (path.endsWith("get-car-info-by-id")) {
            return Backend.plain(0, "", Backend.obj("carId", c.sn, "carNumber", c.number, "car_genre_name", c.genre.name,
                    "car_genre_img", image(c.genre), "carSeat", Integer.parseInt(c.genre.seat), "dianLiang", 86,
                    "endurance", 320, "latitude", c.station.lat, "longitude", c.station.lng));
        }
        if (renting(c.sn, u) == null) return Backend.plain(-1, "您没有使用该车辆的订单", null);
        if (path.endsWith("seek-car")) {
            return Backend.plain(0, "", Backend.obj("latitude", c.station.lat, "longitude", c.station.lng));
        }
        c.unlocked = "1".equals(p.get("type"));
        return Backend.plain(0, c.unlocked ? "开门成功" : "锁门成功", "");
    }

    private Order order(Map<String, String> p, Backend.User u) {
        for (Order o : orders) if (o.sn.equals(p.get("orderSn")) && o.user == u) return o;
        return null;
    }

    private Station stationById(int id) {
        for (Station s : stations) if (s.id == id) return s;
        return null;
    }

    private Station stationBySn(String sn) {
        for (Station s : stations) if (s.sn.equals(sn)) return s;
        return null;
    }

    private Genre genreById(int id) {
        for (Genre g : genres) if (g.id == id) return g;
        return null;
    }
}
