/*
 * Exercises a set of small helpers one block at a time. Most are reached through Dispatcher, whose
 * constructor arguments decide what its methods act on. Results are observed through Robolectric
 * shadows, its fake clock and a main looper that must be idled before posted work shows.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.*;
import android.graphics.Rect;
import android.os.*;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import androidx.profileinstaller.ProfileInstallReceiver;
import com.google.android.material.behavior.SwipeDismissBehavior;
import java.util.*;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class RestPiecesTest {
    @Test
    public void launchHandsRegisteredKeyOnAndUnmarksOnFailure() {
        List<Object> seen = new ArrayList<>();
        ActivityResultRegistry reg = new ActivityResultRegistry() {
            // Rejects a null input before recording anything, which makes this launch fail.
            public void onLaunch(int code, ActivityResultContract c, Object in, CompatHolder o) {
                if (in == null) throw new IllegalArgumentException();
                seen.add(code);
                seen.add(in);
            }
        };
        ActivityResultContract c = new ActivityResultContract() {};
        // The key must be registered before launch; its request code 7 is what onLaunch receives.
        reg.keyToRequestCode.put("k", 7);
        new ActivityResultLauncherImpl(reg, "k", c).launch("in", null);
        assertEquals(List.of(7, "in"), seen);
        // A successful launch leaves the key marked as pending.
        assertEquals(List.of("k"), reg.pendingKeys);
        // Cleared so the next check shows that the failing launch removed its own mark.
        reg.pendingKeys.clear();
        assertThrows(IllegalArgumentException.class, () -> new ActivityResultLauncherImpl(reg, "k", c).launch(null, null));
        assertTrue(reg.pendingKeys.isEmpty());
        // A key with no request code fails with a message calling it unregistered.
        Exception e = assertThrows(IllegalStateException.class, () -> new ActivityResultLauncherImpl(reg, "x", c).launch("in", null));
        assertTrue(e.getMessage().contains("unregistered"));
    }

    @Test
    public void restorerSavesClassesThroughRegistry() {
        QuizConfig config = new QuizConfig((byte) 4);
        SavedStateRestorer r = new SavedStateRestorer(config);
        r.classesToRestore.add("a.B");
        // performSave collects the restorer's class list under the Restarter key, so constructing
        // the restorer must have registered it with config.
        Bundle saved = config.performSave();
        assertEquals(List.of("a.B"), saved.getBundle("androidx.savedstate.Restarter").getStringArrayList("classes_to_restore"));
    }

    @Test
    public void smallPieces() {
        ElapsedClock c0 = new ElapsedClock((byte) 0), c1 = new ElapsedClock((byte) 1);
        long a = c0.nanos(), b = c1.nanos();
        SystemClock.sleep(5);
        assertTrue(c0.nanos() - a >= 5_000_000L);
        // Robolectric's sleep advances its clock by exactly 5 ms; c1 must see exactly that, while
        // c0 only needs to see at least that.
        assertEquals(5_000_000L, c1.nanos() - b);

        // Equality is by value, so two sizes of 2f are equal.
        assertEquals(new AbsoluteSize(2f), new AbsoluteSize(2f));
        assertNotEquals(new AbsoluteSize(2f), new AbsoluteSize(3f));

        Parcel p = Parcel.obtain();
        new ParcelableValue(new Rect(1, 2, 3, 4), true).writeToParcel(p, 0);
        // The parcel is rewound first; otherwise reading would start after the written data.
        p.setDataPosition(0);
        // The base class's CREATOR rebuilds the subclass with its payload and flag.
        ParcelableValue v = (ParcelableValue) ParcelableBase.CREATOR.createFromParcel(p);
        assertEquals(new Rect(1, 2, 3, 4), v.payload);
        assertTrue(v.flag);

        Dispatcher pool = new Dispatcher(true);
        ObjectPool op = (ObjectPool) pool.target;
        PooledObject made = pool.acquire();
        assertSame(op, made.pool);
        // Returning the object makes the next acquire reuse it instead of creating one; the
        // counter counts both calls.
        op.available.add(made);
        assertSame(made, pool.acquire());
        assertEquals(2L, op.acquireCount.get());
        // Without a pool, acquire still returns an object.
        assertNotNull(new Dispatcher(false).acquire());

        Activity act = Robolectric.setupActivity(Activity.class);
        View view = new View(act);
        act.setContentView(view);
        InputMethodManager imm = act.getSystemService(InputMethodManager.class);
        imm.showSoftInput(view, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        new Dispatcher(view, (byte) 7).hideKeyboard();
        assertFalse(shadowOf(imm).isSoftInputVisible());
        imm.showSoftInput(view, 0);
        // A view that was never set as content still hides the keyboard.
        new Dispatcher(new View(act)).hideKeyboard();
        assertFalse(shadowOf(imm).isSoftInputVisible());

        view.layout(0, 0, 100, 10);
        SwipeDismissBehavior swipe = new SwipeDismissBehavior();
        // In the default direction, the 100-pixel-wide view slides one width to left 100, fades to
        // alpha 0, and dismissal reports true.
        assertTrue(new Dispatcher(swipe, (byte) 0).swipeDismiss(view));
        assertEquals(100, view.getLeft());
        assertEquals(0f, view.getAlpha(), 0f);
        swipe.swipeDirection = 1;
        new Dispatcher(swipe, (byte) 0).swipeDismiss(view);
        // Direction 1 moves it one width the other way, from 100 back to 0.
        assertEquals(0, view.getLeft());
    }

    @Test
    public void callbackProviderRegistrarAndReceiverKinds() {
        Application app = RuntimeEnvironment.getApplication();
        ProfileInstallReceiver r = new ProfileInstallReceiver() {
            // accept sets result code 1 on this receiver's ordered broadcast.
            public void onReceive(Context c, Intent i) { new Dispatcher(this, (byte) 0).accept(1, null); }
        };
        app.registerReceiver(r, new IntentFilter("t"), Context.RECEIVER_NOT_EXPORTED);
        int[] code = {0};
        app.sendOrderedBroadcast(new Intent("t"), null, new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) { code[0] = getResultCode(); }
        }, null, 0, null, null);
        // Ordered broadcasts are delivered through the main looper, so it is idled before the
        // final receiver's code is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, code[0]);

        AtomicReference<Object> ref = new AtomicReference<>();
        PendingResult pr = new PendingResult() {};
        new Dispatcher(ref, (byte) 0).setCallback(pr);
        assertSame(pr, ref.get());
        CallbackRegistry registry = new CallbackRegistry();
        RegistrationCallback cb = new RegistrationCallback() {};
        new Dispatcher(registry, (byte) 0).register(cb);
        assertEquals(List.of(cb), registry.callbacks);

        assertSame(app, ((AppComponent) new Dispatcher((InstanceProvider) () -> app, (byte) 0).provide()).application);
        ComponentSource src = new ComponentSource() {};
        Dispatcher bound = new Dispatcher(src, (byte) 22);
        SharedComponents.instance = null;
        // Kind 22 reads SharedComponents.instance only when provide is called, so a null shared
        // instance throws then.
        assertThrows(NullPointerException.class, bound::provide);
        SharedComponents.instance = new SharedComponent();
        BoundComponent bc = (BoundComponent) bound.provide();
        assertSame(src, bc.source);
        // The bound component pairs the source given to Dispatcher with the shared instance
        // current at provide time.
        assertSame(SharedComponents.instance, bc.shared);
    }
}
