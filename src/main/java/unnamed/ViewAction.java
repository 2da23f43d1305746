/*
 * One callback that takes a view and returns a boolean.
 */
package unnamed;

import android.view.View;

public interface ViewAction {
    boolean swipeDismiss(View view);
}
