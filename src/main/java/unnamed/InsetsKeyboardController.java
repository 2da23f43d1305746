/*
 * Hides the soft keyboard through the view's WindowInsetsController when it has one, and otherwise
 * falls back to Dispatcher's hideKeyboard.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

/** Keyboard control for SDK 30 and up: hides the keyboard through the window insets controller. */
public final class InsetsKeyboardController extends Dispatcher {
    public View view;

    public InsetsKeyboardController(View view, byte kind) {
        super(view, kind);
    }

    @Override
    public void hideKeyboard() {
        // A null view falls back to the superclass, and so does a view with no controller, such as
        // one not attached to a window.
        WindowInsetsController controller = view != null ? view.getWindowInsetsController() : null;
        if (controller != null) {
            controller.hide(WindowInsets.Type.ime());
        } else {
            super.hideKeyboard();
        }
    }
}
