/*
 * Saves entities through each DBFlow repository and reads them back with the queries the app uses.
 * All of this runs on Robolectric's SQLite. Before each test, the setup opens two databases, one
 * precached and one user-related, with the same names and holder the application uses. This lets
 * the generated tables resolve. Each test builds small entities with helper methods, saves them,
 * and then checks the filtering, ordering, lookup and removal rules of one repository.
 */
package fr.nornetor.core.common.repositories.dbflow;

import android.content.Context;

import com.raizlabs.android.dbflow.config.DatabaseConfig;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.core.bikestations.repositories.DbFlowBikeStationRepository;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.repositories.OrderBy;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.geolocation.history.LocationEvent;
import fr.nornetor.core.geolocation.history.repositories.DBFlowLocationEventRepository;
import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.itinerary.SavedItineraryType;
import fr.nornetor.core.itinerary.repositories.DBFlowSavedItineraryRepository;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.repositories.DBFlowPoiRepository;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.repositories.DBFlowReportRepository;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.RideSetComposition;
import fr.nornetor.core.rides.RideSetCompositionList;
import fr.nornetor.core.rides.RideTheme;
import fr.nornetor.core.rides.repositories.DBFlowRideRepository;
import fr.nornetor.core.rides.repositories.DBFlowRideSetRepository;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.UserPlaceType;
import fr.nornetor.core.userplaces.repositories.DBFlowUserPlaceRepository;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** What the jobs read back through the DBFlow repositories after saving, on Robolectric's SQLite. */
@RunWith(RobolectricTestRunner.class)
public class DBFlowRepositoriesTest {
    private Context context;

    /**
     * FlowManager.init has to run before any repository is built, since the repositories query the
     * databases that are configured here.
     */
    @Before
    public void initDatabasesAsBaseApplicationDoes() {
        context = RuntimeEnvironment.getApplication();
        FlowManager.init(FlowConfig.builder(context)
                .addDatabaseConfig(DatabaseConfig.builder(DbFlowPrecachedDatabase.class)
                        .databaseName("GeoveloPrecachedDatabaseV80040").build())
                .addDatabaseConfig(DatabaseConfig.builder(DbFlowUserRelatedDatabase.class)
                        .databaseName("GeoveloUserRelatedDatabaseV04").build())
                .addDatabaseHolder(DbFlowDatabaseHolder.class)
                .openDatabasesOnInit(true)
                .build());
    }

    /**
     * Builds an IdList from varargs, so category and theme lists can be written inline, for
     * example ids(3L, 12L).
     */
    private static IdList ids(Long... ids) {
        IdList list = new IdList();
        list.addAll(Arrays.asList(ids));
        return list;
    }

    @Test
    public void openBikeStationsInBounds() {
        DbFlowBikeStationRepository repository = new DbFlowBikeStationRepository(context);
        assertTrue(repository.isEmpty());
        // Three stations. Station 1 is open at 47.39. Station 2 is at the same latitude but
        // closed. Station 3 is open but at 48.0.
        for (long id = 1; id <= 3; id++) {
            BikeStation station = new BikeStation();
            station.id = id;
            station.label = "S" + id;
            station.latitude = id == 3 ? 48.0 : 47.39;
            station.longitude = 0.69;
            station.status = id == 2 ? BikeStation.Status.CLOSED : BikeStation.Status.OPEN;
            station.updated = new DateTime(2020, 1, 1, 0, 0);
            repository.save(station);
        }
        // The box covers longitudes 0.6 to 0.8 and latitudes 47.3 to 47.5. Station 3 at 48.0 falls
        // outside it. Station 2 is inside but closed, and only S1 is expected. So inBounds is
        // expected to leave out both points outside the box and closed stations.
        List<BikeStation> inBounds = repository.inBounds(new Bounds(0.6, 0.8, 47.5, 47.3));
        assertEquals(1, inBounds.size());
        assertEquals("S1", inBounds.get(0).label);
        // Compares the stored update time in milliseconds to check that the DateTime survives the
        // round trip through the database.
        assertEquals(new DateTime(2020, 1, 1, 0, 0).getMillis(), repository.get("1").updated.getMillis());
        BikeStationAvailability availability = new BikeStationAvailability();
        availability.id = 1;
        availability.availableBikes = 4;
        availability.updated = new DateTime(2021, 1, 1, 0, 0);
        // The availability is matched to station 1 by its id. The stored station then carries the
        // new count of 4 bikes.
        repository.batchUpdateAvailabilities(Arrays.asList(availability));
        assertEquals(4, repository.get("1").availableBikes);
    }

