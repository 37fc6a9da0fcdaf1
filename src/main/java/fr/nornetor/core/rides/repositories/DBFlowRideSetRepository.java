/*
 * Stores ride sets together with their composition rows, which link a set to each of its rides,
 * and rebuilds each returned RideSet's rides list from those rows. save empties both tables,
 * batches the sets and then the compositions gathered from each set's rides, and writes the same
 * ride refresh date key as the ride repository. all, getFromRideId, orderByLocation and get each
 * pass their result through addRideSetCompositions, which runs one extra query per set.
 * orderByLocation joins sets to their stored rides so each set is ranked by its closest ride.
 */
package fr.nornetor.core.rides.repositories;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Join;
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
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.RideSetComposition;
import fr.nornetor.core.rides.RideSetCompositionList;
import fr.nornetor.core.rides.RideSetComposition_Table;
import fr.nornetor.core.rides.RideSet_Table;
import fr.nornetor.core.rides.Ride_Table;
import fr.nornetor.core.utils.Logs;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Provide storage of {@link RideSet} to the internal database (DBFlow)
 */
public class DBFlowRideSetRepository implements RideSetRepository
{
    /**
     * Handed to Prefs to write the refresh date.
     */
    protected Context context;

    public DBFlowRideSetRepository(Context context)
    {
        this.context = context;
    }

    /**
     * A null list returns at once, leaves stored data untouched and still calls the listener once.
     * Otherwise both tables are emptied before any insert. The sets batch is given no listener;
     * only the compositions batch is given it. The refresh date goes under
     * "ride_date_last_refresh", the key DBFlowRideRepository.save also writes, so saving either
     * rides or ride sets updates it.
     */
    @Override
    public void save(List<RideSet> rideSets, RepositoryTransactionListener listener)
    {
        Logs.info(this, "ridesets: " + ((rideSets != null) ? rideSets.size() : "null"));

        if (rideSets == null)
        {
            if (listener != null)
                listener.onTransactionEnd();
            return;
        }

        // Clear all rideSet (to force overwrite)
        new Delete().from(RideSet.class).execute();
        // Compositions are cleared along with the sets, so no stored composition refers to a
        // removed set.
        new Delete().from(RideSetComposition.class).execute();

        // Save ride sets
        DBFlowTransactions.batch(10, rideSets, null);

        // Flattens every set's composition rows into one list, so they are saved in a single batch
        // call, in groups of 20.
        List<RideSetComposition> compositionList = new ArrayList<RideSetComposition>();
        for (RideSet rideSet : rideSets)
        {
            compositionList.addAll(rideSet.rides);
        }

        // Store compositions
        DBFlowTransactions.batch(20, compositionList, listener);

        // Store refresh date
        Prefs.editLong(context, "ride_date_last_refresh", new DateTime().getMillis());
    }

    /**
     * Full rows of every set, each with its compositions attached.
     */
    @Override
    public List<RideSet> all()
    {
        List<RideSet> rideSets = new Select().from(RideSet.class).queryList();

        return addRideSetCompositions(rideSets);
    }

    @Override
    public List<RideSet> getFromRideId(String rideId)
    {
        // Always return any Rideset that is composed of no ride
        OperatorGroup whereOperator = OperatorGroup.clause().or(RideSet_Table.ridesId.is(new IdList()));

        // The patterns read ridesId as a bracketed, comma-separated id list, so the four LIKE
        // clauses cover the id first, middle, last or alone; rideId 7 matches [7,2], [2,7,9],
        // [2,7] and [7], but not [17]. rideId is inserted into the pattern as given.
        whereOperator = whereOperator.or(RideSet_Table.ridesId.invertProperty().like("[" + rideId + ",%"));
        whereOperator = whereOperator.or(RideSet_Table.ridesId.invertProperty().like("%," + rideId + ",%"));
        whereOperator = whereOperator.or(RideSet_Table.ridesId.invertProperty().like("%," + rideId + "]"));
        whereOperator = whereOperator.or(RideSet_Table.ridesId.invertProperty().like("[" + rideId + "]"));


        // Sets matching any clause of the group, including those with an empty ridesId list, as
        // the clause above keeps them.
        List<RideSet> rideSets = new  Select().from(RideSet.class).where(whereOperator).queryList();

        return addRideSetCompositions(rideSets);
    }

