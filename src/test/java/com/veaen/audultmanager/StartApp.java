package com.veaen.audultmanager;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * The start (not one of the tests): plays the host's part, launching MainActivity, answering
 * its permission request with "allow" and running its main thread until the download is done.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("asks for " + Arrays.toString(allow(activity)));
        System.out.println("progressText: " + activity.progressText.getText());
    }

    /** Allows the permissions last asked for, then runs the main thread for up to 30 seconds. */
    static String[] allow(MainActivity activity) throws InterruptedException {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        for (int i = 0; i < 300 && !"正在下载更新100%".contentEquals(activity.progressText.getText()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return request.requestedPermissions;
    }
}
