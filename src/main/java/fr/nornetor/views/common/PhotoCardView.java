/*
 * Card view that shows one photo with an optional title, loads the image from the photo server and
 * opens it full screen on click. The child view fields stay null until PhotoCardView_ binds them
 * after inflation and then calls init. setPhoto may come before or after that binding:
 * displayInformations acts only once both txtTitle and photo are set, so whichever comes last
 * triggers the display. The card stays invisible until then.
 */
package fr.nornetor.views.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import fr.nornetor.core.common.Photo;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.base.BaseRelativeLayout;
import fr.geovelotours.R;

import javax.inject.Inject;

public class PhotoCardView extends BaseRelativeLayout {

    /**
     * Filled by PhotoCardView_MembersInjector; used both for the card image and for the
     * full-screen dialog.
     */
    @Inject protected Picasso imageLoader;

    /**
     * These four are bound by PhotoCardView_.onViewChanged from the view_photo_card layout and are
     * null before that.
     */
    protected ProgressBar pgbWaiter;
    protected ImageView imgError;
    protected ImageView imgPhoto;
    protected TextView txtTitle;

    /**
     * Set only by setPhoto, which ignores null.
     */
    protected Photo photo;

    public PhotoCardView(Context context) {
        super(context);
    }
    public PhotoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public PhotoCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init() {
        Logs.info(this, "init");
        // Skipped in the layout editor preview, where no photo or injected loader exists.
        if (!isInEditMode()) {
            setVisibility(View.INVISIBLE);
            displayInformations();
        }
    }

    public void displayInformations() {
        // Returns silently until both the views are bound and a photo is set.
        if (txtTitle != null && photo != null) {
            Logs.info(this, "displayInformations");
            setVisibility(View.VISIBLE);
            // A null or empty title hides the text view with GONE, so it takes no space.
            if (!Strings.isNullOrEmpty(photo.title)) {
                txtTitle.setVisibility(View.VISIBLE);
                txtTitle.setText(photo.title);
            } else {
                txtTitle.setVisibility(View.GONE);
            }
            // The full address is the url_server_photos string followed by the photo's relative
            // url.
            imageLoader
                .load(appContext.getString(R.string.url_server_photos) + photo.url)
                .into(imgPhoto, new Callback() {

                @Override
                public void onSuccess() {
                }

                // On a failed load the spinner is hidden and the error image is shown.
                @Override
                public void onError() {
                    pgbWaiter.setVisibility(View.INVISIBLE);
                    imgError.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public void onCardClick() {
        Logs.debug(this, "photo: " + photo);
        // Clicks are ignored when no photo is set or the device is offline.
        if (photo != null && Internet.isAvailable(appContext)) {
            Dialogs.showFullScreenPhoto(uiContext, imageLoader, photo);
        }
    }

    public void setPhoto(Photo photo) {
        // A null photo leaves the current photo and display unchanged.
        if (photo != null) {
            this.photo = photo;
            displayInformations();
        }
    }
}
