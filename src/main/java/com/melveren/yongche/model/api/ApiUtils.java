/*
 * Turns a request bean into a string map of form fields by reading its fields through reflection,
 * for the @FieldMap methods of the service interfaces.
 */
package com.melveren.yongche.model.api;

import com.melveren.yongche.model.request.BaseRequest;
import com.melveren.yongche.tools.ResponseLogger;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ApiUtils {

    private static final String TAG = "ApiUtils";

    public static HashMap<String, String> getParams(BaseRequest request) {
        HashMap<String, String> paramsMap = null;
        // A null request yields null rather than an empty map, after a warning is logged.
        if (null == request) {
            ResponseLogger.logWarn(TAG, "请求参数为null，不予请求");
        } else {
            paramsMap = new HashMap<>();
            try {
                Class cl = request.getClass();
                // For a subclass, the fields declared on its direct superclass are read from a
                // freshly constructed BaseRequest. They therefore carry that object's default
                // values, not the ones set on this request.
                if (!cl.getSimpleName().equals(BaseRequest.class.getSimpleName())) {
                    BaseRequest baseRequest = new BaseRequest();
                    Class superCl = cl.getSuperclass();
                    if (superCl != null) {
                        Field[] fieldsone = superCl.getDeclaredFields();
                        for (Field f : fieldsone) {
                            f.setAccessible(true);
                            String name = f.getName();
                            Object value = f.get(baseRequest);
                            if (value != null) {
                                paramsMap.put(name, value.toString());
                            }
                        }
                    }
                }

                // Next the request's own declared fields are added, and a name already taken in
                // the superclass pass is overwritten. Null values are skipped. For example, an
                // Integer field page holding 2 becomes "page" -> "2".
                Field[] fields = cl.getDeclaredFields();
                for (Field f : fields) {
                    f.setAccessible(true);
                    String name = f.getName();
                    Object value = f.get(request);
                    if (value != null) {
                        paramsMap.put(name, value.toString());
                    }
                }

                // builds a query string of the parameters; the result is not used
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                    if (!URLEncoder.encode(entry.getKey(), "UTF-8").equals("sign")) {
                        sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                                .append(entry.getValue()).append('&');
                    }
                }

            } catch (Exception e) {
                ResponseLogger.logError(TAG, "解析BeanRequest参数失败");
                e.printStackTrace();
            }
        }
        return paramsMap;
    }
}
