/*
 * Asks at runtime for the listed permissions and reacts to the user's answer.
 * requestMissingPermissions narrows the list with getPermissionsToRequest and calls
 * requestPermissions by reflection. The system reply arrives in onRequestPermissionsResult, which
 * either opens a dialog pointing to the app settings or fires the registered callback, then may
 * request once more. The autoRequest and requestCount fields carry state between these rounds.
 */
package app.permission;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.veaen.audultmanager.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionActivity extends Activity {
    // 权限要求
    public String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.VIBRATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE
    };

    // 是否自动申请权限
    public boolean autoRequest = true;

    /**
     * Results with any other request code skip the grant check but still count toward
     * requestCount.
     */
    public static final int REQUEST_CODE = 0x0;

    /**
     * 权限申请结构回调
     */
    public interface PermissionCallback {
        void onGranted();
    }

    /**
     * Notified only when a round's results contain no denial. It may stay null, in which case
     * nothing is notified.
     */
    public PermissionCallback callback;
    /**
     * Counts answered rounds starting from 1. A follow-up request is made only while it is below
     * 2, so at most one extra round comes from the result handler.
     */
    public int requestCount = 1;

    /**
     * 申请缺失权限
     */
    public void requestMissingPermissions() {
        // Returns without requesting when the device or the app's target SDK predates runtime
        // permissions, or after a denial has cleared autoRequest.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M // Android版本过低
                || this.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M // 主项目版本过低
                || !this.autoRequest) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                if (this.getApplicationInfo().targetSdkVersion >=
                        Build.VERSION_CODES.M) {
                    List<String> requestList = this.getPermissionsToRequest(this.permissions);
                    if (requestList.size() > 0) {
                        String[] requestArray = requestList.toArray(new String[requestList.size()]);
                        // The method is looked up on the runtime class by reflection. Any failure
                        // is swallowed, so no request is made and no result callback follows.
                        Method method = this.getClass().
                                getMethod("requestPermissions", String[].class, int.class);
                        method.invoke(this, requestArray,
                                REQUEST_CODE);
                    }
                }
            } catch (Throwable ignored) {

            }
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 权限返回
        for(int i = 0; i<permissions.length; i++){
            // Indexes grantResults by the position in permissions, so both arrays are expected to
            // have the same length.
            Log.e("permissions", permissions[i]);
            Log.e("paramArrayOfInt", grantResults[i]+"");
        }

        if (requestCode == REQUEST_CODE) {
            boolean success = true;
            // An empty grantResults leaves success true, so the callback still runs.
            for (int perm : grantResults) {
                if (perm != PackageManager.PERMISSION_GRANTED) {
                    success = false;
                    break;
                }
            }
            if (!success) {
                this.showSettingsDialog();
                // Clearing the flag makes the follow-up request below return at once, so a denial
                // ends automatic requests.
                this.autoRequest = false;
            } else if (this.callback != null) {
                this.callback.onGranted();
            }
        }

        // 最多申请2次权限
        if (this.requestCount < 2) {
            // Trace: the first answer arrives with requestCount 1, so it re-requests and the count
            // becomes 2. The second answer sees 2 and stops.
            this.requestMissingPermissions();
        }
        this.requestCount += 1;
    }


    /**
     * 判别需要申请的权限
     */
    public final List<String> getPermissionsToRequest(String[] requestRequired) {
        ArrayList<String> list = new ArrayList<>();
        // Below Android M, or for an older target SDK, the list stays empty, meaning there is
        // nothing to request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                for (String permission : requestRequired) {
                    // If any reflective call throws, the loop stops and only the permissions added
                    // so far are returned.
                    Method checkSelfMethod = this.getClass().getMethod("checkSelfPermission",
                            String.class);
                    Method shouldRequestMethod = this.getClass().getMethod("shouldShowRequestPermissionRationale",
                            String.class);
                    int permissionResult = (Integer) checkSelfMethod.invoke(this, permission);
                    // A permission is added when it is not granted, or when the rationale check
                    // returns true.
                    if (permissionResult != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldRequestMethod.invoke(this, permission)) {
                        list.add(permission);
                    }
                }
            } catch (Throwable ignored) {

            }
        }
        return list;
    }

    /**
     * 验证是否有全部权限
     */
    public boolean hasAllPermissions() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> result = this.getPermissionsToRequest(this.permissions);
                // True when nothing remains to request. Below M, every permission counts as held.
                return result.size() <= 0;
            } else {
                return true;
            }
        } catch (Throwable ignored) {

        }
        // Reached only when something above throws, in which case the permissions are reported as
        // not all held.
        return false;
    }

    /**
     * 设置权限申请结构回调
     *
     * @param callback PermissionCallback
     */
    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    /**
     * 显示系统设置对话框
     */
    public final void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.notifyTitle);
        builder.setMessage(R.string.notifyMsg);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 打开设置
                Activity activity = PermissionActivity.this;
                Intent intent = new Intent();
                // Opens the system details page for this app, addressed by a URI made of
                // "package:" and the package name.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            }
        });
        // Back presses do not close the dialog, so the user has to pick one of the two buttons.
        builder.setCancelable(false);
        builder.show();
    }
}