    @Test
    public void poisOfACategoryNearestFirst() {
        DBFlowPoiRepository repository = new DBFlowPoiRepository(context, null);
        // All three points share longitude 0.69. "far" sits at 47.5 and "near" at 47.4, and both
        // carry category 12. "other" has only category 5.
        Poi far = poi(1L, 47.5, ids(3L, 12L)), near = poi(2L, 47.4, ids(12L)), other = poi(3L, 47.4, ids(5L));
        repository.save(Arrays.asList(far, near, other), null);
        // Category 12 is present, and category 4 was never saved, so the two checks expect true
        // and false.
        assertTrue(repository.isAnyPoiOfThisCategory(12L));
        assertFalse(repository.isAnyPoiOfThisCategory(4L));
        // With LOCATION ordering and a reference point at 47.39, 0.69, the category-12 points come
        // back as 2 (0.01° away) before 1 (0.11° away). Point 3 is left out because its category
        // does not match.
        List<Poi> pois = repository.filterByCategoriesIdsAndTextOrderedByLocationOrDate(ids(12L), 0, 10, null, true,
                new GeoPoint(47.39, 0.69), null, null, OrderBy.LOCATION);
        assertEquals(Arrays.asList(2L, 1L), Arrays.asList(pois.get(0).id, pois.get(1).id));
        // The multi-value category list of a saved point is read back whole, not only the category
        // that was queried.
        assertEquals(ids(3L, 12L), pois.get(1).categories);
    }

    @Test
    public void eventsSpanningTheWholeRangeAreListed() {
        DBFlowPoiRepository repository = new DBFlowPoiRepository(context, null);
        // This event's start and end span a whole period. The query below asks for a shorter
        // window that lies fully inside it.
        Poi festival = poi(1L, 47.4, ids(12L));
        festival.startDate = new DateTime(2026, 6, 1, 0, 0, DateTimeZone.UTC);
        festival.endDate = new DateTime(2026, 6, 30, 0, 0, DateTimeZone.UTC);
        repository.save(Arrays.asList(festival), null);
        // With DATETIME ordering and a start and end window, the event must be listed even though
        // it starts before the window and ends after it.
        List<Poi> pois = repository.filterByCategoriesIdsAndTextOrderedByLocationOrDate(ids(12L), 0, 10, null, true,
                new GeoPoint(47.39, 0.69), new DateTime(2026, 6, 10, 0, 0), new DateTime(2026, 6, 12, 0, 0), OrderBy.DATETIME);
        assertEquals(1, pois.size());
    }

    private static Poi poi(Long id, double latitude, IdList categories) {
        Poi poi = new Poi();
        poi.id = id;
        poi.title = "P" + id;
        poi.latitude = latitude;
        poi.longitude = 0.69;
        poi.categories = categories;
        return poi;
    }

    @Test
    public void ridesOfATheme() {
        DBFlowRideRepository repository = new DBFlowRideRepository(context);
        // Loire carries theme 7 and Cher carries themes 8 and 9. Filtering by theme 9 should
        // therefore match only Cher, which shows that a ride matches when any of its themes
        // matches.
        Ride loire = ride(1L, "Loire", ids(7L)), cher = ride(2L, "Cher", ids(8L, 9L));
        repository.save(Arrays.asList(loire, cher), null);
        RideTheme theme = new RideTheme();
        theme.id = 9L;
        List<Ride> rides = repository.filterByTheme(theme, new GeoPoint(47.39, 0.69), 0, 10);
        assertEquals(1, rides.size());
        assertEquals("Cher", rides.get(0).title);
        // search is given the lowercase query "loire". The ride helper stores a lowercased
        // title_sanitized, which the search is expected to match.
        assertEquals("Loire", repository.search("loire", 10, false).get(0).title);
        assertTrue(repository.exists(1L));
        RideSet set = new RideSet();
        set.id = 5;
        set.rides = new RideSetCompositionList();
        set.rides.add(new RideSetComposition());
        set.rides.get(0).rideSetId = 5;
        set.rides.get(0).rideId = 2;
        // A one-element array works as a mutable counter that the anonymous listener can
        // increment.
        final int[] ends = {0};
        // The set is saved with one composition entry linking set 5 to ride 2.
        new DBFlowRideSetRepository(context).save(Arrays.asList(set), new RepositoryTransactionListener() {
            @Override
            public void onTransactionEnd() {
                ends[0]++;
            }
        });
        assertEquals("the save ends once (the data refresh counts each manager's end)", 1, ends[0]);
        // A fresh repository instance reads set 5 back, which shows it was persisted and not held
        // in memory.
        assertEquals(5, new DBFlowRideSetRepository(context).orderByLocation(new GeoPoint(47.39, 0.69)).get(0).id);
    }

