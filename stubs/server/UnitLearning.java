// Stands in for part of the app's backend: the statistics' 近30天学习积分 (learn/analysis/active), the points a
// unit's people earned on each of the last 30 days, and its 学习之星 (learn/analysis/learningStar), from their points records.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One entry {date "yyyy-MM-dd", score} for each of the last 30 days (today last): the awards of
 * learn/integrationUserRecord (as the points tab counts them) of the unit asked (unitSn), that is of
 * the records with that unitSn or of people of that department (basics/departments/departmentbyuser).
 * The stars: the same awards (the app asks for no period: all of them) summed per person and per department,
 * highest first, each list a page of the size asked.
 */
class UnitLearning implements StandInServer.Computed {

    @Override
    public JsonElement answer(StandInServer server, String path, JsonObject p, JsonObject user, StandInServer.Generic generic)
            throws StandInServer.Failure {
        String unit = String.valueOf(StandInServer.str(p, "unitSn"));
        if (path.equals("learn/analysis/learningStar")) {
            Map<String, JsonObject> people = new LinkedHashMap<>();
            Map<String, JsonObject> departments = new LinkedHashMap<>();
            for (JsonElement e : server.data(Points.RECORDS)) {
                JsonObject rec = e.getAsJsonObject();
                if (Points.earning(rec) && inUnit(server, rec, unit)) {
                    JsonObject who = Points.userOf(server, rec).deepCopy();
                    for (JsonElement card : who.has("mobileNumber") ? new JsonArray() : server.data("learn/card")) { // else the person's file has it
                        if (String.valueOf(StandInServer.str(rec, "userSn")).equals(StandInServer.str(card.getAsJsonObject(), "userSn"))) {
                            who.add("mobileNumber", card.getAsJsonObject().get("mobileNumber"));
                        }
                    }
                    add(people, StandInServer.str(rec, "userSn"), who, true, Points.score(rec));
                    add(departments, StandInServer.str(who, "departmentName"), who, false, Points.score(rec));
                }
            }
            JsonObject stars = new JsonObject();
            stars.add("user", ranked(people, p));
            stars.add("department", ranked(departments, p));
            return stars;
        }
        if (!path.equals("learn/analysis/active")) {
            return generic.answer();
        }
        LocalDate today = LocalDate.now(StandInServer.clock);
        int[] scores = new int[30];
        for (JsonElement e : server.data(Points.RECORDS)) {
            JsonObject rec = e.getAsJsonObject();
            LocalDate d = Points.day(rec);
            int ago = d == null ? -1 : (int) (today.toEpochDay() - d.toEpochDay());
            if (ago >= 0 && ago < 30 && Points.earning(rec) && inUnit(server, rec, unit)) {
                scores[ago] += Points.score(rec);
            }
        }
        JsonArray days = new JsonArray();
        for (int ago = 29; ago >= 0; ago--) {
            JsonObject day = new JsonObject();
            day.addProperty("date", today.minusDays(ago).toString());
            day.addProperty("score", scores[ago]);
            days.add(day);
        }
        return days;
    }

    private static void add(Map<String, JsonObject> rows, String key, JsonObject who, boolean person, int score) {
        JsonObject row = rows.computeIfAbsent(String.valueOf(key), k -> {
            JsonObject r = new JsonObject();
            for (String f : person ? new String[]{"userName", "departmentName", "mobileNumber"} : new String[]{"departmentName"}) {
                r.addProperty(f, StandInServer.str(who, f));
            }
            r.addProperty("score", "0");
            return r;
        });
        row.addProperty("score", String.valueOf(Points.score(row) + score));
    }

    private static JsonElement ranked(Map<String, JsonObject> rows, JsonObject p) {
        List<JsonElement> list = new ArrayList<>(rows.values());
        list.sort((a, b) -> Points.score(b.getAsJsonObject()) - Points.score(a.getAsJsonObject()));
        return StandInServer.page(list, p, 10).get("records");
    }

    /** A record of the unit asked: with that unitSn, or of a person of that department. */
    private static boolean inUnit(StandInServer server, JsonObject rec, String unit) {
        return unit.equals(StandInServer.str(rec, "unitSn")) || inDepartment(server, rec, unit);
    }

    private static boolean inDepartment(StandInServer server, JsonObject rec, String departmentSn) {
        for (JsonElement e : server.data("basics/departments/departmentbyuser")) {
            JsonObject member = e.getAsJsonObject();
            if (departmentSn.equals(StandInServer.str(member, "departmentSn"))
                    && String.valueOf(StandInServer.str(member, "userSn")).equals(StandInServer.str(rec, "userSn"))) {
                return true;
            }
        }
        return false;
    }
}
