package fr.nornetor.core.bikestations.webservices.payloads;

import fr.nornetor.core.bikestations.UserBikeStation;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains a list of UserBikeStationPayload objects
 */
public class UserBikeStationListPayload extends ArrayList<UserBikeStationPayload> {

    /**
     * Get a list of UserBikeStation objects from a UserBikeStationListPayload object
     *
     * @return A list of UserBikeStation objects
     */
    public List<UserBikeStation> toUserBikeStations() {

        // Keeps payload order but skips null results, so the returned list can be shorter than the
        // payload.
        List<UserBikeStation> list = new ArrayList<>();
        for (UserBikeStationPayload payload : this) {
            UserBikeStation object = payload.toUserBikeStation();
            if (object != null)
                list.add(object);
        }

        return list;
    }

}
