/*
 * Tracks one binding to an Android service on behalf of a ConnectionManager, identified by a
 * DispatchKey. bindService resolves the intent, binds, and on success posts a delayed handler
 * message 1 for the key. The connect and disconnect callbacks remove that message under the
 * manager's lock, store the binder and component name, and forward the event to every
 * ServiceConnection in listeners. state moves from 2 to 3 when binding starts, to 1 once
 * connected, and back to 2 after a failed bind or a disconnect.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ServiceBindingConnection
  implements ServiceConnection {
  public final ConnectionManager manager;
  public final DispatchKey dispatchKey;
  public final HashMap listeners;
  public byte state;
  public IBinder binder;
  public ComponentName componentName;
  public boolean bound;

  public ServiceBindingConnection(ConnectionManager manager, DispatchKey dispatchKey) {
    this.manager = manager;
    this.dispatchKey = dispatchKey;
    this.listeners = new HashMap();
    // Starts in state 2, the same value set after a failed bind or a disconnect.
    this.state = 2;
  }

  public final ConnectionResult bindService(String intentId, Executor executor) {
    Intent serviceIntent;
    try {
      serviceIntent = IntentResolver.resolve(this.manager.context, this.dispatchKey);
    }
    catch (BindFailure bindFailure) {
      return bindFailure.result;
    }
    // Marks the attempt as in progress before binding; it is reset to 2 if binding fails.
    this.state = 3;
    // The current VmPolicy is saved and restored in the finally block, so the relaxed policy on
    // SDK 31 and up covers only this bind.
    StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
    if (Build.VERSION.SDK_INT >= 31) {
      StrictMode.setVmPolicy(StrictModeHelper.wrap(new StrictMode.VmPolicy.Builder(vmPolicy)).build());
    }
    try {
      ConnectionManager manager = this.manager;
      BindingRegistry registry = manager.registry;
      Context context = manager.context;
      DispatchKey key = this.dispatchKey;
      registry.getClass();
      ComponentName component = serviceIntent.getComponent();
      boolean result;
      bind:
      {
        // Binding is skipped with result false when the target package has FLAG_STOPPED set. A
        // package name that is not found falls through to a normal bind attempt.
        if (component != null) {
          String name = component.getPackageName();
          try {
            PackageManager packageManager = PackageContextHolder.of(context).context.getPackageManager();
            result = false;
            if ((packageManager.getApplicationInfo(name, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0) {
              break bind;
            }
          }
          catch (PackageManager.NameNotFoundException e) {
          }
        }
        // On SDK 29 and up with a non-null executor, the executor-based bind is used; otherwise
        // plain bindService is called with the given flags.
        result = Build.VERSION.SDK_INT >= 29 && executor != null
            ? BindHelper.bindWithExecutor(context, serviceIntent, executor, this)
            : context.bindService(serviceIntent, this, 4225);
      }
      this.bound = result;
      if (result) {
        // The message carries the key so that removeMessages in the callbacks can cancel it when
        // the service connects or disconnects before bindTimeoutMillis.
        Message message = manager.handler.obtainMessage(1, key);
        manager.handler.sendMessageDelayed(message, manager.bindTimeoutMillis);
        return ConnectionResult.RESULT_SUCCESS;
      }
      this.state = 2;
      // A failed bind is still unbound, and any IllegalArgumentException from unbinding is
      // ignored.
      try {
        manager.registry.unbindService(manager.context, this);
      }
      catch (IllegalArgumentException e) {
      }
      // Failure returns a ConnectionResult with code 16 and null extras.
      return new ConnectionResult(16, null, null);
    }
    finally {
      StrictMode.setVmPolicy(vmPolicy);
    }
  }

  @Override
  public final void onBindingDied(ComponentName name) {
    onServiceDisconnected(name);
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder service) {
    ConnectionManager manager = this.manager;
    // Holding manager.lock makes cancelling the pending message, storing the binder, notifying
    // listeners and setting state one step for other code that takes the same lock.
    synchronized (manager.lock) {
      manager.handler.removeMessages(1, this.dispatchKey);
      this.binder = service;
      this.componentName = name;
      for (Object connection : this.listeners.values()) {
        ((ServiceConnection) connection).onServiceConnected(name, service);
      }
      this.state = 1;
    }
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
    ConnectionManager manager = this.manager;
    synchronized (manager.lock) {
      manager.handler.removeMessages(1, this.dispatchKey);
      this.binder = null;
      this.componentName = name;
      for (Object connection : this.listeners.values()) {
        ((ServiceConnection) connection).onServiceDisconnected(name);
      }
      this.state = 2;
    }
  }
}
