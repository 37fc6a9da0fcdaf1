/*
 * Builds the itinerary page, the first page of the tutorial, from a layout and a list of views for
 * PageFragment to transform, with no resume step that depends on a feature.
 */
package fr.nornetor.views.showcase.slidingtutorial.pages;

import fr.nornetor.views.showcase.slidingtutorial.lib.PageFragment;
import fr.nornetor.views.showcase.slidingtutorial.lib.TransformItem;
import fr.geovelotours.R;

public class ShowCaseItineraryPageFragment extends PageFragment {

    //-------------------------------------------------------------------------------
    // OVERIDDEN METHODS
    //-------------------------------------------------------------------------------

    @Override
    protected int getLayoutResId() {
        return R.layout.frg_showcase_itinerary;
    }

    /**
     * Each entry pairs a view id from frg_showcase_itinerary with a flag and a signed integer, and
     * PageFragment applies them. The three profile images share the same value as imgItineraries.
     */
    @Override
    protected TransformItem[] provideTransformItems() {
        return new TransformItem[]{
                new TransformItem(R.id.imgSun, true, 2),
                new TransformItem(R.id.imgGround, true, 20),
                new TransformItem(R.id.imgCityBackground, true, 6),
                new TransformItem(R.id.imgItineraries, true, -6),
                new TransformItem(R.id.imgProfileBeginner, true, -6),
                new TransformItem(R.id.imgProfileMedian, true, -6),
                new TransformItem(R.id.imgProfileExpert, true, -6),
                new TransformItem(R.id.imgCloud01, true, 4),
                new TransformItem(R.id.imgCloud02, true, -6),

        };
    }
}