    /**
     * Fills title_sanitized with the lowercased title, the form the search above expects. Every
     * ride gets the same center point.
     */
    private static Ride ride(long id, String title, IdList themes) {
        Ride ride = new Ride();
        ride.id = id;
        ride.title = title;
        ride.title_sanitized = title.toLowerCase();
        ride.themes = themes;
        ride.geo_point_center = new GeoPoint(47.4, 0.7);
        return ride;
    }

    @Test
    public void savedItinerariesFavoritesAndRemoval() {
        DBFlowSavedItineraryRepository repository = new DBFlowSavedItineraryRepository();
        assertTrue(repository.isEmpty());
        repository.add(saved("a", "route-a", SavedItineraryType.USER));
        repository.add(saved("b", "route-b", SavedItineraryType.RIDE));
        // recognize finds a saved itinerary by its computed route id. It finds the USER one, while
        // the RIDE-typed one with route-b is expected to give null.
        assertEquals("a", repository.recognize("route-a").id);
        assertNull(repository.recognize("route-b"));
        // Of the two saved entries, only one counts as a favorite.
        assertEquals(1, repository.getAllFavorites().size());
        assertEquals("Gare", repository.get("b").start.title);
        // clearRideRelated is expected to remove the RIDE entry "b". After "a" is removed as well,
        // the repository must be empty.
        repository.clearRideRelated();
        repository.remove("a");
        assertTrue(repository.isEmpty());
    }

    private static SavedItinerary saved(String id, String computedRouteId, SavedItineraryType type) {
        SavedItinerary saved = new SavedItinerary();
        saved.id = id;
        saved.computedRoutedId = computedRouteId;
        saved.type = type;
        // Each saved itinerary gets the same start and end waypoints, so reading "b" back checks
        // that the nested waypoint is stored.
        saved.start = new Waypoint("Gare", 47.39, 0.69);
        saved.end = new Waypoint("Place Plum", 47.39, 0.68);
        return saved;
    }

    @Test
    public void userPlacesHomeAndOthers() {
        DBFlowUserPlaceRepository repository = new DBFlowUserPlaceRepository(context);
        UserPlace home = place(1, UserPlaceType.HOME), other = place(2, UserPlaceType.OTHER);
        repository.save(home);
        repository.save(other);
        // The HOME place is found through getHome. The OTHER place is the first result of the list
        // that excludes home and work.
        assertEquals(1, repository.getHome().id);
        assertEquals(2, repository.allWithoutHomeAndWork().get(0).id);
        repository.remove(home);
        // Once home is removed, getHome gives null instead of a stale row.
        assertNull(repository.getHome());
    }

    private static UserPlace place(long id, UserPlaceType type) {
        UserPlace place = new UserPlace();
        place.id = id;
        place.title = type.name();
        place.type = type;
        return place;
    }

    @Test
    public void reportsNotSyncedUntilSent() {
        DBFlowReportRepository repository = new DBFlowReportRepository(context, null);
        Report report = new Report();
        report.address = "Rue Nationale";
        report.description = "Pothole";
        report.reportTypeId = 4;
        report.latitude = 47.39;
        // This report has no id and no created time, and it is expected to be the one listed as
        // not synced.
        repository.save(report);
        Report synced = new Report();
        synced.id = 10L;
        synced.created = new DateTime();
        // A report with id 10 and a created time is saved as well but must not show up in
        // allNotSynced.
        repository.save(synced);
        assertEquals("Pothole", repository.allNotSynced().get(0).description);
        repository.removeNotSynced(report);
        // Removing the unsynced report empties the not-synced list, while the synced report can
        // still be fetched by id "10".
        assertTrue(repository.allNotSynced().isEmpty());
        assertEquals(Long.valueOf(10), repository.get("10").id);
    }

    @Test
    public void locationEventsReadBackInTimeOrder() {
        DateTime now = new DateTime();
        // Each add uses a new repository instance, so the reads below come from the database and
        // not from shared object state. The later event is added first.
        new DBFlowLocationEventRepository(context).add(event(now, 47.40));
        new DBFlowLocationEventRepository(context).add(event(now.minusMinutes(1), 47.39));
        DBFlowLocationEventRepository repository = new DBFlowLocationEventRepository(context);
        assertEquals(2, repository.count());
        // getFirst returns the earlier event (latitude 47.39) and getLast returns the later one,
        // even though they were inserted in the other order. So reads follow creation time, not
        // insertion order.
        assertEquals(47.39, repository.getFirst().location.getLatitude(), 0);
        assertEquals(now.getMillis(), repository.getLast().created.getMillis());
        repository.clear();
        // A fresh instance sees no events, which confirms clear deleted the rows.
        assertTrue(new DBFlowLocationEventRepository(context).all().isEmpty());
    }

    private static LocationEvent event(DateTime created, double latitude) {
        LocationEvent event = new LocationEvent();
        event.created = created;
        event.location = new GeoPoint(latitude, 0.69);
        return event;
    }
}
