package app.weather.request;

public class SecurityUtil {
    public static String getKey(String apiKey) {
        return apiKey != null ? apiKey : "";
    }
}
