package com.belnerix.customer.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.SpannedString;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part of the start: what Android's activity manager would do, and no more. It launches
 * the launcher named in the manifest, opens each Activity that the app starts, prints every screen
 * that opens, and takes a person's taps from stdin: click ID [N], tap TEXT, type ID TEXT,
 * date YYYY-MM-DD, map LAT LNG, back, dump, quit; and it answers what Android's own apps would show: the
 * permission dialog (allow, deny), the document picker and the camera (pick FILE). A page that a WebView loaded is
 * shown by its address and links, and tap TEXT on a link follows it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    private static final List<String> PICKERS = Arrays.asList(Intent.ACTION_GET_CONTENT, Intent.ACTION_OPEN_DOCUMENT, Intent.ACTION_PICK, MediaStore.ACTION_IMAGE_CAPTURE);
    private static final Pattern LINK = Pattern.compile("<a\\s[^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private final PrintStream out = System.out;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private Dialog shown;
    private Toast said;
    private Application app;
    private Intent asked; // the open request to another app that a person answers: the permission dialog, a file picker or the camera
    private Activity asker;
    private final Map<String, List<String[]>> pages = new HashMap<>(); // each page's links, by address
    private final Set<String> refused = new HashSet<>(); // permissions denied once: Android asks no more after a second denial
    private String loaded; // the page on the top screen's WebView

    @Test
    public void walk() throws Exception {
        app = RuntimeEnvironment.getApplication();
        startProviders();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        out.println("Launching " + launcher.activityInfo.name + " (application " + app.getClass().getName() + ")");
        open(main.setClassName(app, launcher.activityInfo.name));
        print();
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; !stack.isEmpty() && (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            out.println("> " + line);
            String[] p = line.split(" ", 3);
            switch (p[0]) {
                case "click":
                case "tap": { // click by view id, tap by the text that a view shows
                    String text = line.substring(4).trim();
                    View v = p[0].equals("tap") ? find(h -> h instanceof TextView && ((TextView) h).getText().toString().equals(text), 1)
                            : find(p[1], p.length > 2 ? Integer.parseInt(p[2].trim()) : 1);
                    // a tap lands on the nearest view that takes clicks, as a touch does
                    while (v != null && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                    if (v == null && p[0].equals("tap") && follow(text)) break;
                    if (v == null) out.println("no view " + line.substring(p[0].length() + 1));
                    else v.performClick();
                    break;
                }
                case "type": {
                    View v = find(p[1], 1);
                    if (v instanceof TextView) { // a keyboard gives only the keys that the field's input type takes
                        CharSequence text = p.length > 2 ? p[2] : "", keyed = null;
                        if (((TextView) v).getKeyListener() instanceof InputFilter)
                            keyed = ((InputFilter) ((TextView) v).getKeyListener()).filter(text, 0, text.length(), new SpannedString(""), 0, 0);
                        ((TextView) v).setText(keyed != null ? keyed : text);
                    }
                    else if (v instanceof android.widget.RatingBar) ((android.widget.RatingBar) v).setRating(Float.parseFloat(p[2].trim())); // a tap on the Nth star
                    else out.println("no text field #" + p[1]);
                    break;
                }
                case "back": { // the back key goes to the open dialog first
                    Dialog dialog = dialog();
                    if (dialog != null) dialog.onBackPressed();
                    else top().onBackPressed();
                    break;
                }
                case "date": { // turns the open date picker to YYYY-MM-DD, as a person spins it
                    String[] d = p[1].trim().split("-");
                    ((DatePickerDialog) dialog()).updateDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
                    break;
                }
                case "allow":
                case "deny": { // the permission dialog's answer, handed to the asking screen as Android's dialog does
                    String[] names = asked == null ? null : asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                    if (names == null) {
                        out.println("no permission asked");
                        break;
                    }
                    boolean allow = p[0].equals("allow");
                    if (allow) shadowOf(app).grantPermissions(names);
                    else shadowOf(app).denyPermissions(names);
                    if (!allow) for (String n : names) shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(n, refused.add(n));
                    int[] results = new int[names.length];
                    Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                    answer(new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
                    break;
                }
                case "pick": { // the document picker's answer: a document of the file, which the app's ContentResolver reads (or the camera's)
                    File file = new File(line.substring(4).trim()).getAbsoluteFile();
                    if (asked == null || asked.hasExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) {
                        out.println("no file picker open");
                    } else if (!file.isFile()) {
                        out.println("no file " + file);
                    } else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) { // the camera's answer: the photo written where the app asked
                        try (OutputStream photo = app.getContentResolver().openOutputStream(asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                            photo.write(Files.readAllBytes(file.toPath()));
                        }
                        answer(null);
                    } else {
                        Uri document = Uri.parse("content://com.android.providers.media.documents/document/" + Uri.encode(file.getName()));
                        byte[] bytes = Files.readAllBytes(file.toPath());
                        shadowOf(app.getContentResolver()).registerInputStreamSupplier(document, () -> new ByteArrayInputStream(bytes));
                        answer(new Intent().setData(document).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                    }
                    break;
                }
                case "map": MapStandIn.drag(Double.parseDouble(p[1]), Double.parseDouble(p[2].trim())); break; // a drag to LAT LNG
                case "dump": print(); break;
                case "quit": return;
                default: out.println("commands: click ID [N], tap TEXT, type ID TEXT, date YYYY-MM-DD, map LAT LNG, allow, deny, pick FILE, back, dump, quit");
            }
            settle();
        }
    }

    /** The links of a page that a WebView loaded, [address, text], read from the server as the WebView would. */
    private List<String[]> links(String url) {
        return pages.computeIfAbsent(url, u -> {
            List<String[]> links = new ArrayList<>();
            if (!u.startsWith("http")) return links;
            try (InputStream in = new URL(u).openStream()) {
                Matcher a = LINK.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                while (a.find()) links.add(new String[] {URI.create(u).resolve(a.group(1).replace("&amp;", "&")).toString(), a.group(2).replaceAll("<[^>]*>", "").trim()});
            } catch (Exception e) {
                out.println("(page " + u + " not read: " + e + ")");
            }
            return links;
        });
    }

    /** A tap on a link of the top screen's page hands its address to the page's own client, as a WebView does. */
    private boolean follow(String text) {
        View page = find(v -> v instanceof WebView && shadowOf((WebView) v).getLastLoadedUrl() != null, 1);
        if (page == null) return false;
        WebView web = (WebView) page;
        for (String[] link : links(shadowOf(web).getLastLoadedUrl())) {
            if (!link[1].equals(text)) continue;
            WebViewClient client = shadowOf(web).getWebViewClient();
            if (client == null || !client.shouldOverrideUrlLoading(web, link[0])) web.loadUrl(link[0]);
            return true;
        }
        return false;
    }

    /** The open request's result goes to the screen that asked, as Android hands it back. */
    private void answer(Intent result) {
        shadowOf(asker).receiveResult(asked, Activity.RESULT_OK, result);
        asked = null;
    }

    /** Android creates the manifest's content providers when the process starts (library initialisers). */
    private void startProviders() throws Exception {
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo p : providers == null ? new ProviderInfo[0] : providers) {
            try {
                Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
            } catch (Throwable e) {
                out.println("(provider " + p.name + " did not start: " + e + ")");
            }
        }
    }

    /** The dialog on top: the last one that the top screen shows and is still open. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0 && !stack.isEmpty(); i--) {
            Context c = shown.get(i).getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (shown.get(i).isShowing() && c == top()) return shown.get(i);
        }
        return null;
    }

    private Activity top() { return stack.get(stack.size() - 1).get(); }

    private void open(Intent intent) {
        if (intent.getComponent() == null) {
            String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            if (names != null || PICKERS.contains(intent.getAction())) { // a system app that a person answers
                asked = intent;
                asker = top();
                out.println(names != null ? "(permission asked: " + String.join(", ", names) + "; answer allow or deny)"
                        : MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) ? "(camera open; answer pick FILE)"
                        : "(file picker open for " + intent.getType() + "; answer pick FILE)");
            } else {
                out.println("(intent for another app: " + intent + ")");
            }
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            out.println("(no such screen in this build: " + intent.getComponent().getClassName() + ")");
            return;
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1), copy = null;
        for (ActivityController<? extends Activity> c : stack) {
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0 && c.get().getClass() == cls && !c.get().isFinishing()) copy = c;
        }
        if (copy != null && copy == below) {
            copy.newIntent(intent);
            return;
        }
        // the screen below is paused, the next one comes up (an existing copy is brought forward), and the one below stops
        if (below != null) below.pause();
        if (copy != null && stack.remove(copy)) stack.add(copy.restart().newIntent(intent).resume());
        else stack.add(Robolectric.buildActivity(cls, intent).setup());
        if (below != null) below.stop();
    }

    /** Runs the main looper, with the app's network threads, until nothing new happens. */
    private void settle() throws InterruptedException {
        int quiet = 0;
        while (quiet < 15) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Dialog dialog = dialog();
            boolean changed = dialog != shown && dialog != null && dialog.isShowing(); // a dialog that opened
            shown = dialog;
            Toast toast = ShadowToast.getLatestToast();
            if (toast != said && toast != null) { // a toast, with the texts of its own view if it has one
                said = toast;
                List<View> texts = new ArrayList<>();
                if (toast.getView() != null) collect(toast.getView(), v -> v instanceof TextView, texts);
                out.println("(toast: " + (texts.isEmpty() ? ShadowToast.getTextOfLatestToast() : ((TextView) texts.get(0)).getText()) + ")");
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            for (int i = stack.size() - 1; i >= 0 && next == null; i--) next = shadowOf(stack.get(i).get()).getNextStartedActivity();
            if (next != null) {
                open(next);
                changed = true;
            } else if (stack.isEmpty()) {
                break;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    out.println("(" + stack.get(i).get().getClass().getSimpleName() + " finished)");
                    ActivityController<? extends Activity> gone = stack.remove(i);
                    if (gone.get() == asker) asked = null; // its open request has no one to answer
                    if (i == stack.size()) { // the top one: the screen below comes back, as on a device
                        gone.pause();
                        if (!stack.isEmpty()) stack.get(i - 1).restart().resume();
                        gone.stop();
                    }
                    gone.destroy();
                    changed = true;
                }
            }
            View web = stack.isEmpty() ? null : find(v -> v instanceof WebView, 1);
            String page = web == null ? null : shadowOf((WebView) web).getLastLoadedUrl();
            if (page != null && !page.equals(loaded)) changed = true; // a page that the WebView loaded
            loaded = page;
            if (changed && !stack.isEmpty()) {
                print();
                quiet = 0;
            } else {
                quiet++;
                Thread.sleep(100);
            }
        }
        if (stack.isEmpty()) out.println("(the app has closed)");
    }

    private View find(String id, int nth) {
        int res = app.getResources().getIdentifier(id, "id", app.getPackageName());
        int own = res != 0 ? res : app.getResources().getIdentifier(id, "id", "android"); // a dialog's own buttons: button1 is OK
        return find(v -> v.getId() == own, nth);
    }

    private View find(Predicate<View> wanted, int nth) {
        List<View> hits = new ArrayList<>();
        Dialog dialog = dialog();
        if (dialog != null) collect(dialog.getWindow().getDecorView(), wanted, hits);
        collect(top().getWindow().getDecorView(), wanted, hits);
        return hits.size() >= nth ? hits.get(nth - 1) : null;
    }

    private void collect(View v, Predicate<View> wanted, List<View> hits) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (wanted.test(v)) hits.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), wanted, hits);
        }
    }

    private void print() {
        if (stack.isEmpty()) return;
        Activity a = top();
        out.println("== " + a.getClass().getName());
        Dialog dialog = dialog();
        if (dialog != null && dialog.isShowing()) {
            out.println("  [dialog]");
            print(dialog.getWindow().getDecorView(), "    ");
        }
        print(a.getWindow().getDecorView(), "  ");
    }

    private void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? "#" + app.getResources().getResourceEntryName(v.getId()) : "";
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.println(indent + v.getClass().getSimpleName() + " " + id + " \"" + ((TextView) v).getText() + "\"");
        } else if (v instanceof TextView && ((TextView) v).getError() != null) { // a field the app marked wrong
            out.println(indent + v.getClass().getSimpleName() + " " + id + " (" + ((TextView) v).getError() + ")");
        } else if (v instanceof WebView && shadowOf((WebView) v).getLastLoadedUrl() != null) { // the page it loaded, and its links
            String url = shadowOf((WebView) v).getLastLoadedUrl();
            out.println(indent + "WebView " + id + " page " + url);
            for (String[] link : links(url)) out.println(indent + "  link \"" + link[1] + "\"");
        } else if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            out.println(indent + "RecyclerView " + id + " items=" + ((RecyclerView) v).getAdapter().getItemCount());
        } else if (!id.isEmpty() && !(v instanceof ViewGroup)) {
            out.println(indent + v.getClass().getSimpleName() + " " + id);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent);
        }
    }
}
