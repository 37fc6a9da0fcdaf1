/*
 * A list of UserPlacePayload items whose toUserPlaces converts each item in order into a new list
 * of UserPlace and leaves out any item whose conversion yields null.
 */
package fr.nornetor.core.userplaces.webservices.payloads;

import fr.nornetor.core.userplaces.UserPlace;

import java.util.ArrayList;
import java.util.List;

public class UserPlaceListPayload extends ArrayList<UserPlacePayload> {

    public List<UserPlace> toUserPlaces() {
        List<UserPlace> list = new ArrayList<>();

        for (UserPlacePayload payload: this) {
            UserPlace object = payload.toUserPlace();

            if (object != null) {
                list.add(object);
            }
        }

        return list;
    }
}
