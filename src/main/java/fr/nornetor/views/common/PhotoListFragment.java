/*
 * Fragment, titled with the common_photos string, that fills a grid with one PhotoCardView per
 * photo. init calls load, which displays only when both grdPhotos and photos are non-null and
 * otherwise does nothing.
 */
package fr.nornetor.views.common;

import android.support.v7.widget.GridLayout;

import fr.nornetor.core.common.Photo;
import fr.nornetor.core.common.PhotoList;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.base.BaseFragment;
import fr.geovelotours.R;

import java.util.List;

import javax.inject.Inject;

public class PhotoListFragment
    extends BaseFragment
    implements Titlable {

    @Inject protected GeoLocationManager geoLocationManager;

    protected GridLayout grdPhotos;

    protected PhotoList photos;

    @Override
    public String getTitle() {
        return appContext.getString(R.string.common_photos);
    }

    public void init() {
        Logs.info(this, "init");
        load();
    }

    public void load() {
        if (grdPhotos != null && photos != null) {
            display(photos);
        }
    }

    /**
     * Appends cards without clearing the grid, so each further call adds a full set of cards
     * again.
     */
    public void display(final List<Photo> photos) {
        Logs.debug(this, "photos: " + photos.size());
        for (Photo photo : photos) {
            // build inflates the card and binds its views before setPhoto, so the photo is shown
            // as soon as the card's init has run.
            PhotoCardView cardView = PhotoCardView_.build(uiContext);
            cardView.setPhoto(photo);
            // An undefined row and column let the grid place cards in order; column weight 1 with
            // width 0 splits the row width evenly among the cards in it.
            final GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 0f),
                GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            grdPhotos.addView(cardView, params);
        }
    }

}
