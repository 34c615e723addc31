package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the part of the app's backend that follows a learner through a course: from the
 * learning records the player stores (learn/courseClassUserRecord: courseClassId, courseChapterId,
 * state 1 learning / 2 learned, videoNode in seconds, the user) it gives each section of a class
 * its state and resume point, and the class its number of sections (allCount) and of sections
 * learned (userDownCount); a chapter's video detail gets the same state and resume point, and its
 * practice the score the user submitted (learn/courseClassUser: coursePracticeId, score). A person's
 * file (一人一档) lists the classes with that person's progress (learn/cardTrain/courseList and
 * courseDetail, routes), and a class's people (learn/courseClass/userListForAPP) are those with a
 * file (learn/card), each with that progress.
 */
class CourseProgress implements StandInServer.Computed {

    @Override
    public JsonElement answer(StandInServer server, String path, JsonObject params, JsonObject user,
                              StandInServer.Generic generic) throws StandInServer.Failure {
        JsonElement answer = generic.answer();
        // 一人一档的课程是档案里那个人的（请求的 userSn），其余是登录的人的
        String userSn = path.startsWith("learn/cardTrain/") ? StandInServer.str(params, "userSn")
                : user == null ? null : StandInServer.str(user.getAsJsonObject("user"), "userSn");
        if (answer == null || !answer.isJsonObject() && !answer.isJsonArray() || userSn == null) {
            return answer;
        }
        switch (path) {
            case "learn/courseClass/appList":
            case "learn/cardTrain/courseList":
            case "learn/courseClass/appDetail":
            case "learn/cardTrain/courseDetail": {
                JsonArray classes = new JsonArray();
                if (answer.isJsonObject() && answer.getAsJsonObject().has("records")) {
                    classes = answer.getAsJsonObject().getAsJsonArray("records");
                } else if (answer.isJsonObject()) {
                    classes.add(answer);
                }
                for (JsonElement c : classes) {
                    progress(server, c.getAsJsonObject(), userSn);
                }
                return answer;
            }
            case "learn/courseClass/userListForAPP": { // 培训人员：一人一档的每个人，各自的进度
                JsonObject courseClass = Exams.find(server.data("learn/courseClass"), "id", StandInServer.str(params, "courseClassId"));
                List<JsonElement> learners = new ArrayList<>();
                for (JsonElement e : courseClass == null ? new JsonArray() : server.data("learn/card")) {
                    JsonObject person = e.getAsJsonObject();
                    JsonObject theirs = courseClass.deepCopy();
                    progress(server, theirs, StandInServer.str(person, "userSn"));
                    JsonObject learner = new JsonObject();
                    for (String f : new String[]{"userSn", "userName", "mobileNumber", "allCount", "userDownCount"}) {
                        learner.add(f, person.has(f) ? person.get(f) : theirs.get(f));
                    }
                    learner.add("departmentName", person.get("mainDepartmentName"));
                    learners.add(learner);
                }
                return StandInServer.page(learners, params, 10);
            }
            case "learn/courseClass/appVideoDetail": {
                JsonObject video = answer.getAsJsonObject();
                JsonObject record = latest(server, userSn, StandInServer.str(video, "courseClassId")).get(StandInServer.str(video, "chapterId"));
                video.addProperty("state", record == null ? 0 : num(record, "state"));
                video.addProperty("userVideoNode", record == null ? 0 : num(record, "videoNode"));
                JsonObject practice = video.has("coursePractice") && video.get("coursePractice").isJsonObject()
                        ? video.getAsJsonObject("coursePractice") : null;
                for (JsonElement e : server.data("learn/courseClassUser")) {
                    JsonObject s = e.getAsJsonObject();
                    if (practice != null && userSn.equals(StandInServer.str(s, "userSn"))
                            && String.valueOf(StandInServer.str(practice, "id")).equals(StandInServer.str(s, "coursePracticeId"))) {
                        practice.addProperty("userScore", num(s, "score"));
                    }
                }
                return video;
            }
            default:
                return answer;
        }
    }

    /** A class's sections get the user's state and resume point; the class counts its sections and those learned. */
    private static void progress(StandInServer server, JsonObject courseClass, String userSn) {
        JsonObject course = courseClass.has("course") && courseClass.get("course").isJsonObject() ? courseClass.getAsJsonObject("course") : null;
        if (course == null || !course.has("courseChapters")) {
            return;
        }
        Map<String, JsonObject> records = latest(server, userSn, StandInServer.str(courseClass, "id"));
        int all = 0;
        int learned = 0;
        for (JsonElement e : course.getAsJsonArray("courseChapters")) {
            JsonObject section = e.getAsJsonObject();
            String parent = StandInServer.str(section, "parentId");
            if (parent == null || parent.isEmpty()) {
                continue;
            }
            JsonObject record = records.get(StandInServer.str(section, "id"));
            section.addProperty("state", record == null ? 0 : num(record, "state"));
            section.addProperty("userVideoNode", record == null ? 0 : num(record, "videoNode"));
            all++;
            learned += record != null && num(record, "state") == 2 ? 1 : 0;
        }
        courseClass.addProperty("allCount", all);
        courseClass.addProperty("userDownCount", learned);
    }

    /** The user's last learning record of each section of a class; a section once learned stays learned. */
    private static Map<String, JsonObject> latest(StandInServer server, String userSn, String courseClassId) {
        Map<String, JsonObject> latest = new HashMap<>();
        Set<String> learned = new HashSet<>();
        for (JsonElement e : server.data("learn/courseClassUserRecord")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            if (userSn.equals(StandInServer.str(r, "userSn")) && String.valueOf(courseClassId).equals(StandInServer.str(r, "courseClassId"))) {
                String section = StandInServer.str(r, "courseChapterId");
                if (num(r, "state") == 2) {
                    learned.add(section);
                }
                if (learned.contains(section)) {
                    r.addProperty("state", 2);
                }
                latest.put(section, r);
            }
        }
        return latest;
    }

    private static int num(JsonObject o, String key) {
        String v = StandInServer.str(o, key);
        return v == null ? 0 : (int) Double.parseDouble(v);
    }
}
