package fr.nornetor.views.rides.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.squareup.picasso.Picasso;

import fr.nornetor.core.rides.RideStep;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.events.CollapseSlidingPanelEvent;
import fr.nornetor.views.map.events.MapCenterToPositionEvent;
import fr.geovelotours.R;

public class RideSteps {

    public static void dialog(final Context ctx, final AppBus bus, Picasso imageLoader, final RideStep rideStep) {

        // The second customView argument wraps the custom layout in a scroll view, so long
        // descriptions stay reachable.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(ctx)
                .theme(Theme.LIGHT)
                .customView(R.layout.dlg_ride_step, true)
                .neutralText(R.string.common_see_on_map)
                .positiveText(R.string.common_ok)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNeutral(MaterialDialog dialog) {
                        super.onNeutral(dialog);
                        // See on map result
                        bus.post(new MapCenterToPositionEvent(rideStep.geoPoint));
                        // Posted after the centering event, so the map is asked to move before the
                        // panel covering it is collapsed.
                        bus.post(new CollapseSlidingPanelEvent());
                    }
                });

            // A title is set only when non-empty, so an empty title leaves the dialog without a
            // header.
            if (!Strings.isNullOrEmpty(rideStep.title)) {
                builder = builder.title(rideStep.title);
            }

            // The dialog is built before its views are looked up, because the custom view exists
            // only after build.
            MaterialDialog dialog = builder.build();
            if (rideStep.hasPhoto()) {
                if (!Strings.isNullOrEmpty(rideStep.getPhoto().copyright)) {
                    TextView txtCopyright = (TextView) dialog.getCustomView().findViewById(R.id.txtCopyright);
                    txtCopyright.setVisibility(View.VISIBLE);
                    txtCopyright.setText("© " + rideStep.getPhoto().copyright);
                }

                ImageView imgPhoto = (ImageView) dialog.getCustomView().findViewById(R.id.imgPhoto);
                // The URL is the server base string followed by the step's photo path; loading is
                // asynchronous, so the image may appear after the dialog is shown.
                imageLoader.load(ctx.getString(R.string.url_server_photos) + rideStep.getPhotoUrl()).into(imgPhoto);
            } else {
                ViewGroup layPhoto = (ViewGroup) dialog.getCustomView().findViewById(R.id.layPhoto);
                layPhoto.setVisibility(View.GONE);
            }


            // An empty or null description leaves the text view with whatever the layout defines.
            if (!Strings.isNullOrEmpty(rideStep.description)) {
                TextView txtDescription = (TextView) dialog.getCustomView().findViewById(R.id.txtDescription);
                txtDescription.setText(rideStep.description);
            }

            // Show dialog
            dialog.show();

    }
}
