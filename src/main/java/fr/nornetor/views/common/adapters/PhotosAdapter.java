/*
 * Supplies a pager with one image page per photo in a list fixed at construction, loading each
 * image through Picasso from a server prefix string resource joined with the photo's url. Each
 * page's view is also the key object the pager tracks, so destroyItem removes that same view and
 * isViewFromObject compares by identity.
 */
package fr.nornetor.views.common.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import fr.nornetor.core.common.Photo;
import fr.nornetor.injects.DependencyInjector;
import fr.geovelotours.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PhotosAdapter extends PagerAdapter {

	private Context context;

	private final List<Photo> photos;

	@Inject protected Picasso imageLoader;

	public PhotosAdapter(Context ctx, List<Photo> photos) {
		context = ctx;
		// A null list is replaced by an empty one, so getCount returns 0 instead of failing.
		this.photos = photos != null ? photos : new ArrayList<Photo>();

		// Fills imageLoader, which has to be set before the first instantiateItem call
		// dereferences it.
		DependencyInjector.from(ctx).inject(this);
	}

	@Override
	public Object instantiateItem(ViewGroup collection, int position) {
		ImageView convertView = null;
		// Any failure here, such as an out-of-range position, is printed and the page comes back
		// null or unattached.
		try {
			Photo photo = photos.get(position);


			convertView = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_photo_page, null);

			imageLoader.load(context.getString(R.string.url_server_photos) + photo.url)
					.into(convertView);


			collection.addView(convertView);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return convertView;
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return String.valueOf(position);
	}
}
