/*
 * Tracks whether POI data is ready and drives its refresh through a web client and shared
 * preferences. A readiness flag kept in preferences is set true at construction, cleared when a
 * server load starts, and set true again when the load ends, on failure or success. Loading chains
 * three requests, labels then categories then POIs, each started only from the previous one's
 * success callback. Any failure ends the chain, and the listener is called once on every path. The
 * need for a refresh is judged from an empty repository or a stored last-refresh time older than
 * two months.
 */
package fr.nornetor.core.pois.managers;

import android.content.Context;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.pois.PoiLabel;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiLabelRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.pois.webservices.PoiClient;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Logs;

import java.util.List;

import org.joda.time.DateTime;

public class SimplePoiManager implements PoiManager {

    private Context context;
    private PoiClient poiClient;
    private PoiRepository poiRepository;
    private PoiLabelRepository poiLabelRepository;
    private PoiCategoryRepository poiCategoryRepository;

    public SimplePoiManager(Context context, PoiClient poiClient, PoiRepository poiRepository, PoiCategoryRepository poiCategoryRepository, PoiLabelRepository poiLabelRepository) {
        super();

        this.context = context;
        this.poiClient = poiClient;
        this.poiRepository = poiRepository;
        this.poiLabelRepository = poiLabelRepository;
        this.poiCategoryRepository = poiCategoryRepository;

        // Marks data as ready up front, so isReady answers true until loadFromServer starts a
        // load.
        setAsReady();
    }

    @Override
    public boolean isEnabled() {
        boolean result = false;

        // Enabled needs both the feature and at least one main category switched on in
        // preferences; an empty id list gives false.
        if (isAvailable()) {
            // si aucune catégorie n'est activée suite au paramétrage de la carte
            IdList displayableCategories = poiCategoryRepository.getEnabledMainCategoriesIds();
            if (!displayableCategories.isEmpty()) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public boolean isAvailable() {
        return AppFeature.POIS.isAvailable(context);
    }

    @Override
    public void setAsDirty() {
        // Stores a time one year back, so needRefresh sees it as overdue: one year ago plus two
        // months is still before now, whenever Internet is available and the repository has data.
        Prefs.editLong(context, "poi_date_last_refresh", new DateTime().minusYears(1).getMillis());
    }

    @Override
    public boolean needRefresh() {
        boolean result = false;
        if (isAvailable()) {
            // An empty repository always needs a refresh, even offline.
            if (poiRepository.isEmpty()) {
                result = true;
            } else if (Internet.isAvailable(context) || poiRepository.isEmpty()) {
                long dataLastRefreshLong = Prefs.getLong(context, "poi_date_last_refresh");
                DateTime dataLastRefresh = new DateTime(dataLastRefreshLong);
                DateTime now = new DateTime();
                // Example: a refresh three months ago plus two months is before now, so true; one
                // month ago plus two months lies ahead, so false.
                result = dataLastRefresh.plusMonths(2).isBefore(now);
            }
        }
        return result;
    }

    @Override
    public void refresh(final RefreshDataListener listener) {
        if (isAvailable()) {
            loadFromServer(listener);
        } else {
            setAsReady();
            listener.onDataRefreshed();
        }
    }

    private void loadFromServer(final RefreshDataListener listener) {
        Logs.method(this);
        // Cleared before requests start so isReady reports false while the chain runs.
        setAsNotReady();
        poiClient.getPoiLabels(new NornetorCallback<List<PoiLabel>>() {

            @Override
            public void onFailure(ClientFailure failure) {
                Logs.error(this, "Labels - onFailure");
                // Each failure callback restores readiness and notifies the listener, so a failed
                // step never leaves callers waiting.
                setAsReady();
                listener.onDataRefreshed();
            }

            @Override
            public void onSuccess(List<PoiLabel> poiLabels) {
                Logs.verbose(this, "Labels - onSuccess");
                // Started only after the labels request succeeds, nesting each next step in the
                // previous success callback.
                poiClient.getPoiCategories(new NornetorCallback<List<PoiCategory>>() {
                    @Override
                    public void onFailure(ClientFailure failure) {
                        Logs.error(this, "Categories - onFailure");
                        setAsReady();
                        listener.onDataRefreshed();
                    }

                    @Override
                    public void onSuccess(List<PoiCategory> poiCategories) {
                        Logs.verbose(this, "Categories - onSuccess :" + poiCategories.size());

                        poiClient.getPois(new NornetorCallback<List<Poi>>() {
                            @Override
                            public void onFailure(ClientFailure failure) {
                                Logs.error(this, "Pois - onFailure");
                                setAsReady();
                                listener.onDataRefreshed();
                            }

                            @Override
                            public void onSuccess(List<Poi> pois) {
                                Logs.verbose(this, "Pois - onSuccess :" + pois.size());
                                // init asks the repository to refresh its categories and sets the
                                // ready flag before the listener is called.
                                init();
                                listener.onDataRefreshed();
                            }
                        });
                    }
                });
            }

        });
    }

    @Override
    public void init() {
        poiRepository.refreshCategoriesInDatabase();
        setAsReady();
    }

    @Override
    public boolean isReady() {
        // Reads the flag written by setAsReady and setAsNotReady, so readiness persists across
        // instances sharing the same preferences.
        return Prefs.getBoolean(context, "prefs_poi_base_data_loaded");
    }

    private void setAsReady() {
        Prefs.editBoolean(context, "prefs_poi_base_data_loaded", true);
    }

    private void setAsNotReady() {
        Prefs.editBoolean(context, "prefs_poi_base_data_loaded", false);
    }

}
