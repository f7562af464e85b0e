package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import localserver.BankServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.android.controller.ActivityController;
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

    /** Launches the app and returns the activity on screen, past the splash screen, once nothing more happens. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A new start: Robolectric gives each test a new application and clock, and the back stack of an earlier test is gone.
        STACK.clear();
        ticked = 0;
        // The device is online: its active network reaches the internet (the local server stands in for it).
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // Its networks name their type, as a phone's do: mobile data (the active one) and Wi-Fi, both connected.
        shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, "MOBILE"));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI"));
        // Its HTTP stack sends PATCH, as Android's does (the JDK's refuses the method).
        java.lang.reflect.Field methods = Class.forName("java.net.HttpURLConnection").getDeclaredField("methods");
        java.lang.reflect.Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
        // (The initialised class's list gives its last place, TRACE, which nothing sends.)
        String[] known = (String[]) unsafe.getObject(unsafe.staticFieldBase(methods), unsafe.staticFieldOffset(methods));
        known[known.length - 1] = "PATCH";
        // The device has an Android id, as every real one does.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5e1f0c2a9b3d4e67");
        // It has Play services and the Play Store, as a phone has, signed with Google's certificate (the one that the Play
        // services library knows them by); Play services' instance-ID service hands the app its push token, which the
        // push service's stand-in (fcm.TokenService) registers.
        Object google = java.lang.reflect.Array.get(ReflectionHelpers.getStaticField(Class.forName("com.google.android.gms.common.zzm"), "zza"), 0);
        android.content.pm.Signature signature = new android.content.pm.Signature((byte[]) ReflectionHelpers.callInstanceMethod(google, "zzf"));
        for (String name : new String[] {"com.android.vending", "com.google.android.gms"}) {
            android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
            info.packageName = name;
            info.setLongVersionCode(24_000_000);
            info.signatures = new android.content.pm.Signature[] {signature};
            info.applicationInfo = new android.content.pm.ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.requestedPermissions = new String[] {"com.google.android.c2dm.permission.SEND"};
            info.requestedPermissionsFlags = new int[] {android.content.pm.PackageInfo.REQUESTED_PERMISSION_GRANTED};
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        Intent register = new Intent("com.google.android.c2dm.intent.REGISTER").setPackage("com.google.android.gms");
        android.content.ComponentName instanceId = new android.content.ComponentName("com.google.android.gms", "com.google.android.gms.iid.InstanceIdService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(instanceId);
        shadowOf(app.getPackageManager()).addIntentFilterForService(instanceId, new android.content.IntentFilter(register.getAction()));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(register, instanceId, new fcm.TokenService().binder());
        // Its location service answers the app's location client with the device's location (playservices.LocationService);
        // its maps module (com.google.android.gms.maps.internal.CreatorImpl, which the maps library loads by name) draws a plain map.
        Intent locate = new Intent("com.google.android.location.internal.GoogleLocationManagerService.START").setPackage("com.google.android.gms");
        android.content.ComponentName location = new android.content.ComponentName("com.google.android.gms", "com.google.android.location.internal.GoogleLocationManagerService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(location);
        shadowOf(app.getPackageManager()).addIntentFilterForService(location, new android.content.IntentFilter(locate.getAction()));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(locate, location, new playservices.LocationService(app));
        // Its shared storage (downloads) is mounted, as a phone's is.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The device creates the manifest's content providers at start: Firebase's sets up the default FirebaseApp.
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class,
                "com.dralevan.MobileBanking.firebaseinitprovider");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = null;
        long quietSince = System.currentTimeMillis(), deadline = quietSince + 60_000;
        // The start leaves the splash screen once the bank's version check answers. When that check times out (after 5 s,
        // as a loaded machine's cold start may take), the splash screen waits for a later resume: as a user does, the
        // start leaves the app's screen for a moment and comes back to it.
        while (System.currentTimeMillis() < deadline && (System.currentTimeMillis() - quietSince < 3_000 || !BankServer.get().idleSince(1_000)
                || current == null || current instanceof com.dralevan.MobileBanking.splash.SplashScreenActivity)) {
            if (intent != null) {
                current = open(intent);
                quietSince = System.currentTimeMillis();
            } else if (current instanceof com.dralevan.MobileBanking.splash.SplashScreenActivity && System.currentTimeMillis() - quietSince >= 6_000
                    && STACK.peekLast().get() == current) {
                System.out.println("The start stays on " + current.getClass().getSimpleName() + ": leaving it and coming back");
                STACK.peekLast().pause().resume();
                quietSince = System.currentTimeMillis();
            }
            tick();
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
        return logIn(login, "jordan.lee", "Harbor-2024");
    }

    /** From the log-in screen, signs in with that username and password; returns the screen reached. */
    static Activity logIn(Activity login, String username, String password) throws Exception {
        ((EditText) login.findViewById(com.dralevan.feature_login.R.id.loginEdittextUsernameInput)).setText(username);
        ((EditText) login.findViewById(com.dralevan.feature_login.R.id.loginEdittextPasswordInput)).setText(password);
        tick();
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
                && (current == first || (System.currentTimeMillis() - quietSince < 3_000 || !BankServer.get().idleSince(1_000)))) {
            if (intent != null) {
                current = open(intent);
                quietSince = System.currentTimeMillis();
            }
            tick();
            Thread.sleep(100);
            intent = shadowOf(app).getNextStartedActivity();
        }
        return current;
    }

    /** The intents that the app hands to other apps (a PDF viewer, the permission dialog), the latest last. */
    static final List<Intent> OUTSIDE = new ArrayList<>();

    /** The activities on screen, the top last, as the device's back stack holds them. */
    private static final Deque<ActivityController<? extends Activity>> STACK = new ArrayDeque<>();

    /** Starts the activity that the intent names on top of the one on screen, which is paused. */
    static Activity open(Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            // Another app's screen (a dialer, a browser, the system settings): the device leaves this app on screen.
            System.out.println("Intent for another app: " + intent);
            OUTSIDE.add(intent);
            return top();
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // A new task that clears the old one: the device destroys every activity of the app's task first.
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        while ((intent.getFlags() & newTask) == newTask && !STACK.isEmpty()) {
            ActivityController<? extends Activity> gone = STACK.removeLast();
            if (gone.get() instanceof androidx.lifecycle.LifecycleOwner && ((androidx.lifecycle.LifecycleOwner) gone.get())
                    .getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
                gone.pause();
            }
            if (!gone.get().isDestroyed()) {
                gone.stop().destroy();
            }
        }
        // An activity asked to the front, if it runs, comes to the top and gets the intent as a new one.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
            for (ActivityController<? extends Activity> running : STACK) {
                if (running.get().getClass() == type && !running.get().isFinishing()) {
                    if (running != STACK.peekLast()) {
                        STACK.peekLast().pause();
                        STACK.remove(running);
                        STACK.addLast(running);
                    }
                    return running.newIntent(intent).get();
                }
            }
        }
        // A single-top activity already on top gets the intent as a new one (a search, for instance).
        if (!STACK.isEmpty() && STACK.peekLast().get().getClass() == type && RuntimeEnvironment.getApplication()
                .getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) {
            return STACK.peekLast().newIntent(intent).get();
        }
        if (!STACK.isEmpty() && !STACK.peekLast().get().isFinishing()) {
            STACK.peekLast().pause();
        } else if (!STACK.isEmpty() && STACK.size() > 1) {
            // One that finished as it started this one is destroyed, as the device does (its observers end).
            ActivityController<? extends Activity> gone = STACK.removeLast();
            if (!gone.get().isDestroyed()) {
                gone.pause().stop().destroy();
            }
        }
        STACK.addLast(Robolectric.buildActivity(type, intent).setup());
        return STACK.peekLast().get();
    }

    /** The activity on screen: finished ones are taken off the stack, and the one below comes back. */
    static Activity top() {
        while (STACK.size() > 1 && (STACK.peekLast().get().isFinishing() || STACK.peekLast().get().isDestroyed())) {
            ActivityController<? extends Activity> gone = STACK.removeLast();
            if (!gone.get().isDestroyed()) {
                gone.pause().stop().destroy();
            }
            // The result of an activity started for one goes back to the one below, before it resumes.
            try {
                shadowOf(STACK.peekLast().get()).receiveResult(gone.get().getIntent(), shadowOf(gone.get()).getResultCode(),
                        shadowOf(gone.get()).getResultIntent());
            } catch (RuntimeException notStartedForResult) {
                // started with startActivity: no result goes back
            }
            STACK.peekLast().resume();
        }
        return STACK.peekLast().get();
    }

    /** When the device's clock last caught up with the test's. */
    private static long ticked;

    /** The device's screen buffer, which each frame is drawn into. */
    private static Bitmap frame;

    /**
     * The device's clock runs as the test's does: it moves on by the time gone since it last did, and the main looper
     * runs what the app posted for that time, as a device does while the app waits. Then, where the screen has changed,
     * the device draws a frame of it, which moves on what animates as it is drawn (a pager's or a scroll view's smooth
     * scroll).
     */
    static void tick() {
        long now = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ticked == 0 ? 0 : now - ticked));
        ticked = now;
        Activity shown = STACK.isEmpty() ? null : STACK.peekLast().get();
        if (shown != null && !shown.isFinishing() && !shown.isDestroyed()) {
            View screen = screen(shown);
            if (screen.isDirty() && screen.getWidth() > 0 && screen.getHeight() > 0) {
                if (frame == null || frame.getWidth() != screen.getWidth() || frame.getHeight() != screen.getHeight()) {
                    frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
                }
                screen.draw(new Canvas(frame));
            }
        }
    }

    /** Runs the main looper for a while, the app's background work going on meanwhile. */
    static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            tick();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Lets the app work until nothing has happened for two seconds and the local server has answered all its calls
     * a second ago (at most thirty seconds), starting each activity it
     * starts and going back below each one it finishes; returns the activity on screen.
     */
    static Activity follow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity current = top();
        long quietSince = System.currentTimeMillis(), deadline = quietSince + 30_000;
        while (System.currentTimeMillis() < deadline
                && (System.currentTimeMillis() - quietSince < 2_000 || !BankServer.get().idleSince(1_000))) {
            idle(100);
            services();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                open(intent);
            }
            if (top() != current) {
                current = top();
                quietSince = System.currentTimeMillis();
            }
        }
        return current;
    }

    /** What the user sees: the latest dialog while it shows, else the activity's window. */
    static View screen(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /** The shown view whose text (or content description) is the given one, on the screen, or null. */
    static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())
                || view.getContentDescription() != null && text.equals(view.getContentDescription().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits, the app working, up to twenty seconds until the screen shows the text, scrolling to it; returns its view. */
    static View waitFor(String text) throws Exception {
        long deadline = System.currentTimeMillis() + 20_000;
        follow();
        while (System.currentTimeMillis() < deadline) {
            View found = find(screen(top()), text);
            if (found != null) {
                return found;
            }
            List<String> before = texts(screen(top()), new ArrayList<>());
            scroll(screen(top()), 1);
            idle(300);
            if (texts(screen(top()), new ArrayList<>()).equals(before)) {
                scroll(screen(top()), -1);
                idle(300);
            }
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                open(intent);
            }
        }
        throw new AssertionError("the screen shows no \"" + text + "\": " + texts(screen(top()), new ArrayList<>()));
    }

    /** Scrolls the screen's first list that scrolls that way: down by most of its height, as a thumb does, or up to its top. */
    static void scroll(View screen, int direction) {
        View list = scrollable(screen, direction);
        int by = list == null ? 0 : list.getHeight() * 2 / 3;
        if (list instanceof RecyclerView) {
            if (direction > 0) {
                ((RecyclerView) list).scrollBy(0, by);
            } else {
                ((RecyclerView) list).scrollToPosition(0);
            }
        } else if (list instanceof AbsListView) {
            if (direction > 0) {
                ((AbsListView) list).scrollListBy(by);
            } else {
                ((AbsListView) list).setSelection(0);
            }
        } else if (list != null) {
            list.scrollTo(0, direction > 0 ? list.getScrollY() + by : 0);
        }
    }

    private static View scrollable(View view, int direction) {
        if (!view.isShown()) {
            return null;
        }
        if (view.canScrollVertically(direction)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = scrollable(((ViewGroup) view).getChildAt(i), direction);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps what shows the text as a user does (the view, its nearest clickable parent, or its row in a list), then
     * lets the app work; returns the activity on screen. As a user, it waits for the view to be drawn and scrolls it
     * into the window first, and refuses one that is not shown, has no size, or lies outside the window.
     */
    static Activity tap(String text) throws Exception {
        tap(waitFor(text));
        return follow();
    }

    static void tap(View view) throws Exception {
        // a user waits for the view to be drawn, and scrolls it into the window
        for (int wait = 0; wait < 30 && view.isShown() && !inWindow(view); wait++) {
            view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
            idle(100);
        }
        String unseen = !view.isShown() ? "it or a parent is not shown" : view.getWidth() == 0 || view.getHeight() == 0
                ? "it has no size" : !inWindow(view) ? "it lies outside the window" : null;
        if (unseen != null) {
            throw new AssertionError("a user can't tap " + view + ": " + unseen);
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView && (((AdapterView<?>) v.getParent()).getOnItemClickListener() != null
                    || v.getParent() instanceof android.widget.ExpandableListView)) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.isClickable() && v.isEnabled()) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("nothing to tap at " + view);
    }

    /** Whether some of the view, which has a size, lies in its window, where no parent clips it away. */
    static boolean inWindow(View view) {
        return view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** Types into the field that the id names on the screen. */
    static void type(int id, String text) throws Exception {
        ((EditText) screen(top()).findViewById(id)).setText(text);
        idle(100);
    }

    /** Back, as the device's key: the screen's own back handling, then the app works. */
    static Activity back() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.onBackPressed();
        } else {
            top().onBackPressed();
        }
        return follow();
    }

    /** Saves a PNG of the screen as target/<name>.png and prints its texts. */
    static File picture(String name) throws Exception {
        View screen = screen(top());
        System.out.println("Screen " + name + ": " + top().getClass().getName() + " " + texts(screen, new ArrayList<>()));
        Bitmap picture = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File png = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** The app's services that a start created (a bind's are Robolectric's), and the start ids handed out. */
    private static final java.util.Map<android.content.ComponentName, android.app.Service> SERVICES = new java.util.HashMap<>();
    private static int startId;

    /**
     * The app's own services that it started, as the device runs them: each start goes to the running instance's
     * onStartCommand (the one a bind created, else one created now). A bound service's record with no extras is its
     * bind's own and starts nothing.
     */
    static void services() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            android.content.pm.ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info == null || !app.getPackageName().equals(info.serviceInfo.packageName)) {
                continue;
            }
            android.content.ComponentName name = new android.content.ComponentName(app.getPackageName(), info.serviceInfo.name);
            Object bound = ((java.util.Map<?, ?>) ReflectionHelpers.getField(ReflectionHelpers.getField(org.robolectric.shadow.api.Shadow
                    .extract(((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation()),
                    "realBoundServices"), "records")).get(name);
            if (bound != null && intent.getExtras() == null) {
                continue;
            }
            android.app.Service service = bound != null ? ReflectionHelpers.getField(bound, "service") : SERVICES.get(name);
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name.getClassName()).asSubclass(android.app.Service.class), intent)
                        .create().get();
                SERVICES.put(name, service);
            }
            service.onStartCommand(intent, 0, ++startId);
        }
    }

    /**
     * Waits, the app working, up to twenty seconds until the screen shows the text (starting each activity the app
     * starts, going back below each one it finishes, and asking no quiet time, as a user who looks for it); returns
     * its view.
     */
    static View show(String text) throws Exception {
        long deadline = System.currentTimeMillis() + 20_000;
        do {
            services();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                open(intent);
            }
            View found = find(screen(top()), text);
            if (found != null) {
                return found;
            }
            idle(100);
        } while (System.currentTimeMillis() < deadline);
        throw new AssertionError("the screen shows no \"" + text + "\": " + texts(screen(top()), new ArrayList<>()));
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        View screen = screen(activity);
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : texts(screen, new ArrayList<>())) {
            System.out.println("  " + text);
        }
        System.out.println("Picture: " + picture("start-screen").getAbsolutePath());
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

    /**
     * Scrolls the screen's lists down, as a finger does, until the text shows in the window (at most 30 swipes); returns
     * its view.
     */
    static View scrollTo(String text) throws Exception {
        for (int swipe = 0; swipe <= 30; swipe++) {
            View found = find(screen(top()), text);
            if (found != null && inWindow(found)) {
                return found;
            }
            if (scrollable(screen(top()), 1) == null) {
                break;
            }
            scroll(screen(top()), 1);
            idle(200);
        }
        throw new AssertionError("no list on the screen scrolls to \"" + text + "\": " + texts(screen(top()), new ArrayList<>()));
    }

    /**
     * As show, after a turn of the app's work, and until the local server has also answered the app's calls (a text
     * that the screen before did not show, and a result the bank holds); after twenty seconds, waitFor scrolls to it
     * or fails. Returns its view.
     */
    static View see(String text) throws Exception {
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            idle(100);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                open(intent);
            }
            View found = find(screen(top()), text);
            if (found != null && BankServer.get().idleSince(300)) {
                return found;
            }
        }
        return waitFor(text);
    }
}
