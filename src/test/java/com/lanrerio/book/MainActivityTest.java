/*
 * Checks the main screen's tab host and its version check. Each tab's fragment is looked up by a
 * tag equal to its class name. A tab press should show its fragment and hide the others, and a
 * restore through ActivityController.recreate should leave one fragment per tab rather than adding
 * more. The version cases edit the book server's catalogue: a higher version there opens
 * UpdateDialog, and the app's own BuildConfig.VERSION_CODE opens none.
 */
package com.lanrerio.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import bookserver.BookServer;

import com.google.gson.JsonObject;
import com.lanrerio.book.dialog.UpdateDialog;
import com.lanrerio.book.ui.activity.main.MainActivity;
import com.lanrerio.book.ui.fragment.BookShelfFragment;
import com.lanrerio.book.ui.fragment.BookTypeFragment;
import com.lanrerio.book.ui.fragment.MainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The three tabs switch their fragments; the version check offers only a higher version. */
public class MainActivityTest extends AppTestBase {

    private static Fragment fragment(MainActivity activity, Class<?> type) {
        // Returns null until the tab's fragment has been added under its class's full name.
        return activity.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    @Test
    public void tabsSwitchFragmentsAndHigherVersionOpensUpdateDialog() {
        MainActivity activity = launch(MainActivity.class, intent(MainActivity.class));
        // The check replies after launch, so the dialog is waited for rather than expected at
        // once.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("最新版本：1.1", ((TextView) dialog.findViewById(R.id.dialog_update_version)).getText().toString());
        dialog.dismiss();

        activity.findViewById(R.id.main_radio_b).performClick();
        waitFor(() -> fragment(activity, BookShelfFragment.class) != null);
        assertTrue(fragment(activity, MainFragment.class).isHidden());
        assertFalse(fragment(activity, BookShelfFragment.class).isHidden());

        activity.findViewById(R.id.main_radio_c).performClick();
        waitFor(() -> fragment(activity, BookTypeFragment.class) != null);
        assertTrue(fragment(activity, BookShelfFragment.class).isHidden());

        activity.findViewById(R.id.main_radio_a).performClick();
        // MainFragment exists from launch, so the wait is on it being shown again, not on it being
        // added.
        waitFor(() -> !fragment(activity, MainFragment.class).isHidden());
        assertTrue(fragment(activity, BookTypeFragment.class).isHidden());
    }

    @Test
    public void sameVersionOpensNoDialog() {
        JsonObject version = BookServer.catalogue.getAsJsonObject("version");
        // Sets the server's version to the app's own code; the request's version_code must also be
        // that code.
        version.addProperty("version_code", BuildConfig.VERSION_CODE);
        launch(MainActivity.class, intent(MainActivity.class));
        waitFor(() -> lastRequest("/v1/app/version") != null);
        // Half a second after the request, there is still no dialog.
        settle(500);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(String.valueOf(BuildConfig.VERSION_CODE), lastRequest("/v1/app/version").get("version_code"));
    }

    /** Restored after the process was let go: one fragment a tab, and the tabs still switch. */
    @Test
    public void restoredActivityKeepsOneFragmentPerTab() {
        // setup drives the activity to resumed; recreate then saves its state, destroys it and
        // builds a new instance.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent(MainActivity.class)).setup();
        tap(controller.get().findViewById(R.id.main_radio_b));
        waitFor(() -> fragment(controller.get(), BookShelfFragment.class) != null);
        controller.recreate();
        MainActivity activity = controller.get();
        // The restored activity keeps the second tab showing and the first hidden.
        assertTrue(fragment(activity, MainFragment.class).isHidden());
        assertFalse(fragment(activity, BookShelfFragment.class).isHidden());
        tap(activity.findViewById(R.id.main_radio_c));
        waitFor(() -> fragment(activity, BookTypeFragment.class) != null);
        // Counts only the tab fragments. Three means the third tab's press added exactly one and
        // the restore duplicated none.
        int tabs = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment || f instanceof BookShelfFragment || f instanceof BookTypeFragment) tabs++;
        }
        assertEquals(3, tabs);
        assertTrue(fragment(activity, BookShelfFragment.class).isHidden());
    }
}
