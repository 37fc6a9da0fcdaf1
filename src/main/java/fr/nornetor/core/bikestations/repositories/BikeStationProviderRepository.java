package fr.nornetor.core.bikestations.repositories;

import fr.nornetor.core.bikestations.BikeStationProvider;

import java.util.List;

/**
 * Local store of station providers, looked up by a string id.
 */
public interface BikeStationProviderRepository {

    void save(List<BikeStationProvider> providers);

    BikeStationProvider getById(String providerId);

}
