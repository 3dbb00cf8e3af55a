/*
 * Stand-in for the Tencent Cloud face SDK's JSON helper (imported under the renamed package
 * json), on top of Gson (served).
 */
package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Turns request objects into JSON and JSON answers into objects. */
public class JsonSerializer {

    private final Gson gson = new Gson();

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
