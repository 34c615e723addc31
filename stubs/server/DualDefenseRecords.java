// Stands in for part of the app's backend: what it fills in itself on the dual-defense records (hidden
// dangers and three violations): the times of report and examination, the log of the steps taken on a
// hidden danger and the supervisors' opinions on it, the numbers of new records, who reported and examined
// a danger, and the names of the standard, units and people that the app sends as ids (also of the people
// a user keeps as frequent).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The times, numbers and names the backend computes on the dual-defense paths; the generic rule does
 * the rest (and the followUps carry the stamped fields on to the next steps).
 */
public class DualDefenseRecords implements StandInServer.Computed {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The steps taken on each hidden danger (整改落实 / 执行记录), as the backend logs them. */
    static final String STEPS = "learn/doubleHiddenTroubleStep";
    /** The supervisors' opinions on each hidden danger (督办记录). */
    static final String OPINIONS = "learn/doubleHiddenTroubleSuperviseOpinion";

    @Override
    public JsonElement answer(StandInServer server, String path, JsonObject params, JsonObject user,
                              StandInServer.Generic generic) throws StandInServer.Failure {
        String now = LocalDateTime.now(StandInServer.clock).format(TIME);
        String userName = user == null ? null : StandInServer.str(user.getAsJsonObject("user"), "userName");
        switch (path) {
            case "learn/doubleHiddenTrouble/add": {
                // the report is a list of dangers: the new ones and their tasks get the report time and a number
                Map<JsonElement, Boolean> before = new IdentityHashMap<>();
                server.data("learn/doubleHiddenTrouble").forEach(e -> before.put(e, true));
                JsonElement answer = generic.answer();
                for (JsonElement e : server.data("learn/doubleHiddenTrouble")) {
                    if (before.containsKey(e) || !e.isJsonObject()) {
                        continue;
                    }
                    JsonObject danger = e.getAsJsonObject();
                    String number = String.format("YH-%03d", num(StandInServer.str(danger, "id")));
                    List<JsonObject> stamped = new ArrayList<>(Collections.singletonList(danger));
                    for (JsonElement t : server.data("learn/doubleHiddenTroubleTask")) {
                        JsonObject task = t.getAsJsonObject();
                        if (String.valueOf(StandInServer.str(danger, "sn")).equals(StandInServer.str(task, "sn"))) {
                            stamped.add(task);
                            if (task.has("doubleHiddenTrouble")) {
                                stamped.add(task.getAsJsonObject("doubleHiddenTrouble"));
                            }
                        }
                    }
                    for (JsonObject record : stamped) {
                        record.addProperty("createTime", now);
                        record.addProperty("hiddenTroubleNumber", number);
                        record.addProperty("reportUserName", userName);
                    }
                    step(server, StandInServer.str(danger, "sn"), user, now, "上报", 0, StandInServer.str(danger, "hiddenTroubleDescribe"));
                }
                return answer;
            }
            case "learn/doubleHiddenTroubleTask/examine": {
                params.addProperty("auditTime", now);
                params.addProperty("confirmUserName", userName);
                if (StandInServer.str(params, "standardId") != null) {
                    params.addProperty("standardName", name(server, "learn/doubleHiddenStandard", "id", StandInServer.str(params, "standardId"), "name"));
                }
                JsonElement answer = generic.answer();
                boolean danger = "2".equals(StandInServer.str(params, "consequence"));
                step(server, StandInServer.str(params, "hiddenTroubleSn"), user, now, danger ? "确定隐患" : "不是隐患", 0,
                        danger ? StandInServer.str(params, "rectificationOpinions") : null);
                return answer;
            }
            case "learn/doubleHiddenTroubleRectificationRecord/rectification": {
                JsonElement answer = generic.answer();
                step(server, StandInServer.str(params, "hiddenTroubleSn"), user, now, "整改",
                        num(StandInServer.str(params, "progress")), StandInServer.str(params, "controlMeasures"));
                return answer;
            }
            case "learn/doubleHiddenTroubleReviewRecord/review": {
                JsonElement answer = generic.answer();
                step(server, StandInServer.str(params, "hiddenTroubleSn"), user, now,
                        "2".equals(StandInServer.str(params, "state")) ? "复查驳回" : "复查通过", 0, StandInServer.str(params, "opinion"));
                return answer;
            }
            case "learn/doubleHiddenTroubleRectificationRecord/implement": {
                // the latest step first: the app shows it as 当前
                JsonArray steps = server.data(STEPS);
                JsonArray list = new JsonArray();
                for (int i = steps.size() - 1; i >= 0; i--) {
                    if (String.valueOf(StandInServer.str(params, "sn")).equals(StandInServer.str(steps.get(i).getAsJsonObject(), "hiddenTroubleSn"))) {
                        list.add(steps.get(i).deepCopy());
                    }
                }
                return list;
            }
            case "learn/doubleThreeViolation/add": {
                params.addProperty("createTime", now);
                params.addProperty("violationUnitName", name(server, "basics/departments/presentdepartment", "departmentSn",
                        StandInServer.str(params, "violationUnit"), "departmentName"));
                params.addProperty("violationUserName", userName(server, StandInServer.str(params, "violationUser")));
                params.addProperty("investigateUnitName", name(server, "basics/departments/presentdepartment", "departmentSn",
                        StandInServer.str(params, "investigateUnit"), "departmentName"));
                params.addProperty("investigateUserName", userName(server, StandInServer.str(params, "investigateUser")));
                JsonElement id = generic.answer();
                for (JsonElement e : server.data("learn/doubleThreeViolation")) {
                    if (id != null && id.isJsonPrimitive() && id.getAsString().equals(StandInServer.str(e.getAsJsonObject(), "id"))) {
                        e.getAsJsonObject().addProperty("number", String.format("SW-%03d", num(id.getAsString())));
                    }
                }
                return id;
            }
            case "learn/doubleHiddenTroubleSuperviseRecord/supervise": {
                // each opinion is a record of its own, with its time and author (督办记录)
                JsonElement answer = generic.answer();
                JsonObject opinion = new JsonObject();
                opinion.addProperty("id", StandInServer.nextId(server.data(OPINIONS)));
                opinion.addProperty("hiddenTroubleSn", StandInServer.str(params, "hiddenTroubleSn"));
                opinion.addProperty("opinion", StandInServer.str(params, "opinion"));
                opinion.add("files", params.get("files"));
                opinion.addProperty("userName", userName);
                opinion.addProperty("createTime", now);
                server.data(OPINIONS).add(opinion);
                return answer;
            }
            case "basics/users/addMyFrequentlyUser": // the person's name and department, as the all-user list shows them
                for (JsonElement e : server.data("basics/users/myFrequentlyUser")) { // a person already in the user's list stays one row
                    JsonObject kept = e.getAsJsonObject();
                    if (Objects.equals(StandInServer.str(kept, "ownerSn"), Points.userSn(user))
                            && Objects.equals(StandInServer.str(kept, "userSn"), StandInServer.str(params, "userSn"))
                            && Objects.equals(StandInServer.str(kept, "type"), StandInServer.str(params, "type"))) {
                        return kept.get("id");
                    }
                }
                params.addProperty("userName", userName(server, StandInServer.str(params, "userSn")));
                params.addProperty("departmentName", name(server, "basics/users/getUserInfoSameUnitNew", "userSn",
                        StandInServer.str(params, "userSn"), "departmentName"));
                return generic.answer();
            default:
                return generic.answer();
        }
    }

