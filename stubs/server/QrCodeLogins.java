package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Stands in for the scan-login part of the app's backend. A login code that a web page shows
 * waits (state 0) in collection basics/qrCodeLogin. Scanning it (basics/qrCodeLogin/scanQRCode)
 * answers "1" and marks it scanned (state 1), so any later scan of the same code answers "0"
 * (expired). The user's confirm or cancel (logOnQRCode) is the generic write: it stores state 3
 * or 2 and the user's userSn on the code. Other paths go on to the generic rule.
 */
class QrCodeLogins implements StandInServer.Computed {

    @Override
    public JsonElement answer(StandInServer server, String path, JsonObject params, JsonObject user,
                              StandInServer.Generic generic) throws StandInServer.Failure {
        if (!path.equals("basics/qrCodeLogin/scanQRCode")) {
            return generic.answer();
        }
        for (JsonElement e : server.data("basics/qrCodeLogin")) {
            JsonObject code = e.getAsJsonObject();
            if (String.valueOf(StandInServer.str(params, "id")).equals(StandInServer.str(code, "id"))
                    && "0".equals(StandInServer.str(code, "state"))) {
                code.addProperty("state", "1");
                return new JsonPrimitive("1");
            }
        }
        return new JsonPrimitive("0");
    }
}
