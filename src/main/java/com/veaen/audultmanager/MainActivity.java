package com.veaen.audultmanager;

import android.os.Bundle;
import android.widget.TextView;

import java.io.File;

import app.permission.PermissionActivity;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MainActivity extends PermissionActivity implements PermissionActivity.PermissionCallback {
    public TextView progressText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        progressText = findViewById(R.id.progressText);
        setCallback(this);
        if (hasAllPermissions()) {
            onGranted();
        } else {
            requestMissingPermissions();
        }
    }

    /**
     * 下载更新
     */
    @Override
    public void onGranted() {
        Request request = new Request.Builder().url(getString(R.string.update_url)).build();
        File file = new File(getExternalFilesDir(null), "update.apk");
        new OkHttpClient().newCall(request).enqueue(new UpdateDownloadCallback(this, file));
    }
}
