package app.weather.request;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.weather.services.core.AppException;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<Q, R> {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public final Context context;
    public final Q query;
    public String apiKey;
    public String url;

    public BaseRequest(Context context, Q query) {
        this.context = context;
        this.query = query;
        try {
            // Both are settings in the manifest's meta-data.
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            this.apiKey = meta.getString("weather.key");
            this.url = meta.getString("weather.url");
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public abstract Object parseResponse(String json) throws AppException;

    public abstract String buildQuery();

    /**
     * Sends GET url?buildQuery() and returns what parseResponse gives for the body.
     */
    @SuppressWarnings("unchecked")
    public R send() throws AppException {
        Request request = new Request.Builder().url(url + "?" + buildQuery()).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            return (R) parseResponse(response.body().string());
        } catch (IOException e) {
            ExceptionLog.logException(e, "BaseRequest", "send");
            throw new AppException("网络连接错误 - IOException");
        }
    }

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
