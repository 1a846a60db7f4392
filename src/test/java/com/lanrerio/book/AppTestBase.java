package com.lanrerio.book;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import bookserver.BookServer;

import com.bumptech.glide.Glide;
import com.example.newbiechen.ireader.model.gen.DaoSession;
import com.quaralio.test.book.bookreadtest.util.DaoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Starts the book server stand-in on this machine (the book.server setting), gives every test a
 * fresh store and windows in touch mode, as a finger leaves them, and waits for replies the way
 * the app gets them: on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startServerAndResetStores() throws Exception {
        BookServer.start(URI.create(System.getProperty("book.server")).getPort());
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        for (Class<?> c : new Class<?>[]{com.lanrerio.message.dietamessage.util.SharedPreUtils.class,
                com.quaralio.test.book.bookreadtest.util.SharedPreUtils.class,
                com.quaralio.test.book.bookreadtest.util.SavingInfoUtil.class,
                com.quaralio.test.book.bookreadtest.util.DaoManager.class,
                com.quaralio.test.book.bookreadtest.manager.BookRepository.class}) {
            Field field = c.getDeclaredField("sInstance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // FileProvider keeps the first test's folders; each test has its own.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    @After
    public void closeStoreAndGlide() throws Exception {
        Field session = DaoManager.class.getDeclaredField("daoSession");
        session.setAccessible(true);
        DaoSession open = (DaoSession) session.get(DaoManager.getInstance());
        if (open != null) open.getDatabase().close();
        Glide.tearDown();
    }

    /** Idles the main looper until the condition holds (replies arrive from other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out");
    }

    /** Idles the main looper for a while, for replies that must not change anything. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    protected static Intent intent(Class<?> activity) {
        return new Intent(RuntimeEnvironment.getApplication(), activity);
    }

    /** The next activity the app asked to start, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Lays the list out and clicks the view with the id in its row at position. */
    protected static void clickRow(RecyclerView list, int position, int id) {
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        holder.itemView.findViewById(id).performClick();
    }

    /** Taps the middle of the view as a finger does: the touch goes to whatever the user sees there. */
    protected static void tap(View view) {
        press(view, 0);
    }

    /** Holds a finger on the middle of the view for holdMillis, then lifts it. */
    protected static void press(View view, long holdMillis) {
        view.getRootView().requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        float x = xy[0] + view.getWidth() / 2f, y = xy[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + holdMillis, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** The text of the view with the id in the list's row at position. */
    protected static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static int requests(String path) {
        int n = 0;
        for (Map<String, String> request : BookServer.requests) {
            if (request.get("path").equals(path)) n++;
        }
        return n;
    }

    protected static Map<String, String> lastRequest(String path) {
        for (int i = BookServer.requests.size() - 1; i >= 0; i--) {
            if (BookServer.requests.get(i).get("path").equals(path)) return BookServer.requests.get(i);
        }
        return null;
    }
}
