/*
 * Builds the parking page of the sliding tutorial by giving PageFragment a layout and the views to
 * transform while paging, then adapting its content on resume to the features reported by
 * AppFeature.
 */
package fr.nornetor.views.showcase.slidingtutorial.pages;

import android.widget.ImageView;
import android.widget.TextView;

import fr.nornetor.core.common.AppFeature;
import fr.nornetor.views.showcase.slidingtutorial.lib.PageFragment;
import fr.nornetor.views.showcase.slidingtutorial.lib.TransformItem;
import fr.geovelotours.R;

public class ShowCaseBikeParkingPageFragment extends PageFragment {

    //-------------------------------------------------------------------------------
    // OVERIDDEN METHODS
    //-------------------------------------------------------------------------------

    @Override
    protected int getLayoutResId() {
        return R.layout.frg_showcase_bike_parking;
    }

    /**
     * Each entry pairs a view id from frg_showcase_bike_parking with a flag and a signed integer
     * for PageFragment, including three arc images not found on the other pages.
     */
    @Override
    protected TransformItem[] provideTransformItems() {
        return new TransformItem[]{
                new TransformItem(R.id.imgSun, true, 4),
                new TransformItem(R.id.imgGround, true, 20),
                new TransformItem(R.id.imgCityBackground, true, 6),
                new TransformItem(R.id.imgIconParking, true, -6),
                new TransformItem(R.id.txtIconParking, true, -6),
                new TransformItem(R.id.imgCloud01, true, -3),
                new TransformItem(R.id.imgParkingArc01, true, 3),
                new TransformItem(R.id.imgParkingArc02, true, 4),
                new TransformItem(R.id.imgParkingArc03, true, 5),
        };
    }

    @Override
    public void onResume() {
        super.onResume();

        // -> BSS is available
        if (AppFeature.BSS.isAvailable(appContext)) {
            TextView txtTitle = (TextView) getView().findViewById(R.id.txtTitle);
            txtTitle.setText(appContext.getString(R.string.vls_name));

            TextView txtMessage = (TextView) getView().findViewById(R.id.txtMessage);
            txtMessage.setText(appContext.getString(R.string.showcase_bike_parkings_stations_message));

            // The icon is replaced in place, so the transform entry for imgIconParking keeps
            // applying to the new station image.
            ImageView imgIconParking = (ImageView) getView().findViewById(R.id.imgIconParking);
            imgIconParking.setImageResource(R.drawable.showcase_icon_bss);
        }

        // -> Feature is not available
        else if (!AppFeature.PARKING.isAvailable(appContext)) {
            TextView txtMessage = (TextView) getView().findViewById(R.id.txtMessage);
            txtMessage.setText("(" + appContext.getString(R.string.common_soon) + ") " + txtMessage.getText());
        }
    }



}
