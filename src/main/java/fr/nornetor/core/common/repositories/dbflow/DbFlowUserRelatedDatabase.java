/*
 * Describes a second DBFlow database, DbFlowUserRelatedDatabase at version 1, and registers its
 * five table adapters with the given holder.
 */
package fr.nornetor.core.common.repositories.dbflow;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

import fr.nornetor.core.bikestations.UserBikeStation_Table;
import fr.nornetor.core.geolocation.history.LocationEvent_Table;
import fr.nornetor.core.itinerary.SavedItinerary_Table;
import fr.nornetor.core.userplaces.UserPlace_Table;
import fr.nornetor.core.usertraces.UserTrace_Table;

/**
 * Database
 * @see DbFlowPrecachedDatabase
 */
public class DbFlowUserRelatedDatabase extends DatabaseDefinition
{
  /**
   * Built by DbFlowDatabaseHolder right after the precached database. Adapters given the holder
   * can read its registered converters, so those must already be in place.
   */
  public DbFlowUserRelatedDatabase(DatabaseHolder holder) {
    addModelAdapter(new UserBikeStation_Table(this), holder);
    addModelAdapter(new UserPlace_Table(this), holder);
    addModelAdapter(new UserTrace_Table(holder, this), holder);
    addModelAdapter(new LocationEvent_Table(holder, this), holder);
    addModelAdapter(new SavedItinerary_Table(holder, this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return DbFlowUserRelatedDatabase.class;
  }

  @Override
  public final String getDatabaseName() {
    // A name distinct from the precached database keeps these tables in their own database file.
    return "DbFlowUserRelatedDatabase";
  }

  @Override
  public final int getDatabaseVersion() {
    return 1;
  }
}
