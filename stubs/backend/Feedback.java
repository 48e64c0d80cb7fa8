// Part of the backend stand-in (see Backend.java): the v26 feedback endpoints of the report-a-problem and
// recommend-a-station jobs. It lists the problem categories of cars (problem_type 1) and of charging piles (2);
// takes a report that names a pile of the stand-in's stations or the plate of a car of any of its areas, ticks
// categories of its own type and carries its photos inline as base64, which are
// decoded and kept with it; and keeps a recommended place with its position, contact phone and photos.
package backend;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class Feedback implements Backend.Area {

    private static final String PHOTO_PREFIX = "suffix:jpg;base64;";
    private static final String[] CAR_PROBLEMS = {"车辆脏污", "车身剐蹭", "轮胎异常", "电量不足", "无法开锁", "其他问题"};
    private static final String[] PILE_PROBLEMS = {"无法启动充电", "充电枪损坏", "扫码无反应", "充电中断", "车位被占", "其他问题"};

    /** One problem report or recommended place, as the stand-in keeps it. */
    static final class Note {
        Backend.User user;
        String subject, text;
        final List<String> categories = new ArrayList<>();
        final List<byte[]> photos = new ArrayList<>();
    }

    private final Backend backend;
    final List<Note> reports = new ArrayList<>(), places = new ArrayList<>();

    Feedback(Backend backend) {
        this.backend = backend;
    }

    @Override
    public String answer(Backend.Request r) {
        switch (r.path) {
            case "v26/user/user-feedback-problem-category": return categories(Backend.toInt(r.p.get("problem_type"), 0));
            case "v26/user/user-feedback-problem": return report(r);
            case "v26/user/feedback-new-network": return recommend(r);
            default: return null;
        }
    }

    /** The categories of a type: cars are numbered from 1, piles from 11. */
    private static String[] problems(int type) {
        return type == 1 ? CAR_PROBLEMS : type == 2 ? PILE_PROBLEMS : null;
    }

    private static String categories(int type) {
        String[] problems = problems(type);
        if (problems == null) return Backend.plain(-1, "问题类型错误", null);
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < problems.length; i++) {
            list.add(Backend.obj("user_feedback_problem_category_id", (type - 1) * 10 + i + 1, "problem_descript", problems[i]));
        }
        return Backend.plain(0, "", list);
    }

    /** The report's envelope is the typed one, which FeedbackRunnable reads. */
    private String report(Backend.Request r) {
        if (r.user == null) return Backend.typed(-999, "请先登录", null);
        int type = Backend.toInt(r.p.get("problem_type"), 0);
        String[] problems = problems(type);
        if (problems == null) return Backend.typed(-1, "问题类型错误", null);
        Note note = new Note();
        note.user = r.user;
        note.subject = type == 1 ? r.p.get("car_number") : r.p.get("charging_equipment_interface_id");
        if (note.subject == null || note.subject.trim().isEmpty()) {
            return Backend.typed(-1, type == 1 ? "请输入车牌号" : "请输入充电桩编号", null);
        }
        if (type == 1 && !backend.knownCar(note.subject)) return Backend.typed(-1, "该车辆不存在", null);
        if (type == 2 && !knownPile(note.subject)) return Backend.typed(-1, "该充电桩不存在", null);
        // the ids arrive as a list's text, e.g. "[1, 3]"
        String ids = r.p.get("user_feedback_problem_category_id");
        for (String id : ids == null ? new String[0] : ids.replaceAll("[\\[\\] ]", "").split(",")) {
            int index = Backend.toInt(id, 0) - (type - 1) * 10 - 1;
            if (index < 0 || index >= problems.length) return Backend.typed(-1, "请选择问题类型", null);
            note.categories.add(problems[index]);
        }
        if (note.categories.isEmpty()) return Backend.typed(-1, "请至少选择一项原因", null);
        if (!photos(r, note)) return Backend.typed(-1, "图片格式错误", null);
        note.text = r.p.get("user_feedback_problem");
        reports.add(note);
        System.out.println("backend: problem report on " + note.subject + " " + note.categories + ", " + note.photos.size() + " photo(s)");
        return Backend.typed(0, "提交成功", null);
    }

    private String recommend(Backend.Request r) {
        if (r.user == null) return Backend.plain(-999, "请先登录", null);
        double lat = Backend.toDouble(r.p.get("latitude")), lng = Backend.toDouble(r.p.get("longitude"));
        if (Double.isNaN(lat) || Double.isNaN(lng)) return Backend.plain(-1, "请选择推荐网点位置", null);
        String phone = r.p.get("contact_phone");
        if (phone == null || phone.trim().isEmpty()) return Backend.plain(-1, "请输入联系电话", null);
        Note note = new Note();
        note.user = r.user;
        note.subject = r.p.get("address") + " (" + lat + "," + lng + ") " + phone;
        note.text = r.p.get("reason");
        if (!photos(r, note)) return Backend.plain(-1, "图片格式错误", null);
        places.add(note);
        System.out.println("backend: station recommended at " + note.subject + ", " + note.photos.size() + " photo(s)");
        return Backend.plain(0, "提交成功", null);
    }

    private boolean knownPile(String sn) {
        for (Backend.Station s : backend.stations) for (Backend.Pile pile : s.piles) if (pile.sn.equals(sn)) return true;
        return false;
    }

    /** Decodes img1..img6 ("suffix:jpg;base64;" and the encoded bytes, in lines) into the note; false if one is not. */
    private static boolean photos(Backend.Request r, Note note) {
        for (int i = 1; i <= 6; i++) {
            String img = r.p.get("img" + i);
            if (img == null) continue;
            if (!img.startsWith(PHOTO_PREFIX)) return false;
            try {
                byte[] photo = Base64.getMimeDecoder().decode(img.substring(PHOTO_PREFIX.length()));
                if (photo.length == 0) return false;
                note.photos.add(photo);
            } catch (IllegalArgumentException e) {
                return false;
            }
        }
        return true;
    }
}
