/*
 * Tests ConnectionManager and ServiceBindingConnection under Robolectric. A successful bind hands
 * the binder to every listener and lets them send requests, and request kinds 23 to 26 reach their
 * matching service interface. Binds that fail or never answer end in state 2 and notify listeners.
 * State 3 is reported while a bind is pending and 1 once connected, and the main looper must be
 * advanced for connection callbacks and timeouts to run.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.os.*;
import com.google.android.gms.ads.internal.formats.client.NativeCustomTemplateAdStandIn;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import requestservice.*;

@RunWith(RobolectricTestRunner.class)
public class ServiceBindingTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * The 5000 matches the timeout the last test observes: a bind is still pending after 4 s and
     * given up after 6 s.
     */
    ConnectionManager m = new ConnectionManager(app, Looper.getMainLooper(), 5000);

    @Test
    public void bindPassesBinderToEveryListenerAndSendsRequests() {
        ComponentName cn = new ComponentName("requestservice", "requestservice.RequestService");
        RequestServiceStandIn svc = new RequestServiceStandIn("requestservice.IPrimaryRequestService");
        // Robolectric hands svc to any bind for this component name, and svc answers to the
        // primary interface descriptor.
        shadowOf(app).setComponentNameAndServiceForBindService(cn, svc);
        ServiceBindingConnection c = new ServiceBindingConnection(m, new DispatchKey(null, null, cn));
        BinderOwner a = new BinderOwner(PrimaryRequestProxy::new, (byte) 23), b = new BinderOwner(PrimaryRequestProxy::new, (byte) 23);
        c.listeners.put(a, a);
        c.listeners.put(b, b);
        // The bind is accepted but not connected yet, since Robolectric posts onServiceConnected
        // to the main looper.
        assertSame(ConnectionResult.RESULT_SUCCESS, c.bindService("t", null));
        assertEquals(3, c.state);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, c.state);
        assertSame(svc, c.binder);
        // Each listener has built its own sender from the same binder.
        assertNotNull(b.sender);
        Bundle p = new Bundle();
        p.putInt("n", 7);
        a.sender.sendRequest(new RequestData("r1", p));
        // The request goes out as transaction code 3, with its id under KEY_REQUEST_ID next to the
        // caller's extras.
        assertEquals(List.of(3), svc.codes);
        Bundle got = svc.requests.get(0).extras;
        assertEquals("r1", got.getString(RequestParcel.KEY_REQUEST_ID));
        assertEquals(7, got.getInt("n"));
        // A dead binding resets state to 2, drops the binder and clears every listener's sender.
        c.onBindingDied(cn);
        assertEquals(2, c.state);
        assertNull(c.binder);
        assertNull(a.sender);
        assertNull(b.sender);
    }

    @Test
    public void requestKindsReachTheirServicesAndKind20ExchangesContext() {
        String[] names = {"IPrimaryRequestService", "ISecondaryRequestService", "ITertiaryRequestService", "IRequestService"};
        BinderInterface[] f = {PrimaryRequestProxy::new, SecondaryRequestProxy::new, TertiaryRequestProxy::new, DefaultRequestProxy::new};
        // Kind 23 talks to the primary service with code 3; kinds 24 to 26 use code 4.
        int[] kinds = {23, 24, 25, 26}, codes = {3, 4, 4, 4};
        for (int i = 0; i < 4; i++) {
            RequestServiceStandIn s = new RequestServiceStandIn("requestservice." + names[i]);
            new Dispatcher(null, (RemoteProxyBase) f[i].asInterface(s), (byte) kinds[i]).sendRequest(new RequestData("q" + i, new Bundle()));
            assertEquals(List.of(codes[i]), s.codes);
            assertEquals("q" + i, s.requests.get(0).extras.getString(RequestParcel.KEY_REQUEST_ID));
        }
        NativeCustomTemplateAdStandIn ad = new NativeCustomTemplateAdStandIn(app);
        // Building a Dispatcher on this proxy sends the ad's own context back to it as received;
        // when that context is null, nothing arrives.
        new Dispatcher(new NativeCustomTemplateAdProxy(ad));
        assertSame(app, ad.received.context);
        NativeCustomTemplateAdStandIn none = new NativeCustomTemplateAdStandIn(null);
        new Dispatcher(new NativeCustomTemplateAdProxy(none));
        assertNull(none.received);
    }

    @Test
    public void failedBindUnbindsAndUnansweredBindTimesOut() {
        ComponentName dead = new ComponentName("gone", "gone.Svc");
        shadowOf(app).declareComponentUnbindable(dead);
        ServiceBindingConnection c = new ServiceBindingConnection(m, new DispatchKey(null, null, dead));
        // An unbindable component gives status 16, leaves state 2 and unbinds the connection.
        assertEquals(16, c.bindService("t", null).statusCode);
        assertEquals(2, c.state);
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(c));
        // An action that no service handles gives status 1.
        assertEquals(1, new ServiceBindingConnection(m, new DispatchKey("x.NONE", "p", null)).bindService("t", null).statusCode);

        ComponentName cn = new ComponentName(app.getPackageName(), "x.Svc");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(cn);
        shadowOf(app.getPackageManager()).addIntentFilterForService(cn, new IntentFilter("x.BIND"));
        DispatchKey key = new DispatchKey("x.BIND", app.getPackageName(), null);
        ServiceBindingConnection t = new ServiceBindingConnection(m, key);
        m.connections.put(key, t);
        List<ComponentName> lost = new ArrayList<>();
        t.listeners.put(lost, new ServiceConnection() {
            // The service is declared, but no binder is supplied for it, so it must never connect.
            public void onServiceConnected(ComponentName n, IBinder s) { fail(); }
            public void onServiceDisconnected(ComponentName n) { lost.add(n); }
        });
        assertSame(ConnectionResult.RESULT_SUCCESS, t.bindService("t", r -> {}));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // At 4 s the 5-second timeout has not fired yet.
        assertEquals(3, t.state);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, t.state);
        // The timeout moves the state to 2 and reports one disconnect to the listener.
        assertEquals(1, lost.size());
    }
}
