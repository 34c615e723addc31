package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stands in for the one-person-one-file (一人一档) part of the app's backend: a person's file
 * (learn/card/detail) carries the counts of that person's records, counted from the collections
 * that the file's own screens list (work history, trainings, rewards and punishments,
 * attachments, certificates, exams).
 */
class PersonFiles implements StandInServer.Computed {

    private static final String[][] COUNTS = {
            {"workCount", "learn/cardWork"},
            {"trainCount", "learn/cardTrain"},
            {"prizePunishCount", "learn/cardPrizePunish"},
            {"fileCount", "learn/cardFile"},
            {"certificateCount", "learn/certificate"},
            {"examinationCount", "learn/examPaperUserQuestion"},
    };

    @Override
    public JsonElement answer(StandInServer server, String path, JsonObject params, JsonObject user,
                              StandInServer.Generic generic) throws StandInServer.Failure {
        JsonElement answer = generic.answer();
        if (!path.equals("learn/card/detail") || answer == null || !answer.isJsonObject()) {
            return answer;
        }
        JsonObject file = answer.getAsJsonObject();
        String userSn = StandInServer.str(file, "userSn");
        for (String[] count : COUNTS) {
            int n = 0;
            for (JsonElement e : server.data(count[1])) {
                n += e.isJsonObject() && userSn != null && userSn.equals(StandInServer.str(e.getAsJsonObject(), "userSn")) ? 1 : 0;
            }
            file.addProperty(count[0], n);
        }
        return file;
    }
}
