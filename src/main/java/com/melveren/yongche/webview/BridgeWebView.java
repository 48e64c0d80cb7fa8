/*
 * The Java half of a message bridge between the page and the app. init adds the JavaScript
 * interface and a client whose page callbacks call onPageStarted and injectBridge; these open and
 * drain the pendingScripts queue that runScript goes through. Page messages arrive off the main
 * thread, are posted to it, and pass through handleMessage. Answers are matched to stored
 * callbacks by id; calls go to the named handler or the default one. The app's calls and answers
 * are JavaScript strings built with quote.
 */
package com.melveren.yongche.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * X5 WebView with a JavaScript bridge between the page and the app's handlers.
 * <p>
 * When a page finishes loading it gets {@code window.WebViewJavascriptBridge} with
 * {@code callHandler(name, data, callback)}, {@code send(data, callback)} (no name: the default
 * handler), {@code registerHandler(name, handler)} and {@code init(defaultHandler)}, and a
 * {@code WebViewJavascriptBridgeReady} event is fired on the document. The page's messages reach
 * the app as JSON through one {@link JavascriptInterface} object: {@code {handlerName, data,
 * callbackId}} for a call, {@code {responseId, responseData}} for an answer. The app's answers and
 * its own calls reach the page through {@code evaluateJavascript}; calls made before the bridge is
 * on the page wait until it is.
 */
public class BridgeWebView extends WebView {
    /**
     * The name JsInterface is exposed under. The post() function in BRIDGE_JS calls
     * window.AppBridge.send, so the two names must match.
     */
    private static final String JS_INTERFACE = "AppBridge";
    /**
     * Injected on every finished page. The early return keeps an existing bridge and its callbacks
     * if the same document finishes twice. text() turns non-string data into JSON, so the app only
     * ever receives strings or null. Page callback ids use the prefix page_cb_, which stays apart
     * from the app's app_cb_ ids.
     */
    private static final String BRIDGE_JS = "(function () {\n"
            + "  if (window.WebViewJavascriptBridge) { return; }\n"
            + "  var handlers = {}, callbacks = {}, seq = 0;\n"
            + "  function post(message) { window." + JS_INTERFACE + ".send(JSON.stringify(message)); }\n"
            + "  function text(value) { return value == null ? null : (typeof value === 'string' ? value : JSON.stringify(value)); }\n"
            + "  var bridge = {\n"
            + "    registerHandler: function (name, handler) { handlers[name] = handler; },\n"
            + "    init: function (handler) { bridge._defaultHandler = handler; },\n"
            + "    send: function (data, callback) { bridge.callHandler('', data, callback); },\n"
            + "    callHandler: function (name, data, callback) {\n"
            + "      var id = '';\n"
            + "      if (typeof callback === 'function') { id = 'page_cb_' + (++seq); callbacks[id] = callback; }\n"
            + "      post({handlerName: name, data: text(data), callbackId: id});\n"
            + "    },\n"
            + "    _handleResponseFromApp: function (id, data) {\n"
            + "      var callback = callbacks[id];\n"
            + "      if (callback) { delete callbacks[id]; callback(data); }\n"
            + "    },\n"
            + "    _handleMessageFromApp: function (name, data, id) {\n"
            + "      var handler = handlers[name] || bridge._defaultHandler;\n"
            + "      var respond = function (response) { if (id) { post({responseId: id, responseData: text(response)}); } };\n"
            + "      if (handler) { handler(data, respond); } else { respond(null); }\n"
            + "    }\n"
            + "  };\n"
            + "  window.WebViewJavascriptBridge = bridge;\n"
            + "  var event = document.createEvent('Events');\n"
            + "  event.initEvent('WebViewJavascriptBridgeReady');\n"
            + "  event.bridge = bridge;\n"
            + "  document.dispatchEvent(event);\n"
            + "})();";
    /**
     * Used for page calls that carry no callbackId; the answer goes nowhere.
     */
    private static final CallBackFunction NO_ANSWER = new CallBackFunction() {
        @Override
        public void onCallBack(String data) {
        }
    };

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    /**
     * App callbacks waiting for the page's answer, keyed by app_cb_ id. Each is removed once
     * answered; a callback the page never answers stays here.
     */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    /**
     * Moves calls from the JavaScript interface onto the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts as DefaultHandler. Setting null leaves unnamed messages unhandled and their page
     * callbacks never run.
     */
    private BridgeHandler defaultHandler = new DefaultHandler();
    /** Scripts waiting for the bridge to be on the page; null while it is. */
    private List<String> pendingScripts = new ArrayList<>();
    /**
     * Counter for app callback ids; the first is app_cb_1.
     */
    private long uniqueId;
    private TextView titleView;
    private OnPageLoadFinishListener onPageLoadFinishListener;

