/*
 * Runs the launch path under Robolectric. It starts StartActivity, advances the main looper 2000
 * ms of virtual time and waits for the screen the splash requests. It then builds that screen from
 * the recorded intent, lets it run about 3 s of wall time, prints its texts and draws its window
 * into a PNG. Native graphics mode and the 360×640 dp xhdpi qualifiers give the bitmap real pixels
 * at a fixed size.
 */
package com.lanrerio.book;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrerio.book.ui.activity.main.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (README): the host's part only. Starts the app from its launcher, lets the splash run
 * its 2 s, starts the screen it asks for, then prints that screen's visible texts and saves it as
 * target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        launch(StartActivity.class, intent(StartActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // peek leaves the intent queued, so nextStarted below can still take it.
        waitFor(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = nextStarted();
        // The class is read from the intent at run time, so the test follows whichever screen the
        // splash chooses. setup drives that screen through create, start and resume until it is
        // visible.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        long end = System.currentTimeMillis() + 3000;
        // Idles the looper in 50 ms steps while sleeping real time, so both posted UI work and
        // replies from background threads can land.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("screen: " + screen.getClass().getSimpleName());
        print(root);
        // The size comes from the decor view after setup's layout; a zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png");
    }

    /**
     * Walks only shown views, depth first, printing non-empty TextView texts. A hidden parent
     * stops its whole subtree.
     */
    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
