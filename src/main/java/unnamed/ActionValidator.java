/*
 * A single-method interface, so each registered action can be given as a lambda that takes its
 * target view.
 */
package unnamed;

import android.view.View;

/** Performs a registered accessibility action on its view; true when it was handled. */
public interface ActionValidator {
    boolean validate(View view);
}
