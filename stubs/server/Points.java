package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the part of the app's backend that computes points: the points tab's figures
 * (today, month, quarter, year and each rule's score today), the monthly bars and a day's
 * entries, the month's points, the ranking of people and of departments (rowNum), and the mall
 * balance with its income/expense list. All come from the points records of collection
 * "learn/integrationUserRecord": one record per award or spending, with the fields of the app's
 * beans (userSn, userName, departmentName, type as in ScoreDetailsAdapter: 2 article reading,
 * 5 daily test, 8 knowledge base, 9 mall, 11 challenge ..., name, score, negative for spending,
 * endTime "yyyy-MM-dd HH:mm:ss"); the rules say which record types each counts.
 * The rules of the points tab are data: the record of "learn/integrationUserRecord/learningNew"
 * (dayScoreLimit, integrationRuleNewList, each rule naming the record types it counts in "recordTypes";
 * the knowledge and article reading rules also their "points" per "seconds" read, which addKnowledge
 * and addArticleIntegrationNew award).
 */
public class Points implements StandInServer.Computed {

    static final String RECORDS = "learn/integrationUserRecord";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public JsonElement answer(StandInServer server, String path, JsonObject p, JsonObject user, StandInServer.Generic generic) throws StandInServer.Failure {
        String userSn = userSn(user);
        LocalDate today = LocalDate.now(StandInServer.clock);
        switch (path) {
            case "learn/integrationUserRecord/learningNew":
            case "learn/integrationUserRecord/noTokenLearning": { // 游客：规则与零分
                JsonArray rules = server.data("learn/integrationUserRecord/learningNew");
                JsonObject answer = rules.isEmpty() ? new JsonObject() : rules.get(0).getAsJsonObject().deepCopy();
                List<JsonObject> mine = records(server, userSn);
                answer.addProperty("dateTotalScore", earned(mine, today, today));
                answer.addProperty("monthTotalScore", earned(mine, today.withDayOfMonth(1), today));
                answer.addProperty("quarterlyTotalScore", earned(mine, today.withMonth((today.getMonthValue() - 1) / 3 * 3 + 1).withDayOfMonth(1), today));
                answer.addProperty("yearTotalScore", earned(mine, today.withDayOfYear(1), today));
                if (answer.has("integrationRuleNewList")) {
                    for (JsonElement r : answer.getAsJsonArray("integrationRuleNewList")) {
                        JsonObject rule = r.getAsJsonObject();
                        int score = 0;
                        boolean any = false;
                        for (JsonObject rec : mine) {
                            if (today.equals(day(rec)) && counts(rule, rec)) {
                                score += score(rec);
                                any = true;
                            }
                        }
                        // 每日一测（规则 type 1）当天未答为 -1
                        rule.addProperty("score", !any && "1".equals(StandInServer.str(rule, "type")) ? -1 : score);
                        rule.remove("recordTypes");
                        rule.remove("seconds");
                        rule.remove("points");
                    }
                }
                if (!answer.has("integrationUserRecords")) {
                    answer.add("integrationUserRecords", new JsonArray());
                }
                return answer;
            }
            case "learn/integrationUserRecord/addKnowledge":
                read(server, user, p, 8, "知识库阅读");
                return null;
            case "learn/integrationUserRecord/addArticleIntegrationNew": // 文章（type 1）阅读；视频不在规则内
                if ("1".equals(StandInServer.str(p, "type"))) {
                    read(server, user, p, 2, "文章阅读");
                }
                return null;
            case "learn/integrationUser/getMonthIntegration":
                return new JsonPrimitive(String.valueOf(earned(records(server, userSn), today.withDayOfMonth(1), today)));
            case "learn/integrationUser/monthDetail": {
                List<JsonObject> mine = records(server, userSn);
                JsonArray days = new JsonArray();
                for (int i = 29; i >= 0; i--) {
                    LocalDate d = today.minusDays(i);
                    JsonObject day = new JsonObject();
                    day.addProperty("id", String.valueOf(30 - i));
                    day.addProperty("intDay", d.toString());
                    day.addProperty("intMonth", d.toString().substring(0, 7));
                    day.addProperty("intQuarterly", String.valueOf((d.getMonthValue() - 1) / 3 + 1));
                    day.addProperty("intYear", String.valueOf(d.getYear()));
                    day.addProperty("score", earned(mine, d, d));
                    day.addProperty("unitSn", StandInServer.str(bean(user), "unitSn"));
                    day.addProperty("userSn", userSn);
                    days.add(day);
                }
                JsonObject answer = new JsonObject();
                JsonArray rules = server.data("learn/integrationUserRecord/learningNew");
                answer.addProperty("scoreTotalLimit", rules.isEmpty() ? 0 : num(StandInServer.str(rules.get(0).getAsJsonObject(), "dayScoreLimit")));
                answer.add("integrationUsers", days);
                return answer;
            }
            case "learn/integrationUserRecord/detail": {
                JsonArray list = new JsonArray();
                for (JsonObject rec : records(server, userSn)) {
                    if (String.valueOf(day(rec)).equals(StandInServer.str(p, "date"))) {
                        list.add(rec.deepCopy());
                    }
                }
                return list;
            }
            case "learn/integrationUser/rank":
            case "learn/integrationDepartment/rank":
                return rank(server, p, user, path.startsWith("learn/integrationDepartment"));
            case "learn/scoreOrderForGoods/scoreBalance":
                return new JsonPrimitive(String.valueOf(balance(server, userSn)));
            case "learn/scoreOrderForGoods/appMyScoreList": {
                List<JsonElement> found = new ArrayList<>();
                String timeType = StandInServer.str(p, "timeType");
                String type = StandInServer.str(p, "type");
                for (JsonObject rec : records(server, userSn)) {
                    LocalDate d = day(rec);
                    boolean inTime = "1".equals(timeType) ? d != null && d.withDayOfMonth(1).equals(today.withDayOfMonth(1))
                            : !"2".equals(timeType) || d != null && d.getYear() == today.getYear();
                    boolean inType = "1".equals(type) ? score(rec) > 0 : !"2".equals(type) || score(rec) < 0;
                    if (inTime && inType) {
                        JsonObject row = rec.deepCopy();
                        row.addProperty("startTime", time(rec));
                        found.add(row);
                    }
                }
                found.sort((a, b) -> time(b.getAsJsonObject()).compareTo(time(a.getAsJsonObject())));
                return StandInServer.page(found, p, 10);
            }
            default:
                return generic.answer();
        }
    }

    /** Reading by rule: each rule counting the record type gives points per seconds read (timeLength), today no more than limitScore. */
    private static void read(StandInServer server, JsonObject user, JsonObject p, int type, String name) {
        JsonArray rules = server.data("learn/integrationUserRecord/learningNew");
        JsonArray list = rules.isEmpty() ? new JsonArray() : rules.get(0).getAsJsonObject().getAsJsonArray("integrationRuleNewList");
        JsonObject read = new JsonObject();
        read.addProperty("type", String.valueOf(type));
        LocalDate today = LocalDate.now(StandInServer.clock);
        for (JsonElement r : list == null ? new JsonArray() : list) {
            JsonObject rule = r.getAsJsonObject();
            if (counts(rule, read) && num(StandInServer.str(rule, "seconds")) > 0) {
                int earned = 0;
                for (JsonObject rec : records(server, userSn(user))) {
                    earned += today.equals(day(rec)) && counts(rule, rec) ? score(rec) : 0;
                }
                int score = Math.min(num(StandInServer.str(p, "timeLength")) / num(StandInServer.str(rule, "seconds")) * num(StandInServer.str(rule, "points")),
                        num(StandInServer.str(rule, "limitScore")) - earned);
                if (score > 0) {
                    record(server, user, type, name, score, null);
                }
            }
        }
    }

    /** People (or departments) ranked by the points earned in the period asked (intMonth / intQuarterly / intYear of this year). */
    private static JsonElement rank(StandInServer server, JsonObject p, JsonObject user, boolean byDepartment) {
        int year = LocalDate.now(StandInServer.clock).getYear();
        int month = num(StandInServer.str(p, "intMonth"));
        int quarter = num(StandInServer.str(p, "intQuarterly"));
        int inYear = num(StandInServer.str(p, "intYear"));
        String unitSn = StandInServer.str(p, "unitSn");
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonElement e : server.data("users")) {
            JsonObject u = bean(e.getAsJsonObject());
            if (unitSn == null || unitSn.equals(StandInServer.str(u, "unitSn"))) {
                row(rows, u, byDepartment);
            }
        }
        for (JsonElement e : server.data(RECORDS)) {
            JsonObject rec = e.getAsJsonObject();
            LocalDate d = day(rec);
            if (d == null || !earning(rec)
                    || month > 0 && (d.getYear() != year || d.getMonthValue() != month)
                    || quarter > 0 && (d.getYear() != year || (d.getMonthValue() - 1) / 3 + 1 != quarter)
                    || inYear > 0 && d.getYear() != inYear) {
                continue;
            }
            JsonObject who = userOf(server, rec);
            if (unitSn != null && StandInServer.str(who, "unitSn") != null && !unitSn.equals(StandInServer.str(who, "unitSn"))) {
                continue;
            }
            JsonObject row = row(rows, who, byDepartment);
            row.addProperty("score", row.get("score").getAsInt() + score(rec));
        }
        List<JsonElement> ranked = new ArrayList<>(rows.values());
        ranked.sort((a, b) -> b.getAsJsonObject().get("score").getAsInt() - a.getAsJsonObject().get("score").getAsInt());
        for (int i = 0; i < ranked.size(); i++) {
            ranked.get(i).getAsJsonObject().addProperty("rowNum", i + 1);
        }
        return StandInServer.page(ranked, p, 20);
    }

    private static JsonObject row(Map<String, JsonObject> rows, JsonObject who, boolean byDepartment) {
        String key = byDepartment ? StandInServer.str(who, "departmentName") : StandInServer.str(who, "userSn");
        return rows.computeIfAbsent(String.valueOf(key), k -> {
            JsonObject row = new JsonObject();
            if (!byDepartment) {
                row.addProperty("userSn", StandInServer.str(who, "userSn"));
                row.addProperty("userName", StandInServer.str(who, "userName"));
                row.addProperty("headSculpture", StandInServer.str(who, "headSculpture"));
            }
            row.addProperty("departmentName", StandInServer.str(who, "departmentName"));
            row.addProperty("score", 0);
            return row;
        });
    }

    /** The user a record belongs to: the stored user, else the names the record carries. */
    static JsonObject userOf(StandInServer server, JsonObject rec) {
        for (JsonElement e : server.data("users")) {
            JsonObject u = bean(e.getAsJsonObject());
            if (u != null && String.valueOf(StandInServer.str(u, "userSn")).equals(StandInServer.str(rec, "userSn"))) {
                return u;
            }
        }
        return rec;
    }

    /** The logged-in user's points: everything earned less everything spent. */
    static int balance(StandInServer server, String userSn) {
        int sum = 0;
        for (JsonObject rec : records(server, userSn)) {
            sum += score(rec);
        }
        return sum;
    }

    /** Writes a points record for the user (an award, or a spending when negative). */
    static void record(StandInServer server, JsonObject user, int type, String name, int score, String goodsName) {
        JsonObject rec = new JsonObject();
        JsonArray coll = server.data(RECORDS);
        long id = StandInServer.nextId(coll);
        JsonObject u = bean(user);
        rec.addProperty("id", id);
        rec.addProperty("userSn", StandInServer.str(u, "userSn"));
        rec.addProperty("userName", StandInServer.str(u, "userName"));
        rec.addProperty("departmentName", StandInServer.str(u, "departmentName"));
        rec.addProperty("unitSn", StandInServer.str(u, "unitSn"));
        rec.addProperty("type", type);
        rec.addProperty("name", name);
        rec.addProperty("score", score);
        if (goodsName != null) {
            rec.addProperty("goodsName", goodsName);
        }
        rec.addProperty("endTime", LocalDateTime.now(StandInServer.clock).format(TIME));
        coll.add(rec);
    }

    static List<JsonObject> records(StandInServer server, String userSn) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.data(RECORDS)) {
            if (e.isJsonObject() && userSn != null && userSn.equals(StandInServer.str(e.getAsJsonObject(), "userSn"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** Points earned (awards only) between two days, both included. */
    private static int earned(List<JsonObject> records, LocalDate from, LocalDate to) {
        int sum = 0;
        for (JsonObject rec : records) {
            LocalDate d = day(rec);
            if (d != null && earning(rec) && !d.isBefore(from) && !d.isAfter(to)) {
                sum += score(rec);
            }
        }
        return sum;
    }

    /** An award: not the mall (spending, refunds) and not a spending elsewhere (a Q&A reward paid). */
    static boolean earning(JsonObject rec) {
        return !"9".equals(StandInServer.str(rec, "type")) && score(rec) > 0;
    }

    private static boolean counts(JsonObject rule, JsonObject rec) {
        JsonElement types = rule.get("recordTypes");
        if (types == null || !types.isJsonArray()) {
            return false;
        }
        for (JsonElement t : types.getAsJsonArray()) {
            if (t.getAsString().equals(StandInServer.str(rec, "type"))) {
                return true;
            }
        }
        return false;
    }

    static String time(JsonObject rec) {
        for (String f : new String[]{"endTime", "time", "createTime", "startTime"}) {
            if (StandInServer.str(rec, f) != null && !StandInServer.str(rec, f).isEmpty()) {
                return StandInServer.str(rec, f);
            }
        }
        return "";
    }

    static LocalDate day(JsonObject rec) {
        String t = time(rec);
        try {
            return t.length() >= 10 ? LocalDate.parse(t.substring(0, 10)) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static int score(JsonObject rec) {
        return num(StandInServer.str(rec, "score"));
    }

    static int num(String s) {
        try {
            return s == null ? 0 : new java.math.BigDecimal(s.trim()).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject bean(JsonObject user) {
        return user == null ? null : user.has("user") ? user.getAsJsonObject("user") : user;
    }

    static String userSn(JsonObject user) {
        return StandInServer.str(bean(user), "userSn");
    }
}
