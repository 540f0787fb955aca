/*
 * Stand-in for the OneSignal push SDK (a push service; no server here). It keeps this device's tags, and answers
 * postNotification by counting the devices - here only this one - whose tags meet every filter ("tag" with "=").
 */
package com.onesignal;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class OneSignal {
    private static final Map<String, String> tags = new HashMap<>();

    public interface PostNotificationResponseHandler {
        void onSuccess(JSONObject response);

        void onFailure(JSONObject response);
    }

    /**
     * Keeps the tag only in this process; OneSignal sends it to its server for this device.
     */
    public static void sendTag(String key, String value) {
        tags.put(key, value);
    }

    public static void postNotification(JSONObject notification, PostNotificationResponseHandler handler) {
        int recipients = meetsFilters(notification.optJSONArray("filters")) ? 1 : 0;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                if (recipients > 0) {
                    handler.onSuccess(new JSONObject().put("recipients", recipients));
                } else {
                    handler.onFailure(new JSONObject().put("errors", new JSONArray().put("No device matches the filters")));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static boolean meetsFilters(JSONArray filters) {
        if (filters == null) {
            return false;
        }
        for (int i = 0; i < filters.length(); i++) {
            JSONObject filter = filters.optJSONObject(i);
            // Any field other than "tag", or any relation other than "=", makes the filters fail
            // here. OneSignal also supports relations such as ">", "!=" and "exists".
            if (filter == null || !"tag".equals(filter.optString("field")) || !"=".equals(filter.optString("relation"))
                    || !filter.optString("value").equals(tags.get(filter.optString("key")))) {
                return false;
            }
        }
        return true;
    }
}
