/*
 * Keeps recent searches in preferences through Prefs, with one list per kind stored under its own
 * key. add picks the key from the address type. addObject reads the stored list with getObjects,
 * moves the address to the front and hands the list to saveObjects, which writes back at most two
 * entries. The three getters read those same keys.
 */
package fr.nornetor.core.search.repositories;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import fr.nornetor.Prefs;
import fr.nornetor.core.engine.GeoAddress;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SharedPrefsGeoAddressSearchHistoryRepository implements GeoAddressSearchHistoryRepository {
    // ============================================
    // Members
    // ============================================

    public Context context;


    // ============================================
    // Constructors
    // ============================================

    public SharedPrefsGeoAddressSearchHistoryRepository(Context pContext) {
        context = pContext;
    }

    // ============================================
    // Public methods
    // ============================================

    public void add(GeoAddress pGeoAddress) {
        // Bike station is checked first, so an address that reports being both a bike station and
        // a ride goes into the bike station list.
        if(pGeoAddress.isBikeStation()) {
            addObject("search_history_bikestations", pGeoAddress);
        }
        else if(pGeoAddress.isRide()) {
            addObject("search_history_rides", pGeoAddress);
        }
        else {
            addObject("search_history_geoaddresses", pGeoAddress);
        }
    }


    public void addObject(String pPrefsKey, GeoAddress pObject) {
        List<GeoAddress> objects = getObjects(pPrefsKey);
        // Membership and removal use GeoAddress.equals, so an address already present is moved to
        // the front rather than stored twice.
        if (objects.contains(pObject)) {
            objects.remove(pObject);
        }
        objects.add(0, pObject);
        saveObjects(pPrefsKey, objects);
    }

    public List<GeoAddress> getObjects(String pPrefsKey) {
        // The TypeToken carries the generic List<GeoAddress> type, which a plain class literal
        // would lose to erasure, so the stored value is read back with GeoAddress elements.
        Type geoAddressListClass = new TypeToken<List<GeoAddress>>() {
        }.getType();
        List<GeoAddress> objects = Prefs.getObject(context, pPrefsKey, geoAddressListClass);
        // A key never written yields null, which is replaced by an empty mutable list so callers
        // can add to it.
        if (objects == null) {
            objects = new ArrayList<>();
        }
        return objects;
    }

    public void saveObjects(String pPrefsKey, List<GeoAddress> pArray) {
        // Only the two newest entries survive: a list of three entries after adding loses its last
        // one.
        List<GeoAddress> lastItems = pArray.size() > 2 ? pArray.subList(0,2) : pArray;
        Prefs.editObject(context, pPrefsKey, lastItems);
    }

    // ============================================
    // Getters / Setters
    // ============================================


    public List<GeoAddress> getGeoAddressesHistory() {
        return getObjects("search_history_geoaddresses");
    }

    public List<GeoAddress> getBikeStationsHistory() {
        return getObjects("search_history_bikestations");
    }

    public List<GeoAddress> getRidesHistory() {
        return getObjects("search_history_rides");
    }

}
