/*
 * Drives the whole app the way a device launch would. It starts the backend, sets up the process
 * lifecycle provider and builds the launcher activity from the package's launch intent. It then
 * follows each activity that gets started, pausing and stopping the covered one in host order.
 * When nothing more starts, the last screen is laid out at 1080 by 1920, its title, flipper page
 * and car names are printed, and a picture of it is written as a PNG. Finally the app is sent to
 * the background and the backend is stopped.
 */
package com.calrelia.engine.sounds.supercar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import backend.TestBackend;

/**
 * The README's start command, not a test of the suite: starts the app as the host does, from the
 * manifest's launcher activity, and follows the started activities to the home page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Advances the main looper in 100 ms steps for the given simulated time, sleeping 10 ms of
     * real time per step so that background threads can post their results; 6000 ms gives 60
     * steps.
     */
    private static void run(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void start() throws Exception {
        TestBackend.start();
        Application application = RuntimeEnvironment.getApplication();
        // The process lifecycle owner is set up before any activity, so app-level foreground and
        // background callbacks fire as they would on a device.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);

        // The launcher activity is taken by class name from the manifest's launch intent, so the
        // run follows whatever the manifest declares.
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        Activity activity = controller.get();
        System.out.println("started " + activity.getClass().getSimpleName());
        run(6000);
        // Each pass takes the next intent the current activity started. getNextStartedActivity
        // removes that intent from the queue, so the loop ends once the latest screen starts
        // nothing more.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // As the host does: the covered screen is paused, the next one starts, then the covered one stops.
            ActivityController<? extends Activity> covered = controller.pause();
            controller = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            covered.stop();
            activity = controller.get();
            System.out.println("started " + activity.getClass().getSimpleName());
            run(3000);
        }

        // The decor view is measured and laid out at an exact 1080 by 1920, so the grid has bounds
        // and binds its visible cards before they are listed and drawn.
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        System.out.println("title: " + activity.getTitle());
        ViewFlipper flipper = activity.findViewById(R.id.flipper);
        System.out.println("flipper page: " + flipper.getDisplayedChild() + " (0 loading, 1 cars, 2 error)");
        RecyclerView grid = activity.findViewById(R.id.rv_related_product);
        // Only cards the grid has laid out are its children, so the printout lists the visible
        // cars.
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("car: " + ((TextView) grid.getChildAt(i).findViewById(R.id.tvName)).getText());
        }

        // The native graphics mode set on the class makes draw render real pixels into this
        // bitmap.
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // FileOutputStream does not create directories, so the target directory must already
        // exist.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to target/home.png");
        // The user leaves the app: the screen is paused and stopped, and the process goes to the background.
        controller.pause().stop();
        run(1000);
        // The backend is stopped last, so work posted while the app goes to the background can
        // still reach it.
        TestBackend.stop();
    }
}
