/*
 * Covers the first tab of the main screen. It checks the hot list, the button that swaps in
 * another set, the search box that opens SearchingActivity, and a row tap that opens the book
 * detail. It also checks a share panel whose two buttons each show a not-installed toast yet still
 * send an unlock to the book server. main() launches the activity, waits for hot rows and drops
 * the launch intent.
 */
package com.lanrerio.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import bookserver.BookServer;

import com.lanrerio.book.ui.activity.book.BookDtailActivity;
import com.lanrerio.book.ui.activity.main.MainActivity;
import com.lanrerio.book.ui.activity.search.SearchingActivity;

import org.junit.Test;

/** The book city and the share panel of the main screen's first tab. */
public class MainFragmentTest extends AppTestBase {

    private MainActivity main() {
        MainActivity activity = launch(MainActivity.class, intent(MainActivity.class));
        waitFor(() -> count(activity.findViewById(R.id.fragment_bookcity_hot)) > 0);
        nextStarted();
        return activity;
    }

    private static String firstName(RecyclerView hot) {
        // Clicks row 0's name view, then returns its text. It is used both to read the first book
        // and to poll until the change button swaps it.
        clickRow(hot, 0, R.id.adapter_searching_name);
        return rowText(hot, 0, R.id.adapter_searching_name);
    }

    @Test
    public void hotBooksChangeSearchAndDetail() {
        MainActivity activity = main();
        RecyclerView hot = activity.findViewById(R.id.fragment_bookcity_hot);
        assertEquals(6, count(hot));
        String first = firstName(hot);
        assertEquals("星河剑主", first);

        activity.findViewById(R.id.fragment_bookcity_change).performClick();
        // The change reply arrives later, so the wait polls until row 0 shows a different book.
        waitFor(() -> !firstName(hot).equals(first));
        assertEquals("都市之巅", firstName(hot));

        activity.findViewById(R.id.frag_searching_edit).performClick();
        assertEquals(SearchingActivity.class.getName(), nextStarted().getComponent().getClassName());

        clickRow(hot, 1, R.id.adapter_searching);
        Intent detail = nextStarted();
        assertEquals(BookDtailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 of the swapped set holds book 8, so the detail intent's bid is 8.
        assertEquals(8, detail.getIntExtra("bid", 0));
    }

    @Test
    public void sharePanelWeChatAndQqSendUnlock() {
        MainActivity activity = main();
        View panel = activity.findViewById(R.id.book_dtail_layout_source);
        activity.findViewById(R.id.search_book_change).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Clicking the panel itself closes it.
        activity.findViewById(R.id.book_dtail_layout_source).performClick();
        waitFor(() -> panel.getVisibility() == View.GONE);

        activity.findViewById(R.id.search_book_change).performClick();
        activity.findViewById(R.id.main_share_mm).performClick();
        assertEquals("您还没有安装微信", lastToast());
        // The toast comes first; then one unlock request reaches the server and the panel hides.
        waitFor(() -> BookServer.unlocked.size() == 1);
        waitFor(() -> panel.getVisibility() == View.GONE);

        activity.findViewById(R.id.main_share_qq).performClick();
        assertEquals("分享失败:QQ未安装", lastToast());
        waitFor(() -> BookServer.unlocked.size() == 2);
        // The unlock sent carries a 32-character lowercase hex string.
        assertTrue(BookServer.unlocked.get(0).matches("[0-9a-f]{32}"));
    }
}
