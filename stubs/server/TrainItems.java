package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Stands in for the part of the app's backend that follows a learner through a training's items:
 * from the learning records the app stores (learn/trainUserItemRecord: trainId, itemId, timeLength
 * in milliseconds, the user; a started item has a record without time) it gives each item of the
 * training's detail (learn/trainUser/detail) the seconds learned (realTimeLength) and its state:
 * started (learnState 1), or learned (2) once the seconds reach its timeLength in minutes. An exam
 * item (type 5, its id the paper's) takes the user's sitting of that paper (learn/examPaperUser):
 * started, or handed in with its score and qualified. Submitting the training
 * (learn/trainUser/submit) works out its result, kept as the record's qualified and answered by
 * learn/trainUser/getTrainResult: 1 when every item is learned and each exam passed, 3 while a
 * paper waits for marking, else 2 (to be retaken).
 */
class TrainItems implements StandInServer.Computed {

    @Override
    public JsonElement answer(StandInServer server, String path, JsonObject params, JsonObject user,
                              StandInServer.Generic generic) throws StandInServer.Failure {
        String userSn = user == null ? null : StandInServer.str(user.getAsJsonObject("user"), "userSn");
        if (path.equals("learn/trainUser/getTrainResult") || path.equals("learn/trainUser/submit")) {
            boolean submit = path.endsWith("submit");
            JsonElement answer = submit ? generic.answer() : null;
            JsonObject training = TrainLists.training(server, StandInServer.str(params, "trainId"), userSn);
            if (training != null && submit) {
                training.addProperty("qualified", result(server, training.deepCopy(), userSn));
            }
            return submit || training == null ? answer : new JsonPrimitive(String.valueOf(num(training, "qualified")));
        }
        JsonElement answer = generic.answer();
        if (path.equals("learn/trainUser/detail") && answer != null && answer.isJsonObject() && userSn != null
                && answer.getAsJsonObject().has("voList")) {
            fill(server, answer.getAsJsonObject(), userSn);
        }
        return answer;
    }

    /** 1 when every item is learned and each exam passed, 3 while a paper is marked, else 2. */
    private static int result(StandInServer server, JsonObject training, String userSn) {
        boolean marking = false;
        for (JsonElement e : fill(server, training, userSn).getAsJsonArray("voList")) {
            JsonObject item = e.getAsJsonObject();
            boolean exam = num(item, "type") == 5;
            if (num(item, "learnState") != 2 || exam && num(item, "qualified") != 1 && num(item, "qualified") != 3) {
                return 2;
            }
            marking |= exam && num(item, "qualified") == 3;
        }
        return marking ? 3 : 1;
    }

    private static JsonObject fill(StandInServer server, JsonObject training, String userSn) {
        String trainId = StandInServer.str(training, "id");
        for (JsonElement e : training.getAsJsonArray("voList")) {
            JsonObject item = e.getAsJsonObject();
            if (num(item, "type") == 5) {
                JsonObject sitting = Exams.sitting(server, StandInServer.str(item, "id"), userSn, false);
                long state = sitting == null ? 0 : num(sitting, "state");
                if (state == 2 || state == 5) {
                    item.addProperty("learnState", 2);
                    item.addProperty("qualified", num(sitting, "qualified"));
                    item.add("score", sitting.get("score"));
                } else if (state > 0) {
                    item.addProperty("learnState", 1);
                }
                continue;
            }
            if (num(item, "learnState") == 2) {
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
        return training;
    }

    private static long num(JsonObject o, String key) {
        String v = StandInServer.str(o, key);
        return v == null ? 0 : (long) Double.parseDouble(v);
    }
}
