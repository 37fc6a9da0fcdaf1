/*
 * Stores SavedItinerary rows in the local database with DBFlow query builders, one statement per
 * method. Rows carry a type, USER or RIDE: favorites, recognition and the two clear methods filter
 * on it, while get, remove and isEmpty ignore it.
 */
package fr.nornetor.core.itinerary.repositories;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.itinerary.SavedItineraryType;
import fr.nornetor.core.itinerary.SavedItinerary_Table;

import java.util.List;

public class DBFlowSavedItineraryRepository implements SavedItineraryRepository {

    @Override
    public SavedItinerary get(String id) {
        // querySingle gives null when no row has the id.
        return new Select().from(SavedItinerary.class).where(SavedItinerary_Table.id.eq(id)).querySingle();
    }

    @Override
    public void add(SavedItinerary savedItinerary) {
        // Persists through the model's own save() rather than a query builder.
        savedItinerary.save();
    }

    @Override
    public void remove(String id) {
        new Delete().from(SavedItinerary.class).where(SavedItinerary_Table.id.eq(id)).execute();
    }

    @Override
    public boolean isEmpty() {
        // Counts rows of every type, so a single RIDE row makes this false.
        return new Select(Method.count()).from(SavedItinerary.class).longValue() == 0;
    }

    @Override
    public List<SavedItinerary> getAllFavorites() {
        return new Select().from(SavedItinerary.class)
                .where(SavedItinerary_Table.type.eq(SavedItineraryType.USER))
                .queryList();
    }

    @Override
    public SavedItinerary recognize(String computedRouteId) {
        // Matches the route id in the column named computedRoutedId, only among USER rows; null
        // when none match.
        return new Select().from(SavedItinerary.class)
                .where(SavedItinerary_Table.computedRoutedId.eq(computedRouteId))
                .and(SavedItinerary_Table.type.eq(SavedItineraryType.USER))
                .querySingle();
    }

    @Override
    public void clearUserRelated() {
        new Delete().from(SavedItinerary.class).where(SavedItinerary_Table.type.eq(SavedItineraryType.USER)).execute();
    }

    @Override
    public void clearRideRelated() {
        new Delete().from(SavedItinerary.class).where(SavedItinerary_Table.type.eq(SavedItineraryType.RIDE)).execute();
    }
}
