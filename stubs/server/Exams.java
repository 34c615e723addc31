/*
 * Keeps exam state in the server's JSON collections and answers the exam paths from them: the
 * papers, each paper's question entries, one sitting per user and paper, the users' answers, and
 * the question bank. A sitting is made with state "0" on the first start, answer or grading. It
 * moves to "1" with a start time on a start or restart, and grade closes it with state "2", a
 * score, and qualified set to 1 or 0, or to 3 while a short answer waits for marking. Once a
 * sitting's state is 2 or 5, submitting an answer or handing the paper in again throws a Failure.
 * A restart is refused once count reaches 3, and otherwise clears the user's answers to that
 * paper. grade scores each entry through points and passes every question scored below full to
 * Practice.addWrong. mock draws shuffled questions per type into a new type-4 paper; when any type
 * is short, it adds nothing and returns the counts that are available.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for the exam part of the app's backend: the papers (learn/examPaperUserQuestion, the
 * collection of the exam paths) with the questions they hold (learn/examPaperQuestion: examPaperId,
 * questionId, score; the questions themselves in the question bank learn/question), each user's
 * sitting of a paper (learn/examPaperUser: state, qualified, score, count, startTime) and answers
 * (learn/examPaperUserAnswer). It lists the
 * papers with the user's own state, starts a sitting (by its code only one not handed in) and restarts it, keeps the answers, counts down
 * the time left, grades a handed-in paper from the questions' right answers and scores (questions
 * answered wrong go to the user's wrong-question book, learn/userErrorQuestion), and draws mock
 * papers (type 4) from the question bank, or from a training subject's questions (specialType).
 */
class Exams implements StandInServer.Computed {

    static final String PAPERS = "learn/examPaperUserQuestion";
    static final String PAPER_QUESTIONS = "learn/examPaperQuestion";
    static final String SITTINGS = "learn/examPaperUser";
    static final String ANSWERS = "learn/examPaperUserAnswer";
    static final String BANK = "learn/question";
    static final String ERRORS = "learn/userErrorQuestion";
    static final String P = "learn/examPaperUserQuestion/";

