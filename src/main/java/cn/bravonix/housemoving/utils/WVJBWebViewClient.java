/*
 * Couples a WebView with native handlers over a JavaScript interface. The constructor enables
 * JavaScript and exposes this object. onPageFinished, or a __BRIDGE_LOADED__ link, injects
 * BRIDGE_SCRIPT, and the page's calls then arrive in dispatchMessage. handleMessage parses each
 * message on the main thread and picks the named or the default handler. It passes the handler a
 * callback that, when the page gave a callbackId, sends the answer back through sendResponse and
 * evaluate. Handlers and script evaluation both run on the main thread.
 */
package cn.bravonix.housemoving.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebViewClient carrying a JS bridge in the WebViewJavascriptBridge style. Each loaded page gets the
 * object window.WebViewJavascriptBridge with callHandler(name, data, callback) and send(data,
 * callback). A page's message reaches dispatchMessage as JSON {handlerName, data, callbackId}
 * through the JS interface "WVJBInterface"; it runs the handler registered under handlerName, or
 * the default handler given to the constructor when the message has no handlerName. A handler's
 * answer goes back to the page's callback as {responseId, responseData}.
 * <p>
 * Pages that wait for the bridge (window.WVJBCallbacks, or a load of
 * wvjbscheme://__BRIDGE_LOADED__) are served once the bridge script is in place.
 */
public class WVJBWebViewClient extends WebViewClient {
    private static final String TAG = "WVJBWebViewClient";
    private static final String SCHEME = "wvjbscheme";
    private static final String BRIDGE_LOADED = "__BRIDGE_LOADED__";
    private static final String INTERFACE_NAME = "WVJBInterface";

    /**
     * Defines window.WebViewJavascriptBridge once per page. The app calls no page handler, so
     * registerHandler only accepts the call that pages written for the bridge make.
     */
    private static final String BRIDGE_SCRIPT = "(function() {"
            + "if (window.WebViewJavascriptBridge) { return; }"
            + "var callbacks = {};"
            + "var nextId = 1;"
            + "function send(message, responseCallback) {"
            + "  if (responseCallback) {"
            + "    var id = 'cb_' + (nextId++) + '_' + new Date().getTime();"
            + "    callbacks[id] = responseCallback;"
            + "    message.callbackId = id;"
            + "  }"
            + "  window." + INTERFACE_NAME + ".dispatchMessage(JSON.stringify(message));"
            + "}"
            + "window.WebViewJavascriptBridge = {"
            + "  registerHandler: function(name, handler) {},"
            + "  callHandler: function(name, data, responseCallback) {"
            + "    if (arguments.length == 2 && typeof data == 'function') { responseCallback = data; data = null; }"
            + "    send({handlerName: name, data: data}, responseCallback);"
            + "  },"
            + "  send: function(data, responseCallback) { send({data: data}, responseCallback); },"
            + "  _handleMessageFromNative: function(message) {"
            + "    var callback = callbacks[message.responseId];"
            + "    if (callback) { delete callbacks[message.responseId]; callback(message.responseData); }"
            + "  }"
            + "};"
            + "var waiting = window.WVJBCallbacks;"
            + "delete window.WVJBCallbacks;"
            + "if (waiting) { for (var i = 0; i < waiting.length; i++) { waiting[i](window.WebViewJavascriptBridge); } }"
            + "var readyEvent = document.createEvent('Events');"
            + "readyEvent.initEvent('WebViewJavascriptBridgeReady', false, false);"
            + "readyEvent.bridge = window.WebViewJavascriptBridge;"
            + "document.dispatchEvent(readyEvent);"
            + "})();";

    /**
     * Protected so subclasses can reach the view; evaluate checks it for null before each script.
     */
    protected WebView webView;
    /**
     * The default handler for messages without handlerName; when it is null, those messages are
     * dropped.
     */
    private final WVJBHandler messageHandler;
    /**
     * Read by handleMessage on the main thread to find the handler named in a message.
     */
    private final Map<String, WVJBHandler> messageHandlers = new HashMap<>();
    /**
     * Moves work from the JavaScript bridge thread, and any other thread, onto the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean logging = false;

    public interface WVJBResponseCallback {
        void callback(Object data);
    }

    public interface WVJBHandler {
        void handle(Object data, WVJBResponseCallback jsCallback);
    }

    /**
     * @param messageHandler handles the page's messages that name no handler (send); may be null
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WVJBWebViewClient(WebView webView, WVJBHandler messageHandler) {
        this.webView = webView;
        this.messageHandler = messageHandler;
        // JavaScript must be on for the injected script and for evaluateJavascript; the interface
        // is visible to pages loaded after this call.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, INTERFACE_NAME);
    }

    public void enableLogging() {
        logging = true;
    }

    /**
     * Registers the handler for the page's callHandler(handlerName, ...); a later registration
     * under the same name replaces it.
     */
    public void registerHandler(String handlerName, WVJBHandler handler) {
        // A null name or handler is ignored rather than stored.
        if (handlerName != null && handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * Takes one message from the page: JSON {handlerName?, data?, callbackId?}. The page's bridge
     * script calls it on the JS thread; the handler always runs on the main thread (at once when
     * called there). A message that is not JSON, or names no registered handler, is dropped and
     * the page's callback is not answered.
     */
    @JavascriptInterface
    public void dispatchMessage(final String messageJson) {
        // JavascriptInterface methods are called on a WebView background thread, so this normally
        // posts; the direct branch serves calls already on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            handleMessage(messageJson);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessage(messageJson);
                }
            });
        }
    }

    private void handleMessage(String messageJson) {
        log("message from page: " + messageJson);
        JSONObject message;
        try {
            // Both caught exceptions count as a malformed message.
            message = new JSONObject(messageJson);
        } catch (JSONException | NullPointerException e) {
            log("not a bridge message, dropped");
            return;
        }
        // isNull covers both a missing key and an explicit JSON null, so either leaves the field
        // null. Other values are read as strings through optString; for example, a numeric
        // callbackId 7 becomes "7".
        String handlerName = message.isNull("handlerName") ? null : message.optString("handlerName");
        Object data = message.isNull("data") ? null : message.opt("data");
        final String callbackId = message.isNull("callbackId") ? null : message.optString("callbackId");

        // A message that has a handlerName goes only to the handler registered under that name,
        // never to the default one, even when no such handler exists.
        WVJBHandler handler = handlerName == null ? messageHandler : messageHandlers.get(handlerName);
        if (handler == null) {
            log("no handler for message: " + handlerName);
            return;
        }
        // Built per message and bound to its callbackId. The handler may call it later or not at
        // all. A message without a callbackId gets a callback that does nothing. When it is called
        // twice, the page has already deleted the callback after the first answer and ignores the
        // second.
        WVJBResponseCallback responseCallback = new WVJBResponseCallback() {
            @Override
            public void callback(Object responseData) {
                if (callbackId != null) {
                    sendResponse(callbackId, responseData);
                }
            }
        };
        // Only RuntimeExceptions are caught; if the handler throws before calling back, the page's
        // callback is never answered.
        try {
            handler.handle(data, responseCallback);
        } catch (RuntimeException e) {
            // A faulty page message must not bring the screen down.
            LogUtils.debug(TAG, "handler " + handlerName + " failed: " + e);
        }
    }

    private void sendResponse(String callbackId, Object responseData) {
        JSONObject response = new JSONObject();
        try {
            response.put("responseId", callbackId);
            // JSONObject.NULL makes the page receive null, whereas putting a plain null would
            // remove the key instead.
            response.put("responseData", responseData == null ? JSONObject.NULL : responseData);
        } catch (JSONException e) {
            log("response not sent: " + e);
            return;
        }
        // JSON is a JS literal except for these two line separators.
        String literal = response.toString().replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
        // The guard skips the call when the current page has no bridge, for example after
        // navigating away before the answer; the response is then lost.
        evaluate("window.WebViewJavascriptBridge && WebViewJavascriptBridge._handleMessageFromNative(" + literal + ");");
    }

    private void injectBridge() {
        evaluate(BRIDGE_SCRIPT);
    }

    private void evaluate(final String script) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.evaluateJavascript(script, null);
                }
            }
        };
        // evaluateJavascript must be called on the main thread, so calls from elsewhere are
        // posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            mainHandler.post(run);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The bridge is injected after every finished page, because each new page starts without
        // it; the script's own check makes a second injection on the same page return at once.
        injectBridge();
    }

    /**
     * The bridge's own links (wvjbscheme://...) never navigate; __BRIDGE_LOADED__ asks for the
     * bridge script. Other links are left to the WebView.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith(SCHEME + ":")) {
            if (url.contains(BRIDGE_LOADED)) {
                // A page that loads this link before onPageFinished gets the bridge early, and the
                // later injection then does nothing.
                injectBridge();
            } else {
                log("unknown bridge link: " + url);
            }
            // Returning true cancels the load, so a bridge link never replaces the page.
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    private void log(String msg) {
        if (logging) {
            LogUtils.debug(TAG, msg);
        }
    }
}
