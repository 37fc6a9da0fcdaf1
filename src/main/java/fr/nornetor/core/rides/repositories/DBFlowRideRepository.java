/*
 * Keeps the local table of rides and answers the app's ride queries against it through DBFlow
 * query builders. Saving wipes the table, batches the new rides in, and records in preferences
 * both the set of theme ids found across those rides and the refresh time; refreshThemesInDatabase
 * rebuilds the same theme set from the stored rows. Queries read either every column or the
 * reduced column set from getSimplifiedSelect. The location-aware queries compute in SQL a squared
 * planar distance from the given point to each ride's center, A and B points, keep the smallest as
 * distance_to_location, order by it, then sort again in Java with a distance comparator.
 */
package fr.nornetor.core.rides.repositories;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.PropertyFactory;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.repositories.dbflow.DBFlowTransactions;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideTheme;
import fr.nornetor.core.rides.Ride_Table;
import fr.nornetor.core.rides.comparators.RideDistanceToPointComparator;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.StringsUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;

/**
 * Provide storage of {@link Ride} to the internal database (DBFlow)
 */
public class DBFlowRideRepository implements RideRepository
{
    /**
     * Handed to Prefs to write the theme id list and the refresh date.
     */
    protected Context context;

    public DBFlowRideRepository(Context context)
    {
        this.context = context;
    }

    /**
     * Replaces every stored ride: the delete runs before any insert, and rides are written in
     * batches of 10 through DBFlowTransactions, which is the only call given the listener. The
     * theme preference and the refresh date are written by this method directly, not through the
     * listener.
     */
    @Override
    public void save(List<Ride> rides, RepositoryTransactionListener listener)
    {
        Logs.info(this, "rides: " + ( (rides != null) ? rides.size() : "null" ));

        // Clear all rides (to force overwrite)
        new Delete().from(Ride.class).execute();

        // Store themes present in the given rides

        Set<Long> rideThemeSet =  new HashSet<Long>();
        // Gathers the theme ids of every ride into a set so each id is kept once; for example,
        // rides with themes [3,4] and [4,11] yield the three ids 3, 4 and 11, in no set order.
        for(Ride ride : rides)
        {
            rideThemeSet.addAll(ride.themes);
        }
        // Copied into an IdList because that is the type
        // DBFlowRideThemeRepository.getNonEmptyRideThemes reads back from the
        // "ride_theme_in_database" key.
        IdList rideThemeIds = new IdList();
        for(Long rideThemeId : rideThemeSet)
            rideThemeIds.add(rideThemeId);
        Prefs.editObject(context, "ride_theme_in_database", rideThemeIds);

        // Save rides
        DBFlowTransactions.batch(10, rides, listener);

        // Store refresh date
        Prefs.editLong(context, "ride_date_last_refresh", new DateTime().getMillis());
    }

    /**
     * Refresh rides themes stored in preference "ride_theme_in_database"
     * using themes of current saved rides
     */
    @Override
    public void refreshThemesInDatabase()
    {
        Logs.method("all");

        // Rebuild rides themes present in database
        Select select = new Select(Ride_Table.themes);
        // Only the themes column is selected, so the loaded Ride objects carry just their themes;
        // nothing else is read from them below.
        List<Ride> rides = select.from(Ride.class).queryList();

        Set<Long> rideThemesSet = new HashSet<Long>();
        for(Ride ride : rides)
        {
            rideThemesSet.addAll(ride.themes);
        }
        IdList rideThemesIds =  new IdList();
        for(Long rideThemeId : rideThemesSet)
            rideThemesIds.add(rideThemeId);

        // Overwrites the same key as save, so both writers must keep storing an IdList for the
        // theme repository to read it.
        Prefs.editObject(context, "ride_theme_in_database", rideThemesIds);
    }