    @Override
    public JsonElement answer(StandInServer server, String path, JsonObject p, JsonObject user, StandInServer.Generic generic)
            throws StandInServer.Failure {
        String me = user == null ? null : StandInServer.str(user.getAsJsonObject("user"), "userSn");
        switch (path) {
            case P + "getExamPaperList":
            case P + "getAllExamPaperList":
            case P + "getMyExamPaperList": {
                String who = path.endsWith("getMyExamPaperList") && StandInServer.str(p, "userSn") != null ? StandInServer.str(p, "userSn") : me;
                JsonObject query = p.deepCopy();
                query.remove("userSn");
                return StandInServer.page(papers(server, query, who), p, 10);
            }
            case P + "startExamPaper":
            case P + "qrCodeStartExamPaper": {
                JsonObject sitting = sitting(server, StandInServer.str(p, "examPaperId"), me, true);
                if (sitting == null) {
                    return new JsonArray();
                }
                if (path.endsWith("qrCodeStartExamPaper") && (num(sitting, "state") == 2 || num(sitting, "state") == 5)) {
                    throw new StandInServer.Failure(1, "试卷已提交"); // 扫码再考：交过的卷只能在列表里重考
                }
                if (num(sitting, "state") == 0) {
                    sitting.addProperty("state", "1");
                    sitting.addProperty("startTime", StandInServer.clock.millis());
                    sitting.addProperty("startDatetime", now());
                }
                return questions(server, StandInServer.str(p, "examPaperId"), me, false);
            }
            case P + "reStartExamPaper": {
                JsonObject sitting = sitting(server, StandInServer.str(p, "examPaperId"), me, true);
                if (sitting == null) {
                    return new JsonArray();
                }
                if (num(sitting, "count") >= 3) {
                    throw new StandInServer.Failure(1, "重考次数已用完");
                }
                removeAnswers(server, StandInServer.str(p, "examPaperId"), me);
                sitting.addProperty("count", num(sitting, "count") + 1);
                sitting.addProperty("state", "1");
                sitting.addProperty("qualified", 0);
                sitting.add("score", JsonNull.INSTANCE);
                sitting.addProperty("startTime", StandInServer.clock.millis());
                sitting.addProperty("startDatetime", now());
                return questions(server, StandInServer.str(p, "examPaperId"), me, false);
            }
            case P + "reviewExamPaper":
                return questions(server, StandInServer.str(p, "examPaperId"),
                        StandInServer.str(p, "userSn") != null ? StandInServer.str(p, "userSn") : me, true);
            case P + "remainingtime": {
                JsonObject paper = paper(server, StandInServer.str(p, "examPaperId"));
                if (paper == null) {
                    return null;
                }
                JsonObject sitting = sitting(server, StandInServer.str(p, "examPaperId"), me, false);
                long length = num(paper, "timeLength") * 60_000L;
                long used = sitting == null || StandInServer.str(sitting, "startTime") == null ? 0
                        : StandInServer.clock.millis() - Long.parseLong(StandInServer.str(sitting, "startTime"));
                return new JsonPrimitive(String.valueOf(Math.max(0, length - used)));
            }
            case P + "submitAnswer": {
                String paperId = StandInServer.str(p, "examPaperId");
                String questionId = StandInServer.str(p, "questionId");
                JsonObject sitting = sitting(server, paperId, me, true);
                if (sitting == null || question(server, paperId, questionId) == null) {
                    throw new StandInServer.Failure(1, "试题不存在");
                }
                if (num(sitting, "state") == 2 || num(sitting, "state") == 5) {
                    throw new StandInServer.Failure(1, "试卷已提交");
                }
                JsonObject answer = null;
                for (JsonElement e : server.data(ANSWERS)) {
                    JsonObject a = e.getAsJsonObject();
                    if (paperId.equals(StandInServer.str(a, "examPaperId")) && questionId.equals(StandInServer.str(a, "questionId"))
                            && me.equals(StandInServer.str(a, "userSn"))) {
                        answer = a;
                    }
                }
                if (answer == null) {
                    answer = new JsonObject();
                    answer.addProperty("id", StandInServer.nextId(server.data(ANSWERS)));
                    answer.addProperty("examPaperId", paperId);
                    answer.addProperty("questionId", questionId);
                    answer.addProperty("userSn", me);
                    server.data(ANSWERS).add(answer);
                }
                answer.addProperty("answer", StandInServer.str(p, "answer"));
                return null;
            }
            case P + "submitExamPaper":
                grade(server, StandInServer.str(p, "examPaperId"), me);
                return new JsonPrimitive("交卷成功");
            case "learn/examPaperUser/userQuestionBrief": {
                JsonObject paper = paper(server, StandInServer.str(p, "examPaperId"));
                if (paper == null) {
                    return null;
                }
                String who = StandInServer.str(p, "userId") != null ? StandInServer.str(p, "userId") : me;
                JsonObject sitting = sitting(server, StandInServer.str(p, "examPaperId"), who, false);
                JsonObject brief = new JsonObject();
                brief.addProperty("name", StandInServer.str(paper, "name"));
                brief.addProperty("score", sitting == null || StandInServer.str(sitting, "score") == null ? 0
                        : Float.parseFloat(StandInServer.str(sitting, "score")));
                brief.addProperty("totalScore", total(server, StandInServer.str(paper, "id")));
                brief.addProperty("startDatetime", StandInServer.str(paper, "startDatetime"));
                brief.addProperty("endDatetime", StandInServer.str(paper, "endDatetime"));
                brief.addProperty("timeLength", num(paper, "timeLength"));
                brief.addProperty("examTimeLength", sitting == null ? null : StandInServer.str(sitting, "examTimeLength"));
                brief.addProperty("explain", StandInServer.str(paper, "explain"));
                return brief;
            }
            case P + "simulationExamPaper":
            case P + "simulationExamPaperForLabel":
            case P + "simulationExamPaperForLabelOptional":
            case P + "simulationExamPaperForLabelBySpecialNew":
                return new JsonPrimitive(mock(server, p, user));
            default:
                return generic.answer();
        }
    }

    static int num(JsonObject o, String key) {
        String s = StandInServer.str(o, key);
        try {
            return s == null || s.isEmpty() ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(StandInServer.clock.millis()));
    }

