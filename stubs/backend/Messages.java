// Part of the backend stand-in (see Backend.java): the v26 message and activity endpoints of the message and
// push jobs, with the {code, msg, data} envelope. System messages and activities are for every user: a few are
// written at the first request, each activity with a plain picture served on loopback. A user's personal
// messages are read from the user's wallet ledger, one an entry, numbered from 1: every wallet payment of every
// job (Backend.spend), recharge and refund writes one. Push messages are those a run sends through push, which
// records the message and returns the id the JPush broadcast carries. Lists come newest first: from the newest
// for a refresh (type 1) or id 0, else the page older than the id given.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Messages implements Backend.Area {

    private final Backend backend;
    private final List<Map<String, Object>> system = new ArrayList<>(), activities = new ArrayList<>(),
            pushes = new ArrayList<>();

    Messages(Backend backend) {
        this.backend = backend;
    }

    /** The system messages and activities, written at the first request (the pictures need the server up). */
    private void write() {
        String now = time(System.currentTimeMillis());
        String[][] notices = {{"欢迎使用", "<p>注册即可扫码充电、分时租车，钱包支付的每一笔都会在“我的消息”中告知您。</p>"},
                {"充电价格说明", "<p>充电按电量计费：电费1.0元/度，服务费0.8元/度。</p>"},
                {"系统维护通知", "<p>本周日凌晨2:00至4:00系统维护，期间暂停充电和租车下单。</p>"}};
        for (String[] n : notices) {
            system.add(Backend.obj("system_message_id", String.valueOf(system.size() + 1), "system_message_title", n[0],
                    "system_message_content", n[1], "city_name", "", "is_open", "1", "created_on", now, "modified_on", now));
        }
        String[][] offers = {{"新用户充电立减", "<p>新用户首次充电满20元立减5元。</p>"},
                {"周末租车特惠", "<p>周末分时租车每分钟0.5元。</p>"}};
        int[] colours = {0xE74C3C, 0x2E86DE};
        for (int i = 0; i < offers.length; i++) {
            String id = String.valueOf(i + 1);
            activities.add(Backend.obj("activity_id", id, "activity_title", offers[i][0], "activity_content", offers[i][1],
                    "image", backend.serve("activity-" + id + ".png", Backend.picture(colours[i])), "from", 1,
                    "is_display", "1", "app_type", "1", "activity_start_time", now, "activity_end_time", "",
                    "activity_participation_number", "0", "created_on", now, "modified_on", now));
        }
    }

    /** Sends a push to every user: records the message and returns its id, the broadcast's messageId. */
    public int push(String title, String content) {
        synchronized (backend) {
            pushes.add(Backend.obj("msg_push_title", title, "msg_push_content", content, "msg_push_cover", "",
                    "msg_push_addtime", System.currentTimeMillis() / 1000));
            return pushes.size();
        }
    }

    @Override
    public String answer(Backend.Request r) {
        Map<String, String> p = r.p;
        if (system.isEmpty()) write();
        switch (r.path) {
            case "v26/message/get-all-message-id":
                return Backend.plain(0, "", Backend.obj("system_message_max_id", system.size(),
                        "activity_max_id", activities.size(), "user_message_max_id", r.user == null ? 0 : r.user.ledger.size()));
            case "v26/message/get-system-message-list": return list(system, p.get("system_message_id"), p);
            case "v26/message/get-system-message-by-id": return byId(system, p.get("message_id"));
            case "v26/activity/get-activity-list": return list(activities, p.get("activity_id"), p);
            case "v26/activity/get-activity-by-id": return byId(activities, p.get("activity_id"));
            case "v26/message/get-push-message-by-id": return byId(pushes, p.get("message_id"));
            case "v26/message/get-user-message-list":
                return r.user == null ? signIn() : list(personal(r.user), p.get("user_message_id"), p);
            case "v26/message/get-user-message-by-id":
                return r.user == null ? signIn() : byId(personal(r.user), p.get("user_message_id"));
            default: return null;
        }
    }

    private static String signIn() {
        return Backend.plain(-999, "请先登录", null);
    }

    /** The user's messages, one a ledger entry, oldest first. */
    private static List<Map<String, Object>> personal(Backend.User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Backend.Entry e : u.ledger) {
            String at = time(e.time);
            list.add(Backend.obj("user_message_id", String.valueOf(list.size() + 1), "user_id", String.valueOf(u.id),
                    "user_message_title", e.amount < 0 ? "账户支出" : "账户入账",
                    "user_message_content", String.format(Locale.ROOT, "<p>%s：%s%.2f元</p>", e.title,
                            e.amount < 0 ? "支出" : "入账", Math.abs(e.amount)),
                    "created_on", at, "modified_on", at));
        }
        return list;
    }

    /** A page of the messages (oldest first, numbered from 1), newest first. */
    private static String list(List<Map<String, Object>> all, String id, Map<String, String> p) {
        int below = Backend.toInt(id, 0), size = Math.max(1, Backend.toInt(p.get("pageSize"), 10));
        int from = all.size() - 1 - (Math.max(1, Backend.toInt(p.get("page"), 1)) - 1) * size;
        if (below > 0 && Backend.toInt(p.get("type"), 0) == 0) from = Math.min(from, below - 2);
        List<Object> page = new ArrayList<>();
        for (int i = from; i >= 0 && page.size() < size; i--) page.add(all.get(i));
        return Backend.plain(0, "", Backend.obj("list", page));
    }

    private static String byId(List<Map<String, Object>> all, String id) {
        int i = Backend.toInt(id, 0);
        return i >= 1 && i <= all.size() ? Backend.plain(0, "", all.get(i - 1)) : Backend.plain(-1, "消息不存在", null);
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }
}
