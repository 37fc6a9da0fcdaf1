package fr.nornetor.views.showcase.slidingtutorial.lib;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.nornetor.injects.DependencyInjector;
import fr.geovelotours.R;

/**
 * A page of the sliding tutorial: shows its layout and moves its transform items while it is swiped.
 */
public abstract class PageFragment extends Fragment {

    protected Context appContext;
    private TransformItem[] transformItems;

    /** @return the layout of the page */
    protected abstract int getLayoutResId();

    /** @return the views of the page that move while it is swiped */
    protected abstract TransformItem[] provideTransformItems();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is kept because it outlives the activity this fragment is
        // attached to.
        appContext = getActivity().getApplicationContext();
        // Injection runs after appContext is set, so injected members may use it.
        DependencyInjector.from(appContext).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Stores this fragment on its view so that code given only the page view can reach it, for
        // example to call transformPage.
        view.setTag(R.id.st_page_fragment, this);
        // Items are asked for again on every new view and bound to it, so they never point at the
        // views of a destroyed layout.
        transformItems = provideTransformItems();
        for (TransformItem item : transformItems) {
            item.bind(view);
        }
        return view;
    }

    /** Moves the transform items of the page at the given position (ViewPager.PageTransformer). */
    public void transformPage(View page, float position) {
        // Before the first onCreateView there are no items, and transforming does nothing.
        if (transformItems != null) {
            for (TransformItem item : transformItems) {
                item.transform(page.getWidth(), position);
            }
        }
    }
}
