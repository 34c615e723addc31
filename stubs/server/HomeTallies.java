package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Stands in for the home page's tallies (learn/tencentMessageRecord/top; the online-exam and
 * training hubs ask for the same as examPaperCount and trainCount): for each exam type and
 * training kind, what is left for the user to do in the list its tile opens, counted from the
 * records that list shows: the papers of the type that the user's exam list shows (Exams.papers)
 * not yet handed in (no state yet, 0 or 1), and the user's trainings of the kind (learn/trainUser by
 * typeCode, as TrainLists serves them) not yet finished (downState not 2). "all", on the message
 * icon, is their sum.
 */
class HomeTallies implements StandInServer.Computed {

    private static final List<String> PATHS = List.of("learn/tencentMessageRecord/top",
            "learn/tencentMessageRecord/examPaperCount", "learn/tencentMessageRecord/trainCount");
    private static final String[][] EXAMS = {{"monthlyExamination", "1"}, {"qualificationExamination", "2"},
            {"specialExamination", "3"}, {"knowledgeExamination", "6"}};
    private static final String[][] TRAININGS = {{"routineTraining", "1"}, {"preJobTraining", "2"},
            {"onJobTraining", "3"}, {"changeJobTraining", "4"}};

    @Override
    public JsonElement answer(StandInServer server, String path, JsonObject params, JsonObject user,
                              StandInServer.Generic generic) throws StandInServer.Failure {
        if (!PATHS.contains(path) || user == null) {
            return generic.answer();
        }
        String me = StandInServer.str(user.getAsJsonObject("user"), "userSn");
        JsonObject tallies = new JsonObject();
        int all = 0;
        for (String[] exam : EXAMS) {
            JsonObject query = new JsonObject();
            query.addProperty("examPaperType", exam[1]);
            int left = 0;
            for (JsonElement paper : Exams.papers(server, query, me)) {
                left += Exams.num(paper.getAsJsonObject().getAsJsonObject("examPaperUser"), "state") <= 1 ? 1 : 0;
            }
            tallies.addProperty(exam[0], left);
            all += left;
        }
        for (String[] training : TRAININGS) {
            int left = 0;
            for (JsonElement t : server.data("learn/trainUser")) {
                JsonObject r = t.getAsJsonObject();
                left += String.valueOf(me).equals(StandInServer.str(r, "userSn")) && training[1].equals(StandInServer.str(r, "typeCode"))
                        && Exams.num(r, "downState") != 2 ? 1 : 0;
            }
            tallies.addProperty(training[0], left);
            all += left;
        }
        tallies.addProperty("all", all);
        return tallies;
    }
}