    /** Logs one step taken on a hidden danger, by the logged-in user, now. */
    private static void step(StandInServer server, String sn, JsonObject user, String now, String type, int progress, String text) {
        if (sn == null) {
            return;
        }
        JsonObject step = new JsonObject();
        step.addProperty("hiddenTroubleSn", sn);
        step.addProperty("userName", user == null ? null : StandInServer.str(user.getAsJsonObject("user"), "userName"));
        step.addProperty("showTime", now);
        step.addProperty("typeName", type);
        step.addProperty("progress", progress);
        step.addProperty("hiddenTroubleDescribe", text);
        server.data(STEPS).add(step);
    }

    /** The name field of the record of a collection whose key field is the given sn. */
    private static String name(StandInServer server, String collection, String key, String sn, String field) {
        for (JsonElement e : server.data(collection)) {
            if (e.isJsonObject() && sn != null && sn.equals(StandInServer.str(e.getAsJsonObject(), key))) {
                return StandInServer.str(e.getAsJsonObject(), field);
            }
        }
        return null;
    }

    /** A person's name: from the department members, else from the users who log in. */
    private static String userName(StandInServer server, String userSn) {
        String name = name(server, "basics/departments/departmentbyuser", "userSn", userSn, "userName");
        for (JsonElement e : server.data("users")) {
            JsonObject bean = e.getAsJsonObject().getAsJsonObject("user");
            if (name == null && bean != null && userSn != null && userSn.equals(StandInServer.str(bean, "userSn"))) {
                name = StandInServer.str(bean, "userName");
            }
        }
        return name;
    }

    private static int num(String value) {
        try {
            return value == null ? 0 : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
