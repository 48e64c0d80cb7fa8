// Stand-in for the v26 wallet, coupon and invoice service of the app's backend (see Backend.java), with the
// {code, msg, data} envelope of the String services. The wallet is Backend.User.balance, shared with the other
// jobs, and its ledger is what the account records show. Alipay and WeChat pay orders are created and given a
// sign, but neither SDK can pay here, so they stay unpaid. Zhima credit can't be had: nobody is authorised and
// its authorisation page is a plain served page. Recharge cards and electronic coupon codes are printed by this
// class (rechargeCard, couponCode), each valid once; an invoice is limited by what the user paid from the wallet.
package backend;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public final class Wallet implements Backend.Area {

    /** The car deposit a renter must hold, and the smallest invoice, in yuan. */
    private static final int CAR_CASH_PLEDGE = 500, INVOICE_MIN_MONEY = 1;
    private static final String[] BANKS = {"中国工商银行", "中国建设银行", "中国农业银行", "中国银行", "招商银行"};
    private static final List<String> PATHS = Arrays.asList("v26/user/get-user-money-info",
            "v26/user/get-user-zhimascore", "v26/user/zhima-authorize", "v26/common/get-user-pay-privilege",
            "v26/common/get-bank-list", "v26/pay/add-pay-order", "v26/pay/get-ali-pay-sign",
            "v26/pay/get-weixin-pay-sign", "v26/user-money/recharge", "v26/user-money/apply-refund-condition",
            "v26/user-money/apply-refund-money", "v26/user-money/cancel-refund", "v26/user/get-user-account-record",
            "v26/user/refund-details", "v26/coupons/get-user-coupons-list", "v26/coupons/redeem-electronic-coupons",
            "v26/user/get-user-invoice-info", "v26/user/apply-invoice", "v26/user/get-user-invoice-record-list");

    private static final class Card {
        String password;
        double amount;
        boolean used;
    }

    private static final class Coupon {
        String name, code, start, end;
        double money, condition;
        long id;
        Backend.User user;
        boolean used;
    }

    /** What an account record shows of an entry this class wrote, beyond its amount and title. */
    private static final class Record {
        // type 1 money in, 2/3 refund of the car/violation deposit; payment type as AppUtils.payTypeName reads it
        int type, paymentType, cashType;
        long handleTime; // 0 while a refund is processed
        String remark;
    }

    private final Backend backend;
    private final Random random = new Random();
    private final String weChatAppId = String.format("wx%016x", random.nextLong());
    private final Map<String, Card> cards = new HashMap<>();
    private final Map<String, Coupon> codes = new HashMap<>();
    private final List<Coupon> coupons = new ArrayList<>();
    private final Map<String, Map<String, Object>> payOrders = new HashMap<>();
    private final Map<Backend.Entry, Record> records = new IdentityHashMap<>();
    private final List<Map<String, Object>> invoices = new ArrayList<>();

    Wallet(Backend backend) {
        this.backend = backend;
    }

    /** Prints a recharge card worth the amount, valid once: its 15-digit number and 18-digit password. */
    public String[] rechargeCard(double yuan) {
        synchronized (backend) {
            String number = digits(15);
            Card card = new Card();
            card.password = digits(18);
            card.amount = yuan;
            cards.put(number, card);
            System.out.println("backend: recharge card " + number + " password " + card.password + " worth " + yuan);
            return new String[]{number, card.password};
        }
    }

    /** Prints an electronic coupon code, redeemable once, for a coupon of money yuan off an order of at least
     *  condition yuan, valid for thirty days from its redemption. */
    public String couponCode(String name, double money, double condition) {
        synchronized (backend) {
            Coupon c = new Coupon();
            c.name = name;
            c.money = money;
            c.condition = condition;
            c.code = digits(10);
            codes.put(c.code, c);
            System.out.println("backend: coupon code " + c.code + " for " + name);
            return c.code;
        }
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(i == 0 ? 1 + random.nextInt(9) : random.nextInt(10));
        return sb.toString();
    }

    @Override
    public String answer(Backend.Request r) {
        if (!PATHS.contains(r.path)) return null;
        Backend.User u = r.user;
        if (u == null) return Backend.plain(-999, "请先登录", null);
        Map<String, String> p = r.p;
        switch (r.path.substring(r.path.lastIndexOf('/') + 1)) {
            case "get-user-money-info": return Backend.plain(0, "", Backend.obj("user_id", String.valueOf(u.id),
                    "user_money", u.balance, "frozen_money", u.frozenMoney, "car_frozen_money", u.carFrozenMoney,
                    "car_cash_pledge", CAR_CASH_PLEDGE, "is_avoid_frozen_money", 0, "zhima_is_authorize", 0,
                    "pay_points", "0", "rank_points", "0"));
            case "get-user-zhimascore": return Backend.plain(0, "", Backend.obj("zhima_is_authorize", 0,
                    "zhima_score", "暂未获得", "zhima_rate", "", "zhima_authorize_time", "", "zhima_url", zhimaPage()));
            case "zhima-authorize": return Backend.plain(0, "", Backend.obj("authorize_url", zhimaPage()));
            case "get-user-pay-privilege": return Backend.plain(0, "", Backend.obj("is_privilege", 0));
            case "get-bank-list": return bankList();
            case "add-pay-order": return addPayOrder(p, u);
            case "get-ali-pay-sign": return paySign(p, u, false);
            case "get-weixin-pay-sign": return paySign(p, u, true);
            case "recharge": return recharge(p, u);
            case "apply-refund-condition": return refund(p, u, false);
            case "apply-refund-money": return refund(p, u, true);
            case "cancel-refund": return cancelRefund(p, u);
            case "get-user-account-record": return accountRecords(p, u);
            case "refund-details": return refundDetails(p, u);
            case "get-user-coupons-list": return couponList(p, u);
            case "redeem-electronic-coupons": return redeem(p, u);
            case "get-user-invoice-info": return invoiceInfo(u);
            case "apply-invoice": return applyInvoice(p, u);
            default: return invoiceList(p, u);
        }
    }

    // ---- Zhima credit, pay orders, recharge cards ----

    private String zhimaPage() {
        return backend.serve("zhima-authorize.html",
                "<html><body><p>芝麻信用授权服务在此不可用</p></body></html>".getBytes(StandardCharsets.UTF_8));
    }

    private String bankList() {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < BANKS.length; i++) list.add(Backend.obj("bank_id", i + 1, "bank_name", BANKS[i]));
        return Backend.plain(0, "", Backend.obj("list", list));
    }

    /** type 1 wallet recharge, 2 violation deposit, 13 car deposit; pay type 2 Alipay, 6 WeChat. */
    private String addPayOrder(Map<String, String> p, Backend.User u) {
        double price = Backend.toDouble(p.get("price"));
        int type = Backend.toInt(p.get("type"), 0), payType = Backend.toInt(p.get("payType"), 0);
        if (!(price > 0)) return Backend.plain(-1, "请选择充值金额", null);
        if (type != 1 && type != 2 && type != 13) return Backend.plain(-1, "订单类型有误", null);
        if (payType != 2 && payType != 6) return Backend.plain(-1, "请选择支付方式", null);
        String number = "PAY" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (payOrders.size() + 1);
        payOrders.put(number, Backend.obj("user", u, "price", Backend.round(price), "type", type, "payType", payType));
        return Backend.plain(0, "", Backend.obj("pay_order_number", number));
    }

    private String paySign(Map<String, String> p, Backend.User u, boolean weChat) {
        Map<String, Object> order = payOrders.get(p.get("pay_order_number"));
        if (order == null || order.get("user") != u) return Backend.plain(-1, "支付订单不存在", null);
        String number = p.get("pay_order_number");
        if (!weChat) {
            // The order string carries no app_id, sign or sign_type. The Alipay SDK needs all
            // three to start a payment, and a real server adds them.
            return Backend.plain(0, "", Backend.obj("sign_string", "out_trade_no=" + number + "&total_amount="
                    + order.get("price") + "&subject=" + (order.get("type").equals(1) ? "钱包充值" : "押金")));
        }
        // The prepay id is made up from the order number rather than issued by WeChat.
        return Backend.plain(0, "", Backend.obj("appid", weChatAppId, "partnerid", "1" + digits(9),
                "prepayid", "wx" + number, "noncestr", digits(16), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", "", "packageValue", "Sign=WXPay"));
    }

    private String recharge(Map<String, String> p, Backend.User u) {
        Card card = cards.get(p.get("prepaid_card_number"));
        if (card == null || !card.password.equals(p.get("prepaid_card_password"))) {
            return Backend.plain(-1, "充值卡卡号或密码错误", null);
        }
        if (card.used) return Backend.plain(-1, "该充值卡已使用", null);
        card.used = true;
        Backend.Entry e = Backend.credit(u, card.amount, "充值卡充值");
        record(e, 1, 8, 0, e.time / 1000, null);
        return Backend.plain(0, "充值成功", Backend.obj("user_money", u.balance));
    }

    private Record record(Backend.Entry e, int type, int paymentType, int cashType, long handleTime, String remark) {
        Record rec = new Record();
        rec.type = type;
        rec.paymentType = paymentType;
        rec.cashType = cashType;
        rec.handleTime = handleTime;
        rec.remark = remark;
        records.put(e, rec);
        return rec;
    }

    // ---- deposit refunds and account records ----

    /** Checks a refund of a deposit (cash type 1 car, 2 violation) and, when apply, sends it to the bank card. */
    private String refund(Map<String, String> p, Backend.User u, boolean apply) {
        int cashType = Backend.toInt(p.get("cash_type"), 0);
        double amount = Backend.toDouble(p.get("cash_amount"));
        if (cashType != 1 && cashType != 2) return Backend.plain(-1, "请选择退款的押金", null);
        double held = cashType == 1 ? u.carFrozenMoney : u.frozenMoney;
        int refunds = 0;
        for (Backend.Entry e : u.ledger) {
            Record rec = records.get(e);
            if (rec == null || rec.cashType == 0) continue;
            refunds++;
            if (rec.cashType == cashType && rec.handleTime == 0) return Backend.plain(-1, "该押金的退款正在处理中", null);
        }
        if (held <= 0) return Backend.plain(-1, "没有可退还的押金", null);
        if (!(amount > 0) || amount > held) return Backend.plain(-1, "退款金额有误", null);
        if (!apply) {
            return Backend.plain(0, "", Backend.obj("user_name", u.phone,
                    "total", Backend.obj("bank", refunds, "alipay", 0, "wx_gzh", 0, "wx_app", 0),
                    "data", "押金将退还到您的银行卡，请填写持卡人、卡号并选择银行"));
        }
        int bank = Backend.toInt(p.get("bank_id"), 0);
        String holder = p.get("bank_card_user_name"), number = p.get("bank_card_number");
        if (bank < 1 || bank > BANKS.length) return Backend.plain(-1, "请选择银行", null);
        if (holder == null || holder.trim().isEmpty() || number == null || !number.trim().matches("\\d{12,19}")) {
            return Backend.plain(-1, "请填写正确的持卡人和银行卡号", null);
        }
        if (cashType == 1) u.carFrozenMoney = Backend.round(u.carFrozenMoney - amount);
        else u.frozenMoney = Backend.round(u.frozenMoney - amount);
        Backend.Entry e = new Backend.Entry(-amount, cashType == 1 ? "车辆押金退款" : "违章押金退款");
        u.ledger.add(e);
        number = number.trim();
        record(e, cashType + 1, 3, cashType, 0, BANKS[bank - 1] + " 尾号" + number.substring(number.length() - 4));
        return Backend.plain(0, "退款申请已提交", String.valueOf(u.ledger.size()));
    }

    private Backend.Entry entry(Map<String, String> p, Backend.User u) {
        int id = Backend.toInt(p.get("account_record_id"), 0);
        return id >= 1 && id <= u.ledger.size() ? u.ledger.get(id - 1) : null;
    }

    private String cancelRefund(Map<String, String> p, Backend.User u) {
        Backend.Entry e = entry(p, u);
        Record rec = e == null ? null : records.get(e);
        if (rec == null || rec.cashType == 0 || rec.handleTime != 0) return Backend.plain(-1, "该退款不能取消", null);
        if (rec.cashType == 1) u.carFrozenMoney = Backend.round(u.carFrozenMoney - e.amount);
        else u.frozenMoney = Backend.round(u.frozenMoney - e.amount);
        rec.handleTime = System.currentTimeMillis() / 1000;
        rec.remark = "已取消 " + rec.remark;
        return Backend.plain(0, "退款已取消", "");
    }

    private String refundDetails(Map<String, String> p, Backend.User u) {
        Backend.Entry e = entry(p, u);
        Record rec = e == null ? null : records.get(e);
        if (rec == null || rec.cashType == 0) return Backend.plain(-1, "退款记录不存在", null);
        List<Object> list = new ArrayList<>();
        // handle 1 refunded, 2 failed; a refund neither cancelled nor refunded has none yet
        if (rec.handleTime != 0) {
            list.add(Backend.obj("handle", 2, "return_money", String.valueOf(-e.amount), "return_way_type", rec.paymentType));
        }
        return Backend.plain(0, "", list);
    }

    private String accountRecords(Map<String, String> p, Backend.User u) {
        int page = Math.max(1, Backend.toInt(p.get("page"), 1)), size = Math.max(1, Backend.toInt(p.get("pagesize"), 10));
        List<Object> list = new ArrayList<>();
        for (int i = u.ledger.size() - 1 - (page - 1) * size; i >= 0 && list.size() < size; i--) {
            Backend.Entry e = u.ledger.get(i);
            Record rec = records.get(e);
            boolean refund = rec != null && rec.cashType != 0;
            list.add(Backend.obj("account_record_id", String.valueOf(i + 1), "user_id", String.valueOf(u.id),
                    "type", rec != null ? rec.type : e.amount > 0 ? 1 : 0, "amount", e.amount, "add_time", e.time / 1000,
                    "is_success", refund ? 0 : 1, "payment_type", rec != null ? rec.paymentType : 5,
                    "money_user_way_text", e.title, "handle_time", rec != null ? rec.handleTime : e.time / 1000,
                    "process_type", refund ? 2 : 1, "remark", rec != null ? rec.remark : null, "donate_money", 0));
        }
        return Backend.plain(0, "", Backend.obj("list", list));
    }

    /** What the user paid from the wallet: the payments in the ledger, refunds left out. */
    private double spent(Backend.User u) {
        double sum = 0;
        for (Backend.Entry e : u.ledger) {
            Record rec = records.get(e);
            if (e.amount < 0 && (rec == null || rec.cashType == 0)) sum -= e.amount;
        }
        return Backend.round(sum);
    }

    // ---- coupons ----

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(time));
    }

    /** type 1 usable (for an order of money yuan, when given), 2 not usable, 3 used. */
    private String couponList(Map<String, String> p, Backend.User u) {
        int type = Backend.toInt(p.get("type"), 1);
        int page = Math.max(1, Backend.toInt(p.get("page"), 1)), size = Math.max(1, Backend.toInt(p.get("pagesize"), 10));
        double money = Backend.toDouble(p.get("money"));
        String today = day(System.currentTimeMillis());
        List<Object> list = new ArrayList<>();
        int total = 0, usable = 0;
        for (int i = coupons.size() - 1; i >= 0; i--) {
            Coupon c = coupons.get(i);
            if (c.user != u) continue;
            boolean canUse = !c.used && c.end.compareTo(today) >= 0 && (Double.isNaN(money) || money >= c.condition);
            if (canUse) usable++;
            if ((c.used ? 3 : canUse ? 1 : 2) != type) continue;
            if (total++ >= (page - 1) * size && list.size() < size) list.add(coupon(c));
        }
        return Backend.plain(0, "", Backend.obj("total_list", total, "page_count", (total + size - 1) / size,
                "efficacious", usable, "list", list));
    }

    private Map<String, Object> coupon(Coupon c) {
        return Backend.obj("user_coupons_id", String.valueOf(c.id), "coupons_name", c.name,
                "coupons_detail", c.condition > 0 ? "订单满" + c.condition + "元可用" : "无门槛", "coupons_type", 1,
                "coupons_money", c.money, "coupons_discount", 0, "coupons_use_money_condition", c.condition,
                "is_restrict_time", 1, "start_date", c.start, "end_date", c.end, "add_time", c.start);
    }

    private String redeem(Map<String, String> p, Backend.User u) {
        Coupon c = codes.remove(p.get("redeem_code") == null ? "" : p.get("redeem_code").trim());
        if (c == null) return Backend.plain(-1, "兑换码无效或已使用", null);
        c.user = u;
        c.id = coupons.size() + 1;
        c.start = day(System.currentTimeMillis());
        c.end = day(System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        coupons.add(c);
        return Backend.plain(0, "兑换成功", coupon(c));
    }

    // ---- invoices ----

    private Map<String, Object> lastInvoice(Backend.User u, boolean company) {
        for (int i = invoices.size() - 1; i >= 0; i--) {
            Map<String, Object> in = invoices.get(i);
            if (in.get("customer_id").equals(String.valueOf(u.id)) && in.get("is_company_invoice").equals(company ? "1" : "0")) return in;
        }
        return Backend.obj("invoice_address", "", "invoice_title", "");
    }

    private String invoiceInfo(Backend.User u) {
        return Backend.plain(0, "", Backend.obj("user_name", u.phone,
                "invoice_address", lastInvoice(u, false).get("invoice_address"),
                "invoice_min_money", String.valueOf(INVOICE_MIN_MONEY),
                "company_invoice_address", lastInvoice(u, true).get("invoice_address"),
                "company_invoice_title", lastInvoice(u, true).get("invoice_title")));
    }

    private String applyInvoice(Map<String, String> p, Backend.User u) {
        double money = Backend.toDouble(p.get("invoice_money"));
        String title = p.get("invoice_title"), address = p.get("invoice_address");
        if (title == null || title.trim().isEmpty() || address == null || address.trim().isEmpty()) {
            return Backend.plain(-1, "请填写发票抬头和邮寄地址", null);
        }
        if (!(money >= INVOICE_MIN_MONEY)) return Backend.plain(-1, "最小发票金额为" + INVOICE_MIN_MONEY + "元", null);
        double invoiced = 0;
        for (Map<String, Object> in : invoices) {
            if (in.get("customer_id").equals(String.valueOf(u.id))) invoiced += Double.parseDouble((String) in.get("invoice_money"));
        }
        double left = Backend.round(spent(u) - invoiced);
        if (money > left) return Backend.plain(-1, "可开发票金额为" + left + "元", null);
        Map<String, Object> in = Backend.obj("invoice_record_id", String.valueOf(invoices.size() + 1),
                "customer_type", "1", "customer_id", String.valueOf(u.id), "invoice_title", title.trim(),
                "consignee_name", p.get("consignee_name"), "consignee_phone", p.get("consignee_phone"),
                "invoice_address", address.trim(), "express_order_number", "", "submit_time", System.currentTimeMillis() / 1000,
                "invoice_money", String.valueOf(Backend.round(money)), "is_company_invoice", "1".equals(p.get("is_company_invoice")) ? "1" : "0");
        invoices.add(in);
        return Backend.plain(0, "申请成功", in.get("invoice_record_id"));
    }

    private String invoiceList(Map<String, String> p, Backend.User u) {
        int page = Math.max(1, Backend.toInt(p.get("page"), 1)), size = Math.max(1, Backend.toInt(p.get("pagesize"), 20));
        List<Object> list = new ArrayList<>();
        int total = 0;
        for (int i = invoices.size() - 1; i >= 0; i--) {
            if (!invoices.get(i).get("customer_id").equals(String.valueOf(u.id))) continue;
            if (total++ >= (page - 1) * size && list.size() < size) list.add(invoices.get(i));
        }
        return Backend.plain(0, "", Backend.obj("list", list, "pageTotal", (total + size - 1) / size,
                "pagination", Backend.obj("totalCount", String.valueOf(total), "defaultPageSize", size)));
    }
}
