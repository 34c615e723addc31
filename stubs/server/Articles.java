package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stands in for the part of the app's backend that joins articles with the user's doings: the
 * channel tabs in the order and choice the user saved (getFavoriteList), likes counted per article (likeCount, isLike), reads
 * counted per article, one each time a user asks for its detail (readCount, isRead), favourites (isFavorite; a folder's
 * count; a new folder's order after the user's others; a folder's articles joined with their article as "articleBean"), the VR and public
 * course lists (the articles marked "isVr" / "isOpen"), the statistics' 热门文章 (the unit's articles with their
 * reads counted and createTime as submitTime, most read first), and comments: a new one stamped with its author's
 * name and time, likes counted per comment (which comments a list holds is the routes' in data.json).
 */
public class Articles implements StandInServer.Computed {

    static final String ARTICLES = "learn/article";
    static final String LIKES = "learn/articleLikeRecord";
    static final String READS = "learn/articleReadRecord";
    static final String CATEGORIES = "learn/articleCategory";
    static final String FOLDERS = "learn/favorites";
    static final String FAVOURITES = "learn/favoritesArticle";
    static final String COMMENTS = "learn/articleCommentRecord";

    @Override
    public JsonElement answer(StandInServer server, String path, JsonObject p, JsonObject user, StandInServer.Generic generic) throws StandInServer.Failure {
        String userSn = Points.userSn(user);
        switch (path) {
            case "learn/articleCategory/getFavoriteList": {
                JsonObject type = new JsonObject();
                type.addProperty("type", StandInServer.str(p, "type"));
                List<JsonElement> all = StandInServer.filter(server.data(CATEGORIES), type);
                JsonElement chosen = p.get("articleCategoryList");
                if (chosen == null || !chosen.isJsonArray() || chosen.getAsJsonArray().size() == 0) {
                    return array(all);
                }
                List<JsonElement> ordered = new ArrayList<>();
                for (JsonElement c : chosen.getAsJsonArray()) {
                    for (Iterator<JsonElement> it = all.iterator(); it.hasNext(); ) {
                        JsonElement a = it.next();
                        if (String.valueOf(StandInServer.str(a.getAsJsonObject(), "id")).equals(StandInServer.str(c.getAsJsonObject(), "id"))) {
                            it.remove();
                            if (!"2".equals(StandInServer.str(c.getAsJsonObject(), "isLove"))) {
                                ordered.add(a);
                            }
                        }
                    }
                }
                ordered.addAll(all); // 新栏目排在后面
                return array(ordered);
            }
            case "learn/articleLikeRecord/add":
            case "learn/articleLikeRecord/deleted": {
                String articleId = StandInServer.str(p, "id");
                JsonArray likes = server.data(LIKES);
                for (Iterator<JsonElement> it = likes.iterator(); it.hasNext(); ) {
                    JsonObject like = it.next().getAsJsonObject();
                    if (String.valueOf(articleId).equals(StandInServer.str(like, "articleId"))
                            && String.valueOf(userSn).equals(StandInServer.str(like, "userSn"))) {
                        it.remove();
                    }
                }
                if (path.endsWith("add")) {
                    JsonObject like = new JsonObject();
                    like.addProperty("articleId", articleId);
                    like.addProperty("userSn", userSn);
                    like.addProperty("createTime", LocalDateTime.now(StandInServer.clock).format(Points.TIME));
                    likes.add(like);
                }
                return null;
            }
            case "learn/article/appDetail":
            case "learn/article/appVRDetail": {
                if (article(server, StandInServer.str(p, "id")) != null) {
                    JsonObject read = new JsonObject();
                    read.addProperty("articleId", StandInServer.str(p, "id"));
                    read.addProperty("userSn", userSn);
                    read.addProperty("createTime", LocalDateTime.now(StandInServer.clock).format(Points.TIME));
                    server.data(READS).add(read);
                }
                return decorate(server, generic.answer(), userSn);
            }
            case "learn/article/appVRList":
            case "learn/article/noTokenAppList":
            case "learn/article/noTokenAppOpenList": {
                String mark = path.endsWith("OpenList") ? "isOpen" : "isVr";
                List<JsonElement> found = new ArrayList<>();
                for (JsonElement a : StandInServer.filter(server.data(ARTICLES), p)) {
                    if ("1".equals(StandInServer.str(a.getAsJsonObject(), mark))) {
                        found.add(a);
                    }
                }
                return decorate(server, StandInServer.page(found, p, 10), userSn);
            }
            case "learn/analysis/hotArticle": {
                List<JsonObject> hot = new ArrayList<>();
                for (JsonElement a : StandInServer.filter(server.data(ARTICLES), p)) {
                    JsonObject article = a.getAsJsonObject().deepCopy();
                    article.add("submitTime", article.get("createTime"));
                    hot.add(article);
                }
                counts(server, hot, READS, "articleId", userSn, "readCount", "isRead");
                hot.sort((a, b) -> b.get("readCount").getAsInt() - a.get("readCount").getAsInt());
                JsonArray answer = new JsonArray();
                hot.forEach(answer::add);
                return answer;
            }
            case "learn/favorites/list": {
                JsonElement answer = generic.answer();
                for (JsonObject folder : objects(answer)) {
                    int count = 0;
                    for (JsonElement f : server.data(FAVOURITES)) {
                        count += String.valueOf(StandInServer.str(folder, "id")).equals(StandInServer.str(f.getAsJsonObject(), "favoritesId")) ? 1 : 0;
                    }
                    folder.addProperty("count", count);
                }
                return answer;
            }
            case "learn/favorites/add": { // 新收藏夹排在本人已有的之后（order 0 的默认收藏夹不能改删）
                int order = 0;
                for (JsonElement f : server.data(FOLDERS)) {
                    if (String.valueOf(userSn).equals(StandInServer.str(f.getAsJsonObject(), "userSn"))) {
                        order = Math.max(order, Exams.num(f.getAsJsonObject(), "order") + 1);
                    }
                }
                JsonElement id = generic.answer();
                Exams.find(server.data(FOLDERS), "id", id.getAsString()).addProperty("order", order);
                return id;
            }
            case "learn/articleCommentRecord/add": {
                JsonElement id = generic.answer();
                JsonObject comment = Exams.find(server.data(COMMENTS), "id", id.getAsString());
                comment.addProperty("createUserName", StandInServer.str(Points.bean(user), "userName"));
                comment.addProperty("createTime", LocalDateTime.now(StandInServer.clock).format(Points.TIME));
                return id;
            }
            case "learn/articleCommentRecord/allPage":
            case "learn/articleCommentRecord/getPersonalCommentRecordList": {
                JsonElement answer = generic.answer();
                counts(server, objects(answer), "learn/articleCommentLikeRecord", "commentId", userSn, "likeCount", "isLike");
                return answer;
            }
            case "learn/favoritesArticle/add": {
                JsonElement answer = generic.answer();
                for (JsonElement f : server.data(FAVOURITES)) {
                    if (!f.getAsJsonObject().has("createTime")) {
                        f.getAsJsonObject().addProperty("createTime", LocalDateTime.now(StandInServer.clock).format(Points.TIME));
                    }
                }
                return answer;
            }
            case "learn/favoritesArticle/list": {
                JsonElement answer = generic.answer();
                for (JsonObject f : objects(answer)) {
                    JsonObject article = article(server, StandInServer.str(f, "articleId"));
                    if (article != null) {
                        f.add("articleBean", article.deepCopy());
                    }
                }
                return answer;
            }
            default:
                if (path.startsWith(ARTICLES + "/")) {
                    return decorate(server, generic.answer(), userSn);
                }
                return generic.answer();
        }
    }

    /** Each article of an answer gets its likes and reads counted, and the user's like, read and favourite. */
    private static JsonElement decorate(StandInServer server, JsonElement answer, String userSn) {
        for (JsonObject a : objects(answer)) {
            if (!a.has("title")) {
                continue;
            }
            String id = String.valueOf(StandInServer.str(a, "id"));
            counts(server, List.of(a), LIKES, "articleId", userSn, "likeCount", "isLike");
            counts(server, List.of(a), READS, "articleId", userSn, "readCount", "isRead");
            boolean favourite = false;
            for (JsonElement e : server.data(FAVOURITES)) {
                JsonObject f = e.getAsJsonObject();
                favourite |= id.equals(StandInServer.str(f, "articleId"))
                        && (!f.has("userSn") || String.valueOf(userSn).equals(StandInServer.str(f, "userSn")));
            }
            a.addProperty("isFavorite", favourite ? 1 : 0);
        }
        return answer;
    }

    /** Each item gets the records naming it (by {@code field}) in a collection counted ({@code countName}) and whether the user has one ({@code ownName}). */
    private static void counts(StandInServer server, List<JsonObject> items, String records, String field, String userSn, String countName, String ownName) {
        for (JsonObject a : items) {
            int count = 0;
            boolean own = false;
            for (JsonElement e : server.data(records)) {
                JsonObject record = e.getAsJsonObject();
                if (String.valueOf(StandInServer.str(a, "id")).equals(StandInServer.str(record, field))) {
                    count++;
                    own |= String.valueOf(userSn).equals(StandInServer.str(record, "userSn"));
                }
            }
            a.addProperty(countName, count);
            a.addProperty(ownName, own ? 1 : 0);
        }
    }

    /** The records of a page, the items of a list, or the object itself. */
    private static List<JsonObject> objects(JsonElement answer) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement items = answer != null && answer.isJsonObject() && answer.getAsJsonObject().has("records")
                ? answer.getAsJsonObject().get("records") : answer;
        if (items != null && items.isJsonArray()) {
            items.getAsJsonArray().forEach(e -> {
                if (e.isJsonObject()) {
                    list.add(e.getAsJsonObject());
                }
            });
        } else if (items != null && items.isJsonObject()) {
            list.add(items.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject article(StandInServer server, String id) {
        for (JsonElement e : server.data(ARTICLES)) {
            if (String.valueOf(id).equals(StandInServer.str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray array(List<JsonElement> list) {
        JsonArray a = new JsonArray();
        list.forEach(e -> a.add(e.deepCopy()));
        return a;
    }
}
