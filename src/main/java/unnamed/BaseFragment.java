/*
 * A minimal fragment base with no framework lifecycle: getActivity and getArguments return the
 * host-set fields, onCreateView is the one method subclasses must write, and onCreate and onStop
 * only set called.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The app's own fragment base. The host sets activity and arguments and calls onCreate,
 * onCreateView and onStop itself.
 */
public abstract class BaseFragment {
    public Activity activity;
    public Bundle arguments;
    // Set by every lifecycle method that finishes properly.
    public boolean called;

    public final Activity getActivity() {
        return activity;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public void onCreate(Bundle savedState) {
        // called is only ever set here and in onStop, so an override that skips super leaves it
        // false.
        called = true;
    }

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    public void onStop() {
        called = true;
    }
}
