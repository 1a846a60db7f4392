/*
 * Drives the third tab's category list against the book server. The first page loads three rows,
 * and each scroll to the bottom asks for the next page. A third page that adds nothing gives the
 * end toast on the following scroll, and a pull-down reloads page 1. Picking another category
 * while a refresh is in flight must leave only that category's rows. scrollToBottom fakes a drag
 * with touch events, and pullDown calls the layout's refresh listener straight from its private
 * field.
 */
package com.lanrerio.book;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanrerio.book.ui.activity.book.BookDtailActivity;
import com.lanrerio.book.ui.activity.main.MainActivity;

import org.junit.Test;

import java.lang.reflect.Field;

/** A category's books page by page, the end toast, pull to refresh, another category. */
public class BookTypeFragmentTest extends AppTestBase {

    /** A finger drawn up the whole list; returns when the list has come to rest. */
    private static void scrollToBottom(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        // Moves use integer division: with a height of 500, bottom is 499 and the ten moves reach
        // y 450, 400, … down to 0 at i = 10.
        int bottom = list.getHeight() - 1;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, bottom, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, bottom - i * bottom / 10, 0));
        }
        // Lifting at y 0 ends the drag; the wait then covers any fling, so the list is at rest
        // before the caller checks it.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 0, 0));
        waitFor(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
    }

    /** What the layout does when a pull down completes: tells its listener. */
    private static void pullDown(SwipeRefreshLayout layout) throws Exception {
        // mListener is where SwipeRefreshLayout keeps its OnRefreshListener. Calling it directly
        // skips the drag animation but still runs the fragment's reload.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void categoryPagesToItsEndRefreshesAndSwitches() throws Exception {
        MainActivity activity = launch(MainActivity.class, intent(MainActivity.class));
        activity.findViewById(R.id.main_radio_c).performClick();
        waitFor(() -> activity.findViewById(R.id.fragment_hotlist_detail_recycle) != null);
        RecyclerView books = activity.findViewById(R.id.fragment_hotlist_detail_recycle);
        waitFor(() -> count(books) == 3);
        nextStarted();
        // The first load asks for type 1 and gives three rows.
        assertEquals("1", lastRequest("/v1/novel/hotBook").get("type"));

        scrollToBottom(books);
        // Page 2 adds one row, making four in all.
        waitFor(() -> count(books) == 4);
        assertEquals("2", lastRequest("/v1/novel/hotBook").get("page"));
        scrollToBottom(books);
        waitFor(() -> "3".equals(lastRequest("/v1/novel/hotBook").get("page")));
        // Page 3 adds no row. The settle lets its empty reply land, so the next scroll gives the
        // end toast and the count stays at four.
        settle(200);
        scrollToBottom(books);
        assertEquals("已经到底了，没有更多的数据了", lastToast());
        assertEquals(4, count(books));

        pullDown(activity.findViewById(R.id.fragment_hotlist_refresh));
        // The refresh replaces the four rows with page 1's three instead of appending to them.
        waitFor(() -> count(books) == 3);
        assertEquals("1", lastRequest("/v1/novel/hotBook").get("page"));

        clickRow(books, 0, R.id.adapter_searching);
        // Row 0's rank label reads NO.1, and its tap opens the detail screen with that book's id
        // 1.
        assertEquals("NO.1", rowText(books, 0, R.id.search_list_text_no));
        Intent detail = nextStarted();
        assertEquals(BookDtailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("bid", 0));

        // Another category while a refresh of this one is on its way: only the new one's rows.
        RecyclerView types = activity.findViewById(R.id.fragment_hotlist_type_recycle);
        // Lays out the category list first, so findViewHolderForAdapterPosition(2) returns a
        // holder to click.
        layout(types);
        pullDown(activity.findViewById(R.id.fragment_hotlist_refresh));
        types.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> count(books) == 1);
        // Waiting past the first single row gives the old category's refresh time to reply too.
        // The count must still be 1, the title must be the new category's book, and the last
        // request must be for page 1.
        settle(300);
        assertEquals(1, count(books));
        layout(books);
        assertEquals("江湖夜雨", rowText(books, 0, R.id.search_list_text_title));
        assertEquals("1", lastRequest("/v1/novel/hotBook").get("page"));
    }
}
