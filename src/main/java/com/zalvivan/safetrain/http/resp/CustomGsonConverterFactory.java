/*
 * Builds its converters around a single Gson. Requests are written through a Gson TypeAdapter into
 * an Okio Buffer as UTF-8 JSON. Responses are read in full into a JsonElement tree. Only when the
 * target's raw type is BaseHttpResult is the envelope checked and its data possibly rewritten.
 * Then the tree, changed or not, is bound to the target type.
 */
package com.zalvivan.safetrain.http.resp;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;
import com.zalvivan.safetrain.utils.GsonUtils;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson 转换器：请求体写成 JSON；返回体按 BaseHttpResult 解析。
 * A code other than 0 becomes an ApiException(code, message) thrown from the converter, so it
 * reaches RxHttpResult's onError (4001/4003/4005/4100 go to onNextError, 4006 keeps its code,
 * the rest become -1). The one exception is a non-zero code whose message is exactly "SUCCESS":
 * that envelope is passed on, because RxHttpResult's onNext treats it as a success.
 */
public class CustomGsonConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;

    public static CustomGsonConverterFactory create() {
        return new CustomGsonConverterFactory(GsonUtils.getInstance());
    }

    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Every response type gets this converter; types other than BaseHttpResult skip the
        // envelope checks and are bound straight from the parsed tree.
        return new ResponseConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is looked up once, when Retrofit asks for the converter, and kept in it
        // rather than fetched on each request.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new RequestConverter<>(gson, adapter);
    }

    private static class RequestConverter<T> implements Converter<T, RequestBody> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        @SuppressWarnings("unchecked")
        RequestConverter(Gson gson, TypeAdapter<?> adapter) {
            this.gson = gson;
            this.adapter = (TypeAdapter<T>) adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing the JsonWriter flushes the OutputStreamWriter into the buffer; without it,
            // characters still held in the writer would be missing from the body.
            jsonWriter.close();
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }
    }

    private static class ResponseConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final Type type;

        ResponseConverter(Gson gson, Type type) {
            this.gson = gson;
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                JsonElement root = JsonParser.parseString(value.string());
                if (isEnvelope(type) && root.isJsonObject()) {
                    JsonObject envelope = root.getAsJsonObject();
                    // A missing or null code counts as 0. For example {"code":4003,"message":"x"}
                    // throws ApiException(4003,"x"), while {"code":7,"message":"SUCCESS"} is
                    // passed on. A code that is not a number makes getAsInt throw.
                    int code = envelope.has("code") && !envelope.get("code").isJsonNull()
                            ? envelope.get("code").getAsInt() : 0;
                    // A missing or null message becomes null, so any non-zero code then throws.
                    String message = envelope.has("message") && !envelope.get("message").isJsonNull()
                            ? envelope.get("message").getAsString() : null;
                    if (code != 0 && !"SUCCESS".equals(message)) {
                        throw new ApiException(code, message);
                    }
                    // 返回 String 的接口：data 不是字符串时取其 JSON 文本
                    JsonElement data = envelope.get("data");
                    // Only for BaseHttpResult<String>: a data object or array is replaced by its
                    // JSON text, so {"id":1} becomes the string {"id":1} and Gson can bind it to
                    // String. Primitive data is left as it is.
                    if (data != null && !data.isJsonNull() && !data.isJsonPrimitive() && dataIsString(type)) {
                        envelope.add("data", new JsonPrimitive(data.toString()));
                    }
                }
                return gson.fromJson(root, type);
            } finally {
                // The body is closed on every path, including a thrown ApiException and parse
                // errors.
                value.close();
            }
        }

        private static boolean isEnvelope(Type type) {
            Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
            // Compares by identity, so a subclass of BaseHttpResult is not treated as an envelope.
            return raw == BaseHttpResult.class;
        }

        private static boolean dataIsString(Type type) {
            // Only the first type argument is checked; a raw BaseHttpResult with no type arguments
            // gives false.
            return type instanceof ParameterizedType
                    && ((ParameterizedType) type).getActualTypeArguments()[0] == String.class;
        }
    }
}
