// Stands in for part of the app's backend: the TRTC user signatures that let a user enter a live room
// (basics/cos/genUserSig for camera rooms, basics/cos/genUserSigWeb for screen-share rooms).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The signature of the user asked (userSn), made with the live service's key: the record of that path
 * in the data (sdkAppId, secretKey), HMAC-SHA256 over the user and the application, Base64.
 */
class LiveSigs implements StandInServer.Computed {

    @Override
    public JsonElement answer(StandInServer server, String path, JsonObject p, JsonObject user, StandInServer.Generic generic)
            throws StandInServer.Failure {
        if (!path.equals("basics/cos/genUserSig") && !path.equals("basics/cos/genUserSigWeb")) {
            return generic.answer();
        }
        JsonArray keys = server.data(path);
        if (keys.isEmpty() || StandInServer.str(p, "userSn") == null) {
            throw new StandInServer.Failure(1, "获取签名失败");
        }
        JsonObject key = keys.get(0).getAsJsonObject();
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(String.valueOf(StandInServer.str(key, "secretKey")).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String signed = StandInServer.str(key, "sdkAppId") + "/" + StandInServer.str(p, "userSn");
            return new JsonPrimitive(Base64.getEncoder().encodeToString(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8))));
        } catch (java.security.GeneralSecurityException e) {
            throw new StandInServer.Failure(500, "cannot sign: " + e);
        }
    }
}
