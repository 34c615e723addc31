package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stands in for the part of the app's backend that follows a learner through a training's items:
 * from the learning records the app stores (learn/trainUserItemRecord: trainId, itemId, timeLength
 * in milliseconds, the user; a started item has a record without time) it gives each item of the
 * training's detail (learn/trainUser/detail) the seconds learned (realTimeLength) and its state:
 * started (learnState 1), or learned (2) once the seconds reach its timeLength in minutes.
 */
class TrainItems implements StandInServer.Computed {

    @Override
    public JsonElement answer(StandInServer server, String path, JsonObject params, JsonObject user,
                              StandInServer.Generic generic) throws StandInServer.Failure {
        JsonElement answer = generic.answer();
        if (!path.equals("learn/trainUser/detail") || answer == null || !answer.isJsonObject() || user == null
                || !answer.getAsJsonObject().has("voList")) {
            return answer;
        }
        String userSn = StandInServer.str(user.getAsJsonObject("user"), "userSn");
        String trainId = StandInServer.str(answer.getAsJsonObject(), "id");
        for (JsonElement e : answer.getAsJsonObject().getAsJsonArray("voList")) {
            JsonObject item = e.getAsJsonObject();
            if (num(item, "type") == 5 || num(item, "learnState") == 2) {
                continue;
            }
            boolean started = false;
            long millis = 0;
            for (JsonElement r : server.data("learn/trainUserItemRecord")) {
                JsonObject record = r.getAsJsonObject();
                if (String.valueOf(userSn).equals(StandInServer.str(record, "userSn"))
                        && String.valueOf(trainId).equals(StandInServer.str(record, "trainId"))
                        && String.valueOf(StandInServer.str(item, "id")).equals(StandInServer.str(record, "itemId"))) {
                    started = true;
                    millis += num(record, "timeLength");
                }
            }
            if (!started) {
                continue;
            }
            long seconds = num(item, "realTimeLength") + millis / 1000;
            item.addProperty("realTimeLength", seconds);
            item.addProperty("learnState", seconds >= num(item, "timeLength") * 60 ? 2 : 1);
        }
        return answer;
    }

    private static long num(JsonObject o, String key) {
        String v = StandInServer.str(o, key);
        return v == null ? 0 : (long) Double.parseDouble(v);
    }
}
