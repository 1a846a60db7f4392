/*
 * Tests the book detail screen against the local book server. open calls the screen's static
 * starter, takes the intent it issued, launches it and waits until the chapter list fills. Each
 * test checks screen texts, intents sent to the reader, server request counts and shelf rows.
 */
package com.lanrerio.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrerio.book.ui.activity.book.BookDtailActivity;
import com.quaralio.test.book.bookreadtest.ReadActivity;
import com.quaralio.test.book.bookreadtest.bean.CollBookBean;
import com.quaralio.test.book.bookreadtest.util.MD5Utils;
import com.quaralio.test.book.bookreadtest.util.SavingInfoUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A book's detail and sources, change of source, its chapters, reading and favourites. */
public class BookDtailActivityTest extends AppTestBase {

    /**
     * Set by open, so a second open in one test replaces the screen under check.
     */
    private BookDtailActivity detail;

    private void open(int bid) {
        // The starter only records the intent on the application. nextStarted takes it, so launch
        // builds the screen from the same extras.
        BookDtailActivity.startActivity(bid, RuntimeEnvironment.getApplication());
        detail = launch(BookDtailActivity.class, nextStarted());
        waitFor(() -> count(detail.findViewById(R.id.activity_chapter_recycle)) > 0);
    }

    /**
     * Clicks a view and returns the intent it sent, failing unless that intent targets
     * ReadActivity.
     */
    private Intent read(int id) {
        detail.findViewById(id).performClick();
        Intent read = nextStarted();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        return read;
    }

    @Test
    public void showsBookChangesSourceAndOpensReader() {
        open(1);
        assertEquals("星河剑主", text(detail, R.id.book_dtail_text_title));
        assertEquals("云中客", text(detail, R.id.book_dtail_name));
        assertEquals("玄幻小说", text(detail, R.id.book_dtail_type));
        assertEquals("3", text(detail, R.id.book_dtail_total));
        RecyclerView sources = detail.findViewById(R.id.book_dtail_recycle_surce);
        assertEquals(2, count(sources));
        // Both reading buttons start on the first source, 101, before the source is changed.
        assertEquals(101, read(R.id.book_dtail_read).getIntExtra("extra_source_id", 0));
        Intent url = read(R.id.book_dtail_url);
        assertEquals(101, url.getIntExtra("extra_source_id", 0));
        // The same key the reader's progress is stored and looked up under.
        assertEquals(MD5Utils.strToMd5By16("1"), ((CollBookBean) url.getSerializableExtra("extra_coll_book")).get_id());

        detail.findViewById(R.id.book_dtail_layout_changesource).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.book_dtail_layout_source).getVisibility());
        // Row 1 is the second source. Choosing it hides the panel and requests that source's
        // chapters, which the wait confirms by the id sent.
        clickRow(sources, 1, R.id.adapter_searching);
        assertEquals(View.GONE, detail.findViewById(R.id.book_dtail_layout_source).getVisibility());
        waitFor(() -> "102".equals(lastRequest("/v1/novel/chapter").get("id")));
        assertTrue(text(detail, R.id.book_dtail_url).endsWith("/book/102/"));

        // Row 2 of the chapter list gives extra_position 2, its row index, together with the newly
        // chosen source 102 and book id 1.
        clickRow(detail.findViewById(R.id.activity_chapter_recycle), 2, R.id.adapter_searching);
        Intent read = nextStarted();
        assertEquals(102, read.getIntExtra("extra_source_id", 0));
        assertEquals(2, read.getIntExtra("extra_position", 0));
        assertEquals(1, read.getIntExtra("extra_book_id", 0));
        View panel = detail.findViewById(R.id.book_dtail_layout_dialog);
        // tap dispatches real touch events at the view's centre, so the menu only reacts if it is
        // actually on top there, unlike with performClick.
        tap(detail.findViewById(R.id.title_right));
        assertTrue(panel.isShown());
        tap(detail.findViewById(R.id.book_dtail_layout_browse));
        assertEquals(102, nextStarted().getIntExtra("extra_source_id", 0));
        assertEquals(View.GONE, panel.getVisibility());

        tap(detail.findViewById(R.id.title_right));
        tap(detail.findViewById(R.id.book_dtail_layout_flush));
        assertEquals(View.GONE, panel.getVisibility());
        // Refreshing asks for the detail again, so the detail path has now been requested twice in
        // this test.
        waitFor(() -> requests("/v1/novel/detail") == 2);
        // The refreshed detail is on the first source again, and only that one is highlighted.
        waitFor(() -> text(detail, R.id.book_dtail_url).endsWith("/book/101/"));
        layout(sources);
        assertTrue(sources.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_source_title).isSelected());
        assertFalse(sources.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.adapter_source_title).isSelected());
    }

    /** A book the server doesn't know: the buttons do nothing, and nothing breaks. */
    @Test
    public void bookNotFoundLeavesButtonsInert() {
        // The server has no detail for book 99. The test waits for that one request, then settles
        // 300 ms so a late reply is handled before any tap.
        BookDtailActivity.startActivity(99, RuntimeEnvironment.getApplication());
        detail = launch(BookDtailActivity.class, nextStarted());
        waitFor(() -> requests("/v1/novel/detail") == 1);
        settle(300);
        tap(detail.findViewById(R.id.book_dtail_read));
        tap(detail.findViewById(R.id.book_dtail_url));
        tap(detail.findViewById(R.id.book_dtail_icon_saving));
        // With the detail missing, no button may start a screen or save a shelf row.
        assertNull(nextStarted());
        assertEquals(0, SavingInfoUtil.getInstance().queryAll().size());
    }

    @Test
    public void favouriteAddsToShelfAndRemovesAgain() {
        open(6);
        assertEquals("收藏", text(detail, R.id.book_dtail_text_saving));
        // The label, toast and row are checked straight after the click, with no wait, so saving
        // happens on the click itself.
        detail.findViewById(R.id.book_dtail_icon_saving).performClick();
        assertEquals("已收藏", text(detail, R.id.book_dtail_text_saving));
        assertEquals("已收藏至书架", lastToast());
        assertEquals(1, SavingInfoUtil.getInstance().querySavingInfo("xiaoshuo", "default").size());
        assertEquals(601, SavingInfoUtil.getInstance().queryAll().get(0).getSourceId());

        // Reopening the same book must read the saved state back: the label and the selected icon
        // show it, and a second click removes the row.
        open(6);
        assertEquals("已收藏", text(detail, R.id.book_dtail_text_saving));
        assertTrue(detail.findViewById(R.id.book_dtail_icon_saving).isSelected());
        detail.findViewById(R.id.book_dtail_icon_saving).performClick();
        assertEquals("收藏", text(detail, R.id.book_dtail_text_saving));
        assertEquals("已移出书架", lastToast());
        assertEquals(0, SavingInfoUtil.getInstance().queryAll().size());
    }
}
