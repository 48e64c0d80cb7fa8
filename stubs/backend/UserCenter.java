// Part of the backend stand-in (see Backend.java): the v26 user centre and system endpoints of the
// settings and user-info jobs. The signed-in user's info, car PIN and password are kept on the user
// as they are sent (with the app's blank DES key the PIN and passwords arrive blank and are taken so);
// a phone moves the user to its new key in usersByPhone; logout ends the token; SMS codes are those
// Backend's sendCode keeps. The version check offers one version newer than the app's, whose APK is
// a small file made and served here on loopback; the FAQ is a short fixed list.
package backend;

import com.melveren.yongche.BuildConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class UserCenter implements Backend.Area {

    /** The newest version the stand-in offers: one after the app's own. */
    private static final int LATEST_VERSION_CODE = BuildConfig.VERSION_CODE + 1;
    private static final String LATEST_VERSION_NAME = "1.0.1-hcd";

    private final Backend backend;
    private String apkUrl;
    private int apkSize;

    UserCenter(Backend backend) {
        this.backend = backend;
    }

    @Override
    public String answer(Backend.Request r) {
        if (r.path.equals("v26/system/version")) return version(Backend.toInt(r.p.get("app_version_number"), 0));
        if (r.path.equals("v26/question/get-question-list")) return questions();
        if (!r.path.startsWith("v26/user/")) return null;
        Backend.User u = r.user;
        switch (r.path.substring(9)) {
            case "get-user-info": return u == null ? signIn() : Backend.plain(0, "", info(u));
            case "change-user-info": return u == null ? signIn() : changeInfo(u, r);
            case "send-sms-verifcation-code": return u == null ? signIn() : backend.sendCode(Collections.singletonMap("phone", u.phone));
            case "reset-user-pin": return u == null ? signIn() : resetPin(u, r);
            case "alter-user-password": return u == null ? signIn() : alterPassword(u, r);
            case "update-user-phone": return u == null ? signIn() : updatePhone(u, r);
            case "feedback": return u == null ? signIn() : feedback(r);
            case "logout": return u == null ? signIn() : logout(u);
            default: return null;
        }
    }

    private static String signIn() {
        return Backend.plain(-999, "请先登录", null);
    }

    private String version(int asked) {
        if (asked >= LATEST_VERSION_CODE) return Backend.plain(0, "", Backend.obj("hasVersionUpdate", 0));
        if (apkUrl == null) {
            byte[] apk = apk();
            apkSize = apk.length;
            apkUrl = backend.serve("yongche-" + LATEST_VERSION_CODE + ".apk", apk);
        }
        return Backend.plain(0, "", Backend.obj("hasVersionUpdate", 1, "versionInfo", Backend.obj(
                "versionName", LATEST_VERSION_NAME, "versionDescription", "1. 修复已知问题\n2. 优化充电体验",
                "fileSize", String.format(Locale.ROOT, "%.1fKB", apkSize / 1024.0),
                "url", apkUrl, "isForceUpdate", 0)));
    }

    /** A small archive standing for the new version's package. */
    private static byte[] apk() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write((LATEST_VERSION_CODE + " " + LATEST_VERSION_NAME).getBytes("UTF-8"));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static String questions() {
        String[][] qa = {
                {"如何开始充电？", "在首页点击扫码充电，扫描充电桩上的二维码，插枪后点击开始充电。"},
                {"如何结束充电并支付？", "在充电页面点击结束充电，确认后选择支付方式完成支付。"},
                {"忘记用车PIN码怎么办？", "在设置中点击找回PIN码，获取短信验证码后设置新的6位PIN码。"}};
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < qa.length; i++) list.add(Backend.obj("question_id", i + 1, "question_title", qa[i][0], "question_content", qa[i][1]));
        return Backend.plain(0, "", Backend.obj("question_version_number", 1, "list", list));
    }

    private static Object info(Backend.User u) {
        return Backend.obj("userId", u.id, "userPhone", u.phone, "accessToken", u.token,
                "userNickname", u.nickname != null ? u.nickname : u.phone.substring(0, 3) + "****" + u.phone.substring(7),
                "sex", u.sex, "birthday", u.birthday, "qq", u.qq);
    }

    private static String changeInfo(Backend.User u, Backend.Request r) {
        if (r.p.containsKey("user_nickname")) u.nickname = r.p.get("user_nickname");
        if (r.p.containsKey("sex")) u.sex = r.p.get("sex");
        if (r.p.containsKey("birthday")) u.birthday = r.p.get("birthday");
        if (r.p.containsKey("qq")) u.qq = r.p.get("qq");
        return Backend.plain(0, "保存成功", null);
    }

    /** True, and the code used up, when it is the last one sent to the phone. */
    private boolean codeMatches(String phone, String code) {
        if (code == null || !code.equals(backend.smsCode(phone))) return false;
        backend.smsCodes.remove(phone);
        return true;
    }

    private String resetPin(Backend.User u, Backend.Request r) {
        if (!codeMatches(u.phone, r.p.get("code"))) return Backend.plain(-1, "验证码错误", null);
        u.pin = r.p.get("user_pin");
        return Backend.plain(0, "PIN码已重置", null);
    }

    private static String alterPassword(Backend.User u, Backend.Request r) {
        if (u.password != null && !u.password.equals(r.p.get("old_password"))) return Backend.plain(-1, "原密码错误", null);
        u.password = r.p.get("new_password");
        return Backend.plain(0, "修改成功", null);
    }

    private String updatePhone(Backend.User u, Backend.Request r) {
        String phone = r.p.get("new_phone");
        if (phone == null || !phone.matches("1\\d{10}")) return Backend.plain(-1, "请输入正确的手机号", null);
        if (backend.usersByPhone.containsKey(phone)) return Backend.plain(-1, "该手机号已注册", null);
        if (!codeMatches(phone, r.p.get("code"))) return Backend.plain(-1, "验证码错误", null);
        backend.usersByPhone.remove(u.phone);
        u.phone = phone;
        backend.usersByPhone.put(phone, u);
        return Backend.plain(0, "手机号已更换", null);
    }

    private static String feedback(Backend.Request r) {
        String content = r.p.get("content");
        if (content == null || content.trim().isEmpty()) return Backend.plain(-1, "请输入反馈内容", null);
        System.out.println("backend: feedback " + content);
        return Backend.plain(0, "提交成功", null);
    }

    private static String logout(Backend.User u) {
        u.token = null;
        return Backend.plain(0, "已退出登录", null);
    }
}
