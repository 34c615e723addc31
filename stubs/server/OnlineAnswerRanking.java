package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the part of the app's backend that ranks an answer activity: from the answers
 * stored in learn/onlineAnswerUserRecord (answerId, right, error, duration in seconds, the user),
 * each user's best answer scores right x the activity's questionScore (learn/onlineAnswer, 10 when
 * unset); users rank by score, then by the shorter time. learn/onlineAnswer/ranking pages the rows,
 * learn/onlineAnswerUserRecord/my gives the logged-in user's row (nothing before a first answer).
 */
class OnlineAnswerRanking implements StandInServer.Computed {

    @Override
    public JsonElement answer(StandInServer server, String path, JsonObject params, JsonObject user,
                              StandInServer.Generic generic) throws StandInServer.Failure {
        if (!path.equals("learn/onlineAnswer/ranking") && !path.equals("learn/onlineAnswerUserRecord/my")) {
            return generic.answer();
        }
        String answerId = StandInServer.str(params, "answerId");
        int questionScore = 10;
        for (JsonElement a : server.data("learn/onlineAnswer")) {
            if (a.isJsonObject() && String.valueOf(answerId).equals(StandInServer.str(a.getAsJsonObject(), "id"))
                    && StandInServer.str(a.getAsJsonObject(), "questionScore") != null) {
                questionScore = a.getAsJsonObject().get("questionScore").getAsInt();
            }
        }
        Map<String, JsonObject> best = new LinkedHashMap<>();
        for (JsonElement e : server.data("learn/onlineAnswerUserRecord")) {
            JsonObject r = e.getAsJsonObject();
            if (!String.valueOf(answerId).equals(StandInServer.str(r, "answerId")) || StandInServer.str(r, "userSn") == null) {
                continue;
            }
            JsonObject row = row(server, r, questionScore);
            JsonObject old = best.get(StandInServer.str(r, "userSn"));
            if (old == null || ORDER.compare(row, old) < 0) {
                best.put(StandInServer.str(r, "userSn"), row);
            }
        }
        List<JsonObject> rows = new ArrayList<>(best.values());
        rows.sort(ORDER);
        List<JsonElement> ranked = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("rowNum", i + 1);
            ranked.add(rows.get(i));
        }
        if (path.equals("learn/onlineAnswer/ranking")) {
            return StandInServer.page(ranked, params, 10);
        }
        String mine = user == null ? null : StandInServer.str(user.getAsJsonObject("user"), "userSn");
        for (JsonObject row : rows) {
            if (row.get("userSn").getAsString().equals(mine)) {
                return row;
            }
        }
        return JsonNull.INSTANCE;
    }

    private static final Comparator<JsonObject> ORDER = Comparator
            .comparingInt((JsonObject r) -> -r.get("score").getAsInt())
            .thenComparingInt(r -> r.get("duration").getAsInt());

    /** A ranking row: the answer's counts, its score and time, and who answered (from the users when known). */
    private static JsonObject row(StandInServer server, JsonObject record, int questionScore) {
        JsonObject row = new JsonObject();
        int right = num(record, "right");
        int duration = num(record, "duration");
        row.addProperty("userSn", StandInServer.str(record, "userSn"));
        row.addProperty("userName", StandInServer.str(record, "userName"));
        row.addProperty("departmentName", StandInServer.str(record, "departmentName"));
        for (JsonElement u : server.data("users")) {
            JsonObject bean = u.getAsJsonObject().getAsJsonObject("user");
            if (bean != null && StandInServer.str(record, "userSn").equals(StandInServer.str(bean, "userSn"))) {
                for (String f : new String[]{"userName", "departmentName", "headSculpture"}) {
                    row.addProperty(f, StandInServer.str(bean, f));
                }
                row.addProperty("number", StandInServer.str(bean, "mobileNumber"));
            }
        }
        row.addProperty("score", right * questionScore);
        row.addProperty("right", right);
        row.addProperty("error", num(record, "error"));
        row.addProperty("duration", duration);
        row.addProperty("showTime", String.format("%02d:%02d", duration / 60, duration % 60));
        return row;
    }

    private static int num(JsonObject o, String key) {
        String v = StandInServer.str(o, key);
        return v == null ? 0 : (int) Double.parseDouble(v);
    }
}
