package fr.nornetor.views.showcase.slidingtutorial;

import android.os.Bundle;

import fr.nornetor.core.utils.ShowCases;
import fr.nornetor.injects.base.BaseActivity;
import fr.nornetor.views.showcase.slidingtutorial.pages.ShowCaseMainFragment_;

/**
 * Activity showing the sliding tutorial. Its result data is {@link #RESULT_LOGIN} when the user chose to log in.
 */
public class ShowCaseActivity extends BaseActivity {

    public static final int RESULT_LOGIN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marked as shown on every creation, even if the user leaves at once.
        ShowCases.setShowCaseAsDisplayed(this);
        // On recreation the fragment manager restores the tutorial fragment, so it is added only
        // the first time.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, ShowCaseMainFragment_.builder().build())
                    .commit();
        }
    }
}