    /**
     * Get a simplified select
     * @return a simplified select
     */
    private static Select getSimplifiedSelect()
    {
        // Columns loaded for lightweight rides, used by getHighlights, by search when simplified
        // is true, and by filterByTheme and orderByLocation when no point is given; columns not
        // listed here are not filled on the returned rides.
        return new Select(
                Ride_Table.id,
                Ride_Table.title,
                Ride_Table.distance,
                Ride_Table.duration,
                Ride_Table.geo_point_a,
                Ride_Table.geo_point_b,
                Ride_Table.geo_point_center,
                Ride_Table.photos,
                Ride_Table.themes
        );
    }

    /**
     * @return true if no Ride found in the local database
     */
    @Override
    public boolean isEmpty()
    {
        // Declared before the try so they can be used after it; the catch returns early, so both
        // are assigned whenever the code below is reached.
        String message;
        long count;

        try {
            // Count the number of elements
            count = new Select(Method.count())
                    .from(Ride.class)
                    .longValue();

            message = (count == 0) ? "is empty" : "is not empty";
        } catch (SQLiteException exception) {
            // Query failed: consider the repository as empty
            Logs.warn(this, "count query failed: " + exception.getMessage());
            return true;
        }

        Logs.debug(this, message);

        return (count == 0);
    }

    /**
     * Returns full rides whose center lies strictly inside the box; all four comparisons are
     * strict, so a center exactly on an edge is left out, and if west is greater than east no row
     * can match.
     */
    @Override
    public List<Ride> inBounds(Bounds bounds)
    {
        return new Select()
                .from(Ride.class)
                .where(
                        Ride_Table.latitude_center.lessThan(bounds.north),
                        Ride_Table.longitude_center.lessThan(bounds.east),
                        Ride_Table.latitude_center.greaterThan(bounds.south),
                        Ride_Table.longitude_center.greaterThan(bounds.west)
                ).queryList();
    }

    /**
     * Lightweight rides whose is_highlighted flag is true, with no ordering applied.
     */
    @Override
    public List<Ride> getHighlights()
    {
        return getSimplifiedSelect()
                .from(Ride.class)
                .where(Ride_Table.is_highlighted.eq(true))
                .queryList();
    }

