/*
 * Shows the points of interest of one category in a two-column staggered grid. A background task
 * loads them twenty at a time, and more are appended as the user scrolls. The options menu lets
 * the user toggle related categories, whose selection is saved in preferences per category code,
 * and type a text filter. The date pickers and the sort menu are shown only when filtering by
 * date. Every filter change sets filterHasChanged and calls loadItems, so the next task starts at
 * index 0 and replaces the list; the flag is then cleared, so later scroll loads append. The
 * task's first run fills relatedCategories and selectedRelatedCategoriesIds, which the menu reads.
 */
package fr.nornetor.views.pois;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionMenu;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.repositories.OrderBy;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.pois.comparators.PoiDistanceToPointComparator;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.utils.DateTimes;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.common.adapters.LazyLoaderRecyclerViewScrollListener;
import fr.nornetor.views.pois.adapters.PoiCardsRecycleAdapter;
import fr.geovelotours.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * Lists the POIs of the category passed in as an argument, with paging, category and text filters,
 * an optional date window and a choice of order.
 */
public class PoiByCategoryListFragment extends BaseFragment implements Titlable {

    /**
     * Category whose POIs are listed. It is set from the fragment arguments, and its id and code
     * key the menu items, the stored selection and the fallback filter.
     */
    protected PoiCategory poiCategory;

    @Inject
    protected PoiRepository poiRepository;

    @Inject
    protected PoiCategoryRepository poiCategoryRepository;

    /**
     * When true, the date bar and the sort menu are visible and init seeds a one-week window.
     * Otherwise both dates stay null and are passed to the query as null.
     */
    protected Boolean filterByDate = false;

    @Inject
    protected GeoLocationManager geoLocationManager;

    protected ViewGroup layDateTimePicker;

    protected FloatingActionMenu famSortBy;

    protected TextView txtDateTimePickerFrom;

    protected TextView txtDateTimePickerTo;

    /**
     * Related categories that have at least one POI, excluding this category itself. It stays null
     * until the first load task builds it, and the menu builds its filter items only once it is
     * set.
     */
    protected List<PoiCategory> relatedCategories;

    /**
     * Ids of the categories actually queried. They come from memory, else from preferences, else
     * from all related categories, and are reduced to this category alone when nothing is related.
     */
    protected IdList selectedRelatedCategoriesIds;

    /**
     * True when the next load must start at index 0 and replace the adapter contents. It starts
     * true so the very first load replaces, and loadItems clears it once a task has been started.
     */
    protected boolean filterHasChanged = true;

    /**
     * Text passed to the repository. It is null at first and becomes "" after the search view
     * collapses.
     */
    protected String textFilter = null;

    protected DateTime dateTimeFrom = null;

    protected DateTime dateTimeTo = null;

    /**
     * Order sent with the query. LOCATION also triggers an in-memory distance sort when a location
     * fix exists.
     */
    protected OrderBy orderBy = OrderBy.LOCATION;

