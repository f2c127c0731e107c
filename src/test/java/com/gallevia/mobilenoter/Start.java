package com.gallevia.mobilenoter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Starts the program under Robolectric, as a device would: the host's part only. It mounts an
 * emulated SD card, points the Dropbox and SkyDrive settings at local stand-ins, creates the manifest's services for binding, launches its launcher activity, lets the splash pass, saves a
 * picture of the window at each step (target/start-1-splash.png, target/start-2-dashboard.png)
 * and prints the texts the window shows. Run: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private static final long SPLASH_MILLIS = 3000;

    @Test
    public void start() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);

        // The app's server settings point at the local stand-ins (stubs/test/standin), each serving
        // target/standin for the account the user enters in Settings ("user" / "password").
        File served = new File("target/standin");
        served.mkdirs();
        System.setProperty("mobilenoter.dropbox.server",
                "http://127.0.0.1:" + standin.DropboxStandIn.start(served, 0, "user", "password").getPort());
        System.setProperty("mobilenoter.skydrive.server",
                new standin.SkyDriveStandIn(served, "user", "password", 0).getAddress());

        // Robolectric creates no service by itself: the manifest's services are created here, and
        // binding to one hands out its binder.
        Application application = RuntimeEnvironment.getApplication();
        String packageName = application.getPackageName();
        for (ServiceInfo info : application.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SERVICES).services) {
            Service service = Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class)).create().get();
            shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(packageName, info.name),
                    service.onBind(new Intent()));
        }

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        show(activity, "start-1-splash");

        // The splash stays while the quick start guide is checked, then 2 s more.
        long end = System.currentTimeMillis() + 30000;
        do {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SPLASH_MILLIS));
        } while (!(activity.getWindow().getDecorView().findViewById(android.R.id.content) instanceof ViewGroup
                && texts(activity.getWindow().getDecorView(), new StringBuilder()).length() > 0)
                && System.currentTimeMillis() < end);
        show(activity, "start-2-dashboard");
    }

    private static void show(Activity activity, String name) throws Exception {
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        System.out.println(file + " (" + activity.getClass().getSimpleName() + "): " + texts(window, new StringBuilder()));
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE)
            return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }
}
