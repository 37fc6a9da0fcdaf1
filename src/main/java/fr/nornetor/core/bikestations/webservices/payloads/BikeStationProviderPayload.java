/*
 * Maps a bike station provider both ways. The constructor fills the payload from a
 * BikeStationProvider, and toBikeStationProvider builds a new one back, copying the same five
 * fields so a round trip keeps them.
 */
package fr.nornetor.core.bikestations.webservices.payloads;

import fr.nornetor.core.bikestations.BikeStationProvider;

public class BikeStationProviderPayload {

    public long id;
    public int geoAgglo;
    public String name;
    public String logo;
    public String bssName;

    /************************************************************************************************
     * CONSTRUCTOR
     ************************************************************************************************/
    public BikeStationProviderPayload(BikeStationProvider bikeStationProvider){
        // The argument must not be null, because its fields are read directly; a null argument
        // throws NullPointerException.
        id = bikeStationProvider.id;
        geoAgglo = bikeStationProvider.geoAgglo;
        name = bikeStationProvider.name;
        logo = bikeStationProvider.logo;
        bssName = bikeStationProvider.bssName;
    }


    /************************************************************************************************
     * CONVERSION
     ************************************************************************************************/

    /**
     * Get a BikeStationProvider object from a BikeStationProviderPayload object.
     *
     * @return A BikeStationProvider object
     */
    public BikeStationProvider toBikeStationProvider() {

        // Each call returns a fresh object, so changes to it leave this payload untouched, though
        // the String fields are shared references.
        BikeStationProvider bikeStationProvider = new BikeStationProvider();

        bikeStationProvider.id = this.id;
        bikeStationProvider.geoAgglo = this.geoAgglo;
        bikeStationProvider.name = this.name;
        bikeStationProvider.logo = this.logo;
        bikeStationProvider.bssName = this.bssName;

        return bikeStationProvider;
    }

}
