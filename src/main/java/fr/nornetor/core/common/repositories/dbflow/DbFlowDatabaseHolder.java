/*
 * Builds the DBFlow database holder. It first fills the inherited typeConverters map, keyed by
 * model class, with one converter per custom column type. It then constructs the two database
 * definitions and passes itself in, so each definition registers its table adapters into this
 * holder. The holder thus ends up knowing every table and the database it belongs to. The
 * converter map must be filled first, because table adapters that receive the holder can read
 * their converters from it while they are being constructed.
 */
package fr.nornetor.core.common.repositories.dbflow;

import com.raizlabs.android.dbflow.config.DatabaseHolder;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.common.AreaWide;
import fr.nornetor.core.common.DateTimeList;
import fr.nornetor.core.common.DoubleList;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.MediaList;
import fr.nornetor.core.common.PhotoList;
import fr.nornetor.core.common.PublicationStatus;
import fr.nornetor.core.common.repositories.dbflow.converters.AreaWideConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.BikeStationStatusConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.BoundsConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.DateTimeConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.DateTimeListConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.DoubleListConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.GeoAddressConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.GeoAggloStatsConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.GeoLineStringConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.GeoMultiLineStringConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.GeoPointConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.IdListConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.ItineraryPriorityConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.ItineraryTypeConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.ItineraryWaypointConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.MediaListConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.PhotoListConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.PublicationStatusConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.ReportStatusConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.RideDifficultyConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.RideSetCompositionListConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.RideStepListConverter;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.engine.GeoMultiLineString;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.geoagglos.GeoAggloStats;
import fr.nornetor.core.itinerary.ItineraryPriority;
import fr.nornetor.core.itinerary.SavedItineraryType;
import fr.nornetor.core.reports.ReportStatus;
import fr.nornetor.core.rides.RideDifficulty;
import fr.nornetor.core.rides.RideSetCompositionList;
import fr.nornetor.core.rides.RideStepList;

import org.joda.time.DateTime;

/**
 * The DBFlow database holder
 */
public class DbFlowDatabaseHolder extends DatabaseHolder
{
  /**
   * Map keys must be the exact field classes used by the models, since converters are looked up by
   * class. Registering the same class twice would keep only the second converter.
   */
  public DbFlowDatabaseHolder() {
    typeConverters.put(AreaWide.class, new AreaWideConverter());
    // The key is the nested Status type of BikeStation, not BikeStation itself, so only fields
    // declared with that nested type use this converter.
    typeConverters.put(BikeStation.Status.class, new BikeStationStatusConverter());
    typeConverters.put(Bounds.class, new BoundsConverter());
    // Joda DateTime columns are stored as text through DateTimeConverter, and
    // DateTimeListConverter reuses that same converter for each element.
    typeConverters.put(DateTime.class, new DateTimeConverter());
    typeConverters.put(DateTimeList.class, new DateTimeListConverter());
    typeConverters.put(DoubleList.class, new DoubleListConverter());
    typeConverters.put(GeoAddress.class, new GeoAddressConverter());
    typeConverters.put(GeoAggloStats.class, new GeoAggloStatsConverter());
    typeConverters.put(GeoLineString.class, new GeoLineStringConverter());
    typeConverters.put(GeoMultiLineString.class, new GeoMultiLineStringConverter());
    typeConverters.put(GeoPoint.class, new GeoPointConverter());
    typeConverters.put(IdList.class, new IdListConverter());
    typeConverters.put(ItineraryPriority.class, new ItineraryPriorityConverter());
    // Converter class names do not always match their key: SavedItineraryType maps to
    // ItineraryTypeConverter and, on the next line, Waypoint maps to ItineraryWaypointConverter.
    // Renaming either side means updating these lines.
    typeConverters.put(SavedItineraryType.class, new ItineraryTypeConverter());
    typeConverters.put(Waypoint.class, new ItineraryWaypointConverter());
    typeConverters.put(MediaList.class, new MediaListConverter());
    typeConverters.put(PhotoList.class, new PhotoListConverter());
    typeConverters.put(PublicationStatus.class, new PublicationStatusConverter());
    typeConverters.put(ReportStatus.class, new ReportStatusConverter());
    typeConverters.put(RideDifficulty.class, new RideDifficultyConverter());
    typeConverters.put(RideSetCompositionList.class, new RideSetCompositionListConverter());
    typeConverters.put(RideStepList.class, new RideStepListConverter());
    // The new definitions are not kept in a variable; their constructors call addModelAdapter with
    // this holder, which records them there. Both must be built after the converter entries above.
    new DbFlowPrecachedDatabase(this);
    // The user-related tables get their own definition, with a name and version separate from the
    // precached one.
    new DbFlowUserRelatedDatabase(this);
  }
}