    public interface OnPageLoadFinishListener {
        void onPageLoadFinish();
    }

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // Pages loaded after this call see the object as window.AppBridge.
        addJavascriptInterface(new JsInterface(), JS_INTERFACE);
        // The bridge depends on this client. Setting a different client later would stop
        // injectBridge being called, and scripts would stay queued.
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /** The view that shows the page's title when the client uses it. */
    public void setTitle(TextView titleView) {
        this.titleView = titleView;
    }

    TextView getTitleView() {
        return titleView;
    }

    public void setOnPageLoadFinishListener(OnPageLoadFinishListener listener) {
        this.onPageLoadFinishListener = listener;
    }

    OnPageLoadFinishListener getOnPageLoadFinishListener() {
        return onPageLoadFinishListener;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        // Registering the same name again replaces the earlier handler.
        handlers.put(handlerName, handler);
    }

    /** Handles the page's messages whose name has no registered handler. */
    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /** Calls the page's handler of that name with data; callback gets the page's answer. */
    public void callHandler(String handlerName, String data, CallBackFunction callback) {
        // An empty id tells the page not to answer, because respond() only posts when the id is
        // truthy.
        String callbackId = "";
        if (callback != null) {
            callbackId = "app_cb_" + (++uniqueId);
            responseCallbacks.put(callbackId, callback);
        }
        // For example, callHandler("x", "a", cb) runs
        // WebViewJavascriptBridge._handleMessageFromApp("x","a","app_cb_1"); a null callback sends
        // "" as the id.
        runScript("WebViewJavascriptBridge._handleMessageFromApp(" + quote(handlerName) + ","
                + quote(data) + "," + quote(callbackId) + ");");
    }

    /** A new page is loading: scripts wait until the bridge is on it. */
    void onPageStarted() {
        // An existing list is kept when the previous page never finished, so its queued scripts
        // carry over to the new page.
        if (pendingScripts == null) {
            pendingScripts = new ArrayList<>();
        }
    }

    /** Puts the bridge on the loaded page and runs the scripts that waited for it. */
    void injectBridge() {
        // The queue is set to null before evaluating, so scripts after this run directly. Queued
        // scripts run after the bridge script, in the order they were queued.
        List<String> scripts = pendingScripts;
        pendingScripts = null;
        evaluateJavascript(BRIDGE_JS, null);
        if (scripts != null) {
            for (String script : scripts) {
                evaluateJavascript(script, null);
            }
        }
    }

    private void runScript(String script) {
        // A null queue means the bridge is already on the page.
        if (pendingScripts != null) {
            pendingScripts.add(script);
        } else {
            evaluateJavascript(script, null);
        }
    }

    void handleMessage(String message) {
        JSONObject json;
        try {
            // A message that is not JSON is dropped without an answer.
            json = new JSONObject(message);
        } catch (JSONException e) {
            return;
        }
        // An answer to an app call. Unknown or already used ids are ignored.
        if (json.has("responseId")) {
            CallBackFunction callback = responseCallbacks.remove(json.optString("responseId"));
            if (callback != null) {
                callback.onCallBack(stringOrNull(json, "responseData"));
            }
            return;
        }
        // optString gives "" when the key is missing, so a call without a callbackId gets
        // NO_ANSWER.
        final String callbackId = json.optString("callbackId");
        CallBackFunction answer = NO_ANSWER;
        if (!TextUtils.isEmpty(callbackId)) {
            answer = new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    // The answer also goes through runScript. If a new page is loading, it waits
                    // for that page's bridge, which ignores the unknown id.
                    runScript("WebViewJavascriptBridge._handleResponseFromApp(" + quote(callbackId)
                            + "," + quote(data) + ");");
                }
            };
        }
        // A missing handlerName reads as "", the name send() uses. It goes to the default handler
        // unless a handler is registered under "".
        BridgeHandler handler = handlers.get(json.optString("handlerName"));
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler != null) {
            handler.handle(stringOrNull(json, "data"), answer);
        }
    }

    private static String stringOrNull(JSONObject json, String key) {
        // isNull is true for a missing key and for JSON null, so both give null rather than the
        // text "null".
        return json.isNull(key) ? null : json.optString(key);
    }

    /** A JavaScript string literal of s, or null. */
    private static String quote(String s) {
        if (s == null) {
            return "null";
        }
        // JSONObject.quote escapes quotes, backslashes and control characters. U+2028 and U+2029
        // are valid in JSON but end a line in older JavaScript, so they are escaped as well.
        return JSONObject.quote(s).replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    /**
     * What the page calls; messages are handled on the main thread. Public, so that a web view
     * that calls it by reflection can reach it.
     */
    public class JsInterface {
        @JavascriptInterface
        public void send(final String message) {
            // The web view calls send on a background thread. Posting keeps the handler and
            // callback maps on the main thread only.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessage(message);
                }
            });
        }
    }
}
