package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Stands in for the questionnaire and vote part of the app's backend: what it computes from the
 * answers given (learn/qnAnswer, one record per chosen option: questionnaireId, questionId, value =
 * the option's 1-based number, textValue, userSn). The list marks a questionnaire submitted once
 * the user has answered it; the results count, for each option, the people who chose it. (Who
 * chose an option, learn/qnOption/detail, is a data route over the answers.)
 */
class Questionnaires implements StandInServer.Computed {

    @Override
    public JsonElement answer(StandInServer server, String path, JsonObject params, JsonObject user,
                              StandInServer.Generic generic) throws StandInServer.Failure {
        String me = user == null ? null : StandInServer.str(user.getAsJsonObject("user"), "userSn");
        JsonArray answers = server.data("learn/qnAnswer");
        switch (path) {
            case "learn/qnQuestionnaire/appList": {
                JsonElement page = generic.answer();
                JsonArray records = page != null && page.isJsonObject() ? page.getAsJsonObject().getAsJsonArray("records") : null;
                for (JsonElement r : records == null ? new JsonArray() : records) {
                    JsonObject q = r.getAsJsonObject();
                    q.remove("questionList");
                    q.addProperty("submitState", users(answers, StandInServer.str(q, "id"), null, null).contains(me) ? 1 : 0);
                }
                return page;
            }
            case "learn/qnQuestionnaire/appDetail": {
                String id = StandInServer.str(params, "id");
                for (JsonElement e : server.data("learn/qnQuestionnaire")) {
                    if (e.isJsonObject() && id != null && id.equals(StandInServer.str(e.getAsJsonObject(), "id"))) {
                        return results(e.getAsJsonObject().deepCopy(), answers, me);
                    }
                }
                return null;
            }
            default:
                return generic.answer();
        }
    }

    /** The questionnaire with, on each option, allCount (people who answered the question), selectedCount, isSelect, textValue. */
    private static JsonObject results(JsonObject questionnaire, JsonArray answers, String me) {
        String id = StandInServer.str(questionnaire, "id");
        JsonArray questions = questionnaire.has("questionList") ? questionnaire.getAsJsonArray("questionList") : new JsonArray();
        for (JsonElement q : questions) {
            JsonArray options = q.getAsJsonObject().getAsJsonArray("optionList");
            if (options == null || options.size() == 0) {
                continue;
            }
            String questionId = StandInServer.str(options.get(0).getAsJsonObject(), "questionId");
            int all = users(answers, id, questionId, null).size();
            for (int i = 0; i < options.size(); i++) {
                JsonObject option = options.get(i).getAsJsonObject();
                String value = String.valueOf(i + 1);
                Set<String> chose = users(answers, id, questionId, value);
                option.addProperty("allCount", all);
                option.addProperty("selectedCount", chose.size());
                option.addProperty("isSelect", chose.contains(me));
                for (JsonElement e : answers) {
                    JsonObject a = e.getAsJsonObject();
                    if (same(a, "questionId", questionId) && same(a, "value", value) && same(a, "userSn", me)) {
                        option.add("textValue", a.get("textValue"));
                    }
                }
            }
        }
        return questionnaire;
    }

    /** The users who answered this questionnaire (and question, and chose this value, when given). */
    private static Set<String> users(JsonArray answers, String questionnaireId, String questionId, String value) {
        Set<String> users = new HashSet<>();
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            if (same(a, "questionnaireId", questionnaireId) && (questionId == null || same(a, "questionId", questionId))
                    && (value == null || same(a, "value", value)) && StandInServer.str(a, "userSn") != null) {
                users.add(StandInServer.str(a, "userSn"));
            }
        }
        return users;
    }

    private static boolean same(JsonObject record, String field, String want) {
        return want != null && want.equals(StandInServer.str(record, field));
    }
}
