/*
 * Points the chapter-list URL at an address the test expects to fail, opens ChepterListActivity
 * through its own startActivity, and checks that the notice shows while the loading view is gone.
 * It then restores the URL and clicks refresh, expecting the loading view, three chapters, and
 * finally the empty area hidden.
 */
package com.lanrerio.message.dietamessage.base;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lanrerio.book.AppTestBase;
import com.lanrerio.book.R;
import com.lanrerio.book.ui.activity.book.ChepterListActivity;
import com.lanrerio.message.dietamessage.util.Content;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A failed request shows the error notice; its refresh loads again and hides it. */
public class BaseActivityRetryTest extends AppTestBase {

    @Test
    public void failedRequestShowsNoticeAndRefreshReloads() {
        String url = Content.BOOKCHEPT;
        // Content.BOOKCHEPT is a static field shared by later requests, so the old value is kept
        // and put back in the finally block; without that, later tests would also use the failing
        // address.
        Content.BOOKCHEPT = "http://127.0.0.1:1/v1/novel/chapter";
        ChepterListActivity activity;
        try {
            ChepterListActivity.startActivity(1, 101, RuntimeEnvironment.getApplication());
            activity = launch(ChepterListActivity.class, nextStarted());
            View notice = activity.findViewById(R.id.empty_layout_notices);
            waitFor(() -> notice.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity.findViewById(R.id.empty_loading).getVisibility());
        } finally {
            Content.BOOKCHEPT = url;
        }
        // The refresh runs after the restore, so the reload goes to the original chapter URL.
        activity.findViewById(R.id.empty_text_refresh).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_loading).getVisibility());
        View empty = activity.findViewById(R.id.empty_layout);
        // The reload counts as done once the chapter list holds three items.
        waitFor(() -> count(activity.findViewById(R.id.activity_chapter_recycle)) == 3);
        // The test checks the empty layout's parent for GONE, not the layout itself.
        assertEquals(View.GONE, ((View) empty.getParent()).getVisibility());
    }
}
