/*
 * Drives UpdateDialog from the main screen's version check. A confirm shows the progress bar and
 * downloads the APK into the cache's DownLoad folder until the text reads 100%, then starts an
 * install view intent. A failed download must hide the bar and show the confirm button again,
 * leaving no file. An APK already in place is installed without any request. apk() builds the one
 * path all three cases check.
 */
package com.lanrerio.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanrerio.book.bean.VersionBean;
import com.lanrerio.book.dialog.UpdateDialog;
import com.lanrerio.book.ui.activity.main.MainActivity;
import com.quaralio.test.book.bookreadtest.util.FileUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Confirming the update downloads the APK with its progress, then asks to install it. */
public class UpdateDialogTest extends AppTestBase {

    /**
     * Launches the main screen and waits for the dialog its version check opens; the launch intent
     * is dropped.
     */
    private Dialog updateDialog() {
        launch(MainActivity.class, intent(MainActivity.class));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        nextStarted();
        return ShadowDialog.getLatestDialog();
    }

    private static File apk() {
        return new File(FileUtils.getCachePath() + File.separator + "DownLoad" + File.separator + "一本小说_1.1.apk");
    }

    /** With real text sizes on this screen the content wraps; the buttons must still show whole. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void confirmDownloadsApkThenAsksToInstall() {
        Dialog dialog = updateDialog();
        View confirm = dialog.findViewById(R.id.dialog_update_confirm);
        // After the layout settles, the confirm button's visible rect must be as tall as the
        // button, so nothing clips it.
        settle(100);
        Rect shown = new Rect();
        confirm.getGlobalVisibleRect(shown);
        assertEquals(confirm.getHeight(), shown.height());
        confirm.performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_update_barlayout).getVisibility());
        // The progress text reaches 100%; then the text layout shows again and the install intent
        // starts.
        waitFor(() -> "100%".equals(((TextView) dialog.findViewById(R.id.dialog_update_text)).getText().toString()));
        waitFor(() -> dialog.findViewById(R.id.dialog_update_textlayout).getVisibility() == View.VISIBLE);
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent carries the APK MIME type, and the downloaded file is over 100000
        // bytes.
        assertTrue(apk().length() > 100000);
    }

    /** A download that fails gives the buttons back, so even a forced update can be tried again. */
    @Test
    public void failedDownloadShowsTheButtonsAgain() {
        // Builds the version bean by hand, pointing at a path the book server lacks. The dialog's
        // third argument is true, as for the forced update in the case's comment.
        VersionBean.DataBean bean = new Gson().fromJson("{'version_number':'1.1','content':'修复','version_url':'"
                + System.getProperty("book.server") + "/apk-gone'}", VersionBean.DataBean.class);
        Dialog dialog = new UpdateDialog(launch(MainActivity.class, intent(MainActivity.class)), bean, true);
        dialog.show();
        dialog.findViewById(R.id.dialog_update_confirm).performClick();
        waitFor(() -> "下载失败".equals(lastToast()));
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_update_barlayout).getVisibility());
        assertTrue(dialog.findViewById(R.id.dialog_update_confirm).isShown());
        // No partial file is left behind.
        assertFalse(apk().exists());
    }

    @Test
    public void apkAlreadyThereIsInstalledWithoutDownloading() throws Exception {
        // FileUtils.getFile puts an empty file at the APK's path before the dialog opens.
        File apk = FileUtils.getFile(apk().getPath());
        Dialog dialog = updateDialog();
        dialog.findViewById(R.id.dialog_update_confirm).performClick();
        assertEquals("APP已存在，无须重新下载", lastToast());
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
        settle(300);
        // No download request reached the server, and the file is still empty, so it was never
        // written.
        assertNull(lastRequest("/apk/book_1.1.apk"));
        assertEquals(0, apk.length());
    }
}
