/*
 * Opens ReadActivity the way the app does, through its static startActivity, for a given source,
 * book id and chapter position. One test walks to both ends with the next and previous controls,
 * then closes with back. One binds a DownloadService and downloads the book from the read screen.
 * One saves a chapter first and expects it shown with no page request.
 */
package com.quaralio.test.book.bookreadtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.lanrerio.book.AppTestBase;
import com.quaralio.test.book.bookreadtest.download.DownloadService;
import com.quaralio.test.book.bookreadtest.bean.CollBookBean;
import com.quaralio.test.book.bookreadtest.manager.BookRepository;
import com.quaralio.test.book.bookreadtest.util.MD5Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The reader shows the chapter at the position, from the source page or a saved copy. */
public class ReadActivityTest extends AppTestBase {

    /**
     * read makes a book with only a title set and calls startActivity with the application
     * context. It then launches the activity from the intent that call started, so each test gets
     * the extras the app would send.
     */
    private ReadActivity read(int sourceId, int bookId, int position) {
        CollBookBean book = new CollBookBean();
        book.setTitle("星河剑主");
        ReadActivity.startActivity(RuntimeEnvironment.getApplication(), book, false, sourceId, false, bookId, position);
        return launch(ReadActivity.class, nextStarted());
    }

    @Test
    public void showsChapterFromSourcePageAndMovesNextAndPrevious() {
        // Position 1 opens the second chapter, so page 10202 is requested: source 102 times 100
        // plus the one-based chapter index 2.
        ReadActivity activity = read(102, 1, 1);
        waitFor(() -> text(activity, R.id.read_chapter_body).contains("长老看了他一眼"));
        assertEquals("星河剑主", text(activity, R.id.title_tv));
        assertEquals("第二章 拜师", text(activity, R.id.read_chapter_title));
        assertEquals("/book/102/10202.html", lastRequest("/book/102/10202.html").get("path"));

        activity.findViewById(R.id.read_next).performClick();
        waitFor(() -> text(activity, R.id.read_chapter_body).contains("星河倒悬"));
        assertEquals("第三章 星河", text(activity, R.id.read_chapter_title));
        // From the third chapter, next only toasts that this is the last one.
        activity.findViewById(R.id.read_next).performClick();
        assertEquals("已经是最后一章了", lastToast());

        // Two presses from the third chapter land on the first, and the wait checks for that
        // chapter's body text.
        activity.findViewById(R.id.read_pre).performClick();
        activity.findViewById(R.id.read_pre).performClick();
        waitFor(() -> text(activity, R.id.read_chapter_body).contains("漫天星河"));
        activity.findViewById(R.id.read_pre).performClick();
        assertEquals("已经是第一章了", lastToast());
        activity.findViewById(R.id.title_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadControlDownloadsThisBook() {
        // The service is created directly and registered with the shadow application. The
        // activity's bindService then receives this service's binder.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class), service.onBind(new Intent()));
        ReadActivity activity = read(401, 4, 0);
        waitFor(() -> text(activity, R.id.read_chapter_body).length() > 0);
        activity.findViewById(R.id.read_download).performClick();
        // Download records are keyed by the 16-character MD5 of the book id as a string, here "4".
        String key = MD5Utils.strToMd5By16("4");
        // The download counts as done at status 4, the same value the download tests wait for.
        waitFor(() -> BookRepository.getInstance().getDownLoadListBean(key) != null
                && BookRepository.getInstance().getDownLoadListBean(key).getStatu() == 4);
        assertEquals(401, BookRepository.getInstance().getDownLoadListBean(key).getSourceId());
        // The file for the last chapter's title must exist on disk.
        assertTrue(BookRepository.getInstance().getChapterFile(key, "第三章 苍穹").exists());
    }

    @Test
    public void savedCopyIsShownWithoutTheSourcePage() {
        // The chapter is saved under the same MD5 key before the screen opens, so the reader finds
        // it at position 0.
        BookRepository.getInstance().saveChapterInfo(MD5Utils.strToMd5By16("2"), "第一章 古井", "下载好的正文");
        ReadActivity activity = read(201, 2, 0);
        waitFor(() -> text(activity, R.id.read_chapter_body).contains("下载好的正文"));
        // A count of zero for that page path means the saved text was shown without fetching the
        // source page.
        assertEquals(0, requests("/book/201/20101.html"));
        assertTrue(text(activity, R.id.read_chapter_title).startsWith("第一章"));
    }
}
