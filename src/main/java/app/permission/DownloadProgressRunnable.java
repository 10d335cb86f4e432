/*
 * Shows download progress as a whole percentage in the progress text view reached through the
 * callback's outer object, updating it each time it runs.
 */
package app.permission;

import com.veaen.audultmanager.UpdateDownloadCallback;

public class DownloadProgressRunnable implements Runnable{
    public final UpdateDownloadCallback parent;
    public final double downloaded;
    public final double total;

    public DownloadProgressRunnable(
            UpdateDownloadCallback parent, double downloaded, double total) {
        this.parent = parent;
        this.downloaded = downloaded;
        this.total = total;
    }
    @Override
    public void run() {
        // The percentage is truncated toward zero, so 512 of 2048 gives 25. A zero total gives NaN
        // or infinity, which the int cast turns into 0 or the int maximum.
        parent.outer.progressText.setText("正在下载更新" + (int)(this.downloaded / this.total * 100) + "%");
    }
}