    static JsonObject find(JsonArray coll, String field, String value) {
        for (JsonElement e : coll) {
            if (value != null && e.isJsonObject() && value.equals(StandInServer.str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The papers matching the query that a user's lists show, each with the user's state (examPaperUser; none
     * while the user has no sitting) and retakes (count): those of no one, the user's own and those of another that
     * the user has sat (a QR paper);
     * not a training's exam (type 5), which is sat from its training.
     */
    static List<JsonElement> papers(StandInServer server, JsonObject query, String who) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : StandInServer.filter(server.data(PAPERS), query)) {
            JsonObject paper = e.getAsJsonObject().deepCopy();
            String owner = StandInServer.str(paper, "userSn");
            JsonObject sitting = sitting(server, StandInServer.str(paper, "id"), who, false);
            if (owner != null && !owner.equals(who) && sitting == null || num(paper, "type") == 5) {
                continue; // 有人的试卷只属于那个人（模拟考试：出题的人）和考过它的人；培训考试在培训里考
            }
            JsonObject mine = new JsonObject();
            if (sitting != null) { // 没考过：没有状态（列表显示箭头，点开是第一次考），不是"0"（扫码试卷会显示重新考试）
                mine.addProperty("state", StandInServer.str(sitting, "state"));
            }
            mine.addProperty("qualified", sitting == null ? 0 : num(sitting, "qualified"));
            mine.addProperty("score", sitting == null ? null : StandInServer.str(sitting, "score"));
            paper.add("examPaperUser", mine);
            paper.addProperty("count", sitting == null ? 0 : num(sitting, "count"));
            found.add(paper);
        }
        return found;
    }

    private static JsonObject paper(StandInServer server, String id) {
        return find(server.data(PAPERS), "id", id);
    }

    /** The user's sitting of a paper; made (not yet taken) when asked to and the paper exists. */
    static JsonObject sitting(StandInServer server, String paperId, String userSn, boolean make) {
        for (JsonElement e : server.data(SITTINGS)) {
            JsonObject s = e.getAsJsonObject();
            if (paperId != null && paperId.equals(StandInServer.str(s, "examPaperId")) && userSn != null
                    && userSn.equals(StandInServer.str(s, "userSn"))) {
                return s;
            }
        }
        if (!make || paper(server, paperId) == null) {
            return null;
        }
        JsonObject s = new JsonObject();
        s.addProperty("id", StandInServer.nextId(server.data(SITTINGS)));
        s.addProperty("examPaperId", paperId);
        s.addProperty("userSn", userSn);
        s.addProperty("state", "0");
        s.addProperty("qualified", 0);
        s.addProperty("count", 0);
        server.data(SITTINGS).add(s);
        return s;
    }

    /** The paper's entries (questionId, score) in order. */
    private static List<JsonObject> entries(StandInServer server, String paperId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.data(PAPER_QUESTIONS)) {
            if (paperId != null && paperId.equals(StandInServer.str(e.getAsJsonObject(), "examPaperId"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /**
     * Where a paper's questions are: a training subject's mock paper (specialType, 注安培训 / 三岗培训)
     * has its subject's questions (learn/practiceRecord/practiceList), the others the question bank.
     */
    private static JsonArray bank(StandInServer server, JsonObject paper) {
        return server.data(StandInServer.str(paper, "specialType") == null ? BANK : Practice.SUBJECTS);
    }

    private static JsonObject question(StandInServer server, String paperId, String questionId) {
        for (JsonObject entry : entries(server, paperId)) {
            if (questionId != null && questionId.equals(StandInServer.str(entry, "questionId"))) {
                return find(bank(server, paper(server, paperId)), "id", questionId);
            }
        }
        return null;
    }

    private static float total(StandInServer server, String paperId) {
        float total = 0;
        for (JsonObject entry : entries(server, paperId)) {
            total += Float.parseFloat(String.valueOf(StandInServer.str(entry, "score")));
        }
        return total;
    }

    private static JsonObject answerOf(StandInServer server, String paperId, String questionId, String userSn) {
        for (JsonElement e : server.data(ANSWERS)) {
            JsonObject a = e.getAsJsonObject();
            if (paperId.equals(StandInServer.str(a, "examPaperId")) && questionId.equals(StandInServer.str(a, "questionId"))
                    && userSn != null && userSn.equals(StandInServer.str(a, "userSn"))) {
                return a;
            }
        }
        return null;
    }

    private static void removeAnswers(StandInServer server, String paperId, String userSn) {
        for (Iterator<JsonElement> it = server.data(ANSWERS).iterator(); it.hasNext(); ) {
            JsonObject a = it.next().getAsJsonObject();
            if (paperId.equals(StandInServer.str(a, "examPaperId")) && userSn.equals(StandInServer.str(a, "userSn"))) {
                it.remove();
            }
        }
    }

    /** The paper's questions with the user's answers (and, for a review, whether each was right). */
    private static JsonArray questions(StandInServer server, String paperId, String userSn, boolean review) {
        JsonArray list = new JsonArray();
        JsonArray bank = bank(server, paper(server, paperId));
        for (JsonObject entry : entries(server, paperId)) {
            String questionId = StandInServer.str(entry, "questionId");
            JsonObject q = find(bank, "id", questionId);
            if (q == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("examPaperId", paperId);
            item.addProperty("questionId", questionId);
            item.add("question", q.deepCopy());
            JsonObject a = answerOf(server, paperId, questionId, userSn);
            String answer = a == null ? null : StandInServer.str(a, "answer");
            item.addProperty("answer", answer);
            item.addProperty("hasAnswered", answer == null || answer.isEmpty() ? 0 : 1);
            if (review) {
                item.addProperty("answerRight", a != null && num(a, "answerRight") == 1 ? 1 : 0);
            }
            list.add(item);
        }
        return list;
    }

    /** Letters of a choice answer in order ("CA", "A&C" -> "AC"). */
    private static String letters(String s) {
        char[] c = String.valueOf(s).replace("&", "").replace(",", "").trim().toCharArray();
        java.util.Arrays.sort(c);
        return new String(c);
    }

    /**
     * The points an answer earns: the question's score when right; for a multiple choice with some
     * right options and no wrong one, by the paper's multiChoiceScoreMode (1 all or nothing, 2 half,
     * 3 in proportion); short answers (type 5) wait for a marker (-1).
     */
    static float points(JsonObject q, String answer, float score, int multiMode) {
        int type = num(q, "type");
        String right = String.valueOf(StandInServer.str(q, "rightChoice"));
        if (type == 5) {
            return -1;
        }
        if (answer == null || answer.trim().isEmpty()) {
            return 0;
        }
        if (type == 4) {
            String[] want = right.split("&");
            String[] got = answer.split("&");
            if (want.length != got.length) {
                return 0;
            }
            for (int i = 0; i < want.length; i++) {
                if (!want[i].trim().equals(got[i].trim())) {
                    return 0;
                }
            }
            return score;
        }
        String want = letters(right);
        String got = letters(answer);
        if (want.equals(got)) {
            return score;
        }
        if (type == 3 && multiMode > 1) {
            for (char c : got.toCharArray()) {
                if (want.indexOf(c) < 0) {
                    return 0;
                }
            }
            return multiMode == 2 ? score / 2 : score * got.length() / want.length();
        }
        return 0;
    }

    /** Grades the user's answers to a paper and closes the sitting: state 2, score, qualified (3 while a short answer waits). */
    private static void grade(StandInServer server, String paperId, String userSn) throws StandInServer.Failure {
        JsonObject paper = paper(server, paperId);
        JsonObject sitting = sitting(server, paperId, userSn, true);
        if (paper == null || sitting == null) {
            throw new StandInServer.Failure(1, "试卷不存在");
        }
        if (num(sitting, "state") == 2 || num(sitting, "state") == 5) {
            throw new StandInServer.Failure(1, "试卷已提交");
        }
        float score = 0;
        boolean marking = false;
        for (JsonObject entry : entries(server, paperId)) {
            String questionId = StandInServer.str(entry, "questionId");
            JsonObject q = find(bank(server, paper), "id", questionId);
            if (q == null) {
                continue;
            }
            JsonObject a = answerOf(server, paperId, questionId, userSn);
            float full = Float.parseFloat(String.valueOf(StandInServer.str(entry, "score")));
            float got = points(q, a == null ? null : StandInServer.str(a, "answer"), full, num(paper, "multiChoiceScoreMode"));
            if (got < 0) {
                marking = true;
                continue;
            }
            score += got;
            if (a != null) {
                a.addProperty("score", got);
                a.addProperty("answerRight", got == full ? 1 : 0);
            }
            if (got < full) {
                Practice.addWrong(server, userSn, q);
            }
        }
        long started = StandInServer.str(sitting, "startTime") == null ? StandInServer.clock.millis()
                : Long.parseLong(StandInServer.str(sitting, "startTime"));
        long seconds = Math.max(0, (StandInServer.clock.millis() - started) / 1000);
        String shown = score == (int) score ? String.valueOf((int) score) : String.valueOf(score);
        sitting.addProperty("state", "2");
        sitting.addProperty("score", shown);
        sitting.addProperty("qualified", marking ? 3 : score >= num(paper, "passingGrade") ? 1 : 0);
        sitting.addProperty("endDatetime", now());
        sitting.addProperty("examTimeLength", String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    /**
     * A mock paper (type 4) for the user, drawn from the question bank (from the training subject's
     * questions when specialType names one): the questions picked
     * (questionIds), or per type the counts asked for (judgementCount, singleChoiceCount,
     * multiChoiceCount, fillBlankCount) from the questions of the given labels (all when none).
     * Returns "" when the paper is made; when the bank is short, makes none and returns the number
     * of questions there are of each type ("judge,single,multi,blank", -1 where there are enough).
     */
    private static String mock(StandInServer server, JsonObject p, JsonObject user) throws StandInServer.Failure {
        List<String> labels = new ArrayList<>();
        for (String l : String.valueOf(StandInServer.str(p, "label")).split(",")) {
            if (!l.trim().isEmpty() && !"null".equals(l.trim())) {
                labels.add(l.trim());
            }
        }
        List<String> picked = new ArrayList<>();
        if (p.has("questionIds") && p.get("questionIds").isJsonArray()) {
            p.getAsJsonArray("questionIds").forEach(e -> picked.add(e.getAsString()));
        }
        String[][] kinds = {{"1", "judgementCount", "judgementScore"}, {"2", "singleChoiceCount", "singleChoiceScore"},
                {"3", "multiChoiceCount", "multiChoiceScore"}, {"4", "fillBlankCount", "fillBlankScore"}};
        List<JsonObject> entries = new ArrayList<>();
        List<String> available = new ArrayList<>();
        boolean short_ = false;
        float total = 0;
        String special = StandInServer.str(p, "specialType");
        for (String[] kind : kinds) {
            List<JsonObject> pool = new ArrayList<>();
            for (JsonElement e : special == null ? server.data(BANK) : Practice.subject(server, special)) {
                JsonObject q = e.getAsJsonObject();
                boolean inLabels = labels.isEmpty() || labels.contains(String.valueOf(StandInServer.str(q, "label")));
                boolean wanted = picked.isEmpty() ? inLabels : picked.contains(StandInServer.str(q, "id"));
                if (kind[0].equals(StandInServer.str(q, "type")) && wanted) {
                    pool.add(q);
                }
            }
            int count = picked.isEmpty() ? num(p, kind[1]) : pool.size();
            // 题库不够时回报各题型可用数量（够用为 -1），不出卷
            short_ |= count > pool.size();
            available.add(count > pool.size() ? String.valueOf(pool.size()) : "-1");
            Collections.shuffle(pool);
            for (JsonObject q : pool.subList(0, Math.min(count, pool.size()))) {
                JsonObject entry = new JsonObject();
                entry.addProperty("questionId", StandInServer.str(q, "id"));
                entry.addProperty("score", num(p, kind[2]));
                entries.add(entry);
                total += num(p, kind[2]);
            }
        }
        if (short_) {
            return String.join(",", available);
        }
        if (entries.isEmpty()) {
            throw new StandInServer.Failure(1, "题库中没有符合条件的试题");
        }
        JsonObject u = user.getAsJsonObject("user");
        JsonObject paper = new JsonObject();
        String id = String.valueOf(StandInServer.nextId(server.data(PAPERS)));
        paper.addProperty("id", id);
        paper.addProperty("name", StandInServer.str(p, "name"));
        paper.addProperty("type", 4);
        paper.addProperty("examPaperType", "4");
        if (special != null) {
            paper.addProperty("specialType", special);
        }
        paper.addProperty("questionCreateType", 0);
        paper.addProperty("isFace", 0);
        paper.addProperty("isQrCode", 0);
        paper.addProperty("score", total);
        paper.addProperty("passingGrade", num(p, "passingGrade"));
        paper.addProperty("timeLength", num(p, "timeLength"));
        paper.addProperty("multiChoiceScoreMode", num(p, "multiChoiceScoreMode"));
        for (String[] kind : kinds) {
            int n = 0;
            for (JsonObject entry : entries) {
                n += kind[0].equals(StandInServer.str(find(bank(server, paper), "id", StandInServer.str(entry, "questionId")), "type")) ? 1 : 0;
            }
            paper.addProperty(kind[1], n);
            paper.addProperty(kind[2], num(p, kind[2]));
        }
        paper.addProperty("startDatetime", now().substring(0, 16));
        paper.addProperty("endDatetime", "2099-12-31 23:59");
        paper.addProperty("userSn", StandInServer.str(u, "userSn"));
        paper.addProperty("createUserSn", StandInServer.str(u, "userSn"));
        paper.addProperty("createUserName", StandInServer.str(u, "userName"));
        paper.addProperty("createTime", now());
        server.data(PAPERS).add(paper);
        for (JsonObject entry : entries) {
            entry.addProperty("examPaperId", id);
            server.data(PAPER_QUESTIONS).add(entry);
        }
        return "";
    }
}
