/*
 * A DBFlow model that stores only a bike station's id; building one from a BikeStation copies that
 * station's id, and toString prints it.
 */
package fr.nornetor.core.bikestations;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Reference to a bike station by its id.
 */
public class UserBikeStation extends BaseModel {

	public long idBikeStation;

	public UserBikeStation() {
	}

	public UserBikeStation(final BikeStation bikeStation) {
		this.idBikeStation = bikeStation.id;
	}

	@Override
	public String toString() {
		return "UserBikeStation{" +
			"idBikeStation=" + idBikeStation +
			'}';
	}
}
