/*
 * Short-lived service that refreshes availability for bike stations chosen by map bounds or by an
 * id list. A static start sends an intent carrying one of them when no run is flagged and the
 * network is reachable; onStartCommand passes it to getAvailabilities, which loads the matching
 * stations, drops those already up to date and requests the rest from the client. On success the
 * results are posted on the bus and stations missing from the response are removed; every path,
 * including failure and exceptions, ends by stopping the instance registered in onCreate.
 */
package fr.nornetor.services;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.core.bikestations.events.OnBikeStationsAvailabilitiesUpdatedEvent;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.base.BaseService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class BikeStationAvailabilityUpdaterService extends BaseService
{
    // region Injected Attributes
    @Inject
    protected BikeStationRepository bikeStationRepository;
    @Inject
    protected BikeStationClient bikeStationClient;
    // endregion

    // region Static Attributes

    public static boolean isRunning = false;
    private static BikeStationAvailabilityUpdaterService instance;

    // endregion

    // region Static Methods

    public static void loadNearby(Context context, GeoPoint location)
    {
        Logs.method(BikeStationAvailabilityUpdaterService.class);

        // A null location does nothing; otherwise bounds are built around it with
        // Bounds.fromGeoPoint and 1500.
        if (location != null)
        {
            Bounds currentLocationBoundaries = Bounds.fromGeoPoint(location, 1500);
            BikeStationAvailabilityUpdaterService.start(context, currentLocationBoundaries);
        }
    }

    public static void start(Context context, Bounds bounds)
    {
        // Skips the launch when isRunning is set or there is no network, logging the same warning
        // in either case.
        if (!BikeStationAvailabilityUpdaterService.isRunning && Internet.isAvailable(context))
        {
            // Starts through the subclass builder, so getAvailabilities runs in the background;
            // the bounds travel under "extra_bounds" and are read back as a Parcelable.
            BikeStationAvailabilityUpdaterService_.intent(context).extra("extra_bounds", bounds).start();
        } else
        {
            Logs.warn(context, "Service already running");
        }
    }

    public static void start(Context context, IdList ids)
    {
        if (!BikeStationAvailabilityUpdaterService.isRunning && Internet.isAvailable(context))
        {
            // The ids travel under "extra_ids" and are read back as a serializable ArrayList of
            // Long.
            BikeStationAvailabilityUpdaterService_.intent(context).extra("extra_ids", ids).start();
        } else
        {
            Logs.warn(context, "Service already running");
        }
    }

    public static void stop()
    {
        if (instance != null)
        {
            instance.stopSelf();
            // Cleared at once, so a second stop only logs a warning.
            instance = null;
        } else
        {
            Logs.warn(LiveTrackerService.class, "already stopped");
        }
    }

    // endregion

    // region Injectable Overrides

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        try
        {
            Logs.info(this, "init");
            // Registered here so the static stop() can reach this service from the client callback
            // and the background task.
            instance = this;
        } catch (Exception e)
        {
            ExceptionsHandler.handle(e);
        }
    }

    @Override
    public void onDestroy()
    {
        instance = null;
        super.onDestroy();
    }

    // endregion

    // region Override Parents

    @Override
    public int onStartCommand(Intent intent, int taskId, int startId)
    {
        super.onStartCommand(intent, taskId, startId);

        this.getAvailabilities(intent);
        // Not sticky: if the system kills the service, it is not recreated to process the intent
        // again.
        return START_NOT_STICKY;
    }

    // endregion

    // region Public Methods

    public void getAvailabilities(Intent intent)
    {
        try
        {
            // Connectivity is checked again here because it may have changed since start() checked
            // it.
            if (!Internet.isAvailable(this.context))
                BikeStationAvailabilityUpdaterService.stop();
            else
            {
                List<BikeStation> stations = null;
                // Bounds take priority when both extras exist; an intent with neither leaves
                // stations null, which ends the service below.
                if (intent.hasExtra("extra_bounds"))
                {
                    Bounds bounds = (Bounds) intent.getParcelableExtra("extra_bounds");
                    stations = this.bikeStationRepository.inBounds(bounds);
                } else if (intent.hasExtra("extra_ids"))
                {
                    ArrayList<Long> ids = (ArrayList<Long>) intent.getSerializableExtra("extra_ids");
                    // Copied into an IdList because the repository's get takes that type.
                    IdList idsList = new IdList();
                    idsList.addAll(ids);
                    stations = this.bikeStationRepository.get(idsList);
                }

                if (stations != null)
                {
                    // Up-to-date stations are dropped through the iterator's own remove while
                    // walking the list, leaving only stations that need a request.
                    Iterator<BikeStation> stationsIterator = stations.iterator();
                    while (stationsIterator.hasNext())
                    {
                        BikeStation station = stationsIterator.next();
                        if (station.isUpToDate())
                        {
                            stationsIterator.remove();
                        }
                    }

                    if (stations.size() > 0)
                    {
                        // Final reference so the anonymous callback can read the list it
                        // requested.
                        final List<BikeStation> stationsToUpdate = stations;
                        bikeStationClient.getAvailabilities(stationsToUpdate, new NornetorCallback<List<BikeStationAvailability>>()
                        {
                            @Override
                            public void onSuccess(List<BikeStationAvailability> availabilities)
                            {
                                // The whole response is posted before any station is removed from
                                // the repository.
                                BikeStationAvailabilityUpdaterService.this.bus.post(new OnBikeStationsAvailabilitiesUpdatedEvent(availabilities));

                                for (BikeStation station : stationsToUpdate)
                                {
                                    boolean existOnServer = false;

                                    // Linear search per station; for example, requesting stations
                                    // 1, 2 and 3 and receiving availability for 1 and 3 removes
                                    // station 2 from the repository.
                                    for (BikeStationAvailability availability : availabilities)
                                    {
                                        if (availability.id == station.id)
                                        {
                                            existOnServer = true;
                                            break;
                                        }
                                    }

                                    if (!existOnServer)
                                    {
                                        bikeStationRepository.remove(station);
                                    }
                                }

                                BikeStationAvailabilityUpdaterService.stop();
                            }

                            @Override
                            public void onFailure(ClientFailure failure)
                            {
                                // On failure nothing is posted and no station is removed; the
                                // service just stops.
                                BikeStationAvailabilityUpdaterService.stop();
                            }
                        });
                    } else
                    {
                        BikeStationAvailabilityUpdaterService.stop();
                    }
                } else
                {
                    BikeStationAvailabilityUpdaterService.stop();
                }
            }
        } catch (Exception e)
        {
            // Any exception while loading or requesting is reported, and the service is still
            // stopped.
            ExceptionsHandler.handle(e);
            BikeStationAvailabilityUpdaterService.stop();
        }
    }

    // endregion
}
