package app.weather.request;

import org.json.JSONObject;

public class JsonHelper {
    public static String getString(JSONObject object, String name) {
        return object.optString(name, "");
    }
}
