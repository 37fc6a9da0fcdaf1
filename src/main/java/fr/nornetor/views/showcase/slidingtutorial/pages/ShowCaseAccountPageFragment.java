/*
 * Builds the account page of the sliding tutorial by giving PageFragment a layout, a list of views
 * to transform while paging, and a resume step that prefixes the message with the "soon" string
 * when AppFeature.ACCOUNT reports it is not available.
 */
package fr.nornetor.views.showcase.slidingtutorial.pages;

import android.widget.TextView;

import fr.nornetor.core.common.AppFeature;
import fr.nornetor.views.showcase.slidingtutorial.lib.PageFragment;
import fr.nornetor.views.showcase.slidingtutorial.lib.TransformItem;
import fr.geovelotours.R;

public class ShowCaseAccountPageFragment extends PageFragment {

    //-------------------------------------------------------------------------------
    // OVERIDDEN METHODS
    //-------------------------------------------------------------------------------

    @Override
    protected int getLayoutResId() {
        return R.layout.frg_showcase_account;
    }

    /**
     * Each entry pairs a view id from frg_showcase_account with a flag and a signed integer, and
     * PageFragment decides how these are applied when the pager transforms this page.
     */
    @Override
    protected TransformItem[] provideTransformItems() {
        return new TransformItem[]{
                new TransformItem(R.id.imgSun, true, -2),
                new TransformItem(R.id.imgGround, true, 20),
                new TransformItem(R.id.imgCityBackground, true, 6),
                new TransformItem(R.id.imgIconAccount, true, -6),
                new TransformItem(R.id.txtIconAccount, true, -6),
                new TransformItem(R.id.imgCloud01, true, -3),
                new TransformItem(R.id.imgCloud02, true, -2),
        };
    }

    @Override
    public void onResume() {
        super.onResume();

        // -> Feature is not available
        if (!AppFeature.ACCOUNT.isAvailable(appContext)) {
            TextView txtMessage = (TextView) getView().findViewById(R.id.txtMessage);
            txtMessage.setText("(" + appContext.getString(R.string.common_soon) + ") " + txtMessage.getText());
        }
    }



}
