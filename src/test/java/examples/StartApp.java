/*
 * Resolves the package's launch intent, then runs that activity through create, start and resume
 * with setup(). It prints the activity's class and action-bar title and walks the content view
 * tree, printing the visible text. Nothing is asserted; the output is meant to be read.
 */
package examples;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Starts the manifest's launcher activity as Android would and prints its screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        var app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch component's class is loaded by name and narrowed to Activity; asSubclass
        // throws ClassCastException if it is not one.
        Class<? extends Activity> c = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(c, launch).setup().get();
        System.out.println("== " + c.getName() + ": " + a.getActionBar().getTitle());
        show(a.findViewById(android.R.id.content));
    }

    static void show(View v) {
        // A view that is not visible cuts off its whole subtree, because its children are never
        // visited.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView t && t.length() > 0) {
            String s = t.getText().toString().replace('\n', ' ');
            // CompoundButton is tested before Button because it extends Button. Checkable buttons
            // get a box mark, plain buttons get angle brackets and their enabled state, and other
            // text views print their text on one line.
            System.out.println(v instanceof CompoundButton b ? (b.isChecked() ? "[x] " : "[ ] ") + s
                    : v instanceof Button ? "<" + s + ">" + (v.isEnabled() ? " enabled" : " disabled") : s);
        }
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) show(g.getChildAt(i));
    }
}