    @Override
    public String getTitle() {
        return poiCategory.getTitle(appContext);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first means this inflation yields a single copy of the menu items, even when
        // the same menu resource was already inflated into this menu before the call.
        menu.clear();
        inflater.inflate(R.menu.menu_poi_by_category_list, menu);

        // The category filter and the search wiring are set up only after the first load task has
        // set both lists. Until then the inflated items have no listeners attached here.
        if(relatedCategories != null && selectedRelatedCategoriesIds != null) {
            MenuItem itmFilterByCategories = menu.findItem(R.id.itmFilterByCategories);
            SubMenu itmSubMenuFilterByCategories = itmFilterByCategories.getSubMenu();
            // With one related category or none there is nothing to choose between, so the filter
            // entry is hidden.
            if(relatedCategories.size() <= 1) {
                itmFilterByCategories.setVisible(false);

            } else {
                // Each item uses its list index as both item id and order, so the submenu keeps
                // the order of relatedCategories. All items go into group 30, which is made
                // checkable below.
                for(int numCategory = 0; numCategory < relatedCategories.size(); numCategory++) {
                    final PoiCategory aPoiCategory = relatedCategories.get(numCategory);
                    Logs.debug(this, "poiCategory : " + aPoiCategory.id);
                    // Adds items only for categories other than the one being listed.
                    if(poiCategory.id != aPoiCategory.id) {
                        String name = aPoiCategory.getTitle(appContext, 10);
                        MenuItem menuItem = itmSubMenuFilterByCategories.add(30, numCategory, numCategory, name);
                        menuItem.setChecked(selectedRelatedCategoriesIds.contains(aPoiCategory.id));
                        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                // The click flips the check state itself and mirrors it into the
                                // id set. It then saves the set under this category's key and
                                // reloads from index 0. Returning false lets normal menu handling
                                // continue.
                                menuItem.setChecked(!menuItem.isChecked());
                                if(menuItem.isChecked()) {
                                    selectedRelatedCategoriesIds.add(aPoiCategory.id);
                                } else {
                                    selectedRelatedCategoriesIds.remove(aPoiCategory.id);
                                }
                                filterHasChanged = true;
                                saveSelectedSubCategoriesInPrefs();
                                loadItems();
                                return false;
                            }
                        });
                    }
                }
            }
            MenuItem searchItem = menu.findItem(R.id.itmPoiSearch);
            // Search is wired only when the item has a SearchView as its action view.
            final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
            if(searchView != null) {

                searchView.setOnQueryTextListener(queryListener);
                SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
                searchAutoComplete.setHintTextColor(Color.WHITE);
                searchAutoComplete.setTextColor(Color.WHITE);

                // Expanding blanks the toolbar title while the search field is open. Collapsing
                // restores the title, resets the text filter to "" and reloads the full list from
                // index 0.
                MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("");
                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(getTitle());
                        textFilter = "";
                        filterHasChanged = true;
                        loadItems();
                        return true;
                    }
                });

            }
            // Non-exclusive checkable group, so each related category is toggled on its own like a
            // checkbox rather than as a radio choice.
            itmSubMenuFilterByCategories.setGroupCheckable(30, true, false);
        }
    }

    /**
     * Must run after the views are bound, because it dereferences them. It seeds the dates when
     * filtering by date, builds the grid, adapter and scroll listener, and starts the first load.
     */
    public void init() {
        Logs.method(this);
        // Affichage des dates de recherche si on filtre par date
        layDateTimePicker.setVisibility(filterByDate ? View.VISIBLE : View.GONE);
        famSortBy.setVisibility(filterByDate ? View.VISIBLE : View.GONE);

        famSortBy.getMenuIconView().setImageResource(orderBy == OrderBy.DATETIME ? R.drawable.ic_menu_gps : R.drawable.ic_menu_calendar);

        if(filterByDate) {
            // The window starts at the current instant and ends exactly one week later; for
            // example, a start of Monday 10:00 gives an end of the following Monday 10:00.
            dateTimeFrom = new DateTime();
            dateTimeTo = dateTimeFrom.plusWeeks(1);
            updateDatesUi();
        }

        // Two columns laid out vertically; the orientation value 1 is the platform's VERTICAL
        // constant.
        layoutManager = new StaggeredGridLayoutManager(2, 1);
        gdvPois.setLayoutManager(layoutManager);
        gdvPoisAdapter = new PoiCardsRecycleAdapter(uiContext);
        gdvPois.setAdapter(gdvPoisAdapter);
        // The page number and item count are only logged here, because loadItems works out the
        // offset itself from the adapter size.
        lazyLoader = new LazyLoaderRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                Logs.debug(this, "loadMore : " + page + " " + totalItemsCount);
                loadItems();
            }
        };
        gdvPois.addOnScrollListener(lazyLoader);
        loadItems();
    }

    // ********************************************************************************************
    // TASKS
    // ********************************************************************************************
    protected RecyclerView gdvPois;
    protected PoiCardsRecycleAdapter gdvPoisAdapter;
    protected LazyLoaderRecyclerViewScrollListener lazyLoader;
    protected StaggeredGridLayoutManager layoutManager;

    protected AsyncTask loadingTask;

    /**
     * Starts a task for one page. The offset is 0 after a filter change, otherwise the current
     * item count; for example, 40 cards shown gives offset 40 for the third page. The current
     * filter values are passed in at construction and kept in the task's final fields. Clearing
     * the flag right after means scroll-triggered loads that follow will append. Each call
     * replaces loadingTask, so onDestroy reaches only the latest task.
     */
    private void loadItems() {
        int startIndex = filterHasChanged ? 0 : gdvPoisAdapter.getItemCount();
        loadingTask = new LoadPoisAsyncTask(getActivity(),
                                            poiCategory,
                                            gdvPois,
                                            gdvPoisAdapter,
                                            poiRepository,
                                            poiCategoryRepository,
                                            geoLocationManager,
                                            lazyLoader,
                                            startIndex,
                                            textFilter,
                                            filterHasChanged,
                                            dateTimeFrom,
                                            dateTimeTo,
                                            orderBy).execute();
        filterHasChanged = false;
    }

    //=============================================================================================
    // ******************************************** DATES ********************************************
    //=============================================================================================

    public void selectFromDate() {
        // Picking a start later than the current end pulls the end up to it, which keeps from <=
        // to; for example, with an end on the 5th, picking the 8th sets both dates to the 8th. The
        // pickers sit in layDateTimePicker, which is visible only when filterByDate is true, and
        // that is also when init sets both dates.
        Dialogs.datePicker(uiContext, dateTimeFrom, new Dialogs.DialogDatePickerListener() {
            @Override
            public void onDateTimeSelected(DateTime dateTime) {
                dateTimeFrom = dateTime;
                if(dateTimeTo.isBefore(dateTimeFrom)) {
                    dateTimeTo = dateTimeFrom;
                }
                filterHasChanged = true;
                updateDatesUi();
                loadItems();
            }
        });
    }

    public void selectToDate() {
        // Mirror of selectFromDate: picking an end earlier than the start pulls the start down to
        // it, then the list reloads from index 0.
        Dialogs.datePicker(uiContext, dateTimeTo, new Dialogs.DialogDatePickerListener() {
            @Override
            public void onDateTimeSelected(DateTime dateTime) {
                dateTimeTo = dateTime;
                if(dateTimeFrom.isAfter(dateTimeTo)) {
                    dateTimeFrom = dateTimeTo;
                }
                filterHasChanged = true;
                updateDatesUi();
                loadItems();
            }
        });
    }

    //=============================================================================================
    // ******************************************** SORT BY ********************************************
    //=============================================================================================

    public void sortByDate() {
        // A new order restarts at index 0, because pages loaded under another order cannot simply
        // be appended. toggle(true) switches the floating menu with animation, closing it after
        // the choice.
        orderBy = OrderBy.DATETIME;
        filterHasChanged = true;
        famSortBy.toggle(true);
        updateDatesUi();
        loadItems();
    }

    public void sortByDistance() {
        orderBy = OrderBy.LOCATION;
        filterHasChanged = true;
        famSortBy.toggle(true);
        updateDatesUi();
        loadItems();
    }

    /**
     * Shows both dates through DateTimes.simpleFormat. The icon shows a calendar for DATETIME and
     * the GPS icon otherwise.
     */
    public void updateDatesUi() {
        txtDateTimePickerFrom.setText(DateTimes.simpleFormat(dateTimeFrom));
        txtDateTimePickerTo.setText(DateTimes.simpleFormat(dateTimeTo));
        famSortBy.getMenuIconView().setImageResource(orderBy == OrderBy.DATETIME ? R.drawable.ic_menu_calendar : R.drawable.ic_menu_gps);
    }

    /**
     * Stored under a key built from the category code, so each category keeps its own selection.
     * Nothing is written before the set exists.
     */
    public void saveSelectedSubCategoriesInPrefs() {
        if(selectedRelatedCategoriesIds != null) {
            Prefs.editObject(appContext, "selected_poi_sub_categories_" + poiCategory.code, selectedRelatedCategoriesIds);
        }
    }

    /**
     * Returns null when there is no category or nothing is stored, which lets the load task fall
     * back to selecting every related category.
     */
    public IdList getSelectedSubCategoriesInPrefs() {
        return poiCategory != null
                ? (IdList) Prefs.getObject(appContext, "selected_poi_sub_categories_" + poiCategory.code, IdList.class)
                : null;
    }

    /**
     * Loads one page off the main thread and applies it in onPostExecute. As an inner class,
     * doInBackground reads and writes the fragment's relatedCategories and
     * selectedRelatedCategoriesIds directly, while every other value comes from the constructor.
     * The grid is held only weakly, so a result that arrives after the grid is gone is dropped.
     */
    private class LoadPoisAsyncTask extends AsyncTask<String, Void, List<Poi>> {
        //=============================================================================================
        // ******************************************** LOAD POIS ********************************************
        //=============================================================================================

        private final boolean invalidateOptionsMenu;

        private final int startIndex;

        private final boolean filterHasChanged;

        private final String textFilter;

        private final LazyLoaderRecyclerViewScrollListener lazyLoader;

        private final PoiCardsRecycleAdapter gdvPoisAdapter;

        private final PoiCategory poiCategory;

        private final PoiCategoryRepository poiCategoryRepository;

        private final PoiRepository poiRepository;

        private final GeoLocationManager geoLocationManager;

        private final DateTime dateTimeFrom;

        private final DateTime dateTimeTo;

        private final OrderBy orderBy;

        private final WeakReference<RecyclerView> gdvPoisReference;

        private final Activity activity;

        public LoadPoisAsyncTask(Activity activity,
                                 PoiCategory poiCategory,
                                 RecyclerView gdvPois,
                                 PoiCardsRecycleAdapter gdvPoisAdapter,
                                 PoiRepository poiRepository,
                                 PoiCategoryRepository poiCategoryRepository,
                                 GeoLocationManager geoLocationManager,
                                 LazyLoaderRecyclerViewScrollListener lazyLoader,
                                 int startIndex,
                                 String textFilter,
                                 boolean filterHasChanged,
                                 DateTime dateTimeFrom,
                                 DateTime dateTimeTo,
                                 OrderBy orderBy) {
            this.activity = activity;
            this.textFilter = textFilter;
            this.startIndex = startIndex;
            this.lazyLoader = lazyLoader;
            this.dateTimeTo = dateTimeTo;
            this.poiCategory = poiCategory;
            this.orderBy = orderBy;
            this.dateTimeFrom = dateTimeFrom;
            this.poiRepository = poiRepository;
            this.gdvPoisAdapter = gdvPoisAdapter;
            this.filterHasChanged = filterHasChanged;
            this.geoLocationManager = geoLocationManager;
            this.poiCategoryRepository = poiCategoryRepository;
            this.gdvPoisReference = new WeakReference<RecyclerView>(gdvPois);
            // Records whether the related categories were still unloaded when this task was
            // created.
            this.invalidateOptionsMenu = relatedCategories == null;
        }

        @Override
        protected List<Poi> doInBackground(String... params) {
            // On the first run only, it fetches the related categories and keeps those that differ
            // from this category and have at least one POI. The field then stays set for the
            // fragment's lifetime.
            if(relatedCategories == null) {
                List<PoiCategory> allRelatedCategories = poiCategoryRepository.getRelatedCategories(poiCategory);
                relatedCategories = new ArrayList<>();
                for(PoiCategory aCategory : allRelatedCategories) {
                    if(aCategory.id != poiCategory.id && poiRepository.isAnyPoiOfThisCategory(aCategory.id)) {
                        relatedCategories.add(aCategory);
                    }
                }
            }
            // The selection comes from memory first, then from preferences, and otherwise from
            // every related category.
            if(selectedRelatedCategoriesIds == null) {
                selectedRelatedCategoriesIds = getSelectedSubCategoriesInPrefs();
                if(selectedRelatedCategoriesIds == null) {
                    selectedRelatedCategoriesIds = new IdList();
                    for(PoiCategory category : relatedCategories) {
                        selectedRelatedCategoriesIds.add(category.id);
                    }
                }
            }

            // With no related categories, the query is narrowed to this category's own id,
            // replacing any earlier selection.
            if(relatedCategories == null || relatedCategories.isEmpty()) {
                selectedRelatedCategoriesIds = new IdList();
                selectedRelatedCategoriesIds.add(poiCategory.id);
            }

            // Requests 20 POIs from startIndex, with the current location, the date window (null
            // when not filtering by date) and the chosen order.
            List<Poi> pois = poiRepository.filterByCategoriesIdsAndTextOrderedByLocationOrDate(selectedRelatedCategoriesIds,
                                                                                               startIndex,
                                                                                               20,
                                                                                               textFilter,
                                                                                               false,
                                                                                               geoLocationManager.getCurrentLocationAsGeoPoint(),
                                                                                               dateTimeFrom,
                                                                                               dateTimeTo,
                                                                                               orderBy);
            // When ordering by location and a fix exists, the returned page is re-sorted in memory
            // by distance from the current location. This orders the items within these 20 only.
            if (orderBy == OrderBy.LOCATION && geoLocationManager.hasGeoLocation())
                Collections.sort(pois, new PoiDistanceToPointComparator(geoLocationManager.getCurrentLocationAsGeoPoint()));
            Logs.debug(this, "NB pois : " + pois.size());
            return pois;
        }

        @Override
        protected void onPostExecute(List<Poi> pois) {
            RecyclerView gdvPois = gdvPoisReference.get();
            if(gdvPois != null) {
                // A restart resets the scroll listener's paging and replaces all items. An append
                // adds after the existing cards and notifies the inserted range starting at
                // startIndex, which equals the previous count; for example, 20 shown plus 20
                // loaded notifies positions 20 to 39.
                if(filterHasChanged) {
                    lazyLoader.reset();
                    gdvPoisAdapter.setItems(pois);
                    gdvPoisAdapter.notifyDataSetChanged();
                } else {
                    gdvPoisAdapter.addAll(pois);
                    gdvPoisAdapter.notifyItemRangeInserted(startIndex, pois.size());
                }
                if(invalidateOptionsMenu) {
                }
            }
        }
    }






    //=============================================================================================
    // ******************************************** SEARCH ********************************************
    //=============================================================================================

    private final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {

        @Override
        public boolean onQueryTextChange(String query) {
            // Every keystroke sets the filter and reloads from index 0, so one task starts per
            // character typed. Submitting does the same.
            textFilter = query;
            filterHasChanged = true;
            loadItems();
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            textFilter = query;
            filterHasChanged = true;
            loadItems();
            return true;
        }
    };

    @Override
    public void onDestroy() {
        if(loadingTask != null) {
            // Cancels the most recent load with interruption. A cancelled AsyncTask gets
            // onCancelled instead of onPostExecute, so its result never reaches the adapter.
            loadingTask.cancel(true);
        }
        super.onDestroy();
    }
}
