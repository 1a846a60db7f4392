/*
 * Starts SearchingResultActivity through its startActivity with a query and builds the activity
 * from the intent that call started. It expects the query at the top of the search history, five
 * tabs whose custom views carry the given titles in order, and two result rows. After a new key
 * and the search button, it expects one row, a request with that name, and the new key at the top
 * of the history.
 */
package com.lanrerio.book;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lanrerio.book.ui.activity.search.SearchingResultActivity;
import com.quaralio.test.book.bookreadtest.manager.BookRepository;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The result screen records its query, shows five titled tabs and searches again. */
public class SearchingResultActivityTest extends AppTestBase {

    @Test
    public void opensWithTabsRecordsQueryAndSearchesAgain() {
        SearchingResultActivity.startActivity(RuntimeEnvironment.getApplication(), "云中客");
        // setup() takes the activity through create, start and resume, so the query has been saved
        // before the history check.
        SearchingResultActivity activity = Robolectric.buildActivity(SearchingResultActivity.class, nextStarted()).setup().get();
        assertEquals("云中客", BookRepository.getInstance().getSearchRecordList(0).get(0).getName());

        TabLayout tabs = activity.findViewById(R.id.activity_searchresult_tab);
        String[] titles = {"天书", "360", "神马", "百度", "搜狐"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_text)).getText().toString());
        }
        RecyclerView books = activity.findViewById(R.id.frame_search_recycle);
        // findViewById finds the first result page's list, which shows two books for this query.
        waitFor(() -> count(books) == 2);

        ((EditText) activity.findViewById(R.id.activity_searchresult_edit_search)).setText("江湖");
        activity.findViewById(R.id.activity_searchresult_btn_search).performClick();
        waitFor(() -> count(books) == 1);
        assertEquals("江湖", lastRequest("/v1/novel/search").get("name"));
        assertEquals("江湖", BookRepository.getInstance().getSearchRecordList(0).get(0).getName());
    }
}
