package unnamed;

import android.app.Activity;

/**
 * The app's activity base: every screen extends it, and Dispatcher(BaseActivity) reads the quiz
 * preferences through it.
 */
public class BaseActivity extends Activity {
}
