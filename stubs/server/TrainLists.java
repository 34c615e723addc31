package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stands in for the part of the app's backend that serves the user's trainings by kind: each of
 * the training lists (pre-job, on-job, regular, transfer-job) answers from the one collection of
 * the user's trainings (learn/trainUser, read through its routes) only those of its own kind
 * (typeCode 2, 3, 1, 4), which the app does not send. Other paths go on to the generic rule. A
 * user's own record of a training (its downState and qualified, as the lists show them) is found by
 * {@link #training}, for the other parts of the backend that follow it.
 */
class TrainLists implements StandInServer.Computed {

    private static final Map<String, Integer> KINDS = Map.of(
            "learn/trainUser/postTrainList", 2,
            "learn/trainUser/inPostTrainList", 3,
            "learn/trainUser/trainList", 1,
            "learn/trainUser/turnPostTrainList", 4);

    @Override
    public JsonElement answer(StandInServer server, String path, JsonObject params, JsonObject user,
                              StandInServer.Generic generic) throws StandInServer.Failure {
        if (KINDS.containsKey(path)) {
            params.addProperty("typeCode", KINDS.get(path));
        }
        return generic.answer();
    }

    /** The user's own record of a training (learn/trainUser by trainId and userSn), or null when there is none. */
    static JsonObject training(StandInServer server, String trainId, String userSn) {
        for (JsonElement e : server.data("learn/trainUser")) {
            JsonObject training = e.getAsJsonObject();
            if (String.valueOf(trainId).equals(StandInServer.str(training, "trainId"))
                    && String.valueOf(userSn).equals(StandInServer.str(training, "userSn"))) {
                return training;
            }
        }
        return null;
    }
}
