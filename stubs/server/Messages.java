package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Stands in for the message centre of the app's backend (learn/tencentMessageRecord/list and
 * /detail). The messages pushed to a user are the records that the user's own lists show, each
 * pushed when it opened (a record not open yet is not pushed yet): the papers of the exam lists
 * (Exams.papers, exam types 1, 2, 3 and 6), the user's trainings (learn/trainUser by typeCode 1 to 4,
 * as TrainLists serves them; online when they have items to learn), the questionnaires and votes of
 * the user's unit (learn/qnQuestionnaire type 1 and 2), the lives (learn/live) and the course
 * classes (learn/courseClass, the course named by the class's courseName). A type's detail pages
 * its records, newest first, each with its pushTime; the list has a row for each type that has
 * any, naming its newest record, with that time and the number of records (nothing marks a
 * message read), newest first.
 */
class Messages implements StandInServer.Computed {

    /** message type, the detail's field, the field the record opens at, its name, the word for it */
    private static final String[][] TYPES = {{"1", "examPapers", "startDatetime", "name", "考试"},
            {"2", "trains", "startTime", "name", "培训"}, {"3", "qnQuestionnaires", "pushTime", "title", "问卷"},
            {"4", "votes", "pushTime", "title", "投票"}, {"7", "lives", "liveTime", "name", "授课"},
            {"8", "courseClasses", "startTime", "name", "培训课程"}};
    private static final Set<String> EXAM_LISTS = Set.of("1", "2", "3", "6");
    private static final Set<String> TRAIN_LISTS = Set.of("1", "2", "3", "4");

    @Override
    public JsonElement answer(StandInServer server, String path, JsonObject params, JsonObject user,
                              StandInServer.Generic generic) throws StandInServer.Failure {
        if (user == null || !path.equals("learn/tencentMessageRecord/list") && !path.equals("learn/tencentMessageRecord/detail")) {
            return generic.answer();
        }
        JsonObject me = user.getAsJsonObject("user");
        List<JsonElement> rows = new ArrayList<>();
        for (String[] type : TYPES) {
            List<JsonElement> records = records(server, type, me);
            if (path.endsWith("/detail") && type[0].equals(StandInServer.str(params, "type"))) {
                JsonObject detail = new JsonObject();
                detail.addProperty("type", type[0]);
                detail.add(type[1], StandInServer.page(records, params, 5));
                return detail;
            } else if (!path.endsWith("/detail") && !records.isEmpty()) {
                JsonObject newest = records.get(0).getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("message_type", Integer.parseInt(type[0]));
                row.addProperty("contente", "您有新的" + type[4] + "：" + StandInServer.str(newest, type[3]));
                row.addProperty("time", StandInServer.str(newest, "pushTime"));
                row.addProperty("count", records.size());
                rows.add(row);
            }
        }
        if (path.endsWith("/detail")) {
            return generic.answer();
        }
        rows.sort(newest("time"));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return list;
    }

    /** Copies of the records of a message type that the user's lists show and that are open, newest first. */
    private static List<JsonElement> records(StandInServer server, String[] type, JsonObject me) {
        String userSn = StandInServer.str(me, "userSn");
        List<JsonElement> found = new ArrayList<>();
        switch (type[0]) {
            case "1":
                for (JsonElement e : Exams.papers(server, new JsonObject(), userSn)) {
                    JsonObject paper = e.getAsJsonObject();
                    paper.add("type", paper.get("examPaperType")); // the exam list it leads to
                    if (EXAM_LISTS.contains(StandInServer.str(paper, "examPaperType"))) {
                        found.add(paper);
                    }
                }
                break;
            case "2":
                for (JsonElement e : server.data("learn/trainUser")) {
                    JsonObject train = e.getAsJsonObject().deepCopy();
                    if (String.valueOf(userSn).equals(StandInServer.str(train, "userSn")) && TRAIN_LISTS.contains(StandInServer.str(train, "typeCode"))) {
                        train.addProperty("online", train.has("voList") && train.get("voList").isJsonArray() && train.getAsJsonArray("voList").size() > 0 ? 1 : 0);
                        found.add(train);
                    }
                }
                break;
            case "3":
            case "4": {
                JsonObject kind = new JsonObject();
                kind.addProperty("type", type[0].equals("3") ? "1" : "2");
                kind.addProperty("unitSn", StandInServer.str(me, "unitSn"));
                for (JsonElement e : StandInServer.filter(server.data("learn/qnQuestionnaire"), kind)) {
                    JsonObject questionnaire = e.getAsJsonObject().deepCopy();
                    questionnaire.remove("questionList");
                    found.add(questionnaire);
                }
                break;
            }
            case "7":
                server.data("learn/live").forEach(e -> found.add(e.deepCopy()));
                break;
            default:
                for (JsonElement e : server.data("learn/courseClass")) {
                    JsonObject courseClass = e.getAsJsonObject().deepCopy();
                    if (courseClass.has("course") && courseClass.get("course").isJsonObject()) {
                        courseClass.getAsJsonObject("course").add("name", courseClass.get("courseName"));
                    }
                    found.add(courseClass);
                }
        }
        String now = Exams.now();
        found.removeIf(r -> StandInServer.str(r.getAsJsonObject(), type[2]) == null
                || StandInServer.str(r.getAsJsonObject(), type[2]).compareTo(now) > 0);
        found.forEach(r -> r.getAsJsonObject().addProperty("pushTime", StandInServer.str(r.getAsJsonObject(), type[2])));
        found.sort(newest("pushTime"));
        return found;
    }

    private static Comparator<JsonElement> newest(String time) {
        return Comparator.comparing((JsonElement r) -> String.valueOf(StandInServer.str(r.getAsJsonObject(), time))).reversed();
    }
}
