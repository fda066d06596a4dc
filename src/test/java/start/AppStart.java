/*
 * Runs the app inside a Robolectric test as an interactive shell that takes text commands. run()
 * prepares the environment and opens the first activity, and every later command goes through
 * step(), which runs it and then calls settle(). settle() does what a device would do with what
 * the app asked for: it opens started activities and services, closes finished ones, and reports
 * permission requests and toasts, repeating until nothing more changes. The stack deque mirrors
 * the back stack and decides which activity and window a command acts on. The result and
 * permission fields carry a request from the step that raised it to the command that answers it.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsSeekBar;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.LocalDate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import contentserver.ContentServer;
import mediastore.MediaStoreSetup;
import microphone.MicrophoneShadow;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import speaker.Speaker;

/**
 * The app's start (README, command 2), not a test: Robolectric hosts the app as the device would
 * (MyApp1, the MediaStore stand-in over stubs/media, the content server, a validated network,
 * the microphone and speaker stand-ins),
 * opens the launcher activity or the one named on the command line, then reads commands from
 * standard input and prints what the screen shows. scripts/start runs it through JUnitCore; its
 * name keeps it out of surefire's run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MicrophoneShadow.class)
public class AppStart {
    private final Application app = RuntimeEnvironment.getApplication();
    /** Open activities, the current one first. */
    private final Deque<Screen> stack = new ArrayDeque<>();
    /**
     * One controller per service class name, so a second start reaches the same instance and a
     * stop destroys it.
     */
    private final Map<String, ServiceController<?>> services = new HashMap<>();
    /**
     * Set when an intent for another app asks for a result; the result command answers it, and a
     * newer such intent replaces the older one.
     */
    private Activity resultCaller;
    private Intent resultRequest;
    /**
     * permissionSeen is the last request already reported, so the same request isn't reported
     * again on every settle; permissionPending is the one that allow or deny will answer, and it
     * is cleared once answered.
     */
    private Activity permissionCaller;
    private PermissionsRequest permissionSeen;
    private PermissionsRequest permissionPending;
    /**
     * How many of the shown toasts have been printed; settle prints from this index on.
     */
    private int toasts;

    /**
     * One opened activity: caller is the activity that started it, and request is the intent its
     * result answers, or null when no result goes back.
     */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        Intent request;

        Screen(ActivityController<? extends Activity> controller, Activity caller, Intent request) {
            this.controller = controller;
            this.caller = caller;
            this.request = request;
        }
    }

    /**
     * The optional first argument names the activity to open. It reaches run() as a system
     * property because JUnitCore builds the class itself. Failures print their traces, and the
     * exit code is then 1.
     */
    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("start.activity", args[0]);
        }
        Result result = new JUnitCore().run(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Turns off CloseGuard, which reports resources released without being closed.
        dalvik.system.CloseGuard.setEnabled(false);
        MediaStoreSetup.register(new File("stubs/media"));
        Speaker.register();
        // On a device the public Pictures folder lies under the external storage root, where the
        // FileProvider's external-path starts; Robolectric keeps the two apart.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // A failed server start is reported, and the start goes on without the server.
        try {
            ContentServer.start();
        } catch (java.io.IOException e) {
            say("content server not started: " + e);
        }
        network(true);

        SystemClock.sleep(TimeUnit.MINUTES.toMillis(10)); // uptime like a device's, not near zero
        // Frames come as the clock passes them, as on a device; Robolectric's default has each frame
        // move the clock on, so an animation (a marquee, an edge scroll) ran the clock ahead or forever.
        ShadowChoreographer.setPaused(true);
        String name = System.getProperty("start.activity", "");
        // An empty name opens the launcher activity. A name starting with a dot is taken relative
        // to the package, so ".Main" becomes the package name followed by ".Main".
        Intent launch = name.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
        if (launch == null) {
            say("the manifest names no launcher activity");
        } else {
            // Even the first open runs through step, so a failure prints and commands are still
            // read.
            step(() -> open(launch, null, -1));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // At most three words: the command, its argument and the rest of the line as typed, so
            // the type command keeps the spaces in its text.
            String[] words = line.trim().split("\\s+", 3);
            // A blank line trims to an empty first word and is skipped.
            if (!words[0].isEmpty()) {
                say("> " + line.trim());
                step(() -> command(words));
            }
        }
    }

    /** Reports the Wi-Fi network up (internet, validated) or down (no internet). */
    private void network(boolean up) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // Wi-Fi stays the transport either way; down only drops the internet and validated
        // capabilities.
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        if (up) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    private interface Step {
        void run() throws Exception;
    }

    /** Runs one step, then lets the app settle; an exception is printed and the start goes on. */
    private void step(Step step) {
        try {
            step.run();
            settle();
        } catch (Throwable t) {
            System.out.println("error: " + t);
            StackTraceElement[] trace = t.getStackTrace();
            // An error raised by this class itself, such as a view that can't be found, prints
            // without a trace; any other error shows its first 8 frames.
            boolean mine = trace.length > 0 && trace[0].getClassName().startsWith(AppStart.class.getName());
            for (StackTraceElement e : Arrays.copyOf(trace, mine ? 0 : Math.min(8, trace.length))) {
                System.out.println("    at " + e);
            }
        }
    }

    private void command(String[] w) throws Exception {
        String arg = w.length > 1 ? w[1] : "";
        // Read once before the switch; only menu uses it.
        Activity top = top();
        switch (w[0]) {
            case "screen":
                screen();
                break;
            case "tap":
                click(find(arg));
                break;
            case "type":
                TextView field = (TextView) find(arg);
                field.requestFocus(); // as a finger puts the cursor there first
                // Without text the field is emptied.
                field.setText(w.length > 2 ? w[2] : "");
                break;
            case "item":
                item(find(arg), Integer.parseInt(w[2]));
                break;
            case "drag":
                String[] rows = w[2].split("\\s+");
                drag((RecyclerView) find(arg), Integer.parseInt(rows[0]), Integer.parseInt(rows[1]));
                break;
            case "slide":
                slide((AbsSeekBar) find(arg), Float.parseFloat(w[2]));
                break;
            case "dialog":
                dialog(arg);
                break;
            case "menu":
                int id = app.getResources().getIdentifier(arg, "id", app.getPackageName());
                // An id the app doesn't define is looked up among the android framework ids.
                id = id != 0 ? id : app.getResources().getIdentifier(arg, "id", "android");
                say(shadowOf(top).clickMenuItem(id) ? "menu item " + arg : "menu item " + arg + " not handled");
                break;
            case "back":
                back();
                break;
            case "key":
                // "key ID DPAD_RIGHT 20" holds the key for 20 repeats.
                String[] key = (w.length > 2 ? w[2] : "").split("\\s+");
                int code = KeyEvent.keyCodeFromString(key[0]);
                View focus = find(arg);
                focus.requestFocus();
                // Sends N DOWN events and then a single UP, so "key ID DPAD_RIGHT 3" sends three
                // DOWNs and one UP.
                for (int i = key.length > 1 ? Integer.parseInt(key[1]) : 1; i > 0; i--) {
                    focus.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                }
                focus.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                break;
            case "wait":
                // The app's clock moves by exactly MS; background threads get at least MS of real time.
                for (long left = Long.parseLong(arg), step; left > 0; left -= step) {
                    step = Math.min(10, left);
                    Thread.sleep(step);
                    ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS);
                    settle();
                }
                break;
            case "allow":
            case "deny":
                answerPermissions(w[0].equals("allow"));
                break;
            case "result":
                if (resultRequest == null) {
                    say("no request for a result is pending");
                    break;
                }
                // The answer is RESULT_OK with the file's absolute path as a file Uri; the pending
                // request is then cleared.
                Intent data = new Intent().setData(Uri.fromFile(new File(arg).getAbsoluteFile()));
                shadowOf(resultCaller).receiveResult(resultRequest, Activity.RESULT_OK, data);
                resultRequest = null;
                break;
            case "shot":
                shot(new File(arg));
                break;
            case "network":
                // Any argument other than off, and no argument at all, turns the network on.
                network(!arg.equals("off"));
                break;
            case "date":
                date(LocalDate.parse(arg));
                break;
            default:
                say("commands: screen, tap ID, type ID TEXT, item ID N, dialog N|positive|negative|neutral,"
                        + " menu ID, drag ID FROM TO, slide ID FRACTION, back, key ID KEYCODE [N], wait MS, allow, deny, result PATH, shot FILE.png, date YYYY-MM-DD, network on|off");
        }
    }

    /**
     * Flushes every line so a reader on the pipe sees it at once.
     */
    private static void say(String line) {
        System.out.println(line);
        System.out.flush();
    }

    private Activity top() {
        // The head of the deque is the current screen; the result is null when no screen is open.
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    /** Runs what is due and lays the windows out, then opens started activities and services and closes finished ones. */
    private void settle() {
        // Repeats until a whole pass opens, starts, stops or closes nothing, because each of these
        // can make the app start or finish more.
        for (boolean changed = true; changed; ) {
            ShadowLooper.idleMainLooper();
            // What the next frame would lay out is laid out now, without moving the clock.
            for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
                // doTraversal is called on each root's parent, the view root, through reflection.
                ReflectionHelpers.callInstanceMethod(root.getParent(), "doTraversal");
            }
            ShadowLooper.idleMainLooper();
            changed = false;
            ShadowApplication shadowApp = shadowOf(app);
            List<IntentForResult> started = new ArrayList<>();
            // These come newest first; adding each one at the front opens them in the order they
            // were started.
            for (IntentForResult r; (r = shadowApp.getNextStartedActivityForResult()) != null; ) {
                started.add(0, r);
            }
            shadowApp.clearNextStartedActivities();
            for (IntentForResult r : started) {
                // top() is read again for each intent, so a second activity started in the same
                // pass gets the first one just opened as its caller.
                open(r.intent, top(), r.requestCode);
                changed = true;
            }
            for (Intent intent; (intent = shadowApp.getNextStartedService()) != null; changed = true) {
                startService(intent);
            }
            for (Intent intent; (intent = shadowApp.getNextStoppedService()) != null; changed = true) {
                // A stop for a service that was never started here is ignored.
                ServiceController<?> service = services.remove(intent.getComponent().getClassName());
                if (service != null) {
                    service.destroy();
                    say("service stopped: " + intent.getComponent().getClassName());
                }
            }
            // Loops over a copy because close removes screens from the stack.
            for (Screen screen : new ArrayList<>(stack)) {
                if (screen.controller.get().isFinishing()) {
                    close(screen);
                    changed = true;
                }
            }
        }
        Activity top = top();
        PermissionsRequest request = top == null ? null : shadowOf(top).getLastRequestedPermission();
        // Only the top activity's last permission request is looked at, and it is announced only
        // when it is a request object not seen before.
        if (request != null && request != permissionSeen) {
            permissionSeen = permissionPending = request;
            permissionCaller = top;
            say("permission request: " + String.join(", ", request.requestedPermissions) + " (allow / deny)");
        }
        // Each toast by its own text, so two toasts shown at once both print.
        for (List<Toast> shown = shadowOf(app).getShownToasts(); toasts < shown.size(); toasts++) {
            // The text is read from the toast's shadow through reflection.
            say("toast: " + ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text"));
        }
    }

    private boolean ours(ComponentName component) {
        // An intent with no component, an implicit one, never counts as the app's own.
        return component != null && component.getPackageName().equals(app.getPackageName());
    }

    private Class<?> load(ComponentName component) {
        try {
            return Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            say(component.getClassName() + " is not in the build yet");
            return null;
        }
    }

    private void open(Intent intent, Activity caller, int requestCode) {
        // Permission requests aren't opened as screens; settle announces them from the activity
        // instead.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            return; // answered with allow or deny
        }
        if (!ours(intent.getComponent())) {
            say("intent for another app: " + describe(intent));
            // A negative requestCode, as run() passes, means no result is wanted.
            if (requestCode >= 0) {
                resultCaller = caller;
                resultRequest = intent;
                say("it asks for a result: answer with result PATH");
            }
            return;
        }
        Class<?> type = load(intent.getComponent());
        if (type == null) {
            return;
        }
        int flags = intent.getFlags();
        // With both flags set, every open screen is finished, and settle closes them after this
        // one is open.
        for (Screen screen : new ArrayList<>(stack)) {
            // As on a device, CLEAR_TASK acts only together with NEW_TASK.
            if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
                screen.controller.get().finish();
            }
        }
        // With CLEAR_TOP and an instance of the class already open, screens are finished from the
        // top down to that instance, including it, and then a new instance is built.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && stack.stream().anyMatch(s -> s.controller.get().getClass() == type)) {
            for (Screen screen : stack) {
                screen.controller.get().finish();
                if (screen.controller.get().getClass() == type) {
                    break;
                }
            }
        }
        Screen below = stack.peek();
        // The screen below is paused before the new activity is created and stopped after it is
        // resumed, the order a device uses; a finishing screen gets neither.
        if (below != null && !below.controller.get().isFinishing()) {
            below.controller.pause();
        }
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup();
        if (below != null && !below.controller.get().isFinishing()) {
            below.controller.stop();
        }
        if ((flags & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0 && below != null) {
            // As on a device, the result goes to the caller of the one that started it, which sends none.
            stack.push(new Screen(controller, below.caller, below.request));
            // below keeps no request, so closing it sends nothing back.
            below.request = null;
        } else {
            stack.push(new Screen(controller, caller, requestCode >= 0 ? intent : null));
        }
        say("activity: " + type.getName());
    }

    /** Closes a finished activity; when it was current, its result goes back and the one below resumes. */
    private void close(Screen screen) {
        // Whether the screen was current is read before the removal changes the head.
        boolean current = screen == stack.peek();
        stack.remove(screen);
        Activity activity = screen.controller.get();
        if (current) {
            // Only the current screen needs pausing; a screen below was already paused when it was
            // covered.
            screen.controller.pause();
        }
        // The result reaches the caller before the screen below resumes, as on a device, and
        // doesn't go at all when the caller is finishing.
        if (screen.request != null && screen.caller != null && !screen.caller.isFinishing()) {
            shadowOf(screen.caller).receiveResult(screen.request, shadowOf(activity).getResultCode(),
                    shadowOf(activity).getResultIntent());
        }
        if (current && !stack.isEmpty() && !top().isFinishing()) {
            // restart() runs onRestart and onStart before resume.
            stack.peek().controller.restart().resume();
        }
        screen.controller.stop().destroy();
        // As on a device, the windows that it leaves open (a dialog showing when it finished) go with it.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            Context owner = root.getContext();
            // A dialog's context wraps the activity, so base contexts are followed until the
            // activity, or a context that is no wrapper, is reached.
            while (owner instanceof ContextWrapper && owner != activity) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (owner == activity) {
                WindowManagerGlobal.getInstance().removeView(root, true);
            }
        }
        say("finished: " + activity.getClass().getName()
                + (stack.isEmpty() ? " (no screen of the app is open)" : ""));
    }

    private void startService(Intent intent) {
        if (!ours(intent.getComponent())) {
            say("service intent for another app: " + describe(intent));
            return;
        }
        Class<?> type = load(intent.getComponent());
        if (type == null) {
            return;
        }
        // The service is created only once; every later start only delivers another command,
        // always with start id 1.
        ServiceController<?> service = services.get(type.getName());
        if (service == null) {
            service = Robolectric.buildService(type.asSubclass(Service.class), intent).create();
            services.put(type.getName(), service);
        }
        service.withIntent(intent).startCommand(0, 1);
        say("service started: " + type.getName());
    }

    /**
     * Gives the action, then type, data and target when present, then one indented line per extra;
     * an Intent-valued extra is described recursively in brackets.
     */
    private static String describe(Intent intent) {
        StringBuilder s = new StringBuilder("action=").append(intent.getAction());
        if (intent.getType() != null) {
            s.append(" type=").append(intent.getType());
        }
        if (intent.getData() != null) {
            s.append(" data=").append(intent.getData());
        }
        if (intent.getComponent() != null || intent.getPackage() != null) {
            s.append(" to=").append(intent.getComponent() != null ? intent.getComponent().flattenToShortString() : intent.getPackage());
        }
        Bundle extras = intent.getExtras();
        // With no extras bundle the loop runs over an empty list.
        for (String key : extras == null ? new ArrayList<String>() : extras.keySet()) {
            Object value = extras.get(key);
            s.append("\n    ").append(key).append('=')
                    .append(value instanceof Intent ? "[" + describe((Intent) value) + "]" : String.valueOf(value));
        }
        return s.toString();
    }

    // ----- the screen: windows and views -----

    /** The current activity's window first, then the dialogs and popups shown over it. */
    private List<View> windows() {
        if (top() == null) {
            throw new IllegalStateException("no screen of the app is open");
        }
        List<View> windows = new ArrayList<>();
        View decor = top().getWindow().getDecorView();
        windows.add(decor);
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            // Decor views of activities in the stack, the top one included, are left out here;
            // every other visible root, such as a dialog or a popup, follows the top decor.
            boolean other = stack.stream().anyMatch(s -> s.controller.get().getWindow().getDecorView() == root);
            if (!other && root.getVisibility() == View.VISIBLE) {
                windows.add(root);
            }
        }
        return windows;
    }

    private void screen() {
        Activity top = top();
        if (top == null) {
            say("no screen of the app is open");
            return;
        }
        say("activity " + top.getClass().getName() + " title \"" + top.getTitle() + "\"");
        List<View> windows = windows();
        for (int i = 0; i < windows.size(); i++) {
            if (i > 0) {
                say("dialog window " + windows.get(i).getClass().getSimpleName() + ":");
            }
            // Each dialog window gets a counter, so its clickable views are numbered in the order
            // collectClickable finds them, which are the numbers dialog N takes.
            dump(windows.get(i), "  ", i > 0 ? new int[1] : null);
        }
        Menu menu = shadowOf(top).getOptionsMenu();
        for (int i = 0; menu != null && i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                say("  menu #" + idName(menu.getItem(i).getItemId()) + " \"" + menu.getItem(i).getTitle() + "\"");
            }
        }
        if (datePicker() != null) {
            say("date picker showing (answer with date YYYY-MM-DD)");
        }
    }

    private String idName(int id) {
        try {
            // Ids of 0 or less, View.NO_ID among them, and ids with no resource entry have no
            // name.
            return id > 0 ? app.getResources().getResourceEntryName(id) : null;
        } catch (android.content.res.Resources.NotFoundException e) {
            return null;
        }
    }

    /** One line a visible view; unnamed plain containers only pass their children on. */
    private void dump(View v, String indent, int[] clickable) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(v.getId());
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        // Plain also requires the container to be unclickable and not a list.
        boolean plain = v instanceof ViewGroup && id == null && !v.isClickable()
                && !(v instanceof AdapterView) && !(v instanceof RecyclerView);
        if (!plain) {
            StringBuilder s = new StringBuilder(indent).append(v.getClass().getSimpleName());
            if (id != null) {
                s.append(" #").append(id);
            }
            if (text != null && text.length() > 0) {
                // Line breaks are escaped so each view stays on one output line.
                s.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
            } else if (v instanceof TextView && ((TextView) v).getHint() != null) {
                // The hint shows only when the text is empty.
                s.append(" hint \"").append(((TextView) v).getHint()).append('"');
            }
            if (v instanceof Checkable) {
                s.append(((Checkable) v).isChecked() ? " [checked]" : " [unchecked]");
            }
            if (!v.isEnabled()) {
                s.append(" [disabled]");
            }
            if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
                s.append(" [").append(((AdapterView<?>) v).getAdapter().getCount()).append(" items]");
            }
            if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
                s.append(" [").append(((RecyclerView) v).getAdapter().getItemCount()).append(" items]");
            }
            if (v.isClickable()) {
                // Clickable views inside a dialog get their index instead; clickable[0] counts
                // across the whole window.
                s.append(clickable == null ? " (tap)" : " (dialog " + clickable[0]++ + ")");
            }
            say(s.toString());
            indent += "  ";
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent, clickable);
            }
        }
    }

    /**
     * The visible view with this id name (or, where it has no id, this class name, as screen shows it), or else with
     * this text, in the top window (a dialog blocks the screen).
     */
    private View find(String name) {
        List<View> windows = windows();
        View top = windows.get(windows.size() - 1);
        View found = find(top, name, false);
        // A name match anywhere in the window wins over a text match; the text pass runs only when
        // the name pass finds nothing.
        found = found != null ? found : find(top, name, true);
        if (found == null) {
            throw new IllegalArgumentException("no visible view " + name + (windows.size() > 1 ? " in the dialog" : ""));
        }
        return found;
    }

    private View find(View v, String name, boolean byText) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // By name, a view that has an id matches only by that id name, never by its class name; by
        // text, case is ignored. The first hit in depth-first order wins, and invisible subtrees
        // are skipped.
        if (byText ? v instanceof TextView && ((TextView) v).getText().toString().equalsIgnoreCase(name)
                : name.equals(idName(v.getId()) != null ? idName(v.getId()) : v.getClass().getSimpleName())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), name, byText);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the view, or the first view inside it that listens for clicks; a disabled one takes no click. */
    private void click(View v) {
        View target = clickTarget(v);
        // When nothing inside listens for clicks, the view itself is clicked.
        target = target != null ? target : v;
        if (target.isEnabled()) {
            target.performClick();
        } else {
            say("disabled: not tapped");
        }
    }

    private View clickTarget(View v) {
        // Depth-first, so the outermost listening view on the first matching branch wins;
        // visibility isn't checked.
        if (v.hasOnClickListeners()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = clickTarget(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void item(View list, int n) {
        if (list instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) list;
            // Children exist only for visible rows: position 12 with position 10 first visible is
            // child 2, and an off-screen row gives null.
            View row = av.getChildAt(n - av.getFirstVisiblePosition());
            // A row with its own click listener takes the tap, as on a device; so does a view
            // inside it that listens, when the list itself does not.
            if (row != null && (row.hasOnClickListeners() || av.getOnItemClickListener() == null && clickTarget(row) != null)) {
                click(row);
                return;
            }
            // When no row view is laid out, a fresh view from the adapter stands for the row in
            // the item click.
            av.performItemClick(row != null ? row : av.getAdapter().getView(n, null, av), n, av.getAdapter().getItemId(n));
        } else if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            rv.scrollToPosition(n);
            // Measuring and laying out at the current size after the scroll binds row n now, so
            // its holder can be found.
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(n);
            if (holder == null) {
                throw new IllegalArgumentException("no row " + n + " in " + idName(rv.getId()));
            }
            click(holder.itemView);
        } else {
            throw new IllegalArgumentException(idName(list.getId()) + " is not a list");
        }
    }

    /** Long-presses row FROM of a RecyclerView, moves the finger onto row TO and lifts it. */
    private void drag(RecyclerView rv, int from, int to) {
        // Laid out first so that both rows' holders sit where the touch points are computed.
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        View a = rv.findViewHolderForAdapterPosition(from).itemView;
        View b = rv.findViewHolderForAdapterPosition(to).itemView;
        float x = (a.getLeft() + a.getRight()) / 2f, y = (a.getTop() + a.getBottom()) / 2f;
        float dx = (b.getLeft() + b.getRight()) / 2f - x, dy = (b.getTop() + b.getBottom()) / 2f - y;
        // A row takes another's place once it passes that row's far edge.
        dx += Math.signum(dx) * a.getWidth() / 4f;
        dy += Math.signum(dy) * a.getHeight() / 4f;
        long down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // A full second of looper time with the finger down lets the long press fire before the
        // first move.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // Ten equal steps 20 ms apart, with a layout after each so the moved rows are in place
        // when the next step lands.
        for (int i = 1; i <= 10; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** Drags the thumb of a SeekBar or RatingBar from where it stands to that fraction of its track, and lifts it. */
    private void slide(AbsSeekBar bar, float fraction) {
        int track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        // For example, a width of 500 with 20 padding on each side gives a 460 px track; progress
        // 30 on 0 to 100 starts at 20 + 138 = 158, and fraction 0.5 ends at 250.
        float from = bar.getPaddingLeft() + track * (bar.getProgress() - bar.getMin()) / (float) (bar.getMax() - bar.getMin());
        float to = bar.getPaddingLeft() + track * fraction, y = bar.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        // All three events carry the down time; the move jumps straight to the end point.
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE, to, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, to, y, 0));
    }

    private void dialog(String which) {
        List<View> windows = windows();
        if (windows.size() < 2) {
            say("no dialog is showing");
            return;
        }
        View root = windows.get(windows.size() - 1);
        // The named buttons map to the framework's dialog button ids; any other word is read as
        // the index of a clickable view.
        int button = which.equals("positive") ? android.R.id.button1 : which.equals("negative")
                ? android.R.id.button2 : which.equals("neutral") ? android.R.id.button3 : 0;
        if (button != 0) {
            root.findViewById(button).performClick();
            return;
        }
        List<View> clickable = new ArrayList<>();
        collectClickable(root, clickable);
        // An index past the end throws, and step prints the error.
        clickable.get(Integer.parseInt(which)).performClick();
    }

    private void collectClickable(View v, List<View> out) {
        // Same visibility rule and depth-first order as dump, so the indexes agree with what
        // screen printed.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.isClickable()) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collectClickable(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The date picker that is showing: the material one among the activity's fragments, or Android's own. */
    private Object datePicker() {
        // Only a FragmentActivity can hold the material picker; the framework picker is looked for
        // only as the latest dialog.
        for (Fragment f : top() instanceof FragmentActivity
                ? ((FragmentActivity) top()).getSupportFragmentManager().getFragments() : new ArrayList<Fragment>()) {
            if (f instanceof DatePickerDialog && ((DatePickerDialog) f).getDialog() != null && ((DatePickerDialog) f).getDialog().isShowing()) {
                return f;
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof android.app.DatePickerDialog && dialog.isShowing() ? dialog : null;
    }

    /** Answers the showing date picker as a user would: picks the day, then presses its OK. */
    private void date(LocalDate date) {
        Object picker = datePicker();
        // Both pickers are given a zero-based month, so March is passed as 2.
        if (picker instanceof DatePickerDialog) {
            ((DatePickerDialog) picker).onDayOfMonthSelected(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
            ((DatePickerDialog) picker).getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        } else if (picker != null) {
            ((android.app.DatePickerDialog) picker).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
            ((android.app.DatePickerDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            say("no date picker is showing");
        }
    }

    private void back() {
        Dialog dialog = null;
        // Each dialog that qualifies replaces the one kept before, so the last in shown order
        // wins.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // The topmost showing one, as on a device; a finished activity's dialogs went with its windows.
            dialog = shown.isShowing() && shown.getWindow().getDecorView().isAttachedToWindow() ? shown : dialog;
        }
        // The latest popup is dismissed only when no dialog qualifies and the popup is still
        // showing and attached.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (popup != null && popup.isShowing() && popup.getContentView().isAttachedToWindow()) {
            popup.dismiss();
        } else {
            top().onBackPressed();
        }
    }

    private void answerPermissions(boolean allow) {
        if (permissionPending == null) {
            say("no permission request is pending");
            return;
        }
        String[] permissions = permissionPending.requestedPermissions;
        int[] results = new int[permissions.length];
        // Every permission in the request gets the same answer; the app's grant state changes too,
        // so later permission checks agree with it.
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(app).grantPermissions(permissions);
        } else {
            shadowOf(app).denyPermissions(permissions);
        }
        int requestCode = permissionPending.requestCode;
        // Cleared before the callback runs; a new request the callback makes is picked up by the
        // next settle.
        permissionPending = null;
        // As the system does when it answers: the activity may ask again later.
        ReflectionHelpers.setField(permissionCaller, "mHasCurrentPermissionsRequest", false);
        permissionCaller.onRequestPermissionsResult(requestCode, permissions, results);
    }

    /** Draws the current window, and any dialog over it, into a PNG. */
    private void shot(File file) throws Exception {
        List<View> windows = windows();
        View decor = windows.get(0);
        // At least 1 by 1, because a window that was never laid out has size 0, which createBitmap
        // refuses.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (View window : windows.subList(1, windows.size())) {
            // Each dialog first covers what is drawn beneath it with the color 0x99000000.
            canvas.drawColor(0x99000000);
            canvas.save();
            // Dialogs are centered on the decor: a 900 by 600 dialog on a 1080 by 1920 window is
            // drawn at 90, 660.
            canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        say("wrote " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
