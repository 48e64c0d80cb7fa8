// The backend stand-in's v26 identity and driving-licence review: the pictures and the
// identity the app uploads, its automatic audit and the review info. Each user's review is kept
// here: none until the pictures come, submitted from then on, with the licence expiry it was given.
package backend;

import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class Audit implements Backend.Area {

    /** The review statuses ResponseGetDriverLicenseReviewInfo reads: none, submitted (waiting for review). */
    private static final int NONE = 0, SUBMITTED = 1;
    private static final String[] IMAGES = {"identity_front_img", "driving_licence_front_img", "driving_licence_counterpart_img"};

    private static final class Review {
        int status = NONE;
        String frontImg, copyImg, expire, remark = "未提交";
    }

    private final Backend backend;
    private final Map<Backend.User, Review> reviews = new HashMap<>();

    Audit(Backend backend) {
        this.backend = backend;
    }

    @Override
    public String answer(Backend.Request r) {
        switch (r.path) {
            case "v26/user/upload-user-audit-img": return upload(r);
            case "v26/user/auto-audit": return autoAudit(r);
            case "v26/user/get-driver-license-review-info": return reviewInfo(r);
            default: return null;
        }
    }

    /** Keeps the three pictures (served back on loopback) and answers their addresses under the request's names. */
    private String upload(Backend.Request r) {
        if (r.user == null) return Backend.plain(-999, "请先登录", null);
        if (empty(r.p.get("identity_name")) || empty(r.p.get("identity"))) return Backend.plain(-1, "请填写姓名和身份证号", null);
        Map<String, Object> urls = new LinkedHashMap<>();
        for (String name : IMAGES) {
            String image = r.p.get(name);
            // the app sends each picture as "suffix:jpg;base64;" and the JPEG in base64
            int at = image == null ? -1 : image.indexOf("base64;");
            if (at < 0) return Backend.plain(-1, "请上传身份证和驾驶证照片", null);
            byte[] jpeg = Base64.getMimeDecoder().decode(image.substring(at + 7));
            urls.put(name, backend.serve("audit-" + r.user.id + "-" + name + ".jpg", jpeg));
        }
        Review review = new Review();
        review.status = SUBMITTED;
        review.frontImg = (String) urls.get(IMAGES[1]);
        review.copyImg = (String) urls.get(IMAGES[2]);
        review.expire = r.p.get("driving_license_expire");
        review.remark = "资料已提交，等待审核";
        reviews.put(r.user, review);
        return Backend.plain(0, "上传成功", urls);
    }

    /** The audit of the uploaded pictures: it takes the identity and the licence expiry, and the review stays submitted. */
    private String autoAudit(Backend.Request r) {
        if (r.user == null) return Backend.plain(-999, "请先登录", null);
        Review review = reviews.get(r.user);
        if (review == null || !r.p.containsKey("drivingLicenceFrontImg") || !r.p.get("drivingLicenceFrontImg").equals(review.frontImg)) {
            return Backend.plain(-1, "请先上传证件照片", null);
        }
        String expire = r.p.get("drivingLicenseExpire");
        if (empty(r.p.get("userIdentityName")) || empty(r.p.get("userIdentityNumber")) || empty(expire)) {
            return Backend.plain(-1, "请填写姓名、身份证号和驾驶证有效期", null);
        }
        review.expire = expire;
        review.remark = "资料已提交，等待审核，驾驶证有效期至" + expire;
        return Backend.plain(0, "提交成功", null);
    }

    private String reviewInfo(Backend.Request r) {
        if (r.user == null) return Backend.typed(-999, "请先登录", null);
        Review review = reviews.containsKey(r.user) ? reviews.get(r.user) : new Review();
        return Backend.typed(0, "", Backend.obj("status", review.status, "driver_license_front_img", review.frontImg,
                "driver_license_copy_img", review.copyImg, "driving_license_expire", review.expire, "remark", review.remark));
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
