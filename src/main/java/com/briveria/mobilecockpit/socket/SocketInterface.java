/*
 * Gives payload types a default toJsonObj(). The object is serialized with the app's Gson helper,
 * logged, Base64-encoded without line breaks and wrapped as the "base64" field of a JSON object,
 * the envelope SocketClient decodes. Any exception yields null.
 */
package com.briveria.mobilecockpit.socket;

import android.util.Base64;

import com.briveria.mobilecockpit.util.GsonParseUtil;
import com.orhanobut.logger.Logger;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public interface SocketInterface {

    default public JSONObject toJsonObj() {
        try {
            String jsonStr = GsonParseUtil.getInstance().toJson(this);
            Logger.d(jsonStr);
            JSONObject json = new JSONObject();
            json.put("base64", new String(Base64.encode(jsonStr.getBytes(), Base64.NO_WRAP), StandardCharsets.UTF_8));
            return json;
        } catch (Exception e) {
            return null;
        }
    }
}
