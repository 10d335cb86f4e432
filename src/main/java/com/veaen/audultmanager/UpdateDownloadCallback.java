package com.veaen.audultmanager;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.permission.DownloadProgressRunnable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UpdateDownloadCallback implements Callback {
    public final MainActivity outer;
    public final File file;

    public UpdateDownloadCallback(MainActivity outer, File file) {
        this.outer = outer;
        this.file = file;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("UpdateDownload", "下载更新失败", e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        long total = body.contentLength();
        long downloaded = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                downloaded += n;
                outer.runOnUiThread(new DownloadProgressRunnable(this, downloaded, total));
            }
        }
    }
}
