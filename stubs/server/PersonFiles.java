package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stands in for the one-person-one-file (一人一档) part of the app's backend: a person's file
 * (learn/card/detail) carries the counts of that person's records, counted in the collections
 * that the file's own screens list them from (work history, trainings, rewards and punishments,
 * attachments, certificates, exams), as those screens ask for them: by the person's userSn (the exams
 * as the exam list shows them: the person's own papers and those the person has sat).
 */
class PersonFiles implements StandInServer.Computed {

    private static final String[][] COUNTS = {
            {"workCount", "learn/cardWork"},
            {"trainCount", "learn/cardTrain"},
            {"prizePunishCount", "learn/cardPrizePunish"},
            {"fileCount", "learn/cardFile"},
            {"certificateCount", "learn/certificate"},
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
        JsonObject person = new JsonObject();
        person.addProperty("userSn", userSn);
        for (String[] count : COUNTS) {
            // as many as the file's screen for them lists (asked by the person's userSn)
            file.addProperty(count[0], StandInServer.filter(server.data(count[1]), person).size());
        }
        file.addProperty("examinationCount", Exams.papers(server, new JsonObject(), userSn).size()); // the papers its exam list shows
        return file;
    }
}
