/*
 * Builds the Retrofit converters that turn JSON response bodies into the declared type and request
 * objects into JSON bodies, both through one shared Gson. A response is parsed to a tree first.
 * When its numeric "code" is non-zero, the "data" member is removed before Gson binds the tree to
 * the target type; code and msg still reach the caller. Requests are written by the Gson adapter
 * for the parameter type into an in-memory buffer and sent as UTF-8 JSON. Neither factory method
 * ever returns null, so once Retrofit reaches this factory in its list, it takes every type.
 */
package cn.bravonix.housemoving.http.gson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter for the API envelope {code, msg, data, st}. An answer whose code is not 0 keeps
 * its code and message but drops "data", which such answers often fill with a placeholder of
 * another type ("", [] or false) that the declared data type cannot take.
 */
public final class BravoNixGsonConverterFactory extends Converter.Factory {

    /**
     * Content type of every request body; its charset must match the UTF_8 writer used in
     * RequestConverter.
     */
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Shared by both converters, so settings such as naming policies apply alike to requests and
     * responses.
     */
    private final Gson gson;

    private BravoNixGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static BravoNixGsonConverterFactory createDefault() {
        return create(new Gson());
    }

    /**
     * Rejects null when the factory is built rather than on the first call.
     */
    public static BravoNixGsonConverterFactory create(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new BravoNixGsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Accepts any type; the type is kept and resolved by Gson on each conversion.
        return new ResponseConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is looked up once per method parameter and reused for every request through
        // that method.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new RequestConverter<>(gson, adapter);
    }

    private static final class ResponseConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final Type type;

        ResponseConverter(Gson gson, Type type) {
            this.gson = gson;
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                // string() reads the whole body into memory, which is needed because the tree must
                // be edited before binding.
                String body = value.string();
                JsonElement element = JsonParser.parseString(body);
                if (element != null && element.isJsonObject()) {
                    JsonObject object = element.getAsJsonObject();
                    JsonElement code = object.get("code");
                    // Only a numeric code counts. {"code":300,"msg":"x","data":""} loses data and
                    // binds with data left null, while a missing code or one written as the string
                    // "300" leaves data in place.
                    if (code != null && code.isJsonPrimitive() && code.getAsJsonPrimitive().isNumber()
                            && code.getAsInt() != 0) {
                        object.remove("data");
                    }
                }
                // Binds the edited tree, so a failure answer never tries to fit its placeholder
                // into the declared data type.
                return gson.fromJson(element, type);
            } finally {
                // Closed even when parsing or binding throws.
                value.close();
            }
        }
    }

    private static final class RequestConverter<T> implements Converter<T, RequestBody> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        @SuppressWarnings("unchecked")
        RequestConverter(Gson gson, TypeAdapter<?> adapter) {
            this.gson = gson;
            // The unchecked cast holds because the factory pairs each adapter with the type it was
            // looked up for.
            this.adapter = (TypeAdapter<T>) adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            // Wraps the buffer's stream so characters are encoded as UTF-8 bytes, matching
            // MEDIA_TYPE.
            Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            // newJsonWriter applies this Gson's settings, such as null serialisation and HTML
            // escaping.
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing flushes the writer chain into the buffer; reading the buffer before this
            // could miss characters still held by the writer.
            jsonWriter.close();
            // readByteString drains the buffer into the bytes of the body.
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }
    }
}
