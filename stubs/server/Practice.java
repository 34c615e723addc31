package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the practice part of the app's backend: the points the daily test and the
 * challenge earn by the points rules (learn/integrationRule, paramKey/paramValue as the app's
 * IntegrationRule bean has them, with the daily limit and the recordType of its awards: 5 daily
 * test, 11 challenge, as the app's points details read them; each award is a record of
 * learn/integrationUserRecord with the user's userSn, userName, departmentName, unitSn, that type,
 * the rule's name, score and endTime "yyyy-MM-dd HH:mm:ss"), the challenge's questions drawn
 * from the question bank and the user's best run (learn/challengeRecord), the question bank's
 * labels with their counts and its questions by several labels, the training subjects' practice
 * (注安培训 / 三岗培训: the questions of a subjectType in learn/practiceRecord/practiceList, the
 * user's learn/practiceRecord and the progress from it), and the wrong-question book
 * (learn/userErrorQuestion): a question answered wrong in a practice goes there (the self-test's
 * 错题练习 reads it: a route), one answered right in 错题练习 leaves it.
 */
class Practice implements StandInServer.Computed {

    static final String RULES = "learn/integrationRule";
    static final String POINTS = "learn/integrationUserRecord";
    static final String CHALLENGES = "learn/challengeRecord";
    static final String LABELS = "learn/label";
    static final String PRACTICE = "learn/practiceRecord";
    static final String SUBJECTS = "learn/practiceRecord/practiceList";
    /** Where the questions of the practices are (the bank first). */
    static final String[] QUESTIONS = {Exams.BANK, "learn/exercise/dailyTest", "learn/exercise/postPractice", SUBJECTS};

    @Override
    public JsonElement answer(StandInServer server, String path, JsonObject p, JsonObject user, StandInServer.Generic generic)
            throws StandInServer.Failure {
        JsonObject u = user == null ? null : user.getAsJsonObject("user");
        String me = StandInServer.str(u, "userSn");
        switch (path) {
            case "learn/exercise/dailyTestEnd": {
                wrongOnes(server, me, p);
                JsonObject rule = rule(server, "daily_test_score_per_right");
                int right = p.has("correctIds") && p.get("correctIds").isJsonArray() ? p.getAsJsonArray("correctIds").size() : 0;
                int earned = rule == null ? 0 : right * Exams.num(rule, "paramValue");
                return new JsonPrimitive(String.valueOf(award(server, u, rule, earned, true)));
            }
            case "learn/exercise/postPracticeEnd":
                wrongOnes(server, me, p);
                return generic.answer();
            case "learn/exercise/wrongExerciseEnd": { // 错题练习答对的题（错题本记录的 id）出错题本
                JsonArray right = p.has("correctIds") && p.get("correctIds").isJsonArray() ? p.getAsJsonArray("correctIds") : new JsonArray();
                for (JsonElement id : right) {
                    JsonObject r = Exams.find(server.data(Exams.ERRORS), "id", id.getAsString());
                    if (r != null && String.valueOf(me).equals(StandInServer.str(r, "userSn"))) {
                        server.data(Exams.ERRORS).remove(r);
                    }
                }
                return null;
            }
            case "learn/question/challengeQuestionList": {
                List<JsonElement> pool = new ArrayList<>();
                for (JsonElement e : server.data(Exams.BANK)) {
                    int type = Exams.num(e.getAsJsonObject(), "type");
                    if (type == 1 || type == 2) {
                        pool.add(e.deepCopy());
                    }
                }
                JsonArray questions = new JsonArray();
                pool.forEach(questions::add);
                JsonObject model = new JsonObject();
                model.addProperty("highestCount", best(server, me));
                model.add("questions", questions);
                return model;
            }
            case "learn/integrationUserRecord/addChallenge": {
                JsonObject run = new JsonObject();
                run.addProperty("id", StandInServer.nextId(server.data(CHALLENGES)));
                run.addProperty("userSn", me);
                run.addProperty("correctNum", Exams.num(p, "correctNum"));
                run.addProperty("startTime", StandInServer.str(p, "startTime"));
                run.addProperty("endTime", StandInServer.str(p, "endTime"));
                JsonObject rule = rule(server, "challenge_answering_questions_right");
                String[] value = rule == null ? new String[0] : String.valueOf(StandInServer.str(rule, "paramValue")).split(",");
                int earned = value.length >= 2 && Exams.num(p, "correctNum") >= Integer.parseInt(value[0].trim())
                        ? Integer.parseInt(value[1].trim()) : 0;
                earned = award(server, u, rule, earned, false);
                run.addProperty("score", earned);
                server.data(CHALLENGES).add(run);
                return new JsonPrimitive(String.valueOf(earned));
            }
            case "learn/practiceRecord/practiceList": {
                // 注安培训 / 三岗培训 的科目练习：specialType 0 全部（随机练习）、1 未做过的、2 上次答错的
                String special = String.valueOf(StandInServer.str(p, "specialType"));
                JsonArray list = new JsonArray();
                for (JsonObject q : subject(server, StandInServer.str(p, "type"))) {
                    JsonObject done = practised(server, me, StandInServer.str(p, "type"), StandInServer.str(q, "id"));
                    if ("0".equals(special) || "1".equals(special) && done == null
                            || "2".equals(special) && done != null && Exams.num(done, "right") == 0) {
                        list.add(q.deepCopy());
                    }
                }
                return list;
            }
            case "learn/practiceRecord/add": {
                for (String key : new String[]{"correctIds", "errorIds"}) {
                    if (!p.has(key) || !p.get(key).isJsonArray()) {
                        continue;
                    }
                    for (JsonElement id : p.getAsJsonArray(key)) {
                        JsonObject done = practised(server, me, StandInServer.str(p, "type"), id.getAsString());
                        if (done == null) {
                            done = new JsonObject();
                            done.addProperty("id", StandInServer.nextId(server.data(PRACTICE)));
                            done.addProperty("userSn", me);
                            done.addProperty("type", StandInServer.str(p, "type"));
                            done.addProperty("questionId", id.getAsString());
                            server.data(PRACTICE).add(done);
                        }
                        done.addProperty("right", key.equals("correctIds") ? 1 : 0);
                        done.addProperty("time", Exams.now());
                    }
                }
                wrongOnes(server, me, p);
                return null;
            }
            case "learn/practiceRecord/schedule": {
                int practised = 0;
                List<JsonObject> questions = subject(server, StandInServer.str(p, "type"));
                for (JsonObject q : questions) {
                    practised += practised(server, me, StandInServer.str(p, "type"), StandInServer.str(q, "id")) == null ? 0 : 1;
                }
                JsonObject progress = new JsonObject();
                progress.addProperty("allCount", questions.size());
                progress.addProperty("practicedCount", practised);
                return progress;
            }
            case "learn/question/getQuestionsCount":
                return new JsonPrimitive(String.valueOf(server.data(Exams.BANK).size()));
            case "learn/question/getLabelList": {
                JsonArray names = new JsonArray();
                for (JsonElement e : server.data(LABELS)) {
                    String name = StandInServer.str(e.getAsJsonObject(), "name");
                    String want = StandInServer.str(p, "param");
                    if (name != null && (want == null || name.contains(want))) {
                        names.add(name);
                    }
                }
                return names;
            }
            case "learn/question/getLabelPage": {
                Map<String, Integer> counts = new LinkedHashMap<>();
                for (JsonElement e : server.data(LABELS)) {
                    counts.put(StandInServer.str(e.getAsJsonObject(), "name"), 0);
                }
                for (JsonElement e : server.data(Exams.BANK)) {
                    String label = StandInServer.str(e.getAsJsonObject(), "label");
                    if (label != null && counts.containsKey(label)) {
                        counts.put(label, counts.get(label) + 1);
                    }
                }
                List<JsonElement> found = new ArrayList<>();
                counts.forEach((label, count) -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("label", label);
                    o.addProperty("count", count);
                    found.add(o);
                });
                return StandInServer.page(found, p, 10);
            }
            case "learn/question/getQuestionsByLabel": {
                JsonObject query = p.deepCopy();
                query.remove("label");
                List<String> labels = new ArrayList<>();
                for (String l : String.valueOf(StandInServer.str(p, "label")).split(",")) {
                    labels.add(l.trim());
                }
                List<JsonElement> found = new ArrayList<>();
                for (JsonElement e : StandInServer.filter(server.data(Exams.BANK), query)) {
                    if (StandInServer.str(p, "label") == null || labels.contains(StandInServer.str(e.getAsJsonObject(), "label"))) {
                        found.add(e);
                    }
                }
                return StandInServer.page(found, p, 10);
            }
            default:
                return generic.answer();
        }
    }

    /** The questions of a training subject (注安培训 / 三岗培训), by their subjectType. */
    static List<JsonObject> subject(StandInServer server, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.data(SUBJECTS)) {
            if (type != null && type.equals(StandInServer.str(e.getAsJsonObject(), "subjectType"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The user's practice record of a subject's question, or null. */
    private static JsonObject practised(StandInServer server, String userSn, String type, String questionId) {
        for (JsonElement e : server.data(PRACTICE)) {
            JsonObject r = e.getAsJsonObject();
            if (String.valueOf(userSn).equals(StandInServer.str(r, "userSn")) && String.valueOf(type).equals(StandInServer.str(r, "type"))
                    && String.valueOf(questionId).equals(StandInServer.str(r, "questionId"))) {
                return r;
            }
        }
        return null;
    }

    private static JsonObject rule(StandInServer server, String key) {
        return Exams.find(server.data(RULES), "paramKey", key);
    }

    /**
     * Points the user gets for an award, kept within the rule's daily limit, written as a points
     * record; a test {@code taken} is recorded with 0 too (the points tab reads from it that today's is done).
     */
    private static int award(StandInServer server, JsonObject u, JsonObject rule, int earned, boolean taken) {
        if (rule == null || earned <= 0 && !taken || u == null) {
            return 0;
        }
        String today = Exams.now().substring(0, 10);
        int already = 0;
        for (JsonElement e : server.data(POINTS)) {
            JsonObject r = e.getAsJsonObject();
            if (String.valueOf(StandInServer.str(u, "userSn")).equals(StandInServer.str(r, "userSn"))
                    && String.valueOf(StandInServer.str(rule, "recordType")).equals(StandInServer.str(r, "type"))
                    && String.valueOf(StandInServer.str(r, "endTime")).startsWith(today)) {
                already += Exams.num(r, "score");
            }
        }
        int limit = StandInServer.str(rule, "limitScore") == null ? Integer.MAX_VALUE : Exams.num(rule, "limitScore");
        int given = Math.max(0, Math.min(earned, limit - already));
        if (given > 0 || taken) {
            Points.record(server, u, Exams.num(rule, "recordType"), StandInServer.str(rule, "name"), given, null);
        }
        return given;
    }

    private static int best(StandInServer server, String userSn) {
        int best = 0;
        for (JsonElement e : server.data(CHALLENGES)) {
            if (userSn != null && userSn.equals(StandInServer.str(e.getAsJsonObject(), "userSn"))) {
                best = Math.max(best, Exams.num(e.getAsJsonObject(), "correctNum"));
            }
        }
        return best;
    }

    /** The questions of a practice's errorIds go to the user's wrong-question book. */
    private static void wrongOnes(StandInServer server, String userSn, JsonObject p) {
        if (!p.has("errorIds") || !p.get("errorIds").isJsonArray()) {
            return;
        }
        for (JsonElement id : p.getAsJsonArray("errorIds")) {
            for (String coll : QUESTIONS) {
                JsonObject q = Exams.find(server.data(coll), "id", id.getAsString());
                if (q != null) {
                    addWrong(server, userSn, q);
                    break;
                }
            }
        }
    }

    /** Puts a question into the user's wrong-question book once (a record of its own id, with questionId). */
    static void addWrong(StandInServer server, String userSn, JsonObject q) {
        JsonArray book = server.data(Exams.ERRORS);
        for (JsonElement e : book) {
            JsonObject r = e.getAsJsonObject();
            if (String.valueOf(userSn).equals(StandInServer.str(r, "userSn"))
                    && String.valueOf(StandInServer.str(q, "id")).equals(StandInServer.str(r, "questionId"))) {
                r.addProperty("errorCount", Exams.num(r, "errorCount") + 1);
                return;
            }
        }
        JsonObject r = q.deepCopy();
        r.addProperty("questionId", StandInServer.str(q, "id"));
        r.addProperty("id", StandInServer.nextId(book));
        r.addProperty("userSn", userSn);
        r.addProperty("errorCount", 1);
        r.addProperty("createTime", Exams.now());
        book.add(r);
    }
}
