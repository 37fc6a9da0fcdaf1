/*
 * Builds the ride page of the sliding tutorial by giving PageFragment a layout, a list of views to
 * transform while paging, and a resume step that prefixes the message with the "soon" string when
 * AppFeature.RIDES reports it is not available.
 */
package fr.nornetor.views.showcase.slidingtutorial.pages;

import android.widget.TextView;

import fr.nornetor.core.common.AppFeature;
import fr.nornetor.views.showcase.slidingtutorial.lib.PageFragment;
import fr.nornetor.views.showcase.slidingtutorial.lib.TransformItem;
import fr.geovelotours.R;

public class ShowCaseRidePageFragment extends PageFragment {

    //-------------------------------------------------------------------------------
    // OVERIDDEN METHODS
    //-------------------------------------------------------------------------------

    @Override
    protected int getLayoutResId() {
        return R.layout.frg_showcase_ride;
    }

    /**
     * Each entry pairs a view id from frg_showcase_ride with a flag and a signed integer, and
     * PageFragment interprets them while this page is transformed.
     */
    @Override
    protected TransformItem[] provideTransformItems() {
        return new TransformItem[]{
                new TransformItem(R.id.imgSun, true, -4),
                new TransformItem(R.id.imgGround, true, 20),
                new TransformItem(R.id.imgCityBackground, true, 6),
                new TransformItem(R.id.imgIconRide, true, -6),
                new TransformItem(R.id.txtIconRide, true, -6),
                new TransformItem(R.id.imgCloud01, true, -3),
                new TransformItem(R.id.imgCloud02, true, -2),

        };
    }

    @Override
    public void onResume() {
        super.onResume();

        // -> Feature is not available
        if (!AppFeature.RIDES.isAvailable(appContext)) {
            TextView txtMessage = (TextView) getView().findViewById(R.id.txtMessage);
            txtMessage.setText("(" + appContext.getString(R.string.common_soon) + ") " + txtMessage.getText());
        }
    }



}