    /**
     * With a point, rows get a distance_to_location column and come back nearest first; without
     * one, the simplified columns are read and no order is set. offset is always applied, while
     * limit is applied only when greater than zero.
     */
    @Override
    public List<Ride> filterByTheme(RideTheme rideTheme, GeoPoint geoPoint, int offset, int limit)
    {
        Select select;

        // Squared difference in degrees between the point and the ride's center, with no square
        // root, which keeps the ranking unchanged; for a point at latitude 48.0, longitude 2.0 and
        // a center at 48.3, 2.4, the value is 0.4 × 0.4 + 0.3 × 0.3 = 0.25. The column names are
        // table-qualified with withTable.
        if(geoPoint != null)
        {
            // TODO set the formula of distance by math formula instead of raw formula
            Property distanceToCenter = PropertyFactory.from(
                    NameAlias.rawBuilder(
                            "(("+ Ride_Table.longitude_center.withTable().minus(PropertyFactory.from(geoPoint.getLongitude())) +") * " +
                            " ("+ Ride_Table.longitude_center.withTable().minus(PropertyFactory.from(geoPoint.getLongitude())) +")) + (" +
                            "("+ Ride_Table.latitude_center.withTable().minus(PropertyFactory.from(geoPoint.getLatitude())) +") * " +
                            "("+ Ride_Table.latitude_center.withTable().minus(PropertyFactory.from(geoPoint.getLatitude())) +"))"
                    ).build()
            );

            // Same squared distance, measured to the ride's A point.
            Property distanceToA = PropertyFactory.from(
                    NameAlias.rawBuilder(
                        "(("+ Ride_Table.longitude_a.withTable().minus(PropertyFactory.from(geoPoint.getLongitude())) +") *  ("+ Ride_Table.longitude_a.withTable().minus(PropertyFactory.from(geoPoint.getLongitude())) +")) + ((" + Ride_Table.latitude_a.withTable().minus(PropertyFactory.from(geoPoint.getLatitude())) +") * (" + Ride_Table.latitude_a.withTable().minus(PropertyFactory.from(geoPoint.getLatitude())) + "))"
                    ).build()
            );

            // Same squared distance, measured to the ride's B point.
            Property distanceToB = PropertyFactory.from(
                    NameAlias.rawBuilder(
                            "(("+ Ride_Table.longitude_b.withTable().minus(PropertyFactory.from(geoPoint.getLongitude())) +") *  ("+ Ride_Table.longitude_b.withTable().minus(PropertyFactory.from(geoPoint.getLongitude())) +")) + ((" + Ride_Table.latitude_b.withTable().minus(PropertyFactory.from(geoPoint.getLatitude())) +") * (" + Ride_Table.latitude_b.withTable().minus(PropertyFactory.from(geoPoint.getLatitude())) + "))"
                    ).build()
            );

            // The scalar min of three values gives, for each ride, its closest point among center,
            // A and B; the alias is the name the ORDER BY below refers to.
            select = new Select(
                    Ride_Table.id,
                    Ride_Table.title,
                    Ride_Table.distance,
                    Ride_Table.duration,
                    Ride_Table.geo_point_a,
                    Ride_Table.geo_point_b,
                    Ride_Table.geo_point_center,
                    Ride_Table.photos,
                    Ride_Table.themes,
                    Method.min( distanceToCenter, distanceToA, distanceToB).as("distance_to_location")
            );
        }
        else
        {
            // Without a point, no distance column is built, so no ordering can be applied below.
            select = getSimplifiedSelect();
        }

        OperatorGroup whereOperator = OperatorGroup.clause();

        // The themes column holds a list of theme ids in the following format : [11,3,4,150]
        // so every position a theme id can take in that string has to be matched.
        // invertProperty is used to get an operator usable with like()
        whereOperator = whereOperator.or(Ride_Table.themes.invertProperty().like("["+rideTheme.id+",%"));
        // Because ids are delimited by brackets and commas, id 3 matches [3,4], [11,3,4], [4,3]
        // and [3], but none of the patterns matches [13] or [30,4].
        whereOperator = whereOperator.or(Ride_Table.themes.invertProperty().like("%,"+rideTheme.id+",%"));
        whereOperator = whereOperator.or(Ride_Table.themes.invertProperty().like("%,"+rideTheme.id+"]"));
        whereOperator = whereOperator.or(Ride_Table.themes.invertProperty().like("["+rideTheme.id+"]"));

        // The offset is set before the optional limit, and any order by is applied last.
        Where<Ride> request = select.from(Ride.class)
                .where(whereOperator)
                .offset(offset);
        // Zero or a negative limit means no limit is applied.
        if( limit > 0) request = request.limit(limit);
        if( geoPoint != null )
        {
            // Ordered by the alias string because the distance is a computed column, not a table
            // property; the backticks quote the alias name.
            request = request.orderBy(OrderBy.fromString("`distance_to_location`").ascending());
        }
        Logs.debug(this, "request: " + request);

        // Rides come back in offset and limit window order, which is decided by the SQL order,
        // before the Java sort below rearranges only that window.
        List<Ride> rides = request.queryList();

        // Add a second sort to ensure that ride will be sort by distance even if the computation if not exact
        if( geoPoint != null )
            Collections.sort(rides, new RideDistanceToPointComparator(geoPoint));

        return rides;
    }

    /**
     * Matches the normalized search text anywhere inside title_sanitized. Full rows are read
     * unless simplified is true, and the limit is always passed on, unlike in filterByTheme.
     */
    @Override
    public List<Ride> search(String name, int limit, boolean simplified)
    {
        Select select = new Select();

        if (simplified)
            select = getSimplifiedSelect();

        return select.from(Ride.class)
                .where(Ride_Table.title_sanitized.like("%"+ StringsUtils.normalize(name) +"%"))
                .limit(limit)
                .queryList();
    }

    /**
     * Passes a null id list, so every stored ride is a candidate.
     */
    @Override
    public List<Ride> orderByLocation(GeoPoint geoPoint, int limit)
    {
        return orderByLocation(null, geoPoint, limit);
    }

