/*
 * Holds the Application instance, set once in the constructor and never changed.
 */
package unnamed;

import android.app.Application;

/** The component of the running application. */
public final class AppComponent {
    public final Application application;

    public AppComponent(Application application) {
        this.application = application;
    }
}
