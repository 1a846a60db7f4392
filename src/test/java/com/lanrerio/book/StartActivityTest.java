/*
 * Checks the splash screen's route. It sends the switch request, waits about two seconds, then
 * finishes and starts MainActivity when the server's switch is on. When the switch is off or the
 * request fails, it starts SearchingActivity with showing set. splash() confirms the delay by
 * idling the main looper for 1.9 s and finding the activity still open.
 */
package com.lanrerio.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import bookserver.BookServer;

import com.lanrerio.book.ui.activity.main.MainActivity;
import com.lanrerio.book.ui.activity.main.StartActivity;
import com.lanrerio.book.ui.activity.search.SearchingActivity;
import com.lanrerio.message.dietamessage.util.Content;

import org.junit.Test;

import java.time.Duration;

/** The splash asks the switch, then after 2 s opens the main or the search screen. */
public class StartActivityTest extends AppTestBase {

    private Intent splash() {
        StartActivity activity = launch(StartActivity.class, intent(StartActivity.class));
        waitFor(() -> lastRequest("/v1/app/switch") != null);
        // After 1.9 s of main-looper time the splash must not have finished; the wait below lets
        // the rest of the delay pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(activity.isFinishing());
        waitFor(activity::isFinishing);
        return nextStarted();
    }

    @Test
    public void switchOnOpensMainScreen() {
        Intent next = splash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void switchOffOpensSearchInShowingMode() {
        // Turns the switch off in the server's catalogue before launch.
        BookServer.catalogue.addProperty("switch", false);
        Intent next = splash();
        assertEquals(SearchingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("showing", false));
    }

    @Test
    public void failedRequestOpensSearchInShowingMode() {
        String url = Content.SWITCH_URL;
        // Points the switch request at a URL that fails. The finally block restores the old value
        // so later tests see the real one.
        Content.SWITCH_URL = "http://127.0.0.1:1/v1/app/switch";
        try {
            StartActivity activity = launch(StartActivity.class, intent(StartActivity.class));
            waitFor(() -> {
                // Each poll advances the looper 100 ms, so the delay elapses while the failed
                // reply is handled.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return activity.isFinishing();
            });
            Intent next = nextStarted();
            assertEquals(SearchingActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(next.getBooleanExtra("showing", false));
        } finally {
            Content.SWITCH_URL = url;
        }
    }
}
