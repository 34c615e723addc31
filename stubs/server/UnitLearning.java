// Stands in for part of the app's backend: the statistics' 近30天学习积分 (learn/analysis/active), the points a
// unit's people earned on each of the last 30 days, from their points records.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * One entry {date "yyyy-MM-dd", score} for each of the last 30 days (today last): the awards of
 * learn/integrationUserRecord (as the points tab counts them) of the unit asked (unitSn), that is of
 * the records with that unitSn or of people of that department (basics/departments/departmentbyuser).
 */
class UnitLearning implements StandInServer.Computed {

    @Override
    public JsonElement answer(StandInServer server, String path, JsonObject p, JsonObject user, StandInServer.Generic generic)
            throws StandInServer.Failure {
        if (!path.equals("learn/analysis/active")) {
            return generic.answer();
        }
        String unit = String.valueOf(StandInServer.str(p, "unitSn"));
        LocalDate today = LocalDate.now(StandInServer.clock);
        int[] scores = new int[30];
        for (JsonElement e : server.data(Points.RECORDS)) {
            JsonObject rec = e.getAsJsonObject();
            LocalDate d = Points.day(rec);
            int ago = d == null ? -1 : (int) (today.toEpochDay() - d.toEpochDay());
            if (ago >= 0 && ago < 30 && Points.earning(rec) && (unit.equals(StandInServer.str(rec, "unitSn")) || inDepartment(server, rec, unit))) {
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
