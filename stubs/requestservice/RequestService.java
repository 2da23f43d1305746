// Stand-in for a remote bound request service (an outside program), not the real thing:
// binding it gives a RequestServiceStandIn for the primary request interface.
package requestservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class RequestService extends Service {
  public final RequestServiceStandIn binder = new RequestServiceStandIn("requestservice.IPrimaryRequestService");

  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }
}
