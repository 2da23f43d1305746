package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The app's own fragment base. The host sets activity and arguments, calls onCreate,
 * onCreateView and onStop itself, and checks after each lifecycle call that {@code called} was
 * set, as Android does for its fragments.
 */
public abstract class BaseFragment {
    public Activity activity;
    public Bundle arguments;
    // Set by every lifecycle method that finishes properly; the host clears it before each call.
    public boolean called;

    public final Activity getActivity() {
        return activity;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public void onCreate(Bundle savedState) {
        called = true;
    }

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    public void onStop() {
        called = true;
    }
}
