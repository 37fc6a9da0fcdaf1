/*
 * Hides an activity's soft keyboard, either through the window's soft-input mode or by asking the
 * input method manager directly; a null activity is ignored.
 */
package fr.nornetor.core.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers
 */
public class KeyboardUtils {

    public static void hide(final Activity activity) {
        if (activity == null) return;
        // Posted to the UI thread because the window may be changed only there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        });
    }

    public static void forceHide(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view's token still names the activity's window.
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard whatever way it was opened.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
