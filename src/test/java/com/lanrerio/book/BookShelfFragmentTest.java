/*
 * Checks the bookshelf tab against a book saved straight into SavingInfoUtil before the main
 * screen opens. The shelf should list the book and hide the add row, and a tap should start
 * ReadActivity carrying the book's source and book ids. A long press followed by the dialog's
 * confirm should remove the book and bring the add row back. A second case opens an empty shelf
 * and expects the add row to start SearchingActivity. Both cases go through shelf(), which
 * switches tabs and drops the intent started at launch.
 */
package com.lanrerio.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrerio.book.ui.activity.main.MainActivity;
import com.lanrerio.book.ui.activity.search.SearchingActivity;
import com.quaralio.test.book.bookreadtest.ReadActivity;
import com.quaralio.test.book.bookreadtest.bean.SavingInfo;
import com.quaralio.test.book.bookreadtest.util.SavingInfoUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The shelf lists saved books, opens the reader, removes a book on a long press. */
public class BookShelfFragmentTest extends AppTestBase {

    /**
     * Switches to the second tab and waits for its list view to exist. The intent nextStarted
     * returns here is dropped, so later calls see only intents started by the test's own clicks.
     */
    private MainActivity shelf() {
        MainActivity activity = launch(MainActivity.class, intent(MainActivity.class));
        activity.findViewById(R.id.main_radio_b).performClick();
        waitFor(() -> activity.findViewById(R.id.fragment_bookshelf_hot) != null);
        nextStarted();
        return activity;
    }

    @Test
    public void savedBookOpensReaderAndLongPressRemovesIt() {
        // Saved before the activity starts, so the shelf finds it on its first load. The ids set
        // here, book 1 and source 102, are what the reader intent must carry below.
        SavingInfo book = new SavingInfo();
        book.setName("星河剑主");
        book.setTypeId("xiaoshuo");
        book.setOldType("default");
        book.setIds(1);
        book.setSourceId(102);
        book.setImgUrl("http://127.0.0.1:1/img/1.png");
        SavingInfoUtil.getInstance().insertSavingInfo(book);

        MainActivity activity = shelf();
        RecyclerView list = activity.findViewById(R.id.fragment_bookshelf_hot);
        View add = activity.findViewById(R.id.fragment_shelf_add);
        assertEquals(1, count(list));
        assertEquals(View.GONE, add.getVisibility());

        clickRow(list, 0, R.id.adapter_searching);
        Intent read = nextStarted();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        // extra_source_id takes the setSourceId value and extra_book_id takes setIds. Both default
        // to 0, so a missing extra fails either check.
        assertEquals(102, read.getIntExtra("extra_source_id", 0));
        assertEquals(1, read.getIntExtra("extra_book_id", 0));

        // A long press removes the book and doesn't open it too.
        press(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_searching), 1000);
        assertNull(nextStarted());
        // Confirms in the dialog the long press opened, which shows the removal toast and empties
        // the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_clip_analysis).performClick();
        assertEquals("该书籍已移出书架", lastToast());
        assertEquals(0, count(list));
        // With its only book gone, the shelf shows the add row again.
        assertEquals(View.VISIBLE, add.getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyShelfAddRowOpensSearch() {
        MainActivity activity = shelf();
        View add = activity.findViewById(R.id.fragment_shelf_add);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        assertEquals(SearchingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
