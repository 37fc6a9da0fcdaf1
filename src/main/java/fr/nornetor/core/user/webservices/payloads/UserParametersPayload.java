/*
 * Converts a user's bike settings between the UserParameters domain object and a flat payload with
 * public fields. The bike type travels as a string and is translated in both directions by
 * ItineraryBikeTypePayloadUtils, while speed and profile are copied as they are.
 */
package fr.nornetor.core.user.webservices.payloads;

import fr.nornetor.core.itinerary.webservices.utils.ItineraryBikeTypePayloadUtils;
import fr.nornetor.core.user.UserParameters;

public class UserParametersPayload {
    public String bikeType;
    public int averageSpeed;
    public String profile;

    public UserParameters toUserParameters() {
        return new UserParameters(ItineraryBikeTypePayloadUtils.fromPayload(bikeType), averageSpeed, profile);
    }

    @Override
    public String toString() {
        return "UserParametersPayload{" +
                "bikeType=" + bikeType +
                ", bikeAverageSpeed=" + averageSpeed +
                ", bikeProfile=" + profile +
                '}';
    }

    public static UserParametersPayload fromUserParameters(UserParameters parameters) {

        UserParametersPayload payload;
        // A null input gives a null payload rather than an empty one, so UserPayload.fromUser can
        // pass missing parameters straight through.
        if (parameters == null) {
            payload = null;
        } else {
            payload = new UserParametersPayload();
            payload.bikeType = ItineraryBikeTypePayloadUtils.toPayload(parameters.getBikeType());
            payload.averageSpeed = parameters.getAverageSpeed();
            payload.profile = parameters.getProfile();
        }

        return payload;
    }
}