    /**
     * Uses the same distance column and double sort as filterByTheme. A non-null ids list
     * restricts the rows through an IN clause, while null adds no condition. Here limit follows
     * orderBy, and no offset is applied.
     */
    @Override
    public List<Ride> orderByLocation(IdList ids, GeoPoint geoPoint, int limit)
    {
        Select select;

        if (geoPoint != null)
        {
            // TODO set the formula of distance by math formula instead of raw formula
            Property distanceToCenter = PropertyFactory.from(
                    NameAlias.rawBuilder(
                            "(("+ Ride_Table.longitude_center.withTable().minus(PropertyFactory.from(geoPoint.getLongitude())) +") * " +
                                    " ("+ Ride_Table.longitude_center.withTable().minus(PropertyFactory.from(geoPoint.getLongitude())) +")) + (" +
                                    "("+ Ride_Table.latitude_center.withTable().minus(PropertyFactory.from(geoPoint.getLatitude())) +") * " +
                                    "("+ Ride_Table.latitude_center.withTable().minus(PropertyFactory.from(geoPoint.getLatitude())) +"))"
                    ).build()
            );

            Property distanceToA = PropertyFactory.from(
                    NameAlias.rawBuilder(
                            "(("+ Ride_Table.longitude_a.withTable().minus(PropertyFactory.from(geoPoint.getLongitude())) +") *  ("+ Ride_Table.longitude_a.withTable().minus(PropertyFactory.from(geoPoint.getLongitude())) +")) + ((" + Ride_Table.latitude_a.withTable().minus(PropertyFactory.from(geoPoint.getLatitude())) +") * (" + Ride_Table.latitude_a.withTable().minus(PropertyFactory.from(geoPoint.getLatitude())) + "))"
                    ).build()
            );

            Property distanceToB = PropertyFactory.from(
                    NameAlias.rawBuilder(
                            "(("+ Ride_Table.longitude_b.withTable().minus(PropertyFactory.from(geoPoint.getLongitude())) +") *  ("+ Ride_Table.longitude_b.withTable().minus(PropertyFactory.from(geoPoint.getLongitude())) +")) + ((" + Ride_Table.latitude_b.withTable().minus(PropertyFactory.from(geoPoint.getLatitude())) +") * (" + Ride_Table.latitude_b.withTable().minus(PropertyFactory.from(geoPoint.getLatitude())) + "))"
                    ).build()
            );

            select = new Select(
                    Ride_Table.id,
                    Ride_Table.title,
                    Ride_Table.distance,
                    Ride_Table.duration,
                    Ride_Table.geo_point_a,
                    Ride_Table.geo_point_b,
                    Ride_Table.geo_point_center,
                    Ride_Table.photos,
                    Ride_Table.themes,
                    Method.min( distanceToCenter, distanceToA, distanceToB).as("distance_to_location")
            );
        }
        else
        {
            select = getSimplifiedSelect();
        }

        OperatorGroup whereOperator = OperatorGroup.clause();
        // A null list leaves the operator group without any condition.
        if (ids != null)
            whereOperator = whereOperator.or(Ride_Table.id.in(ids));

        Where<Ride> request = select.from(Ride.class)
                .where(whereOperator);

        if( geoPoint != null )
        {
            request = request.orderBy(OrderBy.fromString("`distance_to_location`").ascending());
        }
        // Zero or a negative limit returns every matching ride.
        if( limit > 0) request = request.limit(limit);
        Logs.debug(this, "request: " + request);

        List<Ride> rides = request.queryList();

        // Add a second sort to ensure that ride will be sort by distance even if the computation if not exact
        if( geoPoint != null )
            Collections.sort(rides, new RideDistanceToPointComparator(geoPoint));

        return rides;
    }

    /**
     * True when at least one row has this id; only the id column is selected for the count.
     */
    @Override
    public boolean exists(long id)
    {
        return new Select(Ride_Table.id)
                .from(Ride.class)
                .where(Ride_Table.id.eq(id))
                .count() > 0;

    }

    /**
     * Returns the full ride, or null when no row has this id.
     */
    @Override
    public Ride get(long id)
    {
        return new Select()
                .from(Ride.class)
                .where(Ride_Table.id.eq(id))
                .querySingle();
    }

}
