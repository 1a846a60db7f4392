/*
 * Walks the search screen from its start page to results and back to its history. open() launches
 * it and waits for the tabs and the type row to fill. search() types a key and presses the search
 * button, and tab() finds a result page's view by the TYPE argument its fragment was made with.
 * The main case follows a search into the reader and the detail screen, then a miss, history reuse
 * and deletion, and pager pages made again. The other case checks that a blank key is neither
 * saved nor sent.
 */
package com.lanrerio.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lanrerio.book.adapter.SearchlistAdapter;
import com.lanrerio.book.bean.SearchResultBean;
import com.lanrerio.book.ui.activity.book.BookDtailActivity;
import com.lanrerio.book.ui.activity.search.SearchingActivity;
import com.lanrerio.book.ui.fragment.search.SearchingResultFragment;
import com.lanrerio.message.dietamessage.base.EmptyLayout;
import com.quaralio.test.book.bookreadtest.ReadActivity;
import com.quaralio.test.book.bookreadtest.manager.BookRepository;

import org.junit.Test;

import java.util.Collections;

/** The search screen's start page, its tabs, a search, its results and the history. */
public class SearchingActivityTest extends AppTestBase {

    /**
     * Set by open(), which must run first, since every helper below reads it.
     */
    private SearchingActivity search;

    private void open() {
        search = launch(SearchingActivity.class, intent(SearchingActivity.class));
        waitFor(() -> ((TabLayout) search.findViewById(R.id.activity_searchresult_tab)).getTabCount() > 0);
        waitFor(() -> ((LinearLayout) search.findViewById(R.id.activity_search_layout_type)).getChildCount() > 0);
        assertTrue(search.findViewById(R.id.activity_search_layout_page).isShown());
    }

    private void search(String key) {
        EditText edit = search.findViewById(R.id.activity_search_edit_search);
        edit.requestFocus();
        edit.setText(key);
        search.findViewById(R.id.activity_search_btn_search).performClick();
    }

    private View tab(int type) {
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            // A page the pager has let go has no view, so this returns null for it, as it does
            // when no page of that type exists.
            if (f instanceof SearchingResultFragment && f.getArguments().getInt("TYPE") == type) return f.getView();
        }
        return null;
    }

    private int records() {
        return BookRepository.getInstance().getSearchRecordList(0).size();
    }

    @Test
    public void searchListsResultsOpensReaderAndDetailAndKeepsHistory() {
        open();
        TabLayout tabs = search.findViewById(R.id.activity_searchresult_tab);
        assertEquals(5, tabs.getTabCount());
        // Five result tabs, and a hot list holding six books.
        assertEquals(6, count(search.findViewById(R.id.activity_search_hot_recycle)));

        search("星河");
        // The key is recorded as soon as the button is pressed, before any reply arrives.
        assertEquals("星河", BookRepository.getInstance().getSearchRecordList(0).get(0).getName());
        waitFor(() -> tab(1) != null);
        RecyclerView books = tab(0).findViewById(R.id.frame_search_recycle);
        waitFor(() -> count(books) == 1);
        WebView web = tab(1).findViewById(R.id.frame_search_web);
        // The second page loads a web search with the key percent-encoded and a suffix after a
        // space.
        assertEquals("http://127.0.0.1:18090/site/so?q=%E6%98%9F%E6%B2%B3 小说", shadowOf(web).getLastLoadedUrl());
        // The web view never allows mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        assertEquals(View.VISIBLE, search.findViewById(R.id.activity_search_layout_resuld).getVisibility());

        clickRow(books, 0, R.id.search_list_read);
        Intent read = nextStarted();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        // The read button opens the reader with source 101 and book 1; a tap elsewhere on the row
        // opens the detail screen with bid 1.
        assertEquals(101, read.getIntExtra("extra_source_id", 0));
        assertEquals(1, read.getIntExtra("extra_book_id", 0));
        clickRow(books, 0, R.id.adapter_searching);
        Intent detail = nextStarted();
        assertEquals(BookDtailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("bid", 0));
        // A book without a cover in that row's view shows and opens itself.
        ((SearchlistAdapter) books.getAdapter()).updateData(Collections.singletonList(
                new Gson().fromJson("{'b_id':7,'name':'无封面'}", SearchResultBean.DataBean.InfoBean.class)));
        // Lays out the list after updateData, so row 0 shows the new book before it is read.
        layout(books);
        assertEquals("无封面", rowText(books, 0, R.id.search_list_text_title));
        clickRow(books, 0, R.id.adapter_searching);
        assertEquals(7, nextStarted().getIntExtra("bid", 0));

        // A key the server has nothing for empties the books list, shows the miss toast and moves
        // the pager to the second tab.
        search("没有这本书");
        waitFor(() -> "搜索不到记录".equals(lastToast()));
        assertEquals(0, count(books));
        assertEquals(1, tabs.getSelectedTabPosition());

        // Focusing the search box shows the history list with both keys.
        search.findViewById(R.id.activity_search_edit_search).requestFocus();
        RecyclerView history = search.findViewById(R.id.activity_search_del_recycle);
        assertEquals(2, count(history));
        // Row 1 is the older key. Tapping it searches it again, moves it back to the top and adds
        // no third record.
        clickRow(history, 1, R.id.adapter_search_record_text);
        history.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> "星河".equals(lastRequest("/v1/novel/search").get("name")));
        assertEquals("星河", BookRepository.getInstance().getSearchRecordList(0).get(0).getName());
        assertEquals(2, records());

        // Row 0's delete button removes one record; the clear-all button then removes the rest.
        clickRow(history, 0, R.id.adapter_search_record_del);
        assertEquals(1, records());
        assertEquals(1, count(history));
        search.findViewById(R.id.activity_search_record_del).performClick();
        assertEquals(0, records());
        assertEquals(0, count(history));

        // Pages the pager let go and made again leave no loading layer behind.
        tap(tabs.getTabAt(4).view);
        tap(tabs.getTabAt(0).view);
        // The content view should hold one loading layer for each page that has a view, plus one
        // more. A higher count means pages made again left theirs behind.
        int views = 0, layers = 0;
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null) views++;
        }
        ViewGroup content = search.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof EmptyLayout) layers++;
        }
        assertEquals(1 + views, layers);
    }

    @Test
    public void blankKeySavesNothingAndSearchesNothing() {
        open();
        // Counted before the search, so requests open() already sent don't count.
        int requests = requests("/v1/novel/search");
        search("   ");
        // Waits 300 ms for a request that must not come.
        settle(300);
        assertEquals(0, records());
        assertEquals(requests, requests("/v1/novel/search"));
        // The result layout stays hidden.
        assertTrue(search.findViewById(R.id.activity_search_layout_resuld).getVisibility() != View.VISIBLE);
    }
}
