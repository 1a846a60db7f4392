/*
 * Opens the chapter list through ChepterListActivity.startActivity with book 6 and source 602 and
 * checks the request it sends. The order button should flip both the list and its label. A tap
 * should start ReadActivity with the chapter's position in the server's order, whichever way the
 * list is shown, and refresh should keep the chosen order. The second case covers a source with no
 * chapters, and a refresh whose reply no longer knows the book, after which the list already shown
 * must still open the right chapter.
 */
package com.lanrerio.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import bookserver.BookServer;

import com.google.gson.JsonElement;
import com.lanrerio.book.ui.activity.book.ChepterListActivity;
import com.quaralio.test.book.bookreadtest.ReadActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A source's chapters, reversed and back, refreshed; a tap reads in the server's order. */
public class ChepterListActivityTest extends AppTestBase {

    private static String title(RecyclerView list, int position) {
        return rowText(list, position, R.id.adapter_chepter_list_title);
    }

    @Test
    public void reverseTapAndRefresh() {
        // startActivity only starts an intent; nextStarted takes it so launch can create the
        // activity from it.
        ChepterListActivity.startActivity(6, 602, RuntimeEnvironment.getApplication());
        ChepterListActivity activity = launch(ChepterListActivity.class, nextStarted());
        RecyclerView list = activity.findViewById(R.id.activity_chapter_recycle);
        waitFor(() -> count(list) == 3);
        assertEquals("目录", text(activity, R.id.title_tv));
        // pid carries the second argument, 602, and sid the first, 6. The reader intent below uses
        // the same pair as source and book ids.
        assertEquals("602", lastRequest("/v1/novel/chapter").get("pid"));
        assertEquals("6", lastRequest("/v1/novel/chapter").get("sid"));

        activity.findViewById(R.id.activity_chapter_layout_order).performClick();
        assertEquals("顺序", text(activity, R.id.activity_chapter_text));
        layout(list);
        // One press reverses the list, so the third chapter comes first.
        assertEquals("第三章 夜雨", title(list, 0));
        clickRow(list, 0, R.id.adapter_searching);
        Intent read = nextStarted();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        // Row 0 of the reversed three-row list is the server's index 2, so the reader gets
        // position 2, not the row index 0.
        assertEquals(2, read.getIntExtra("extra_position", -1));
        assertEquals(602, read.getIntExtra("extra_source_id", 0));
        assertEquals(6, read.getIntExtra("extra_book_id", 0));

        activity.findViewById(R.id.activity_chapter_layout_reflush).performClick();
        // The second chapter request is the refresh; once its reply lands, the list still shows
        // the reversed order.
        waitFor(() -> requests("/v1/novel/chapter") == 2);
        settle(100);
        layout(list);
        assertEquals("第三章 夜雨", title(list, 0));

        activity.findViewById(R.id.activity_chapter_layout_order).performClick();
        assertEquals("倒序", text(activity, R.id.activity_chapter_text));
        layout(list);
        assertEquals("第一章 客栈", title(list, 0));
        clickRow(list, 0, R.id.adapter_searching);
        // Back in the server's order, row 0 is index 0.
        assertEquals(0, nextStarted().getIntExtra("extra_position", -1));
        tap(activity.findViewById(R.id.title_back));
        // The back button finishes the activity.
        assertTrue(activity.isFinishing());
    }

    /** No list yet: the order button does nothing. A failed refresh keeps the list shown working. */
    @Test
    public void orderWithoutListAndFailedRefresh() {
        // Source 999 gets a reply with no chapters: one request goes out, and the order button
        // leaves the list empty.
        ChepterListActivity.startActivity(6, 999, RuntimeEnvironment.getApplication());
        ChepterListActivity empty = launch(ChepterListActivity.class, nextStarted());
        waitFor(() -> requests("/v1/novel/chapter") == 1);
        settle(100);
        tap(empty.findViewById(R.id.activity_chapter_layout_order));
        assertEquals(0, count(empty.findViewById(R.id.activity_chapter_recycle)));

        ChepterListActivity.startActivity(6, 602, RuntimeEnvironment.getApplication());
        ChepterListActivity activity = launch(ChepterListActivity.class, nextStarted());
        RecyclerView list = activity.findViewById(R.id.activity_chapter_recycle);
        waitFor(() -> count(list) == 3);
        // Renaming book 6 to 60 in the server catalogue leaves the coming refresh with nothing for
        // sid 6.
        for (JsonElement book : BookServer.catalogue.getAsJsonArray("books")) {
            if (book.getAsJsonObject().get("b_id").getAsInt() == 6) book.getAsJsonObject().addProperty("b_id", 60);
        }
        tap(activity.findViewById(R.id.activity_chapter_layout_reflush));
        // Three chapter requests in all: the empty source's, this load's and the refresh's.
        waitFor(() -> requests("/v1/novel/chapter") == 3);
        settle(100);
        tap(activity.findViewById(R.id.activity_chapter_layout_order));
        layout(list);
        // The three rows from before the refresh are still there; they still reverse and still
        // open index 2.
        assertEquals("第三章 夜雨", title(list, 0));
        clickRow(list, 0, R.id.adapter_searching);
        assertEquals(2, nextStarted().getIntExtra("extra_position", -1));
    }
}
