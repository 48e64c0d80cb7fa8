// Stand-in for Face++ (Megvii) card OCR, https://api-cn.faceplusplus.com: /cardpp/v1/ocridcard and
// /cardpp/v1/ocrdriverlicense, an outside service that can't be had here. It runs on the backend
// stand-in's loopback server (ApiManager.facePlusUrl points the app at it) and reads no picture: it
// answers in Face++'s shape from the request alone, the image's id and no card recognised, so the
// app keeps what the user entered.
package backend;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.UUID;

final class FacePlus implements Backend.Area {

    @Override
    public String answer(Backend.Request r) {
        if (!r.path.equals("cardpp/v1/ocridcard") && !r.path.equals("cardpp/v1/ocrdriverlicense")) return null;
        long start = System.currentTimeMillis();
        String requestId = start / 1000 + "," + UUID.randomUUID();
        // api_key and api_secret are never checked here, unlike Face++, which refuses a request
        // without them.
        String image = r.p.get("image_base64");
        if (image == null || image.isEmpty()) {
            return Backend.json(Backend.obj("error_message", "MISSING_ARGUMENTS: image_base64", "request_id", requestId,
                    "time_used", 0));
        }
        String imageId;
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(Base64.getMimeDecoder().decode(image));
            imageId = String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        // cards is always empty because no picture is read, while Face++ lists the cards it
        // recognises in the image.
        return Backend.json(Backend.obj("request_id", requestId, "time_used", System.currentTimeMillis() - start,
                "image_id", imageId, "cards", new ArrayList<Object>()));
    }
}
