/*
 * Contract for recording searched addresses and reading back separate histories for plain
 * addresses, bike stations and rides.
 */
package fr.nornetor.core.search.repositories;

import fr.nornetor.core.engine.GeoAddress;

import java.util.List;

public interface GeoAddressSearchHistoryRepository {
    public void add(GeoAddress mGeoAddress);
    public List<GeoAddress> getGeoAddressesHistory();
    public List<GeoAddress> getBikeStationsHistory();
    public List<GeoAddress> getRidesHistory();
}
