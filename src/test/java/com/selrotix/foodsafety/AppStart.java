/*
 * Starting from the splash screen, each loop pass waits for the current activity to launch
 * another, builds that one from its recorded intent and reacts by the views it finds: it skips a
 * guide, logs in as the plain test user, or waits three seconds and stops on any other screen. At
 * most six hops are followed. show lays the window out at 1080x1920, gathers visible texts depth
 * first and numbers each image by a counter kept across the run.
 */
package com.selrotix.foodsafety;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrotix.foodsafety.main.view.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README): runs the launcher under Robolectric against the replacement server and follows
 * the screens the app starts, printing each one's title and visible texts and saving a PNG under target/screens.
 * It asserts nothing, and `mvn test` leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {
    /**
     * Counts images across the run, so file names such as 1-SplashActivity.png sort in visit
     * order.
     */
    private int shot;

    @Test
    public void run() throws IOException {
        Activity screen = start(SplashActivity.class);
        show(screen);
        // Six hops cap the walk, so screens that keep starting one another still end the run.
        for (int step = 0; step < 6 && screen != null; step++) {
            Activity current = screen;
            // current is a separate local because the lambda cannot capture screen, which is
            // reassigned; peeking leaves the intent recorded so nextIntent can take it on the next
            // line.
            await(() -> nextStarted(current) != null);
            Intent next = nextIntent(current);
            screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
            // A condition that is true at once idles the main looper a single time, running what
            // the new screen posted before it is captured.
            await(() -> true);
            show(screen);
            if (screen.findViewById(R.id.guide_skip) != null) {
                click(screen, R.id.guide_skip);
            } else if (screen.findViewById(R.id.login) != null) {
                type(screen, R.id.phone, PLAIN);
                type(screen, R.id.password, PASSWORD);
                click(screen, R.id.login);
            } else {
                // Wall-clock wait while the looper keeps idling, giving the screen's requests time
                // to answer before the last capture.
                long until = System.currentTimeMillis() + 3000;
                await(() -> System.currentTimeMillis() > until);
                show(screen);
                break;
            }
        }
    }

    private static Intent nextStarted(Activity activity) {
        return org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void show(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        layOut(root);
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ")" + texts);
        // Same 1080x1920 size that layOut gives the window, so the drawing covers the whole view.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, (++shot) + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden view's whole subtree is skipped, so texts inside it are never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n   | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
