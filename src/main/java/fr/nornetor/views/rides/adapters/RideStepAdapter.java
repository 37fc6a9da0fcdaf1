/*
 * Shows a ride's steps as list rows with order number, title and, when online and a photo exists,
 * the step's photo. Tapping a row opens a step dialog through RideSteps. The constructor fills the
 * bus and image loader before any row is built, and getView keeps each row's ViewHolder in its tag
 * for one shared click listener to read back.
 */
package fr.nornetor.views.rides.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import fr.nornetor.core.rides.RideStep;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.rides.utils.RideSteps;
import fr.geovelotours.R;

import java.util.List;

import javax.inject.Inject;

public class RideStepAdapter extends BaseAdapter {

    @Inject
    protected AppBus bus;

    @Inject
    protected Picasso imageLoader;

    private final Context context;
    private List<RideStep> rideSteps;

    /**
     * Caches a row's child views so findViewById runs only when a row is inflated, and carries the
     * step currently bound so the click listener can find it.
     */
    public static class ViewHolder {

        TextView txtTitle;
        TextView txtDescription;
        TextView txtRideStepOrder;
        ImageView imgRideStep;
        ViewGroup layRideStepImage;
        RideStep rideStep;

        public ViewHolder(View view) {
            this.txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            this.txtDescription = (TextView) view.findViewById(R.id.txtDescription);
            this.txtRideStepOrder =  (TextView) view.findViewById(R.id.txtRideStepOrder);
            this.imgRideStep =  (ImageView) view.findViewById(R.id.imgRideStep);
            this.layRideStepImage =  (ViewGroup) view.findViewById(R.id.layRideStepImage);
        }
    }

    public RideStepAdapter(Context context, List<RideStep> rideSteps) {
        this.context = context;
        this.rideSteps = rideSteps;

        // Must run before getView or any click, since both use imageLoader and bus.
        DependencyInjector.from(context).inject(this);
    }

    @Override
    public int getCount() {
        return this.rideSteps.size();
    }

    @Override
    public RideStep getItem(int position) {
        return this.rideSteps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if(view == null){

            LayoutInflater inflater = LayoutInflater.from(this.context);
            view = inflater.inflate(R.layout.view_ride_details_step_item, parent, false);
            holder = new ViewHolder(view);
        }
        else {
            holder = (ViewHolder) view.getTag();
        }


        RideStep rideStep = getItem(position);
        // Reset on every bind so a recycled row opens the step it now shows, not the one it showed
        // before.
        holder.rideStep = rideStep;
        holder.txtTitle.setText(rideStep.title);

        holder.txtRideStepOrder.setText(String.valueOf(rideStep.order));

        // The photo needs both a connection and a photo path; its URL is the server photos base
        // string followed by the step's photo path, loaded asynchronously into the row's image
        // view.
        if(Internet.isAvailable(context) && rideStep.hasPhoto()) {
            holder.layRideStepImage.setVisibility(View.VISIBLE);
            holder.txtDescription.setVisibility(View.GONE);
            imageLoader.with(this.context)
                    .load(this.context.getString(R.string.url_server_photos)+rideStep.getPhotoUrl())
                    .into(holder.imgRideStep);
        }
        else {
            // The description stays hidden in both branches; without a photo the image area
            // collapses too.
            holder.txtDescription.setVisibility(View.GONE);
            holder.layRideStepImage.setVisibility(View.GONE);
        }

        view.setOnClickListener(rideStepOnClickListener);
        // Set on every pass so a freshly inflated row gets its holder, which the next reuse and
        // the click listener read back.
        view.setTag(holder);

        return view;
    }

    View.OnClickListener rideStepOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final ViewHolder holder = (ViewHolder) view.getTag();
            RideSteps.dialog(context, bus, imageLoader, holder.rideStep);
        }
    };

}
