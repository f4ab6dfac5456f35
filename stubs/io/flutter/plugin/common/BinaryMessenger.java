// Stand-in for the Flutter engine (not served by any registry): joins channel names to their
// handlers. deliver() is how a caller standing in for the Dart side sends a method call.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    void setHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    /** A channel without a handler answers notImplemented, as Flutter does. */
    public void deliver(String channel, MethodCall call, MethodChannel.Result result) {
        // Runs the handler at once on the caller's thread, while Flutter delivers Dart calls on
        // the platform thread.
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }
}
