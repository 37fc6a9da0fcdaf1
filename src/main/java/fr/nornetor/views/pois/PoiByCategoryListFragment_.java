/*
 * Extends the list fragment to inflate its layout, bind its views and read the category and the
 * date-filter flag from the fragment arguments. onCreate registers this instance for view binding
 * and reads the arguments. onCreateView inflates frg_poi_by_category_list unless the superclass
 * already returned a view. onViewCreated triggers onViewChanged, which looks up the views,
 * attaches the date and sort click handlers, then calls baseAfterView and init. Several UI methods
 * are rerouted through UiThreadExecutor so they run on the main thread, and a builder creates
 * instances with their arguments.
 */
package fr.nornetor.views.pois;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionMenu;

import fr.nornetor.core.pois.PoiCategory;
import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PoiByCategoryListFragment_
    extends PoiByCategoryListFragment
    implements HasViews, OnViewChangedListener
{

  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping in this instance's notifier makes the registration done in init_ land on it. The
    // previous notifier is restored afterwards so other views keep their own.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView, when there is no view to search.
    if (contentView_ == null) {
      return null;
    }
    return (T) contentView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container,savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.frg_poi_by_category_list, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // View references are dropped once the view is destroyed. They are bound again by the next
    // onViewChanged.
    contentView_ = null;
    this.layDateTimePicker = null;
    this.famSortBy = null;
    this.txtDateTimePickerFrom = null;
    this.txtDateTimePickerTo = null;
    this.gdvPois = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
    // Needed for the fragment's onCreateOptionsMenu to be called at all.
    setHasOptionsMenu(true);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static PoiByCategoryListFragment_.FragmentBuilder_ builder() {
    return new PoiByCategoryListFragment_.FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each lookup yields null when the layout lacks that id, so click listeners are attached only
    // to views that were found.
    layDateTimePicker = ((ViewGroup) hasViews.internalFindViewById(R.id.layDateTimePicker));
    famSortBy = ((FloatingActionMenu) hasViews.internalFindViewById(R.id.famSortBy));
    txtDateTimePickerFrom = ((TextView) hasViews.internalFindViewById(R.id.txtDateTimePickerFrom));
    txtDateTimePickerTo = ((TextView) hasViews.internalFindViewById(R.id.txtDateTimePickerTo));
    gdvPois = ((RecyclerView) hasViews.internalFindViewById(R.id.gdvPois));
    View view_fabSortByDate = hasViews.internalFindViewById(R.id.fabSortByDate);
    View view_fabSortByDistance = hasViews.internalFindViewById(R.id.fabSortByDistance);
    if (txtDateTimePickerFrom != null) {
      txtDateTimePickerFrom.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PoiByCategoryListFragment_.this.selectFromDate();
        }
      }
      );
    }
    if (txtDateTimePickerTo != null) {
      txtDateTimePickerTo.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PoiByCategoryListFragment_.this.selectToDate();
        }
      }
      );
    }
    if (view_fabSortByDate != null) {
      view_fabSortByDate.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PoiByCategoryListFragment_.this.sortByDate();
        }
      }
      );
    }
    if (view_fabSortByDistance != null) {
      view_fabSortByDistance.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PoiByCategoryListFragment_.this.sortByDistance();
        }
      }
      );
    }
    // init runs last because it dereferences the fields bound above.
    baseAfterView();
    init();
  }

  private void injectFragmentArguments_() {
    Bundle args_ = getArguments();
    if (args_!= null) {
      // The keys match those written by the builder. Absent keys leave the defaults: a null
      // category and a false date filter.
      if (args_.containsKey("extra_poi_category")) {
        poiCategory = ((PoiCategory) args_.getSerializable("extra_poi_category"));
      }
      if (args_.containsKey("extra_filter_by_date")) {
        filterByDate = ((Boolean) args_.getSerializable("extra_filter_by_date"));
      }
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    // Inflates the menu and then calls the superclass, which clears the menu, inflates the same
    // resource again and wires the items.
    menuInflater.inflate(R.menu.menu_poi_by_category_list, menu);
    super.onCreateOptionsMenu(menu, menuInflater);
  }

  @Override
  public void showWaiter() {
    // Runs the superclass method on the main thread with no delay, so callers on any thread can
    // use it.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        PoiByCategoryListFragment_.super.showWaiter();
      }
    }, 0L);
  }

  @Override
  public void hideWaiter() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        PoiByCategoryListFragment_.super.hideWaiter();
      }
    }, 0L);
  }

  @Override
  protected void hideKeyboard() {
    // Same rerouting to the main thread, but with a 100 ms delay before the keyboard is hidden.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        PoiByCategoryListFragment_.super.hideKeyboard();
      }
    }, 100L);
  }

  @Override
  public void alert(final int message) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        PoiByCategoryListFragment_.super.alert(message);
      }
    }, 0L);
  }

  @Override
  public void inform(final int message) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        PoiByCategoryListFragment_.super.inform(message);
      }
    }, 0L);
  }

  @Override
  public void init() {
    // init is rerouted to the main thread as well, with no delay.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        PoiByCategoryListFragment_.super.init();
      }
    }, 0L);
  }

  @Override
  public void updateDatesUi() {
    // Routed to the main thread because it sets text and icons on views.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        PoiByCategoryListFragment_.super.updateDatesUi();
      }
    }, 0L);
  }

  /**
   * Collects arguments and attaches them to a new instance of this subclass in build.
   */
  public static class FragmentBuilder_
      extends FragmentBuilder<PoiByCategoryListFragment_.FragmentBuilder_, PoiByCategoryListFragment>
  {


    @Override
    public PoiByCategoryListFragment build() {
      PoiByCategoryListFragment_ fragment_ = new PoiByCategoryListFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    public PoiByCategoryListFragment_.FragmentBuilder_ poiCategory(PoiCategory poiCategory) {
      // Stored under the key that injectFragmentArguments_ reads back into poiCategory.
      args.putSerializable("extra_poi_category", poiCategory);
      return this;
    }

    public PoiByCategoryListFragment_.FragmentBuilder_ filterByDate(Boolean filterByDate) {
      // Stored under the key that injectFragmentArguments_ reads back into filterByDate.
      args.putSerializable("extra_filter_by_date", filterByDate);
      return this;
    }

  }

}
