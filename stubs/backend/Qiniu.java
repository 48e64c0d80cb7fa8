// Stand-in for Qiniu's upload service (the app uploads its car photos there through the served Qiniu SDK),
// which can't be had here. It hands out upload tokens in Qiniu's format (access key, signature, URL-safe
// Base64 of the put policy) at /v26/user/get-qiniu-token-feedback, takes the SDK's form upload (a multipart
// POST to the host's root with the fields token, key and file), answers {hash, key} and serves the file back
// under /files/<key>. MainAppcation.uploadHost points the SDK at it.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Qiniu implements Backend.Area {

    private static final String BUCKET = "car-photos";

    private final Backend backend;
    private final Set<String> tokens = new HashSet<>();

    Qiniu(Backend backend) {
        this.backend = backend;
    }

    @Override
    public String answer(Backend.Request r) {
        if (r.path.equals("v26/user/get-qiniu-token-feedback")) {
            if (r.user == null) return Backend.plain(-999, "请先登录", null);
            String policy = Backend.json(Backend.obj("scope", BUCKET, "deadline", System.currentTimeMillis() / 1000 + 3600));
            // The middle part is random, not the HMAC-SHA1 signature of the encoded policy that a
            // Qiniu token carries.
            String token = "standin:" + UUID.randomUUID().toString().replace("-", "") + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            tokens.add(token);
            return Backend.plain(0, "", token);
        }
        if (!r.path.isEmpty() || r.contentType == null || !r.contentType.startsWith("multipart/form-data")) return null;
        Map<String, byte[]> parts = parts(r.body, r.contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        byte[] token = parts.get("token"), file = parts.get("file"), key = parts.get("key");
        // Only membership in tokens is checked: the deadline and scope are ignored, whereas Qiniu
        // refuses an expired token.
        if (token == null || !tokens.contains(new String(token, StandardCharsets.UTF_8))) {
            r.status = 401;
            return Backend.json(Backend.obj("error", "bad token"));
        }
        if (file == null) {
            r.status = 400;
            return Backend.json(Backend.obj("error", "file is empty"));
        }
        // This is the file's hex SHA-1, where Qiniu answers its own etag.
        String hash = sha1(file);
        String name = key != null ? new String(key, StandardCharsets.UTF_8) : hash;
        backend.serve(name, file);
        return Backend.json(Backend.obj("hash", hash, "key", name));
    }

    /** The parts of a multipart/form-data body by their field names. */
    private static Map<String, byte[]> parts(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1); // one char per byte, so indexes match
        String delimiter = "--" + boundary;
        for (int at = text.indexOf(delimiter); at >= 0; ) {
            int headers = at + delimiter.length() + 2, next = text.indexOf(delimiter, headers);
            int content = text.indexOf("\r\n\r\n", headers);
            if (next < 0 || content < 0 || content > next) break;
            String name = text.substring(headers, content).replaceFirst("(?s).*?name=\"([^\"]*)\".*", "$1");
            parts.put(name, Arrays.copyOfRange(body, content + 4, next - 2));
            at = next;
        }
        return parts;
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
