/*
 * Lets the user pick a GeoAddress in one of several ways: by typing a query filtered against
 * address, bike-station or ride results; by tapping history or favorite rows; from current
 * position or home and work; or by picking on a map. init builds the mode pager, tabs and lists.
 * SearchView text goes through onTextChanged to the current mode's adapter filter, and list,
 * result and shortcut picks end in returnAddress, which posts the result on the event bus and asks
 * for this fragment to be popped. The isStopping flag, set by onStop and returnAddress and cleared
 * by onResume, makes most handlers return early. Editing home, work or a new favorite goes through
 * the map fragment, with the target slot kept in userPlacePrefsName until
 * onSearchAddressOnMapResult saves the place.
 */
package fr.nornetor.views.search;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SearchView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.Prefs;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.search.repositories.GeoAddressSearchHistoryRepository;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.UserPlaceType;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.KeyboardUtils;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.core.views.search.AutoCompleteResult;
import fr.nornetor.core.views.search.events.OnPlacesAutoCompleteNoResultEvent;
import fr.nornetor.core.views.search.events.OnPlacesAutoCompleteResultEvent;
import fr.nornetor.core.views.search.events.SearchAddressOnMapResult;
import fr.nornetor.core.views.search.events.SearchAddressResult;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.map.NornetorNavigationMapView;
import fr.nornetor.views.map.events.SearchAddressForMapResultEvent;
import fr.nornetor.views.search.adapters.BikeStationsSearchAdapter;
import fr.nornetor.views.search.adapters.GeoAddressSearchFavoriteAdapter;
import fr.nornetor.views.search.adapters.GeoAddressSearchHistoryAdapter;
import fr.nornetor.views.search.adapters.GooglePlacesSearchAdapter;
import fr.nornetor.views.search.adapters.RidesSearchAdapter;
import fr.nornetor.views.search.adapters.SavedUserPlacesSearchAdapter;
import fr.nornetor.views.search.adapters.SearchModesAdapter;
import fr.geovelotours.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchGeoAddressFragment extends BaseFragment
{
	/**
	 * Filtering runs only when the query is strictly longer than this, so with 3 a query needs at
	 * least 4 characters before any adapter filter is called.
	 */
	protected static int SEARCH_MIN_CHARS = 3;
	/**
	 * Slot value meaning a new favorite of type OTHER; selectUserPlace also asks the map fragment
	 * for a title when it sees this value.
	 */
	protected static String USER_PLACE_NEW = "new";

	@Inject protected GeoAddressSearchHistoryRepository geoAddressSearchHistoryRepository;
	@Inject protected BikeStationManager bssManager;
	@Inject protected BikeStationRepository bssRepository;
	@Inject protected UserBikeStationRepository userBikeStationRepository;
	@Inject protected AccountManager accountManager;
	@Inject protected UserPlaceClient userPlaceClient;
	@Inject protected UserPlaceManager userPlaceManager;
	@Inject protected UserPlaceRepository userPlaceRepository;
	@Inject protected RideManager rideManager;
	/**
	 * Handed only to the address search adapter when it is built in initSearchLists.
	 */
	@Inject protected NornetorNavigationMapView mainMapView;
	@Inject protected Analytics analytics;

	//region rendering
	protected LinearLayout laySavedUserPlaces;

	/**
	 * This card, layCurrentPosition, layChooseOnMap and cdvChooseBikeStationOnMap are hidden when
	 * the fragment was opened from the map.
	 */
	protected CardView layUserPlacesMap;
	protected CardView cdvChooseBikeStationOnMap;

	/**
	 * These are plain LinearLayouts filled by hand with adapter row views, not ListViews; each
	 * row's tag holds its GeoAddress for onGeoAddressSelectedListener.
	 */
	protected LinearLayout layUserPlacesHistory;
	protected LinearLayout layBikeStationsHistory;
	protected LinearLayout layRidesHistory;

	/**
	 * One filterable result list per search mode; switchSearchMode shows only the list of the
	 * current mode.
	 */
	protected ListView lstAddresses;
	protected ListView lstBikeStations;
	protected ListView lstRides;

	/**
	 * Tabs mirror the pager pages one to one, and are hidden when only one mode is enabled.
	 */
	protected TabLayout tabSearchTypes;
	protected ViewPager vpgSearchTypes;

	protected ProgressBar pgbLoader;

	protected TextView txtHomeAddress;
	protected TextView txtWorkAddress;

	protected ViewGroup layBackground;
	protected ViewGroup layCurrentPosition;
	protected ViewGroup layHistoryAndFavorites;
	protected ViewGroup layBikeStationsHistoryAndFavorites;
	protected ViewGroup layRidesHistoryAndFavorites;
	protected ViewGroup layUserPlacesHistoryAndFavorites;
	protected ViewGroup layResults;
	protected ViewGroup layNoResult;
	protected ViewGroup layChooseOnMap;
	protected ViewGroup layBikeStationsFavorites;
	protected ViewGroup layRidesFavorites;

	/**
	 * Each card is shown only when its list has at least one row.
	 */
	protected ViewGroup cdvUserPlacesHistory;
	protected ViewGroup cdvBikeStationsFavorites;
	protected ViewGroup cdvBikeStationsHistory;
	protected ViewGroup cdvRidesFavorites;
	protected ViewGroup cdvRidesHistory;

	protected TextView txtInternetNotAvailable;

	protected MenuItem itmGeoAddressSearch;
	protected SearchView searchView;
	//endregion

	//region Back fields
	protected GeoAddress geoAddress = null;

	/**
	 * When true, the result goes out as SearchAddressForMapResultEvent instead of
	 * SearchAddressResult, and the map and current-position shortcuts are hidden.
	 */
	protected Boolean isComingFromMap = false;
	/**
	 * Kept so a tab change can re-run the filter with the query already typed.
	 */
	protected String currentTextFilter = "";
	/**
	 * When true, refreshes, selections and bus handlers return without acting.
	 */
	protected boolean isStopping = false;

	/**
	 * Slot the next map pick is saved to: "user_home_address", "user_work_address",
	 * USER_PLACE_NEW, or null/empty for a plain pick that is returned directly.
	 */
	protected String userPlacePrefsName;

	protected SearchMode currentSearchMode = SearchMode.ADDRESS;

	private GooglePlacesSearchAdapter lstAddressesAdapter;
	private BikeStationsSearchAdapter lstBikeStationsAdapter;
	private RidesSearchAdapter lstRidesAdapter;
	private SavedUserPlacesSearchAdapter lstSavedUserPlacesAdapter;

	private SearchModesAdapter vpgSearchModesAdapter;
	//endregion

	//region menu
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);

		// Clearing first removes any items already in the menu, so only the search menu's items
		// are shown.
		menu.clear();
		inflater.inflate(R.menu.menu_search_geoaddress, menu);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu)
	{
		super.onPrepareOptionsMenu(menu);

		this.itmGeoAddressSearch = menu.findItem(R.id.itmGeoAddressSearch);

		// Expanding before fetching the action view makes the search field start open.
		MenuItemCompat.expandActionView(this.itmGeoAddressSearch);

		this.searchView = (SearchView) MenuItemCompat
				.getActionView(itmGeoAddressSearch);

		if (this.searchView != null)
		{
			Logs.debug(this, "searchView is not null ");
			this.searchView.setOnQueryTextListener(this.queryListener);

			// search_src_text is the inner text field of the support SearchView; its hint and text
			// are styled white for the toolbar.
			SearchView.SearchAutoComplete txtSearchTerm = (SearchView.SearchAutoComplete) this.searchView.findViewById(R.id.search_src_text);
			txtSearchTerm.setHintTextColor(Color.parseColor("#88FFFFFF"));
			txtSearchTerm.setHint(R.string.common_search);
			txtSearchTerm.setTextColor(Color.WHITE);

			// Opening the field and then dropping focus shows it ready for input without focusing
			// it at once.
			this.searchView.setIconified(false);
			this.searchView.clearFocus();
		}
		else
		{
			Logs.warn(this, "searchView is null ");
		}
	}

	/**
	 * Change and submit both just store the text and re-filter; submitting selects nothing, and
	 * returning true marks the event handled.
	 */
	private final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener()
	{
		@Override
		public boolean onQueryTextChange(String newText)
		{
			currentTextFilter = newText;
			onTextChanged(newText);
			return true;
		}

		@Override
		public boolean onQueryTextSubmit(String query)
		{
			currentTextFilter = query;
			onTextChanged(query);
			return true;
		}
	};
	//endregion

	//region calling methods
	public void init()
	{
		// Depends on the bound views and injected fields. initSearchLists must run before
		// displaySearchType, because the posted runnable reads vpgSearchModesAdapter.
		Logs.debug(this, "geoAddress: " + this.geoAddress);

		this.analytics.view("ItinerarySearch");

		this.initSearchLists();

		if (this.isComingFromMap)
		{
			this.layBackground.setBackgroundColor(ContextCompat.getColor(this.appContext,R.color.nornetor_gray_light));
		}

		this.layUserPlacesMap.setVisibility(this.isComingFromMap ? View.GONE : View.VISIBLE);
		this.layCurrentPosition.setVisibility(this.isComingFromMap ? View.GONE : View.VISIBLE);
		this.layChooseOnMap.setVisibility(this.isComingFromMap ? View.GONE : View.VISIBLE);

		this.cdvChooseBikeStationOnMap.setVisibility(this.isComingFromMap ? View.GONE : View.VISIBLE);

		this.updateUserPlaces();

		// The preset address picks the starting tab. Bike-station and ride modes move the pager,
		// and its onPageSelected then switches mode. ADDRESS is always the first page, so that
		// mode is set directly.
		if (this.geoAddress != null && this.geoAddress.isBikeStation())
		{
			this.displaySearchType(SearchMode.BIKE_STATION);
		}
		else if (this.geoAddress != null && this.geoAddress.isRide())
		{
			this.displaySearchType(SearchMode.RIDE);
		}
		else
		{
			this.switchSearchMode(SearchMode.ADDRESS);
		}
	}

	public void displaySearchType(final SearchMode searchMode)
	{
		// Posting defers the page change until the pager has been set up; getItemPosition turns
		// the mode into its page index.
		this.vpgSearchTypes.post(new Runnable()
		{
			@Override
			public void run()
			{
				Logs.method(this, "searchModePosition : " + searchMode + " = " + vpgSearchModesAdapter.getItemPosition(searchMode));

				vpgSearchTypes.setCurrentItem(vpgSearchModesAdapter.getItemPosition(searchMode));
			}
		});
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Clears the stop flag set by onStop or returnAddress, so lists and handlers work again
		// after coming back.
		this.isStopping = false;
		this.updateUserPlaces();
		// The handler ignores its event, so passing null simply hides the no-result panel and the
		// offline notice.
		this.onPlacesAutoCompleteResult(null);
	}

	public void switchSearchMode(SearchMode searchMode)
	{
		// Only the three history/favorite blocks and the three result lists are toggled; the
		// caller re-runs the filter.
		this.currentSearchMode = searchMode;
		this.layUserPlacesHistoryAndFavorites.setVisibility(this.currentSearchMode == SearchMode.ADDRESS ? View.VISIBLE : View.GONE);
		this.layBikeStationsHistoryAndFavorites.setVisibility(this.currentSearchMode == SearchMode.BIKE_STATION ? View.VISIBLE : View.GONE);
		this.layRidesHistoryAndFavorites.setVisibility(this.currentSearchMode == SearchMode.RIDE ? View.VISIBLE : View.GONE);

		this.lstAddresses.setVisibility(this.currentSearchMode == SearchMode.ADDRESS ? View.VISIBLE : View.GONE);
		this.lstBikeStations.setVisibility(this.currentSearchMode == SearchMode.BIKE_STATION ? View.VISIBLE : View.GONE);
		this.lstRides.setVisibility(this.currentSearchMode == SearchMode.RIDE ? View.VISIBLE : View.GONE);
	}

	public void initSearchLists()
	{
		/* Initialize the ViewPager with Search types modes */
		final List<SearchMode> searchModes = new ArrayList<>();
		// List order is page order and tab order, and onPageSelected indexes it by position; with
		// bike stations off and rides on, page 1 is RIDE.
		searchModes.add(SearchMode.ADDRESS);
		if (AppFeature.BSS.isAvailable(this.appContext)) searchModes.add(SearchMode.BIKE_STATION);
		if (AppFeature.RIDES.isAvailable(this.appContext)) searchModes.add(SearchMode.RIDE);

		this.tabSearchTypes.setVisibility(searchModes.size() > 1 ? View.VISIBLE : View.GONE);

		this.vpgSearchModesAdapter = new SearchModesAdapter(this.uiContext, searchModes);
		this.vpgSearchTypes.setAdapter(this.vpgSearchModesAdapter);
		// A limit equal to the page count keeps every page alive, so no page is rebuilt while
		// swiping.
		this.vpgSearchTypes.setOffscreenPageLimit(this.vpgSearchModesAdapter.getCount());
		this.vpgSearchTypes.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{

			}

			@Override
			public void onPageSelected(int position)
			{
				Logs.method(this, "onPageSelected: " + position);
				// Switching mode and then re-filtering shows the new mode's results for the query
				// already typed.
				switchSearchMode(searchModes.get(position));
				onTextChanged(currentTextFilter);
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{

			}
		});

		this.tabSearchTypes.setupWithViewPager(this.vpgSearchTypes);

		for (int numSearchMode = 0; numSearchMode < searchModes.size(); numSearchMode++)
		{
			SearchMode searchMode = searchModes.get(numSearchMode);
			// setupWithViewPager creates one tab per page, so tab i matches searchModes index i.
			this.tabSearchTypes.getTabAt(numSearchMode).setIcon(searchMode.getIcon());
		}

		/* Initialize the lists with adapters */
		this.lstAddressesAdapter = new GooglePlacesSearchAdapter(this.uiContext, this.bus, this.mainMapView);
		this.lstAddresses.setAdapter(this.lstAddressesAdapter);
		this.lstAddresses.setTextFilterEnabled(true);

		// Fills the three history/favorite sections and the ride and bike-station result adapters.
		this.refreshUserPlaces();
		this.refreshBikeStations();
		this.refreshRides();
	}

	public void refreshUserPlaces()
	{
		// Skips rebuilding once a result has been returned or the fragment has stopped.
		if (this.isStopping) return;

		/* Initialize the UserPlacesHistory adapter */
		layUserPlacesHistory.removeAllViews();
		// The adapter only produces row views for the LinearLayout; each row is tagged with its
		// history GeoAddress.
		GeoAddressSearchHistoryAdapter layUserPlacesHistoryAdapter = new GeoAddressSearchHistoryAdapter(this.uiContext, this.geoAddressSearchHistoryRepository.getGeoAddressesHistory());
		this.cdvUserPlacesHistory.setVisibility(layUserPlacesHistoryAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);

		for (int numObject = 0; numObject < layUserPlacesHistoryAdapter.getCount(); numObject++)
		{
			View view = layUserPlacesHistoryAdapter.getView(numObject, null, this.layUserPlacesHistory);
			view.setTag(layUserPlacesHistoryAdapter.getItem(numObject));
			view.setOnClickListener(this.onGeoAddressSelectedListener);
			this.layUserPlacesHistory.addView(view);
		}
		/* Initialize the UserPlacesFavorites adapter */
		if (this.userPlaceManager.isAvailable())
		{
			// Saved places are tagged through toGeoAddress so one click listener handles them like
			// history rows; the add button is appended after them.
			this.lstSavedUserPlacesAdapter = new SavedUserPlacesSearchAdapter(this.uiContext);
			this.laySavedUserPlaces.removeAllViews();

			for (int numObject = 0; numObject < this.lstSavedUserPlacesAdapter.getCount(); numObject++)
			{
				View view = this.lstSavedUserPlacesAdapter.getView(numObject, null, this.laySavedUserPlaces);
				view.setTag(this.lstSavedUserPlacesAdapter.getItem(numObject).toGeoAddress());
				view.setOnClickListener(this.onGeoAddressSelectedListener);
				this.laySavedUserPlaces.addView(view);
			}

			// Inflated without a parent and added last, so it always follows the saved places.
			View addUserPlaceButtonView = LayoutInflater.from(this.uiContext).inflate(R.layout.view_search_geo_address_favorite_add_item, null);
			addUserPlaceButtonView.setOnClickListener(this.onAddFavoriteGeoAddressListener);
			this.laySavedUserPlaces.addView(addUserPlaceButtonView);
		}
	}

	public void refreshBikeStations()
	{
		if (this.isStopping) return;

		/* Initialize the BikeStationsHistory adapter */
		layBikeStationsHistory.removeAllViews();
		GeoAddressSearchHistoryAdapter layBikeStationsHistoryAdapter = new GeoAddressSearchHistoryAdapter(this.uiContext, this.geoAddressSearchHistoryRepository.getBikeStationsHistory());
		this.cdvBikeStationsHistory.setVisibility(layBikeStationsHistoryAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
		for (int numObject = 0; numObject < layBikeStationsHistoryAdapter.getCount(); numObject++)
		{
			View view = layBikeStationsHistoryAdapter.getView(numObject, null, this.layBikeStationsHistory);
			view.setTag(layBikeStationsHistoryAdapter.getItem(numObject));
			view.setOnClickListener(this.onGeoAddressSelectedListener);
			this.layBikeStationsHistory.addView(view);
		}

		/* Initialize the BikeStationsFavorites adapter */
		this.layBikeStationsFavorites.removeAllViews();
		// Favorites are stored as user records holding only station ids; the ids are collected,
		// the stations are loaded from bssRepository and turned into GeoAddress rows.
		List<UserBikeStation> listUserBikeStation = this.userBikeStationRepository.all();
		IdList ids = new IdList();
		for (UserBikeStation userBikeStation : listUserBikeStation)
		{
			ids.add(userBikeStation.idBikeStation);
		}
		List<GeoAddress> listGeoAddress = new ArrayList<>();
		List<BikeStation> lstFavorites = this.bssRepository.get(ids);
		for (BikeStation bikeStation : lstFavorites)
		{
			listGeoAddress.add(bikeStation.toGeoAddress());
		}

		GeoAddressSearchFavoriteAdapter layBikeStationsFavoritesAdapter = new GeoAddressSearchFavoriteAdapter(this.uiContext, listGeoAddress);
		this.cdvBikeStationsFavorites.setVisibility(layBikeStationsFavoritesAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
		for (int numObject = 0; numObject < layBikeStationsFavoritesAdapter.getCount(); numObject++)
		{
			View view = layBikeStationsFavoritesAdapter.getView(numObject, null, this.layBikeStationsFavorites);
			view.setTag(layBikeStationsFavoritesAdapter.getItem(numObject));
			view.setOnClickListener(this.onGeoAddressSelectedListener);
			this.layBikeStationsFavorites.addView(view);
		}

		/* Initialize the bss lists */
		if (this.bssManager.isAvailable())
		{
			// The searchable station list gets a new adapter only when the bike-station manager
			// reports itself available.
			this.lstBikeStationsAdapter = new BikeStationsSearchAdapter(this.uiContext);
			this.lstBikeStations.setAdapter(this.lstBikeStationsAdapter);
			this.lstBikeStations.setTextFilterEnabled(true);
		}
	}

	public void refreshRides()
	{
		if (this.isStopping) return;

		/* Initialize the RidesHistory adapter */
		layRidesHistory.removeAllViews();
		GeoAddressSearchHistoryAdapter layRidesHistoryAdapter = new GeoAddressSearchHistoryAdapter(this.uiContext, this.geoAddressSearchHistoryRepository.getRidesHistory());
		this.cdvRidesHistory.setVisibility(layRidesHistoryAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
		for (int numObject = 0; numObject < layRidesHistoryAdapter.getCount(); numObject++)
		{
			View view = layRidesHistoryAdapter.getView(numObject, null, this.layRidesHistory);
			view.setTag(layRidesHistoryAdapter.getItem(numObject));
			view.setOnClickListener(this.onGeoAddressSelectedListener);
			this.layRidesHistory.addView(view);
		}

		/* Initialize the rides lists */
		if (this.rideManager.isAvailable())
		{
			// Same rule for rides: the list gets a new adapter only when the ride manager is
			// available.
			this.lstRidesAdapter = new RidesSearchAdapter(this.uiContext);
			this.lstRides.setAdapter(this.lstRidesAdapter);
			this.lstRides.setTextFilterEnabled(true);
		}
	}

	public void updateUserPlaces()
	{
		// Acts only once the views are bound. Each text shows a bold label and, on a second line,
		// the saved address, or a prompt to fill it in when the place is missing.
		if (this.txtHomeAddress != null)
		{
			UserPlace home = this.userPlaceRepository.getHome();
			if(home != null)
			{
				GeoAddress homeAddress = home.toGeoAddress();
				this.txtHomeAddress.setText(Html.fromHtml("<b>" + this.appContext.getString(R.string.common_my_home) + "</b><br/>" + homeAddress
						.getAddress()));
			}
			else
			{
				this.txtHomeAddress.setText(Html.fromHtml("<b>" + this.appContext.getString(R.string.common_my_home) + "</b><br/>" + this.uiContext
						.getString(R.string.common_to_inform)));
			}

			UserPlace work = this.userPlaceRepository.getWork();
			if(work != null)
			{
				GeoAddress workAddress = work.toGeoAddress();
				this.txtWorkAddress.setText(Html
						.fromHtml("<b>" + this.appContext.getString(R.string.common_my_work) + "</b><br/>" + workAddress.getAddress()));
			}
			else
			{
				this.txtWorkAddress.setText(Html
						.fromHtml("<b>" + this.appContext.getString(R.string.common_my_work) + "</b><br/>" + this.uiContext
								.getString(R.string.common_to_inform)));
			}
			// Also rebuilds the history and saved-place rows, so a place just saved through the
			// web client shows up.
			this.refreshUserPlaces();
		}
	}

	public void onTextChanged(String newText)
	{
		// Stored before the guard, so a later tab change re-filters with the latest text even if
		// the views were not ready yet.
		this.currentTextFilter = newText;

		if (this.layHistoryAndFavorites == null || this.layResults == null || this.layNoResult == null || this.isStopping) return;

		Logs.debug(this, "text = " + newText);

		// Text equal to the preset address, ignoring case, counts as no query. For example, a
		// field that still shows that address keeps history and favorites visible.
		boolean isGeoAddressText = this.geoAddress != null && this.geoAddress.getAddress() != null && this.geoAddress.getAddress()
				.equalsIgnoreCase(newText);
		boolean isEmpty = Strings.isNullOrEmpty(newText);

		if (isGeoAddressText || isEmpty || this.lstAddressesAdapter == null)
		{
			this.layHistoryAndFavorites.setVisibility(View.VISIBLE);
			this.layResults.setVisibility(View.GONE);
			this.layNoResult.setVisibility(View.GONE);
		}
		else
		{
			this.layHistoryAndFavorites.setVisibility(View.GONE);
			this.layResults.setVisibility(View.VISIBLE);
			// INVISIBLE keeps the panel's space in the layout; a no-result event makes it visible.
			this.layNoResult.setVisibility(View.INVISIBLE);

			// For example, "Rue" shows the results panel but filters nothing, while "Pari" starts
			// filtering the current mode's adapter.
			if (newText.length() > SEARCH_MIN_CHARS)
			{
				if (this.currentSearchMode == SearchMode.ADDRESS)
				{
					this.lstAddressesAdapter.getFilter().filter(newText);
				}
				else if (this.currentSearchMode == SearchMode.BIKE_STATION)
				{
					this.lstBikeStationsAdapter.getFilter().filter(newText);
				}
				else if (this.currentSearchMode == SearchMode.RIDE)
				{
					this.lstRidesAdapter.getFilter().filter(newText);
				}
			}
		}
	}

	public void onAddressSelected(int position)
	{
		if (this.isStopping) return;

		// The address is resolved to a GeoAddress through the adapter in getAddress; a null result
		// returns nothing and the fragment stays open.
		AutoCompleteResult address = this.lstAddressesAdapter.getAutoCompleteResult(position);
		this.getAddress(address);
	}

	public void onBikeStationSelected(int position)
	{
		if (this.isStopping) return;

		Logs.debug(this, String.valueOf(position));
		BikeStation bikeStation = this.lstBikeStationsAdapter.getItem(position);
		this.returnAddress(bikeStation.toGeoAddress());
	}

	public void onRideSelected(int position)
	{
		if (this.isStopping) return;

		Logs.debug(this, String.valueOf(position));

		Ride ride = this.lstRidesAdapter.getItem(position);

		this.returnAddress(ride.toGeoAddress());
	}
	//endregion

	//region call services
	public void getAddress(AutoCompleteResult autoCompleteResult)
	{
		if (this.isStopping) return;

		Logs.debug(this, "Place Id " + autoCompleteResult.getPlaceId());

		// When this is null, nothing is returned and the user stays on the search screen.
		GeoAddress selectedAddress = this.lstAddressesAdapter.getGeoAddress(autoCompleteResult);

		if (selectedAddress != null)
		{
			this.returnAddress(selectedAddress);
		}
	}


	public void selectCurrentPosition()
	{
		this.analytics.click("ItineraryPredefinedCurrentLocation");
		// Current location is excluded from search history by returnAddress.
		GeoAddress currentAddress = GeoAddress.currentLocation();
		this.returnAddress(currentAddress);
	}

	public void chooseOnMap()
	{
		// While userPlacePrefsName is empty, the map pick comes back as SearchAddressOnMapResult
		// and is returned directly.
		bus.post(new ShowFragmentEvent(SearchGeoAddressOnMapFragment_.builder().geoAddress(this.geoAddress).build()));
	}

	public void chooseBikeStationOnMap()
	{
		// Same as chooseOnMap, but the map fragment is asked to show bike stations.
		bus.post(new ShowFragmentEvent(SearchGeoAddressOnMapFragment_.builder().geoAddress(this.geoAddress).displayBss(true).build()));
	}

	public void selectHomeAddress()
	{
		this.analytics.click("ItineraryPredefinedHome");

		UserPlace home = this.userPlaceRepository.getHome();
		// A missing home goes to the edit flow, and a saved one is returned right away.
		if (home == null)
		{
			this.editHomeAddress();
		}
		else
		{
			this.returnAddress(home.toGeoAddress());
		}
	}

	public void editHomeAddress()
	{
		this.analytics.click("ItineraryPredefinedHome");

		// Editing needs network first, then a signed-in account; after sign-in the listener calls
		// this method again, so both checks run again.
		if (!Internet.isAvailable(this.appContext))
		{
			Dialogs.notifyInternetNeeded(this.uiContext);
		}
		else if (!this.accountManager.isUserConnected())
		{
			Dialogs.notifyAccountNeeded(this.uiContext, this.bus, new MyAccountAuthenticationFragment.AuthenticationListener()
			{
				@Override
				public void onUserAuthenticated()
				{
					editHomeAddress();
				}
			});
		}
		else
		{
			// This key names the slot both for the Prefs lookup and for the branch taken in
			// onSearchAddressOnMapResult.
			this.selectUserPlace("user_home_address");
		}
	}

	public void selectWorkAddress()
	{
		this.analytics.click("ItineraryPredefinedWork");

		UserPlace work = this.userPlaceRepository.getWork();
		if (work == null)
		{
			this.editWorkAddress();
		}
		else
		{
			this.returnAddress(work.toGeoAddress());
		}
	}

	public void editWorkAddress()
	{
		this.analytics.click("ItineraryPredefinedWork");

		if (!Internet.isAvailable(this.appContext))
		{
			Dialogs.notifyInternetNeeded(this.uiContext);
		}
		else if (!this.accountManager.isUserConnected())
		{
			Dialogs.notifyAccountNeeded(this.uiContext, this.bus, new MyAccountAuthenticationFragment.AuthenticationListener()
			{
				@Override
				public void onUserAuthenticated()
				{
					editWorkAddress();
				}
			});
		}
		else
		{
			this.selectUserPlace("user_work_address");
		}
	}

	public void selectUserPlace(String addressPrefsName)
	{
		this.userPlacePrefsName = addressPrefsName;
		// The address stored in Prefs under the slot key preloads the map; a title is asked for
		// only when adding a new favorite.
		GeoAddress address = (GeoAddress) Prefs.getObject(this.appContext, addressPrefsName, GeoAddress.class);
		this.bus.post(new ShowFragmentEvent(SearchGeoAddressOnMapFragment_.builder().geoAddress(address).needTitle(addressPrefsName.equals(SearchGeoAddressFragment.USER_PLACE_NEW)).build()));
	}

	//endregion

	//region Bus events
	@Subscribe
	public void onPlacesAutoCompleteNoResult(OnPlacesAutoCompleteNoResultEvent event)
	{
		// Offline state is checked here so the no-result panel can also explain that the internet
		// is unavailable.
		if (this.isStopping || this.layNoResult == null) return;

		this.layNoResult.setVisibility(View.VISIBLE);
		this.txtInternetNotAvailable.setVisibility(!Internet.isAvailable(this.appContext) ? View.VISIBLE : View.GONE);
	}

	@Subscribe
	public void onPlacesAutoCompleteResult(OnPlacesAutoCompleteResultEvent event)
	{
		// The event's contents are not read, which is why onResume can pass null.
		if (this.isStopping || this.layNoResult == null) return;

		this.layNoResult.setVisibility(View.GONE);
		this.txtInternetNotAvailable.setVisibility(View.GONE);
	}

	@Subscribe
	public void onSearchAddressOnMapResult(SearchAddressOnMapResult event)
	{
		if (this.isStopping) return;

		KeyboardUtils.hide(this.getActivity());

		// An empty slot means a plain pick, so the picked address becomes the result.
		if (Strings.isNullOrEmpty(this.userPlacePrefsName))
		{
			this.returnAddress(event.address);
		}
		else
		{
			UserPlace userPlace;
			if(this.userPlacePrefsName.equals(USER_PLACE_NEW))
			{
				userPlace = UserPlace.fromGeoAddress(event.address);
				userPlace.type = UserPlaceType.OTHER;
				userPlace.title = event.address.getTitle(this.appContext);
				this.addUserPlace(userPlace);
			}
			else if(this.userPlacePrefsName.equals("user_home_address"))
			{
				UserPlace home = this.userPlaceRepository.getHome();
				// A stored place with id 0 is treated as not yet saved, so a new place is added
				// instead of updated.
				if(home != null && home.id != 0)
				{
					home.address = event.address.getAddress();
					home.latitude = event.address.latitude;
					home.longitude = event.address.longitude;
					this.updateUserPlace(home);
				}
				else
				{
					userPlace = UserPlace.fromGeoAddress(event.address);
					userPlace.type = UserPlaceType.HOME;
					userPlace.title = this.appContext.getString(R.string.common_my_home);
					this.addUserPlace(userPlace);
				}
			}
			else if(this.userPlacePrefsName.equals("user_work_address"))
			{
				UserPlace work = this.userPlaceRepository.getWork();
				if(work != null && work.id != 0)
				{
					work.address = event.address.getAddress();
					work.latitude = event.address.latitude;
					work.longitude = event.address.longitude;
					this.updateUserPlace(work);
				}
				else
				{
					userPlace = UserPlace.fromGeoAddress(event.address);
					userPlace.type = UserPlaceType.WORK;
					userPlace.title = this.appContext.getString(R.string.common_my_work);
					this.addUserPlace(userPlace);
				}
			}
			// Cleared so the next map pick is a plain pick unless a slot is chosen again.
			this.userPlacePrefsName = null;
		}
	}
	//endregion

	//region listeners
	View.OnClickListener onAddFavoriteGeoAddressListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Adding a favorite needs a signed-in account; after sign-in the same new-place flow
			// starts.
			if (!accountManager.isUserConnected())
			{
				Dialogs.notifyAccountNeeded(uiContext, bus, new MyAccountAuthenticationFragment.AuthenticationListener()
				{
					@Override
					public void onUserAuthenticated()
					{
						selectUserPlace(USER_PLACE_NEW);
					}
				});
			}
			else
			{
				selectUserPlace(USER_PLACE_NEW);
			}
		}
	};

	View.OnClickListener onGeoAddressSelectedListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (isStopping) return;

			// The tag was set to a GeoAddress when the rows were built in the refresh methods.
			GeoAddress geoAddress = (GeoAddress)v.getTag();
			returnAddress(geoAddress);
		}
	};

	public void clickOnBackground()
	{
		this.popFragment();
	}
	//endregion

	//region private methods

	@Override
	public void onStop()
	{
		// From here on, clicks and bus events are ignored until onResume clears the flag.
		this.isStopping = true;
		super.onStop();
	}

	private void returnAddress(GeoAddress geoAddress)
	{
		Logs.info(this, "geoAddress: " + geoAddress);

		// Set before posting, so no other click or event acts while the result is delivered and
		// the fragment is popped.
		this.isStopping = true;
		KeyboardUtils.hide(this.getActivity());

		// Only plain addresses are added to history; home, work, favorites and current location
		// are left out.
		if (!geoAddress.isHome() && !geoAddress.isWork() && !geoAddress.isFavorite() && !geoAddress.isCurrentLocation())
		{
			this.geoAddressSearchHistoryRepository.add(geoAddress);
		}

		if (this.isComingFromMap)
		{
			this.bus.post(new SearchAddressForMapResultEvent(geoAddress));
		}
		else
		{
			this.bus.post(new SearchAddressResult(geoAddress));
		}
		// The result event is posted first, then the pop request closes this fragment.
		this.bus.post(new PopFragmentEvent());
	}

	protected void addUserPlace(final UserPlace userPlace)
	{
		// Without the user-place manager, home and work are kept only in Prefs under the keys
		// selectUserPlace reads. Other places, and all places when the manager is available, go to
		// the web client; success refreshes the home and work texts and the lists, failure shows a
		// generic error toast.
		if(!userPlaceManager.isAvailable() && (userPlace.type == UserPlaceType.HOME || userPlace.type == UserPlaceType.WORK))
		{
			Prefs.editObject(this.appContext, userPlace.type == UserPlaceType.HOME ? "user_home_address" : "user_work_address",
					userPlace.toGeoAddress());
		}
		else
		{
			this.userPlaceClient.addUserPlace(userPlace, new NornetorCallback<UserPlace>()
			{
				@Override
				public void onSuccess(UserPlace object)
				{
					updateUserPlaces();
				}

				@Override
				public void onFailure(ClientFailure failure)
				{
					Toasts.error(uiContext, R.string.error_unknown);
				}
			});
		}
	}


	protected void updateUserPlace(final UserPlace userPlace)
	{
		// Only home and work reach here; without the manager, any type other than HOME is written
		// under the work key.
		if(!userPlaceManager.isAvailable())
		{
			Prefs.editObject(this.appContext, userPlace.type == UserPlaceType.HOME ? "user_home_address" : "user_work_address",
					userPlace.toGeoAddress());
		}
		else
		{
			this.userPlaceClient.updateUserPlace(userPlace, new NornetorCallback<UserPlace>()
			{
				@Override
				public void onSuccess(UserPlace object)
				{
					updateUserPlaces();
				}

				@Override
				public void onFailure(ClientFailure failure)
				{
					Toasts.error(uiContext, R.string.error_unknown);
				}
			});
		}
	}


	//endregion
}