    /**
     * Get a simplified select
     * @return a simplified select
     */
    private static Select getSimplifiedSelect()
    {
        // Reduced column list for ride sets.
        return new Select(
                RideSet_Table.id,
                RideSet_Table.description,
                RideSet_Table.icon,
                RideSet_Table.title,
                RideSet_Table.distance,
                RideSet_Table.geoPointIcon,
                RideSet_Table.themePrimaryColor,
                RideSet_Table.themeSecondaryColor,
                RideSet_Table.ridesId
        );
    }


    /**
     * @return true if no RideSet found in the local database
     */
    @Override
    public boolean isEmpty()
    {
        // Declared before the try so they are in scope after it; the catch returns true early, so
        // both are set whenever the log line is reached.
        String message;
        long count;

        try {
            // Count the number of elements
            count = new Select(Method.count())
                    .from(RideSet.class)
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
     * Builds the same squared planar distances as DBFlowRideRepository, from the point to each
     * joined ride's center, A and B points. geoPoint is read directly, so it must not be null.
     */
    @Override
    public List<RideSet> orderByLocation(GeoPoint geoPoint)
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

        // The inner min picks each ride's nearest point, and the outer aggregate min, together
        // with the GROUP BY on set id, keeps the nearest ride per set, so sets are ranked by their
        // closest ride. Columns are table-qualified because the joins bring in three tables that
        // share column names such as id.
        Select select = new Select(
                RideSet_Table.id.withTable(),
                RideSet_Table.description.withTable(),
                RideSet_Table.title.withTable(),
                RideSet_Table.distance.withTable(),
                RideSet_Table.icon.withTable(),
                RideSet_Table.geoPointIcon.withTable(),
                RideSet_Table.themePrimaryColor.withTable(),
                RideSet_Table.themeSecondaryColor.withTable(),
                RideSet_Table.ridesId.withTable(),
                Method.min(Method.min(distanceToCenter, distanceToA, distanceToB)).as("distance_to_location")
        );

        // Inner joins drop sets that have no composition row or whose rides are not stored, so,
        // unlike getFromRideId, sets without rides do not appear in this result.
        Where<RideSet> request = select.from(RideSet.class)
                .join(RideSetComposition.class, Join.JoinType.INNER)
                .on(
                        RideSet_Table.id.withTable().eq(RideSetComposition_Table.rideSetId.withTable())
                ).join(Ride.class, Join.JoinType.INNER)
                .on(
                        Ride_Table.id.withTable().eq(RideSetComposition_Table.rideId.withTable())
                )
                .groupBy(RideSet_Table.id.withTable())
                .orderBy(OrderBy.fromString("`distance_to_location`").ascending());
        Logs.debug(this, request.getQuery());

        List<RideSet> rideSets = request.queryList();
        return addRideSetCompositions(rideSets);
    }

    /**
     * Fills each set in place and returns the same list, issuing one composition query per set.
     */
    public List<RideSet> addRideSetCompositions(List<RideSet> rideSets)
    {
        for ( RideSet rideSet : rideSets )
        {
            addRideSetCompositions(rideSet);
        }

        return rideSets;
    }

    public RideSet addRideSetCompositions(RideSet rideSet)
    {
        // Replaces any rides list already on the object, so the result holds only the stored
        // composition rows for this set id.
        rideSet.rides = new RideSetCompositionList();
        rideSet.rides.addAll(new Select().from(RideSetComposition.class).where(RideSetComposition_Table.rideSetId.eq(rideSet.id)).queryList());
        
        return rideSet;
    }

    /**
     * Returns null when no set has this id; otherwise the compositions are attached before
     * returning.
     */
    @Override
    public RideSet get(long id)
    {
        RideSet rideSet = new Select()
                .from(RideSet.class)
                .where(RideSet_Table.id.eq(id))
                .querySingle();

        if (rideSet == null)
        {
            return null;
        }

        return addRideSetCompositions(rideSet);
    }
}
