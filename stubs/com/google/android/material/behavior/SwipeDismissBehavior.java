// A stand-in for Material Components' SwipeDismissBehavior, not the real thing:
// only the members the project calls.
package com.google.android.material.behavior;

import android.view.View;

/**
 * Unlike the library class, this is not a CoordinatorLayout behavior, so it watches no touches and
 * dismisses nothing.
 */
public class SwipeDismissBehavior {
    /** Swipe direction: 0 start to end, 1 end to start, 2 either way (the default). */
    public int swipeDirection = 2;

    /** Whether the view may be swiped away; any view may, as in the library's default. */
    public boolean canSwipeDismissView(View view) {
        return true;
    }
}
