package com.veaen.audultmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void grantingAllDownloadsTheUpdate() throws Exception {
        byte[] update = new byte[300_000];
        new Random(7).nextBytes(update);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/update.apk", exchange -> {
            exchange.sendResponseHeaders(200, update.length);
            exchange.getResponseBody().write(update);
            exchange.close();
        });
        server.start();
        try {
            assertArrayEquals(activity.permissions, StartApp.allow(activity));
            assertEquals("正在下载更新100%", activity.progressText.getText().toString());
            File file = new File(activity.getExternalFilesDir(null), "update.apk");
            assertArrayEquals(update, Files.readAllBytes(file.toPath()));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aDenialShowsTheSettingsDialog() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        results[2] = PackageManager.PERMISSION_DENIED;
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // After a denial no second request is made.
        assertSame(request, shadowOf(activity).getLastRequestedPermission());

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.notifyTitle), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.notifyMsg), shadowOf(dialog).getMessage().toString());
        assertEquals(activity.getString(R.string.cancel), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        assertEquals(activity.getString(R.string.setting), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.getAction());
        assertEquals("package:com.veaen.audultmanager", intent.getDataString());
    }
}
