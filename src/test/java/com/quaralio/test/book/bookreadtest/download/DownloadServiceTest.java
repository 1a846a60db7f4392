/*
 * Drives DownloadService through the binder its onBind returns, made fresh before each test, and
 * follows each book by the status stored in BookRepository under its MD5 key. The server's
 * page_delay_ms and pages_down settings slow or fail the chapter pages, so the tests can act
 * mid-download. The request counts then show which pages were fetched. The tests use 0 for
 * running, 1 for queued, 2 for paused or cancelled, 3 for failed and 4 for done.
 */
package com.quaralio.test.book.bookreadtest.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import bookserver.BookServer;

import com.google.gson.JsonElement;
import com.lanrerio.book.AppTestBase;
import com.quaralio.test.book.bookreadtest.bean.DownLoadListBean;
import com.quaralio.test.book.bookreadtest.manager.BookRepository;
import com.quaralio.test.book.bookreadtest.util.MD5Utils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Downloads run one at a time, keep their position, pause, resume and cancel. */
public class DownloadServiceTest extends AppTestBase {
    /**
     * Book keys are the 16-character MD5 of the numeric ids, the same keys the repository lookups
     * below use.
     */
    private static final String BOOK_1 = MD5Utils.strToMd5By16("1");
    private static final String BOOK_2 = MD5Utils.strToMd5By16("2");
    private DownloadService.DownloadBinder binder;

    @Before
    public void bind() {
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        binder = (DownloadService.DownloadBinder) service.onBind(new Intent());
    }

    /**
     * statu gives -1 while no record exists, so a wait on any real status can't match before the
     * service has stored the book.
     */
    private static int statu(String bookId) {
        DownLoadListBean bean = BookRepository.getInstance().getDownLoadListBean(bookId);
        return bean == null ? -1 : bean.getStatu();
    }

    private static Notification notification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the service's fixed id, so this is the latest one
        // posted under that id.
        return shadowOf(manager).getNotification(DownloadService.NOTIFICATION_ID);
    }

    private static boolean saved(String bookId, String title) {
        return BookRepository.getInstance().getChapterFile(bookId, title).exists();
    }

    @Test
    public void downloadsEveryChapterAndTheSecondBookWaits() {
        // A 100 ms delay per page keeps book 1 running long enough for book 2 to be queued behind
        // it.
        BookServer.catalogue.addProperty("page_delay_ms", 100);
        binder.start(BOOK_1, 101);
        // Waiting for status 0 before starting book 2 makes sure book 1 is already running, so
        // book 2 is queued with status 1.
        waitFor(() -> statu(BOOK_1) == 0);
        binder.start(BOOK_2, 201);
        waitFor(() -> statu(BOOK_2) == 1);
        assertEquals("已加入下载队列", lastToast());

        waitFor(() -> statu(BOOK_1) == 4);
        assertTrue(saved(BOOK_1, "第一章 少年") && saved(BOOK_1, "第二章 拜师") && saved(BOOK_1, "第三章 星河"));
        // Position counts finished chapters: 3 for this three-chapter book.
        assertEquals(3, BookRepository.getInstance().getDownLoadListBean(BOOK_1).getPosition());
        assertEquals(3, BookRepository.getInstance().getBookChapters(BOOK_1).size());
        waitFor(() -> statu(BOOK_2) == 4);
        assertTrue(saved(BOOK_2, "第三章 龙吟"));
        assertEquals("下载成功", shadowOf(notification()).getContentTitle().toString());
    }

    @Test
    public void pauseKeepsPositionAndStartResumesFromIt() {
        // At one second per page, the wait for position 1 catches the download after its first
        // chapter, when the notification reads 33% (1 of 3 chapters, rounded down).
        BookServer.catalogue.addProperty("page_delay_ms", 1000);
        binder.start(BOOK_1, 101);
        waitFor(() -> BookRepository.getInstance().getDownLoadListBean(BOOK_1) != null
                && BookRepository.getInstance().getDownLoadListBean(BOOK_1).getPosition() == 1);
        assertEquals("33%", shadowOf(notification()).getContentText().toString());
        binder.pause();
        waitFor(() -> statu(BOOK_1) == 2);
        assertEquals("暂停下载", lastToast());
        assertEquals(1, BookRepository.getInstance().getDownLoadListBean(BOOK_1).getPosition());
        assertEquals(1, requests("/book/101/10101.html"));

        binder.start(BOOK_1, 101);
        waitFor(() -> statu(BOOK_1) == 4);
        // Resuming starts at position 1. Chapter one is not fetched again. Chapter two shows a
        // second request because it was already requested before the pause. Chapter three is
        // fetched once.
        assertEquals(1, requests("/book/101/10101.html"));
        assertEquals(2, requests("/book/101/10102.html"));
        assertEquals(1, requests("/book/101/10103.html"));
    }

    /** A cancelled book doesn't hold up the next; failed pages or chapter lists fail the book. */
    @Test
    public void cancelStopsAndFailedPagesMarkTheBookFailed() {
        // Long enough for the main thread's first notification to come before the first page.
        BookServer.catalogue.addProperty("page_delay_ms", 1500);
        binder.start(BOOK_1, 101);
        waitFor(() -> "开始下载……".equals(lastToast()));
        binder.cancel();
        waitFor(() -> "取消下载".equals(lastToast()));
        // settle waits 700 ms more while the first page is still delayed. No request for chapter
        // two means the cancel stopped the book, and status 2 is the same state a pause leaves.
        settle(700);
        assertEquals(0, requests("/book/101/10102.html"));
        assertEquals(2, statu(BOOK_1));

        // With pages_down every source page answers 503, so book 2 fails after its first page
        // request, and the later count shows no other attempt at that page.
        BookServer.catalogue.addProperty("pages_down", true);
        binder.start(BOOK_2, 201);
        waitFor(() -> statu(BOOK_2) == 3);
        assertEquals("下载失败", lastToast());
        settle(300);
        assertEquals(1, requests("/book/201/20101.html"));

        // The second book waits; when its turn comes its chapter list can't be had.
        BookServer.catalogue.remove("pages_down");
        BookServer.catalogue.addProperty("page_delay_ms", 300);
        binder.start(BOOK_1, 101);
        waitFor(() -> statu(BOOK_1) == 0);
        binder.start(BOOK_2, 201);
        waitFor(() -> statu(BOOK_2) == 1);
        // The catalogue is read on each request, so removing book 2's chapters array after it is
        // queued, but before its turn, changes only what its later chapter-list request gets.
        for (JsonElement book : BookServer.catalogue.getAsJsonArray("books")) {
            if (book.getAsJsonObject().get("b_id").getAsInt() == 2) book.getAsJsonObject().remove("chapters");
        }
        waitFor(() -> statu(BOOK_1) == 4);
        waitFor(() -> statu(BOOK_2) == 3);
        assertEquals("下载失败", lastToast());
    }
}
