// Stands in for the mutual Q&A part of the app's backend: what it computes from the answers and
// votes (answer counts, vote counts and the user's own vote, "my answers"), and adoption, which
// moves the question's reward points from the asker to the answerer (records of
// learn/integrationUserRecord with the fields the points part reads: userSn, type 7, score,
// endTime). Questions, answers and votes are the records of learn/qaQuestion, learn/qaAnswer and
// learn/qaAnswerView.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

class QaAnswers implements StandInServer.Computed {

    static final String QUESTIONS = "learn/qaQuestion";
    static final String ANSWERS = "learn/qaAnswer";
    static final String VIEWS = "learn/qaAnswerView";
    static final String POINTS = "learn/integrationUserRecord";
    /** 积分来源类型：互助问答 */
    static final int TYPE_QA = 7;

    @Override
    public JsonElement answer(StandInServer server, String path, JsonObject params, JsonObject user,
                              StandInServer.Generic generic) throws StandInServer.Failure {
        JsonObject me = user == null ? null : user.has("user") ? user.getAsJsonObject("user") : user;
        String mySn = StandInServer.str(me, "userSn");
        switch (path) {
            case "learn/qaQuestion/add": {
                JsonElement id = generic.answer();
                JsonObject q = find(server.data(QUESTIONS), "id", id.getAsString());
                if (q != null) {
                    stamp(q, me, "createUserSn");
                    Calendar end = Calendar.getInstance();
                    end.setTimeInMillis(StandInServer.clock.millis());
                    end.add(Calendar.DAY_OF_MONTH, num(q, "day"));
                    q.addProperty("endTime", new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()));
                    q.addProperty("state", 0); // 待审核
                    q.addProperty("type", 1);
                    q.addProperty("isAdopt", 0);
                    JsonObject section = find(server.data("learn/qaSection"), "id", StandInServer.str(q, "sectionId"));
                    q.addProperty("sectionName", StandInServer.str(section, "name"));
                }
                return id;
            }
            case "learn/qaQuestion/appList":
            case "learn/qaQuestion/myList":
            case "learn/qaQuestion/detail": {
                JsonElement found = generic.answer();
                for (JsonObject q : records(found)) {
                    question(server, q, mySn);
                }
                return found;
            }
            case "learn/qaAnswer/add": {
                JsonObject q = find(server.data(QUESTIONS), "id", StandInServer.str(params, "questionId"));
                if (q == null) {
                    throw new StandInServer.Failure(1, "问题不存在");
                }
                JsonElement id = generic.answer();
                JsonObject a = find(server.data(ANSWERS), "id", id.getAsString());
                if (a != null) {
                    stamp(a, me, "userSn");
                    a.addProperty("isAdopt", 0);
                }
                return id;
            }
            case "learn/qaAnswer/appList":
            case "learn/qaAnswer/myQuestionAnswerList":
            case "learn/qaAnswer/detail": {
                JsonElement found = generic.answer();
                if (found == null && path.endsWith("detail")) { // 已删除的回答
                    throw new StandInServer.Failure(1, "回答不存在");
                }
                List<JsonObject> answers = records(found);
                for (JsonObject a : answers) {
                    votes(server, a, mySn);
                }
                if (found != null && found.isJsonObject() && found.getAsJsonObject().has("records")) {
                    // 默认按赞同数，orderType 1 按最新时间
                    Comparator<JsonObject> order = "1".equals(StandInServer.str(params, "orderType"))
                            ? Comparator.comparing((JsonObject a) -> String.valueOf(StandInServer.str(a, "createTime"))).reversed()
                            : Comparator.comparing((JsonObject a) -> num(a, "agreeCount")).reversed();
                    answers.sort(order);
                    JsonArray sorted = new JsonArray();
                    answers.forEach(sorted::add);
                    found.getAsJsonObject().add("records", sorted);
                }
                return found;
            }
            case "learn/qaAnswer/myAnswerList": {
                String name = StandInServer.str(params, "name");
                List<JsonElement> mine = new ArrayList<>();
                List<JsonObject> answers = new ArrayList<>();
                for (JsonElement e : server.data(ANSWERS)) {
                    if (e.isJsonObject() && mySn != null && mySn.equals(StandInServer.str(e.getAsJsonObject(), "userSn"))) {
                        answers.add(e.getAsJsonObject());
                    }
                }
                answers.sort(Comparator.comparing((JsonObject a) -> String.valueOf(StandInServer.str(a, "createTime"))).reversed());
                for (JsonObject a : answers) {
                    JsonObject q = find(server.data(QUESTIONS), "id", StandInServer.str(a, "questionId"));
                    if (q == null || (name != null && !String.valueOf(StandInServer.str(q, "name")).contains(name))) {
                        continue;
                    }
                    JsonObject row = new JsonObject();
                    row.add("id", q.get("id"));
                    row.add("name", q.get("name"));
                    row.add("content", a.get("content"));
                    row.add("endTime", q.get("endTime"));
                    row.addProperty("score", num(q, "score"));
                    row.addProperty("myAnswerIsAdopt", num(a, "isAdopt") == 1 ? 1 : 0);
                    JsonObject answer = a.deepCopy();
                    votes(server, answer, mySn);
                    row.add("qaAnswer", answer);
                    mine.add(row);
                }
                return StandInServer.page(mine, params, 10);
            }
            case "learn/qaAnswerView/agreeOrOppose":
            case "learn/qaAnswerView/cancelAgreeOrOppose": {
                String answerId = StandInServer.str(params, "id");
                JsonObject a = find(server.data(ANSWERS), "id", answerId);
                if (a == null) {
                    throw new StandInServer.Failure(1, "回答不存在");
                }
                if (mySn != null && mySn.equals(StandInServer.str(a, "userSn"))) {
                    throw new StandInServer.Failure(1, "不能评价自己的回答");
                }
                JsonArray views = server.data(VIEWS);
                for (Iterator<JsonElement> it = views.iterator(); it.hasNext(); ) {
                    JsonObject v = it.next().getAsJsonObject();
                    if (answerId.equals(StandInServer.str(v, "answerId")) && mySn != null && mySn.equals(StandInServer.str(v, "userSn"))) {
                        it.remove(); // 每人对一个回答只有一个表态
                    }
                }
                if (path.endsWith("/agreeOrOppose")) {
                    JsonObject v = new JsonObject();
                    v.addProperty("answerId", answerId);
                    v.addProperty("userSn", mySn);
                    v.addProperty("view", StandInServer.str(params, "view")); // 1 赞同，0 反对
                    v.addProperty("createTime", now());
                    views.add(v);
                }
                return JsonNull.INSTANCE;
            }
            case "learn/qaAnswer/adopt": {
                JsonObject a = find(server.data(ANSWERS), "id", StandInServer.str(params, "answerId"));
                JsonObject q = find(server.data(QUESTIONS), "id", StandInServer.str(params, "questionId"));
                if (a == null || q == null || !String.valueOf(StandInServer.str(q, "id")).equals(StandInServer.str(a, "questionId"))) {
                    throw new StandInServer.Failure(1, "回答不存在");
                }
                if (mySn == null || !mySn.equals(StandInServer.str(q, "createUserSn"))) {
                    throw new StandInServer.Failure(1, "只有提问人可以采纳回答");
                }
                if (num(q, "isAdopt") == 1) {
                    throw new StandInServer.Failure(1, "该问题已采纳过回答");
                }
                a.addProperty("isAdopt", 1);
                q.addProperty("isAdopt", 1);
                int score = num(q, "score");
                if (score > 0 && !mySn.equals(StandInServer.str(a, "userSn"))) {
                    points(server, a, score, a, q);
                    points(server, me, -score, a, q);
                }
                return JsonNull.INSTANCE;
            }
            default:
                return generic.answer();
        }
    }

    /** 回答人数、是否已采纳、我是否回答过及我的回答 */
    private static void question(StandInServer server, JsonObject q, String mySn) {
        String id = StandInServer.str(q, "id");
        int count = 0;
        JsonObject mine = null;
        boolean adopted = false;
        for (JsonElement e : server.data(ANSWERS)) {
            JsonObject a = e.getAsJsonObject();
            if (id != null && id.equals(StandInServer.str(a, "questionId"))) {
                count++;
                adopted |= num(a, "isAdopt") == 1;
                if (mySn != null && mySn.equals(StandInServer.str(a, "userSn"))) {
                    mine = a;
                }
            }
        }
        q.addProperty("answerCount", count);
        q.addProperty("isAdopt", adopted ? 1 : 0);
        q.addProperty("myIsAnswer", mine == null ? "0" : "1");
        q.addProperty("answerId", mine == null ? null : StandInServer.str(mine, "id"));
        q.addProperty("myAnswerIsAdopt", mine != null && num(mine, "isAdopt") == 1 ? 1 : 0);
    }

    /** 赞同、反对数及我的表态（0 未表态，1 已赞同，2 已反对） */
    private static void votes(StandInServer server, JsonObject a, String mySn) {
        String id = StandInServer.str(a, "id");
        int agree = 0;
        int oppose = 0;
        int mine = 0;
        for (JsonElement e : server.data(VIEWS)) {
            JsonObject v = e.getAsJsonObject();
            if (id == null || !id.equals(StandInServer.str(v, "answerId"))) {
                continue;
            }
            boolean yes = "1".equals(StandInServer.str(v, "view"));
            agree += yes ? 1 : 0;
            oppose += yes ? 0 : 1;
            if (mySn != null && mySn.equals(StandInServer.str(v, "userSn"))) {
                mine = yes ? 1 : 2;
            }
        }
        a.addProperty("agreeCount", agree);
        a.addProperty("opposeCount", oppose);
        a.addProperty("agreeOrOppose", mine);
    }

    /** 积分记录（字段同积分各页的 bean）：who 为回答或用户本人 */
    private static void points(StandInServer server, JsonObject who, int score, JsonObject a, JsonObject q) {
        JsonObject r = new JsonObject();
        for (String f : new String[]{"userSn", "userName", "departmentName", "unitSn"}) {
            r.addProperty(f, StandInServer.str(who, f));
        }
        r.addProperty("type", TYPE_QA);
        r.addProperty("name", "互助问答");
        r.addProperty("score", score);
        r.addProperty("endTime", now());
        r.add("questionId", q.get("id"));
        r.add("answerId", a.get("id"));
        JsonArray points = server.data(POINTS);
        r.addProperty("id", StandInServer.nextId(points));
        points.add(r);
    }

    /** 创建人、创建时间 */
    private static void stamp(JsonObject r, JsonObject me, String owner) {
        if (me != null) {
            r.addProperty(owner, StandInServer.str(me, "userSn"));
            r.addProperty("userName", StandInServer.str(me, "userName"));
            r.addProperty("unitSn", StandInServer.str(me, "unitSn"));
            r.addProperty("departmentName", StandInServer.str(me, "departmentName"));
        }
        r.addProperty("createTime", now());
    }

    private static List<JsonObject> records(JsonElement found) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement rows = found != null && found.isJsonObject() && found.getAsJsonObject().has("records")
                ? found.getAsJsonObject().get("records") : found;
        if (rows != null && rows.isJsonArray()) {
            rows.getAsJsonArray().forEach(e -> list.add(e.getAsJsonObject()));
        } else if (rows != null && rows.isJsonObject()) {
            list.add(rows.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject find(JsonArray coll, String field, String value) {
        for (JsonElement e : coll) {
            if (value != null && e.isJsonObject() && value.equals(StandInServer.str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int num(JsonObject o, String key) {
        try {
            return StandInServer.str(o, key) == null ? 0 : new BigDecimal(StandInServer.str(o, key)).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(StandInServer.clock.millis()));
    }
}
