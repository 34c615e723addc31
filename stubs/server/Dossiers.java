package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/**
 * Stands in for the part of the app's backend that sums up a period's file (一期一档; a training,
 * whose id is the file's trainId): from the period's people (learn/dossier/userList), its items
 * (learn/dossier/itemList, timeLength in minutes) and their learning records
 * (learn/dossier/itemLearnDetail, seconds a sitting; each sitting the app records while learning a
 * training, learn/trainUserItemRecord/add in milliseconds, becomes one), it counts per item the
 * people who learned it (their seconds reach its time), who are learning it and who have not
 * joined, and gives each person's seconds (a member's file, learn/dossier/dossierDetail: the period's
 * items with that person's seconds and state). A member's state and qualified (the period's people,
 * learn/dossier/userList) are those of their own record of the training (learn/trainUser by the
 * period's trainId and their userSn, as their training list shows it: started, submitted and its
 * result) where they have one, else the row's own; from the scores of those who took a period's exam
 * (learn/dossier/examPaperSituation userList) it counts them, those who passed, and their average.
 */
class Dossiers implements StandInServer.Computed {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.of("Asia/Shanghai"));

    @Override
    public JsonElement answer(StandInServer server, String path, JsonObject params, JsonObject user,
                              StandInServer.Generic generic) throws StandInServer.Failure {
        String trainId = StandInServer.str(params, "trainId");
        String itemId = StandInServer.str(params, "itemId");
        if (path.equals("learn/trainUserItem/getListByItemDetail")) {
            params.remove("itemId"); // 每行是这一期的一个人
        }
        JsonElement answer = generic.answer();
        switch (path) {
            case "learn/trainUserItemRecord/add":
                if (params.has("startTime") && user != null) {
                    JsonObject sitting = new JsonObject();
                    sitting.addProperty("trainId", trainId);
                    sitting.addProperty("itemId", itemId);
                    sitting.addProperty("userSn", StandInServer.str(user.getAsJsonObject("user"), "userSn"));
                    sitting.addProperty("startTime", TIME.format(Instant.ofEpochMilli(num(params, "startTime"))));
                    sitting.addProperty("endTime", TIME.format(Instant.ofEpochMilli(num(params, "endTime"))));
                    sitting.addProperty("timeLength", String.valueOf(num(params, "timeLength") / 1000));
                    server.data("learn/dossier/itemLearnDetail").add(sitting);
                }
                return answer;
            case "learn/dossier/itemList":
                for (JsonElement e : answer.getAsJsonArray()) {
                    int[] counts = counts(server, trainId, e.getAsJsonObject());
                    e.getAsJsonObject().addProperty("userCount", String.valueOf(counts[0]));
                    e.getAsJsonObject().addProperty("downCount", String.valueOf(counts[1]));
                }
                return answer;
            case "learn/dossier/itemLearnSituation": {
                int[] counts = counts(server, trainId, item(server, trainId, itemId));
                JsonObject situation = new JsonObject();
                situation.addProperty("allCount", counts[0]);
                situation.addProperty("completeCount", counts[1]);
                situation.addProperty("noCompleteCount", counts[2]);
                situation.addProperty("noJoinCount", counts[0] - counts[1] - counts[2]);
                return situation;
            }
            case "learn/dossier/userList":
                for (JsonElement e : answer.getAsJsonObject().getAsJsonArray("records")) {
                    follow(server, e.getAsJsonObject());
                }
                return answer;
            case "learn/trainUserItem/getListByItemDetail": {
                long minutes = num(item(server, trainId, itemId), "timeLength");
                for (JsonElement e : answer.getAsJsonObject().getAsJsonArray("records")) {
                    JsonObject row = follow(server, e.getAsJsonObject());
                    row.addProperty("timeLength", minutes);
                    row.addProperty("realTimeLength", Math.max(0, seconds(server, trainId, itemId, StandInServer.str(row, "userSn"))));
                }
                return answer;
            }
            case "learn/dossier/dossierDetail":
                for (JsonElement e : server.data("learn/dossier/userList")) {
                    if (same(e, "trainId", StandInServer.str(params, "id")) && same(e, "userSn", StandInServer.str(params, "userSn"))) {
                        return file(server, e.getAsJsonObject());
                    }
                }
                return null;
            case "learn/dossier/examPaperSituation":
                if (answer != null && answer.isJsonObject()) {
                    JsonObject exam = answer.getAsJsonObject();
                    int took = exam.getAsJsonArray("userList").size();
                    int passed = 0;
                    long sum = 0;
                    for (JsonElement e : exam.getAsJsonArray("userList")) {
                        passed += num(e.getAsJsonObject(), "score") >= num(exam, "passScore") ? 1 : 0;
                        sum += num(e.getAsJsonObject(), "score");
                    }
                    int all = people(server, trainId);
                    exam.addProperty("allCount", all);
                    exam.addProperty("completeCount", took);
                    exam.addProperty("noJoinCount", all - took);
                    exam.addProperty("qualifiedCount", passed);
                    exam.addProperty("average", took == 0 ? "0"
                            : BigDecimal.valueOf(sum).divide(BigDecimal.valueOf(took), 1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
                }
                return answer;
            case "learn/dossier/examPaperList":
                for (JsonElement e : answer.getAsJsonArray()) {
                    JsonObject paper = e.getAsJsonObject();
                    String examPaperId = StandInServer.str(paper.getAsJsonObject("examPaper"), "id");
                    int took = 0;
                    for (JsonElement s : server.data("learn/dossier/examPaperSituation")) {
                        if (same(s, "trainId", trainId) && same(s, "examPaperId", examPaperId)) {
                            took = s.getAsJsonObject().getAsJsonArray("userList").size();
                        }
                    }
                    paper.addProperty("userCount", String.valueOf(people(server, trainId)));
                    paper.addProperty("downCount", String.valueOf(took));
                }
                return answer;
            default:
                return answer;
        }
    }

    /** A member's file of the period: the period's items, each with the member's seconds and state. */
    private static JsonObject file(StandInServer server, JsonObject member) {
        JsonObject file = follow(server, member.deepCopy());
        String trainId = StandInServer.str(member, "trainId");
        file.addProperty("id", trainId);
        JsonArray items = new JsonArray();
        for (JsonElement e : server.data("learn/dossier/itemList")) {
            if (same(e, "trainId", trainId)) {
                JsonObject source = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("id", StandInServer.str(source, "itemId"));
                for (String[] name : new String[][]{{"article", "title"}, {"courseware", "name"}, {"legislation", "legislationName"}}) {
                    if (source.has(name[0])) {
                        item.addProperty("name", StandInServer.str(source.getAsJsonObject(name[0]), name[1]));
                    }
                }
                item.addProperty("type", num(source, "type"));
                item.addProperty("timeLength", num(source, "timeLength"));
                long seconds = seconds(server, trainId, StandInServer.str(item, "id"), StandInServer.str(member, "userSn"));
                item.addProperty("realTimeLength", Math.max(0, seconds));
                item.addProperty("learnState", seconds < 0 ? 0 : seconds >= num(item, "timeLength") * 60 ? 2 : 1);
                items.add(item);
            }
        }
        file.add("voList", items);
        return file;
    }

    /** A member's state and qualified from their own record of the period's training, where they have one. */
    private static JsonObject follow(StandInServer server, JsonObject member) {
        JsonObject training = TrainLists.training(server, StandInServer.str(member, "trainId"), StandInServer.str(member, "userSn"));
        if (training != null) {
            member.add("state", training.get("downState"));
            member.add("qualified", training.get("qualified"));
        }
        return member;
    }

    /** The period's people; of them, those who learned the item and those learning it. */
    private static int[] counts(StandInServer server, String trainId, JsonObject item) {
        int[] counts = new int[3];
        for (JsonElement e : server.data("learn/dossier/userList")) {
            if (same(e, "trainId", trainId)) {
                long seconds = seconds(server, trainId, StandInServer.str(item, "itemId"), StandInServer.str(e.getAsJsonObject(), "userSn"));
                counts[0]++;
                if (seconds >= 0) {
                    counts[seconds >= num(item, "timeLength") * 60 ? 1 : 2]++;
                }
            }
        }
        return counts;
    }

    private static int people(StandInServer server, String trainId) {
        int people = 0;
        for (JsonElement e : server.data("learn/dossier/userList")) {
            people += same(e, "trainId", trainId) ? 1 : 0;
        }
        return people;
    }

    /** A person's seconds on an item of the period, -1 when there is no record of it. */
    private static long seconds(StandInServer server, String trainId, String itemId, String userSn) {
        long seconds = -1;
        for (JsonElement e : server.data("learn/dossier/itemLearnDetail")) {
            if (same(e, "trainId", trainId) && same(e, "itemId", itemId) && same(e, "userSn", userSn)) {
                seconds = Math.max(0, seconds) + num(e.getAsJsonObject(), "timeLength");
            }
        }
        return seconds;
    }

    private static JsonObject item(StandInServer server, String trainId, String itemId) {
        for (JsonElement e : server.data("learn/dossier/itemList")) {
            if (same(e, "trainId", trainId) && same(e, "itemId", itemId)) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private static boolean same(JsonElement record, String key, String value) {
        return String.valueOf(value).equals(StandInServer.str(record.getAsJsonObject(), key));
    }

    private static long num(JsonObject o, String key) {
        String v = StandInServer.str(o, key);
        return v == null ? 0 : (long) Double.parseDouble(v);
    }
}
