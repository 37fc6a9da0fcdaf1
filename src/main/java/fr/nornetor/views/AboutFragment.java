/*
 * Shows the about page in a web view when the network is available, shows a notice in its place
 * when it is not, and offers a feedback action. init runs after the views are bound. It sets up
 * the app cache of the web view and then loads the page address from resources.
 */
package fr.nornetor.views;

import android.os.Environment;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.AppUtils;
import fr.nornetor.core.utils.IncentiveUtils;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.Titlable;
import fr.geovelotours.R;

import javax.inject.Inject;

@EFragment(R.layout.fragment_about)
public class AboutFragment extends BaseFragment implements Titlable {

    @Inject protected Analytics analytics;
    @ViewById protected WebView wbvAbout;
    @ViewById protected TextView txtInternetNotAvailable;

    @Override
    public String getTitle() {
        return appContext.getString(R.string.prefs_about);
    }

    @AfterViews
    public void init() {
        if (Internet.isAvailable(appContext)) {
            // Cache capped at 256 MiB (1024 * 1024 * 256 bytes), stored in the app's folder under
            // Android/data on external storage.
            wbvAbout.getSettings().setAppCacheMaxSize(1024 * 1024 * 256);
            wbvAbout.getSettings().setAppCachePath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + AppUtils.getPackage(appContext));
            wbvAbout.getSettings().setAppCacheEnabled(true);
            // Uses a cached copy when one exists and goes to the network only otherwise.
            wbvAbout.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            wbvAbout.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every link opens inside this web view, not in another app.
                    view.loadUrl(url);
                    return true;
                }
            });
            wbvAbout.loadUrl(getResources().getString(R.string.url_about));
        }
        else {
            // Without network, the web view is removed from the layout and the notice is shown in
            // its place.
            txtInternetNotAvailable.setVisibility(View.VISIBLE);
            wbvAbout.setVisibility(View.GONE);
        }
    }

    @Click(R.id.liSendFeedback)
    public void sendFeedback() {
        Logs.debug(this, "sendFeedback");
        // Records the click under this menu label before opening feedback.
        analytics.menuClick("MenuSliderFeedback");
        IncentiveUtils.launchFeedback(uiContext);
    }

}
