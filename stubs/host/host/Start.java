package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The start command: starts the server stand-in (with -Dlogin=email, logged in to a new account
 * there) and, with -Dwatch=heartRate,battery,firmware, binds the app to the watch stand-in
 * reporting those values. Then it runs the app's launcher or
 * the screen named by -Dactivity (with -Dextras=key=value,...) in the Robolectric host, taps the
 * views named by -Dclicks=id,... in turn, lets -Dwait milliseconds pass, follows the screens it
 * opens, prints the texts on the last one and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Screens that animate on every frame draw as the clock moves, not at once.
        ShadowChoreographer.setPaused(true);
        FakeServer server = FakeServer.start();
        if (System.getProperty("login") != null) server.logIn(System.getProperty("login"));
        String watch = System.getProperty("watch");
        if (watch != null) {
            String[] values = watch.split(",");
            FakeWatch fake = new FakeWatch();
            fake.heartRate = Integer.parseInt(values[0]);
            fake.battery = Integer.parseInt(values[1]);
            fake.firmware = values[2];
            fake.bindAndConnect();
            idle(300);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                Class.forName(System.getProperty("activity", "xfkj.fitpro.activity.home.MenusActivity")));
        putExtras(intent, System.getProperty("extras", ""));
        Activity activity = follow(launch(intent));
        for (String id : System.getProperty("clicks", "").split(",")) {
            if (id.isEmpty()) continue;
            activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName())).performClick();
            idle(300);
            activity = follow(activity);
        }
        idle(Integer.getInteger("wait", 0));
        activity = follow(activity);
        System.out.println("Screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Values that read as a number or a boolean are put as int or boolean, the rest as strings. */
    static void putExtras(Intent intent, String extras) {
        for (String pair : extras.split(",")) {
            if (pair.isEmpty()) continue;
            String key = pair.substring(0, pair.indexOf('=')), value = pair.substring(pair.indexOf('=') + 1);
            if (value.matches("-?\\d+")) intent.putExtra(key, Integer.parseInt(value));
            else if (value.equals("true") || value.equals("false")) intent.putExtra(key, Boolean.parseBoolean(value));
            else intent.putExtra(key, value);
        }
    }

    static Activity launch(Intent intent) throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        idle(300);
        return controller.get();
    }

    /** Lets the app run for a while, in step with the background work (network) that answers it. */
    static void idle(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Opens each screen that the current one starts, as the system would. */
    static Activity follow(Activity activity) throws Exception {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null
                && next.getComponent().getPackageName().equals(activity.getPackageName())) {
            activity = launch(next);
        }
        return activity;
    }

    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
