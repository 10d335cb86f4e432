package app.weather.request;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.weather.services.core.AppException;
import app.weather.services.model.WeatherQuery;
import app.weather.services.model.WeatherResult;

public final class WeatherLiveRequest
        extends BaseRequest<WeatherQuery, WeatherResult> {

    public WeatherResult lastResult = new WeatherResult();

    public WeatherLiveRequest(Context context, WeatherQuery query) {
        super(context, query);
    }

    @Override
    public final Object parseResponse(String json) throws AppException {
        // Stays null when the response has no "lives" key, so both the return value and lastResult
        // can be null.
        WeatherResult result = null;
        try {
            JSONObject object = new JSONObject(json);
            if (object.has("lives")) {
                result = new WeatherResult();
                JSONArray livesArray = object.optJSONArray("lives");
                // A missing or empty array, or a non-object first entry, still yields a
                // WeatherResult with its fields unset. Only the first entry is ever read.
                if (livesArray != null && livesArray.length() > 0) {
                    JSONObject liveObject = livesArray.optJSONObject(0);
                    if (liveObject != null) {
                        result.adCode = JsonHelper.getString(liveObject, "adcode");
                        result.province = JsonHelper.getString(liveObject, "province");
                        result.city = JsonHelper.getString(liveObject, "city");
                        result.weather = JsonHelper.getString(liveObject, "weather");
                        result.temperature = JsonHelper.getString(liveObject, "temperature");
                        result.windDirection = JsonHelper.getString(liveObject, "winddirection");
                        result.windPower = JsonHelper.getString(liveObject, "windpower");
                        result.humidity = JsonHelper.getString(liveObject, "humidity");
                        result.reportTime = JsonHelper.getString(liveObject, "reporttime");
                    }
                }
            }
        } catch (JSONException e) {
            ExceptionLog.logException(e, "JSONHelper", "WeatherForecastResult");
            throw new AppException("\u534f\u8bae\u89e3\u6790\u9519\u8bef - ProtocolException");
        }

        // Reached only after parsing succeeds, so malformed JSON throws and leaves the previous
        // lastResult in place.
        lastResult = result;
        return result;
    }

    @Override
    public final String buildQuery() {
        StringBuffer sb = new StringBuffer();
        sb.append("output=json");
        String city = this.query.city;
        // A null or empty city leaves the city parameter out entirely.
        if (city != null && !city.equals("")) {
            sb.append("&city=").append(BaseRequest.encode(city));
        }
        sb.append("&extensions=base");
        sb.append("&key=").append(SecurityUtil.getKey(this.apiKey));
        return sb.toString();
    }
}
