package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import localserver.BankServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's start, with Robolectric as the device: the Application that the manifest names, then its launcher
 * activity and every activity that the app starts after it, running the main looper until the screen settles.
 * Prints the texts on the screen and saves a PNG of it as target/start-screen.png.
 * Run it with: MAVEN_OPTS= mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartApp {

    /**
     * The bank's servers: the local stand-in, up before the app makes its first connection. And the device's VM,
     * which is Dalvik when Retrofit asks (once, before the app builds its first client), so that Retrofit hands its
     * callbacks to the main thread, as on a phone.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        BankServer.start();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        Class.forName("retrofit2.Platform");
        System.setProperty("java.vm.name", vm);
    }

    /** Launches the app and returns the activity on screen once nothing more happens. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device is online: its active network reaches the internet (the local server stands in for it).
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // Its networks name their type, as a phone's do: mobile data (the active one) and Wi-Fi, both connected.
        shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, "MOBILE"));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI"));
        // The device has an Android id, as every real one does.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5e1f0c2a9b3d4e67");
        // The device creates the manifest's content providers at start: Firebase's sets up the default FirebaseApp.
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class,
                "com.dralevan.MobileBanking.firebaseinitprovider");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = null;
        long quietSince = System.currentTimeMillis(), deadline = quietSince + 60_000;
        while (System.currentTimeMillis() < deadline && System.currentTimeMillis() - quietSince < 10_000) {
            if (intent != null) {
                Class<? extends Activity> type =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(type, intent).setup().get();
                quietSince = System.currentTimeMillis();
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            intent = shadowOf(app).getNextStartedActivity();
        }
        return current;
    }

    private static NetworkInfo network(int type, String typeName) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        return info;
    }

    /** From the log-in screen, signs in as the local server's seeded customer; returns the screen reached. */
    static Activity logIn(Activity login) throws Exception {
        ((EditText) login.findViewById(com.dralevan.feature_login.R.id.loginEdittextUsernameInput)).setText("jordan.lee");
        ((EditText) login.findViewById(com.dralevan.feature_login.R.id.loginEdittextPasswordInput)).setText("Harbor-2024");
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(com.dralevan.feature_login.R.id.loginLoginSumbitButton).performClick();
        return settle(login);
    }

    /**
     * Runs the main looper, following each activity the app starts, until the app has left the first screen and
     * nothing more happens (the sign-in calls may take longer than the quiet time); returns the last.
     */
    static Activity settle(Activity first) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity current = first;
        Intent intent = null;
        long quietSince = System.currentTimeMillis(), deadline = quietSince + 60_000;
        while (System.currentTimeMillis() < deadline
                && (current == first || System.currentTimeMillis() - quietSince < 10_000)) {
            if (intent != null) {
                Class<? extends Activity> type =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(type, intent).setup().get();
                quietSince = System.currentTimeMillis();
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            intent = shadowOf(app).getNextStartedActivity();
        }
        return current;
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        View screen = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            screen = dialog.getWindow().getDecorView();
        }
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : texts(screen, new ArrayList<>())) {
            System.out.println("  " + text);
        }
        Bitmap picture = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
