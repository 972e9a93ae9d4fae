// The start: does Android's part for the app under Robolectric. The application class comes up
// from the manifest, the session holds the user named by -Dsimplymoney.user (as the sign-in, which
// this code does not contain, would leave it), then the launcher activity starts against the
// backend at -Dsimplymoney.server. It prints what the dashboard shows once the answers have
// arrived (or, when the app has signed the user out, what its restarted launcher activity shows)
// and writes a picture of the screen to -Dsimplymoney.screenshot. Run it with ./run.sh.
package com.lorvatix.simplymoney.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.firebase.provider.FirebaseInitProvider;
import com.lorvatix.simplymoney.activity.MainActivity;
import com.lorvatix.simplymoney.model.Offers;
import com.lorvatix.simplymoney.model.Slider;
import com.lorvatix.simplymoney.session.SessionManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AppHost {

    @Test
    public void start() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(SessionManager.PREF_NAME, 0).edit()
                .putString(SessionManager.KEY_USERNAME, System.getProperty("simplymoney.user", "alice")).commit();
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle(controller.get());

        // The app signed the user out and started its launcher activity again with CLEAR_TASK
        // (SessionManager.logoutUser): Android closes the old task and brings the new activity up.
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (started.getComponent() != null && MainActivity.class.getName().equals(started.getComponent().getClassName())
                    && (started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                controller.pause().stop().destroy();
                controller = Robolectric.buildActivity(MainActivity.class, started).setup();
                settle(controller.get());
            }
        }
        MainActivity activity = controller.get();

        System.out.println("Name:     " + activity.txtName.getText());
        System.out.println("Username: " + activity.txtEmail.getText());
        System.out.println("Wallet:   " + MainActivity.toolwallet.getText());
        for (Object offer : activity.offersList) {
            System.out.println("Offer:    " + ((Offers) offer).getTitle() + " (+ " + ((Offers) offer).getDownload_coin() + ")");
        }
        for (Slider slider : activity.sliderList) {
            System.out.println("Slider:   " + slider.getTitle());
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File(System.getProperty("simplymoney.screenshot", "target/dashboard.png")).getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen:   " + file);
    }

    /** Lets the network answers and the images arrive; the name only comes for a signed-in user. */
    private static void settle(MainActivity activity) throws InterruptedException {
        boolean signedIn = new SessionManager(activity).getUserDetails().get(SessionManager.KEY_USERNAME) != null;
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && (activity.offersAdapter == null || activity.sliderPagerAdapter1 == null
                || signedIn && activity.txtName.getText().length() == 0)) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
