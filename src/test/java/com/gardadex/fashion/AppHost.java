package com.gardadex.fashion;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.gardadex.fashion.activities.other.HomeActivity;
import com.gardadex.fashion.managers.PushManager;
import com.gardadex.fashion.pagers.BasePagerAdapter;
import com.gardadex.fashion.shadows.ShadowFirebaseAnalytics;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host of the app under Robolectric: plays the part of the activity manager and of the user.
 * It starts the app as its launcher icon does, then keeps it running (main looper, clock, started
 * activities, finished ones, back stack), and taps, presses back, allows the permissions asked for
 * and reads the screen as a user does. Needs the paused looper mode (Robolectric's default) and the native graphics mode
 * (src/test/resources/robolectric.properties). Call {@link #close()} at the end: it destroys what
 * is left, so no screen stays registered anywhere for the next test. A test class whose tests all
 * start at Home takes it as a rule instead: {@code @Rule public final AppHost mHost = AppHost.atHome();}.
 */
public final class AppHost implements AutoCloseable, TestRule {

    private static final long TIMEOUT_MS = 60000;
    /** App time run per round; rounds also wait 10 ms of real time for the network threads. */
    private static final long STEP_MS = 40;
    private static final String APP_SCHEME = PushManager.BASE_DEEPLINK;

    private static final int RESUMED = 0, PAUSED = 1, STOPPED = 2;

    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Activity activity;
        int state;
        ShadowActivity.PermissionsRequest answered;

        Entry(ActivityController<? extends Activity> controller) {
            this.controller = controller;
            this.activity = controller.get();
        }
    }

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final List<Entry> mStack = new ArrayList<>();
    private Canvas mFrame;
    /** Intents for other apps (browser, store, dialer, share sheet…), in order. */
    public final List<Intent> outside = new ArrayList<>();

    private AppHost() {
    }

    /**
     * Starts the replacement server, then the app as its launcher icon does, as in a new process:
     * its event bus starts empty (screens of earlier tests in this JVM may still be subscribed),
     * and so do the analytics events recorded.
     */
    public static AppHost launch() {
        AppHost host = new AppHost();
        host.start();
        return host;
    }

    /** A host for a rule: before each test it launches the app and waits for Home; after it, closes. */
    public static AppHost atHome() {
        return new AppHost();
    }

    @Override
    public Statement apply(Statement test, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                start();
                try {
                    waitFor(HomeActivity.class);
                    run(1500);
                    test.evaluate();
                } finally {
                    close();
                }
            }
        };
    }

    private void start() {
        TestServer.start();
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ShadowFirebaseAnalytics.EVENTS.clear();
        mApp.startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(mApp.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        pump();
    }

    // —————————————————————————— running —————————————————————————— //

    /** Runs what is due on the main looper, starts the activities asked for, ends finished ones. */
    private void pump() {
        boolean changed = true;
        while (changed) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            Intent intent;
            while ((intent = shadowOf(mApp).getNextStartedActivity()) != null) {
                startActivity(intent);
                changed = true;
            }
            changed |= endFinished();
            changed |= allowPermissions();
        }
    }

    /**
     * Answers the system's permission dialog as a user who allows: the top activity's last request
     * (its own or one of its fragments') is granted and its result delivered.
     */
    private boolean allowPermissions() {
        Entry top = top();
        ShadowActivity.PermissionsRequest request = top == null ? null : shadowOf(top.activity).getLastRequestedPermission();
        if (request == null || request == top.answered) {
            return false;
        }
        top.answered = request;
        shadowOf(mApp).grantPermissions(request.requestedPermissions);
        top.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        return true;
    }

    /** Runs the app for ms of its time (about a quarter of that in real time). */
    public void run(long ms) {
        for (long t = 0; t < ms; t += STEP_MS) {
            step();
        }
    }

    /** Runs the app until condition holds; fails after 60 s of real time, saying what shows. */
    public void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        pump();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; on " + describe());
            }
            step();
        }
    }

    /** Runs the app until an activity of type is on top and resumed; returns it. */
    public <T extends Activity> T waitFor(Class<T> type) {
        waitUntil(type.getSimpleName(), () -> type.isInstance(current()) && top().state == RESUMED);
        return type.cast(current());
    }

    /** Runs the app until a shown view has this text. */
    public View waitForText(String text) {
        waitUntil("text \"" + text + "\"", () -> findText(text) != null);
        return findText(text);
    }

    private void step() {
        pump();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
        pump();
        drawFrame();
    }

    /**
     * Draws the windows shown, as the display does every frame: what animates while drawn
     * (drawer slides, scrollers) moves on only then.
     */
    private void drawFrame() {
        if (mFrame == null) {
            android.util.DisplayMetrics metrics = mApp.getResources().getDisplayMetrics();
            mFrame = new Canvas(Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888));
        }
        for (View root : windows()) {
            root.draw(mFrame);
        }
        pump();
    }

    // —————————————————————————— activity manager —————————————————————————— //

    /** The activity on top, or null when the app has none left. */
    public Activity current() {
        Entry top = top();
        return top == null ? null : top.activity;
    }

    /** The activities alive, bottom first. */
    public List<Activity> activities() {
        List<Activity> list = new ArrayList<>();
        for (Entry entry : mStack) {
            list.add(entry.activity);
        }
        return list;
    }

    private Entry top() {
        return mStack.isEmpty() ? null : mStack.get(mStack.size() - 1);
    }

    private void startActivity(Intent intent) {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            return; // the system's permission dialog: allowPermissions answers it
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = mApp.getPackageManager().resolveActivity(intent, 0);
            if (info != null && info.activityInfo != null) {
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        if (component == null || !component.getPackageName().equals(mApp.getPackageName())) {
            outside.add(intent);
            return;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no activity " + component.getClassName(), e);
        }
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Entry entry : mStack) {
                entry.activity.finish();
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = mStack.size() - 1; i >= 0; i--) {
                if (mStack.get(i).activity.getClass() == type) {
                    for (int j = i + 1; j < mStack.size(); j++) {
                        mStack.get(j).activity.finish();
                    }
                    if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                        endFinished();
                        mStack.get(i).controller.newIntent(intent);
                        return;
                    }
                    mStack.get(i).activity.finish();
                    break;
                }
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && current() != null
                && current().getClass() == type && !current().isFinishing()) {
            pause(top());
            top().controller.newIntent(intent);
            resume(top());
            return;
        }

        Entry below = top();
        if (below != null && below.state == RESUMED) {
            pause(below);
        }
        Entry entry = new Entry(Robolectric.buildActivity(type, intent));
        mStack.add(entry);
        entry.controller.create();
        entry.state = STOPPED;
        if (!entry.activity.isFinishing()) {
            entry.controller.start().postCreate(null);
            entry.state = PAUSED;
            resume(entry);
            entry.controller.visible();
            focus(entry, true);
        }
        for (int i = mStack.size() - 2; i >= 0 && !isTranslucent(entry.activity); i--) {
            stop(mStack.get(i));
        }
    }

    /** Destroys the finishing activities; brings back the one left on top. */
    private boolean endFinished() {
        boolean ended = false;
        for (int i = mStack.size() - 1; i >= 0; i--) {
            Entry entry = mStack.get(i);
            if (entry.activity.isFinishing()) {
                if (entry.state == RESUMED) {
                    pause(entry);
                }
                stop(entry);
                entry.controller.destroy();
                mStack.remove(i);
                ended = true;
            }
        }
        Entry top = top();
        if (ended && top != null && top.state != RESUMED) {
            for (int i = mStack.size() - 1; i >= 0; i--) {
                Entry entry = mStack.get(i);
                if (entry.state == STOPPED) {
                    entry.controller.restart();
                    entry.state = PAUSED;
                }
                if (!isTranslucent(entry.activity)) {
                    break;
                }
            }
            resume(top);
        }
        return ended;
    }

    private void resume(Entry entry) {
        entry.controller.resume().topActivityResumed(true);
        entry.state = RESUMED;
        focus(entry, true);
    }

    private void pause(Entry entry) {
        focus(entry, false);
        entry.controller.topActivityResumed(false).pause();
        entry.state = PAUSED;
    }

    /**
     * As the window manager does: the resumed activity's window is shown to its app and has the
     * input focus (text fields drop their suggestions down only then); a paused one loses it.
     */
    private static void focus(Entry entry, boolean focused) {
        ViewRootImpl root = entry.activity.getWindow().getDecorView().getViewRootImpl();
        if (root != null) {
            ReflectionHelpers.callInstanceMethod(root, "dispatchAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
            entry.controller.windowFocusChanged(focused);
        }
    }

    private void stop(Entry entry) {
        if (entry.state == PAUSED) {
            entry.controller.stop();
        }
        entry.state = STOPPED;
    }

    private static boolean isTranslucent(Activity activity) {
        TypedArray array = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        try {
            return array.getBoolean(0, false);
        } finally {
            array.recycle();
        }
    }

    /**
     * Runs what is due, then destroys every activity left, top first (what they post meanwhile is
     * dropped with the looper at the end of the test).
     */
    @Override
    public void close() {
        pump();
        for (Entry entry : mStack) {
            entry.activity.finish();
        }
        endFinished();
    }

    // —————————————————————————— user —————————————————————————— //

    /** Presses the system back button: the key goes to the top window (a dialog, else the screen). */
    public void back() {
        View window = windows().get(0);
        long now = SystemClock.uptimeMillis();
        window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        window.dispatchKeyEvent(new KeyEvent(now, now + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        run(STEP_MS);
    }

    /**
     * Opens a link: an app link (PushManager.BASE_DEEPLINK) as a push notification opens it,
     * through PushManager; any other as a browser does, with a VIEW intent the system routes.
     */
    public void openLink(String link) {
        if (link.startsWith(APP_SCHEME)) {
            PushManager.get().handle(link);
        } else {
            mApp.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        pump();
    }

    /**
     * Opens an entry of the menu drawer as a user does: taps the toolbar's burger (pulling the
     * screen down a little first if the toolbar has scrolled away with a list), then each label of
     * the path in turn (e.g. "Handbags", "Flap Bags"), once the drawer has settled.
     */
    public void openMenu(String... labels) {
        if (findView(R.id.toolbar_navigation) == null) {
            scroll(1 / 4f);
        }
        tap(R.id.toolbar_navigation);
        for (String label : labels) {
            run(800);
            tap(label);
        }
    }

    /** Opens a link (it has "://") or a menu path ("Handbags > Flap Bags"). */
    public void open(String target) {
        if (target.contains("://")) {
            openLink(target);
        } else {
            openMenu(target.split("\\s*>\\s*"));
        }
    }

    public void tap(int id) {
        waitUntil("view " + mApp.getResources().getResourceEntryName(id), () -> findView(id) != null);
        tap(findView(id));
    }

    /** Taps the view showing text, else the link (clickable span) with that text inside a longer text. */
    public void tap(String text) {
        waitUntil("text \"" + text + "\"", () -> findText(text) != null || findLink(text) != null);
        if (findText(text) != null) {
            tap(findText(text));
            return;
        }
        TextView view = findLink(text);
        onScreen(view);
        Layout layout = view.getLayout();
        int start = linkStart(view, text);
        tapAt(view, view.getTotalPaddingLeft() + layout.getPrimaryHorizontal(start) + 2,
                view.getTotalPaddingTop() + layout.getLineBaseline(layout.getLineForOffset(start)) - 2);
    }

    /** Taps the centre of view's part on screen (scrolled into sight first), as a finger does. */
    public void tap(View view) {
        Rect rect = onScreen(view);
        long down = SystemClock.uptimeMillis();
        touch(view, down, down, MotionEvent.ACTION_DOWN, rect.exactCenterX(), rect.exactCenterY());
        touch(view, down, down + 50, MotionEvent.ACTION_UP, rect.exactCenterX(), rect.exactCenterY());
        run(STEP_MS);
    }

    /** Taps view at (x, y) px from its top left corner. */
    public void tapAt(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        touch(view, down, down, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y);
        touch(view, down, down + 50, MotionEvent.ACTION_UP, at[0] + x, at[1] + y);
        run(200);
    }

    /**
     * Drags a finger from the centre of view's part on screen by (dx, dy) px in ten moves of 16 ms,
     * then lifts it (a quick swipe: lists fling on).
     */
    public void drag(View view, float dx, float dy) {
        drag(view, dx, dy, false);
    }

    private void drag(View view, float dx, float dy, boolean hold) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        float x = rect.exactCenterX();
        float y = rect.exactCenterY();
        long down = SystemClock.uptimeMillis();
        touch(view, down, down, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            touch(view, down, down + 16 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10);
        }
        long up = down + 176;
        if (hold) {
            // Held still a moment before lifting: no fling
            up += 300;
            touch(view, down, up - 10, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        }
        touch(view, down, up, MotionEvent.ACTION_UP, x + dx, y + dy);
        run(800);
    }

    private static void touch(View view, long down, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Types text into a field as a keyboard does: taps it, then enters the text. Robolectric runs
     * a field's suggestions filter on the main thread, where a device runs it on a worker: while
     * typing, what the app would deliver on the main thread arrives where it is, or the filter's
     * wait for it would never end.
     */
    public void type(TextView field, String text) {
        tap(field);
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            field.setText(text);
        } finally {
            RxAndroidPlugins.reset();
        }
        run(500);
    }

    /**
     * Scrolls as a user does, a third of the screen at a time (a finger drawn up the biggest list
     * on screen, else the middle of the screen, held still before it lifts), until a view with this
     * text (as {@link #findText}) is wholly on screen; returns it.
     */
    public View scrollTo(String text) {
        for (int i = 0; i < 30; i++) {
            View view = findText(text);
            Rect rect = new Rect();
            if (view != null && view.getGlobalVisibleRect(rect) && rect.height() == view.getHeight()) {
                return view;
            }
            scroll(-1 / 3f);
        }
        throw new AssertionError("no \"" + text + "\" on " + describe());
    }

    /** Draws a finger (held still before it lifts) along the biggest list on screen, else the screen, by part of its height. */
    private void scroll(float part) {
        View window = windows().get(0);
        View list = window;
        for (View shown : shownViews(false)) {
            if ((shown.canScrollVertically(1) || shown.canScrollVertically(-1)) && (list == window
                    || shown.getHeight() * shown.getWidth() > list.getHeight() * list.getWidth())) {
                list = shown;
            }
        }
        Rect rect = new Rect();
        list.getGlobalVisibleRect(rect);
        drag(list, 0, rect.height() * part, true);
    }

    /**
     * The part of view a finger reaches, scrolled wholly into sight first if need be (by the lists
     * and scroll views around it): its visible part, else (drawn clipped away by a parent's
     * padding, say) its part within the window; fails if it lies outside the window (a pager's
     * neighbour page, for one: a user swipes to it first).
     */
    private Rect onScreen(View view) {
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect) || rect.width() < view.getWidth() || rect.height() < view.getHeight()) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            run(500);
            if (!view.getGlobalVisibleRect(rect)) {
                int[] at = new int[2];
                view.getLocationInWindow(at);
                rect.set(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
                if (!view.isShown() || !rect.intersect(0, 0, view.getRootView().getWidth(), view.getRootView().getHeight())) {
                    throw new AssertionError("cannot bring " + view + " on screen; on " + describe());
                }
            }
        }
        return rect;
    }

    // —————————————————————————— screen —————————————————————————— //

    /** Root views of the windows on screen (activity windows, dialogs, popups), top first. */
    public List<View> windows() {
        List<Activity> visible = new ArrayList<>();
        for (int i = mStack.size() - 1; i >= 0; i--) {
            visible.add(mStack.get(i).activity);
            if (!isTranslucent(mStack.get(i).activity)) {
                break;
            }
        }
        List<View> roots = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            Activity owner = activityOf(root.getContext());
            for (Activity activity : visible) {
                if (activity.getWindow().getDecorView() == root) {
                    owner = activity;
                }
            }
            if (root.isAttachedToWindow() && root.getVisibility() == View.VISIBLE && visible.contains(owner)) {
                roots.add(0, root);
            }
        }
        return roots;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * Views shown to the user, top window first, each window in drawing order reversed; with
     * reachable, also those a scroll would bring on screen.
     */
    private List<View> shownViews(boolean reachable) {
        List<View> views = new ArrayList<>();
        for (View root : windows()) {
            collect(root, reachable, false, views);
        }
        return views;
    }

    private static void collect(View view, boolean reachable, boolean inScroller, List<View> out) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() <= 0.01f) {
            return;
        }
        if (view instanceof ViewGroup) {
            boolean scrolls = inScroller || view.canScrollVertically(1) || view.canScrollVertically(-1)
                    || view.canScrollHorizontally(1) || view.canScrollHorizontally(-1);
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                // A pager's pages beside the shown one are a swipe away, not a scroll
                if (!(group instanceof ViewPager) || group.getChildAt(i).getGlobalVisibleRect(new Rect())) {
                    collect(group.getChildAt(i), reachable, scrolls, out);
                }
            }
        }
        if (view.getGlobalVisibleRect(new Rect()) || reachable && inScroller) {
            out.add(view);
        }
    }

    /** The view with this id nearest the top, on screen or else a scroll away; or null. */
    public View findView(int id) {
        for (boolean reachable : new boolean[]{false, true}) {
            for (View view : shownViews(reachable)) {
                if (view.getId() == id) {
                    return view;
                }
            }
        }
        return null;
    }

    /** The page a pager of the top screen shows (the pages beside it are laid out too), or null. */
    public View page(int pager) {
        ViewPager view = current().findViewById(pager);
        Fragment page = ((BasePagerAdapter<?, ?>) view.getAdapter()).getItem(view.getCurrentItem());
        return page == null ? null : page.getView();
    }

    /** The text view nearest the top with a link labelled text, on screen or else a scroll away; or null. */
    private TextView findLink(String text) {
        return findTextView(view -> linkStart(view, text) >= 0);
    }

    /** Where the link labelled text starts in view's text, or -1. */
    private static int linkStart(TextView view, String text) {
        if (!(view.getText() instanceof Spanned)) {
            return -1;
        }
        Spanned spanned = (Spanned) view.getText();
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            int start = spanned.getSpanStart(span);
            if (text.equalsIgnoreCase(spanned.subSequence(start, spanned.getSpanEnd(span)).toString())) {
                return start;
            }
        }
        return -1;
    }

    /**
     * The text view nearest the top whose text is text (case and spaces aside), on screen or else
     * a scroll away; or null.
     */
    public View findText(String text) {
        String wanted = text.trim().replaceAll("\\s+", " ");
        return findTextView(view -> wanted.equalsIgnoreCase(view.getText().toString().trim().replaceAll("\\s+", " ")));
    }

    /** The text view nearest the top that matches, on screen or else a scroll away; or null. */
    private TextView findTextView(Predicate<TextView> matches) {
        for (boolean reachable : new boolean[]{false, true}) {
            for (View view : shownViews(reachable)) {
                if (view instanceof TextView && matches.test((TextView) view)) {
                    return (TextView) view;
                }
            }
        }
        return null;
    }

    /** The texts on screen: top window first, each in reading order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : windows()) {
            texts.addAll(texts(root));
        }
        return texts;
    }

    /** The texts shown in one window, in reading order (top to bottom, left to right). */
    public List<String> texts(View window) {
        List<View> views = new ArrayList<>();
        collect(window, false, false, views);
        List<int[]> places = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        for (View view : views) {
            CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
            if (text != null && text.toString().trim().length() > 0) {
                int[] at = new int[2];
                view.getLocationOnScreen(at);
                int i = 0;
                while (i < places.size() && (places.get(i)[1] < at[1] || places.get(i)[1] == at[1] && places.get(i)[0] <= at[0])) {
                    i++;
                }
                places.add(i, at);
                texts.add(i, text.toString().trim());
            }
        }
        return texts;
    }

    /** What a window is: its activity's class name, "dialog of …" for other windows. */
    public String nameOf(View window) {
        for (Entry entry : mStack) {
            if (entry.activity.getWindow().getDecorView() == window) {
                return entry.activity.getClass().getSimpleName();
            }
        }
        Activity owner = activityOf(window.getContext());
        return "dialog of " + (owner == null ? "the app" : owner.getClass().getSimpleName());
    }

    private String describe() {
        Activity current = current();
        return (current == null ? "no activity" : current.getClass().getSimpleName()) + " " + texts();
    }

    /** Writes the screen (every window shown, bottom first) to file as a PNG; returns it. */
    public File png(File file) throws IOException {
        android.util.DisplayMetrics metrics = mApp.getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            int[] at = new int[2];
            windows.get(i).getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            windows.get(i).draw(canvas);
            canvas.restore();
        }
        File dir = file.getAbsoluteFile().getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
