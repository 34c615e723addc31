/*
 * Learns each endpoint of the app's Retrofit interfaces by reflection: its HTTP verb, its path,
 * whether any parameter carries an Authorization @Header, and the shape of the response's data.
 * The constructor turns each {name} segment of the path into a ([^/]+) group. match returns those
 * groups keyed by name, or null when the verb or path differs. load keeps the first endpoint for
 * each verb-and-path pair, and skips methods with no path and interfaces that fail to load.
 */
package server;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * One endpoint of the app's Retrofit interfaces (com.zalvivan.safetrain.http.api), learnt by
 * reflection: HTTP method, path (relative to /api/), whether it sends the Authorization header, and
 * the shape of BaseHttpResult's data.
 */
public class Endpoint {

    /** data 的形状：分页、列表、字符串/基本类型、对象 */
    public enum Shape { PAGE, LIST, VALUE, OBJECT }

    static final String API_PACKAGE = "com.zalvivan.safetrain.http.api.";
    static final String[] API_NAMES = {"CardApi", "DualDefenseApi", "FavoritesApi", "GroupApi", "HomeApi",
            "IntegralApi", "LawsRegulationsApi", "LiveApi", "LoadFileApi", "LoginApi", "MineApi",
            "PointsMallApi", "SelfTestApi", "TrainApi", "TrainCourseApi"};

    public final String verb;
    public final String path;
    public final Shape shape;
    public final boolean auth;
    public final String name;
    private final Pattern pattern;
    private final List<String> vars = new ArrayList<>();

    Endpoint(String verb, String path, Shape shape, boolean auth, String name) {
        this.verb = verb;
        this.path = path;
        this.shape = shape;
        this.auth = auth;
        this.name = name;
        // {id} 之类的路径参数按通配处理
        StringBuilder re = new StringBuilder();
        Matcher m = Pattern.compile("\\{([^}/]+)\\}").matcher(path);
        int at = 0;
        while (m.find()) {
            re.append(Pattern.quote(path.substring(at, m.start()))).append("([^/]+)");
            vars.add(m.group(1));
            at = m.end();
        }
        re.append(Pattern.quote(path.substring(at)));
        pattern = Pattern.compile(re.toString());
    }

    /** Returns the path variables when method and path match, else null. */
    Map<String, String> match(String method, String requestPath) {
        if (!verb.equals(method)) {
            return null;
        }
        Matcher m = pattern.matcher(requestPath);
        if (!m.matches()) {
            return null;
        }
        Map<String, String> values = new LinkedHashMap<>();
        for (int i = 0; i < vars.size(); i++) {
            values.put(vars.get(i), m.group(i + 1));
        }
        return values;
    }

    /** Loads every endpoint of the 15 interfaces; an interface that cannot be loaded is reported and skipped. */
    static List<Endpoint> load() {
        List<Endpoint> list = new ArrayList<>();
        for (String name : API_NAMES) {
            Method[] methods;
            try {
                methods = Class.forName(API_PACKAGE + name).getMethods();
            } catch (ClassNotFoundException | LinkageError e) {
                System.err.println("stand-in server: cannot load " + name + ": " + e);
                continue;
            }
            for (Method m : methods) {
                String verb = null;
                String path = null;
                for (Annotation a : m.getAnnotations()) {
                    if (a instanceof GET) { verb = "GET"; path = ((GET) a).value(); }
                    else if (a instanceof POST) { verb = "POST"; path = ((POST) a).value(); }
                    else if (a instanceof PUT) { verb = "PUT"; path = ((PUT) a).value(); }
                    else if (a instanceof DELETE) { verb = "DELETE"; path = ((DELETE) a).value(); }
                }
                if (path == null || path.isEmpty()) {
                    continue; // 如 @Url 的下载接口
                }
                boolean auth = false;
                for (Annotation[] params : m.getParameterAnnotations()) {
                    for (Annotation a : params) {
                        auth |= a instanceof Header && "Authorization".equalsIgnoreCase(((Header) a).value());
                    }
                }
                boolean known = false;
                for (Endpoint e : list) {
                    known |= e.verb.equals(verb) && e.path.equals(path);
                }
                if (!known) {
                    list.add(new Endpoint(verb, path, shapeOf(m), auth, name + "." + m.getName()));
                }
            }
        }
        return list;
    }

    /** Flowable<BaseHttpResult<X>>: the shape of X. */
    static Shape shapeOf(Method m) {
        try {
            Type t = m.getGenericReturnType();
            for (int i = 0; i < 2 && t instanceof ParameterizedType; i++) {
                t = ((ParameterizedType) t).getActualTypeArguments()[0];
            }
            Type raw = t instanceof ParameterizedType ? ((ParameterizedType) t).getRawType() : t;
            if (!(raw instanceof Class)) {
                return Shape.OBJECT;
            }
            Class<?> c = (Class<?>) raw;
            if (c.getName().endsWith(".BaseListResp")) {
                return Shape.PAGE;
            }
            if (Collection.class.isAssignableFrom(c) || c.isArray()) {
                return Shape.LIST;
            }
            if (c == String.class || c.isPrimitive() || Number.class.isAssignableFrom(c)
                    || c == Boolean.class || c == Character.class) {
                return Shape.VALUE;
            }
            return Shape.OBJECT;
        } catch (TypeNotPresentException | LinkageError | java.lang.reflect.MalformedParameterizedTypeException e) {
            System.err.println("stand-in server: return type of " + m.getName() + " unreadable, treated as object: " + e);
            return Shape.OBJECT;
        }
    }
}
