/*
 * Describes one DBFlow database, named DbFlowPrecachedDatabase at version 1, and registers its
 * fourteen table adapters with the holder passed in. Adapters built with the holder as well as
 * this definition can pull the type converters the holder registered; the others take only the
 * definition.
 */
package fr.nornetor.core.common.repositories.dbflow;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

import fr.nornetor.core.bikestations.BikeStationProvider_Table;
import fr.nornetor.core.bikestations.BikeStation_Table;
import fr.nornetor.core.geoagglos.GeoAgglo_Table;
import fr.nornetor.core.parkings.BikeParking_Table;
import fr.nornetor.core.pois.PoiCategory_Table;
import fr.nornetor.core.pois.PoiLabel_Table;
import fr.nornetor.core.pois.Poi_Table;
import fr.nornetor.core.reports.ReportType_Table;
import fr.nornetor.core.reports.Report_Table;
import fr.nornetor.core.reports.Review_Table;
import fr.nornetor.core.rides.RideSetComposition_Table;
import fr.nornetor.core.rides.RideSet_Table;
import fr.nornetor.core.rides.RideTheme_Table;
import fr.nornetor.core.rides.Ride_Table;

/**
 * Database.
 * @see DbFlowUserRelatedDatabase
 */
public class DbFlowPrecachedDatabase extends DatabaseDefinition
{
  /**
   * Called from DbFlowDatabaseHolder after its converters are registered. Each addModelAdapter
   * call links a table adapter both to this definition and to the holder.
   */
  public DbFlowPrecachedDatabase(DatabaseHolder holder) {
    addModelAdapter(new BikeStation_Table(holder, this), holder);
    addModelAdapter(new BikeStationProvider_Table(this), holder);
    addModelAdapter(new GeoAgglo_Table(holder, this), holder);
    addModelAdapter(new BikeParking_Table(this), holder);
    addModelAdapter(new Poi_Table(holder, this), holder);
    addModelAdapter(new PoiCategory_Table(this), holder);
    addModelAdapter(new PoiLabel_Table(this), holder);
    addModelAdapter(new Report_Table(holder, this), holder);
    addModelAdapter(new ReportType_Table(this), holder);
    addModelAdapter(new Review_Table(holder, this), holder);
    addModelAdapter(new Ride_Table(holder, this), holder);
    addModelAdapter(new RideSet_Table(holder, this), holder);
    addModelAdapter(new RideSetComposition_Table(this), holder);
    addModelAdapter(new RideTheme_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return DbFlowPrecachedDatabase.class;
  }

  @Override
  public final String getDatabaseName() {
    // The name identifies the database file, so changing it points DBFlow at a different, empty
    // database.
    return "DbFlowPrecachedDatabase";
  }

  @Override
  public final int getDatabaseVersion() {
    // DBFlow compares this number with the stored one to decide on upgrades and migrations; keep
    // it unchanged unless the schema changes.
    return 1;
  }
}
