/*
 * Stores agglomerations in a DBFlow table and keeps an in-memory list as a read cache. save wipes
 * the table, writes the new list in batches and replaces the cache. all fills the cache from the
 * table only while it is still null. intersect filters that cached list against the given bounds.
 * isEmpty counts rows in the table itself, not in the cache.
 */
package fr.nornetor.core.geoagglos.repositories;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.core.common.repositories.dbflow.DBFlowTransactions;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.geoagglos.GeoAgglo;
import fr.nornetor.core.utils.Logs;

import java.util.ArrayList;
import java.util.List;

public class DBFlowGeoAggloRepository implements GeoAggloRepository {

    // ------------------------------------------
    // Private member variables
    // ------------------------------------------

    private Context context;

    /**
     * GeoAgglo cache
     */
    private List<GeoAgglo> geoAgglos;

    // ------------------------------------------
    // Constructor
    // ------------------------------------------

    public DBFlowGeoAggloRepository(Context context) {
        this.context = context;
    }

    // ------------------------------------------
    // Public methods
    // ------------------------------------------

    @Override
    public void save(List<GeoAgglo> agglos) {

        Logs.info(this, "agglos: "+ (agglos != null ? agglos.size() : "0") );

        // Drop all
        new Delete().from(GeoAgglo.class).execute();
        if (agglos != null) {
            // The cache keeps a reference to the caller's list, so later changes to that list show
            // up in all and intersect.
            this.geoAgglos = agglos;
            // Writes the rows in batches of 100 through the shared transaction helper.
            DBFlowTransactions.batch(100, agglos, null);
        }

    }

    @Override
    public boolean isEmpty() {
        try {
            // Counts rows directly in the table, so the result does not depend on whether the
            // cache is filled.
            final long count = new Select(Method.count())
                    .from(GeoAgglo.class)
                    .longValue();

            Logs.debug(this, count == 0 ? "is empty" : "is not empty");
            return count == 0;
        }
        catch (SQLiteException e) {
            // Query failed: consider the repository as empty
            Logs.info(this, "count query failed: " + e.getMessage());
            // A failing count is treated as empty, which makes the manager request a refresh.
            return true;
        }
    }

    @Override
    public List<GeoAgglo> all() {

        // Loaded once per instance; later calls return the same list object without querying
        // again, until save replaces it.
        if (geoAgglos == null) {
            // Fill cache from database
            geoAgglos = new Select()
                    .from(GeoAgglo.class)
                    .queryList();
        }

        return geoAgglos;
    }

    @Override
    public List<GeoAgglo> intersect(Bounds bounds) {

        // Get all agglo from repository
        List<GeoAgglo> geoAgglos = all();

        // Select geoAgglos that intersect bounds
        List<GeoAgglo> geoAggloInBounds = new ArrayList<GeoAgglo>();
        // Linear scan over every cached agglomeration, keeping those whose bounds intersect the
        // given bounds.
        for (GeoAgglo geoAgglo : geoAgglos) {
            if (bounds.intersects(geoAgglo.bounds)) {
                geoAggloInBounds.add(geoAgglo);
            }
        }

        // Return selection
        return geoAggloInBounds;
    }
}
