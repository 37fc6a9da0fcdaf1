/*
 * Implements PoiClient on top of Retrofit. Each public method starts a private overload at try 0.
 * That overload enqueues an asynchronous call built by the Retrofit-generated PoiContract,
 * converts the returned payload list into domain objects and saves them in the matching
 * repository. Results go to the caller's callback when one is given; otherwise they are posted on
 * the AppBus as a success or failed event, so passing null moves delivery to bus listeners. A
 * retryable failure calls the same overload again with the try number plus one, for at most three
 * retries. Only the POI request waits for the repository transaction to end before it reports
 * success.
 */
package fr.nornetor.core.pois.webservices;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.pois.PoiLabel;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiLabelRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.pois.webservices.events.GetPoiCategoriesFailedEvent;
import fr.nornetor.core.pois.webservices.events.GetPoiCategoriesSuccessEvent;
import fr.nornetor.core.pois.webservices.events.GetPoiLabelsFailedEvent;
import fr.nornetor.core.pois.webservices.events.GetPoiLabelsSuccessEvent;
import fr.nornetor.core.pois.webservices.events.GetPoisFailedEvent;
import fr.nornetor.core.pois.webservices.events.GetPoisSuccessEvent;
import fr.nornetor.core.pois.webservices.payloads.PoiCategoryListPayload;
import fr.nornetor.core.pois.webservices.payloads.PoiLabelListPayload;
import fr.nornetor.core.pois.webservices.payloads.PoiListPayload;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.injects.bus.AppBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public class PoiClientRetrofit implements PoiClient
{
    /**
     * Passed to Zones to read the current bounds and to every CommonRetrofitCallback wrapper.
     */
    private Context context;
    private AppBus bus;
    /**
     * Retrofit-generated implementation of PoiContract, built once in the constructor; all three
     * requests are issued through it.
     */
    private PoiContract client;
    private AccountManager accountManager;

    private PoiRepository poiRepository;
    private PoiCategoryRepository poiCategoryRepository;
    private PoiLabelRepository poiLabelRepository;

    public PoiClientRetrofit(Context context, AppBus bus, Retrofit restAdapter,
                             AccountManager accountManager, PoiRepository poiRepository,
                             PoiCategoryRepository poiCategoryRepository, PoiLabelRepository poiLabelRepository)
    {
        this.context = context;
        this.bus = bus;
        this.client = restAdapter.create(PoiContract.class);
        this.accountManager = accountManager;

        this.poiRepository = poiRepository;
        this.poiCategoryRepository = poiCategoryRepository;
        this.poiLabelRepository = poiLabelRepository;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getPois(final NornetorCallback<List<Poi>> callback)
    {
        getPois(callback, 0);
    }

    /**
     * tryNumber starts at 0, and a retryable failure at tries 0, 1 and 2 sends a new request, so
     * at most four requests go out before the failure is reported.
     */
    private void getPois(final NornetorCallback<List<Poi>> callback, final int tryNumber)
    {
        Logs.method(this);

        // The bounds are read again on every attempt, so a retry asks for the zone as it is at
        // that moment rather than as it was at the first call.
        Bounds b = Zones.getBounds(context);
        Call<PoiListPayload> call = client.getPoisInBounds(b.west, b.east, b.north, b.south);

        call.enqueue(new CommonRetrofitCallback<>(context, new NornetorCallback<PoiListPayload>() {
            @Override
            public void onSuccess(final PoiListPayload payloads)
            {
                List<Poi> pois = payloads.toPois();
                // Success is reported only from onTransactionEnd, so the callback or bus listeners
                // get the POIs after the repository save has finished; the list passed on is the
                // same one given to save.
                poiRepository.save(pois, new RepositoryTransactionListener()
                {
                    @Override
                    public void onTransactionEnd()
                    {
                        // A null callback means the caller listens on the bus instead; exactly one
                        // of the two receives the result.
                        if (callback != null)
                        {
                            callback.onSuccess(pois);
                        } else
                        {
                            bus.post(new GetPoisSuccessEvent(pois));
                        }
                    }
                });
            }

            @Override
            public void onFailure(ClientFailure failure)
            {
                // Example: at tryNumber 3 a retryable failure fails the check 3 < 3 and the
                // failure is reported; a non-retryable failure is reported at once, whatever the
                // count. A retry is started immediately from this handler, with no delay.
                if (failure.isRetryable() && tryNumber < 3)
                {
                    getPois(callback, tryNumber + 1);
                } else if (callback != null)
                {
                    callback.onFailure(failure);
                } else
                {
                    bus.post(new GetPoisFailedEvent(failure));
                }
            }
        }));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getPoiCategories(final NornetorCallback<List<PoiCategory>> callback)
    {
        getPoiCategories(callback, 0);
    }

    private void getPoiCategories(final NornetorCallback<List<PoiCategory>> callback, final int tryNumber)
    {
        Logs.method(this);

        Call<PoiCategoryListPayload> call = client.getPoiCategories();
        call.enqueue(new CommonRetrofitCallback<>(context, new NornetorCallback<PoiCategoryListPayload>() {
            @Override
            public void onSuccess(PoiCategoryListPayload payloads)
            {
                List<PoiCategory> poiCategories = payloads.toPoiCategories();
                // Unlike getPois, save is called without a transaction listener, and the
                // categories are handed on as soon as save returns.
                poiCategoryRepository.save(poiCategories);

                if (callback != null)
                {
                    callback.onSuccess(poiCategories);
                } else
                {
                    bus.post(new GetPoiCategoriesSuccessEvent(poiCategories));
                }
            }

            @Override
            public void onFailure(ClientFailure failure)
            {
                // Same retry rule as for POIs: up to three fresh requests after the first, then
                // the failure goes to the callback or to GetPoiCategoriesFailedEvent on the bus.
                if (failure.isRetryable() && tryNumber < 3)
                {
                    getPoiCategories(callback, tryNumber + 1);
                } else if (callback != null)
                {
                    callback.onFailure(failure);
                } else
                {
                    bus.post(new GetPoiCategoriesFailedEvent(failure));
                }
            }
        }));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getPoiLabels(final NornetorCallback<List<PoiLabel>> callback)
    {
        getPoiLabels(callback, 0);
    }

    private void getPoiLabels(final NornetorCallback<List<PoiLabel>> callback, final int tryNumber)
    {
        Logs.method(this);

        Call<PoiLabelListPayload> call = client.getPoiLabels();
        call.enqueue(new CommonRetrofitCallback<>(context, new NornetorCallback<PoiLabelListPayload>() {
            @Override
            public void onSuccess(PoiLabelListPayload payloads)
            {
                List<PoiLabel> poiLabels = payloads.toPoiLabels();
                // As with categories, the labels are delivered right after save returns, without
                // waiting on a transaction listener.
                poiLabelRepository.save(poiLabels);

                if (callback != null)
                {
                    callback.onSuccess(poiLabels);
                } else
                {
                    bus.post(new GetPoiLabelsSuccessEvent(poiLabels));
                }
            }

            @Override
            public void onFailure(ClientFailure failure)
            {
                // Same limit of three retries; the final failure goes to the callback or, when it
                // is null, to GetPoiLabelsFailedEvent on the bus.
                if (failure.isRetryable() && tryNumber < 3)
                {
                    getPoiLabels(callback, tryNumber + 1);
                } else if (callback != null)
                {
                    callback.onFailure(failure);
                } else
                {
                    bus.post(new GetPoiLabelsFailedEvent(failure));
                }
            }
        }));
    }
}
