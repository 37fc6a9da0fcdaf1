/*
 * Adds four addresses, one of which is tagged with a bike station id, to
 * SharedPrefsGeoAddressSearchHistoryRepository. It then checks that plain addresses and bike
 * stations are kept in separate histories. The plain history is expected to hold only the two
 * latest entries, newest first.
 */
package fr.nornetor.core.search;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.search.repositories.SharedPrefsGeoAddressSearchHistoryRepository;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    @Test
    public void keepsTheTwoLatestAddressesApartFromBikeStations() {
        SharedPrefsGeoAddressSearchHistoryRepository history =
                new SharedPrefsGeoAddressSearchHistoryRepository(RuntimeEnvironment.getApplication());
        history.add(new GeoAddress("1 rue Nationale", 47.39, 0.69));
        history.add(new GeoAddress("2 place Plumereau", 47.395, 0.68));
        GeoAddress station = new GeoAddress("Station Jean Jaurès", 47.39, 0.689);
        // Setting idBikeStation moves this entry into the bike station history, so it does not
        // count toward the address limit.
        station.idBikeStation = "12";
        history.add(station);
        history.add(new GeoAddress("3 quai Paul Bert", 47.40, 0.70));

        List<GeoAddress> addresses = history.getGeoAddressesHistory();
        // Three plain addresses were added and two are kept, so "1 rue Nationale" is dropped.
        assertEquals(2, addresses.size());
        assertEquals("3 quai Paul Bert", addresses.get(0).address);
        assertEquals("2 place Plumereau", addresses.get(1).address);
        assertEquals(0.70, addresses.get(0).longitude, 0);
        assertEquals("Station Jean Jaurès", history.getBikeStationsHistory().get(0).address);
    }
}
