/*
 * Models one of the user's saved places as a DBFlow row, through BaseModel with UserPlace_Table as
 * its adapter, and converts it to and from GeoAddress. Conversion from GeoAddress folds the home
 * and work flags into one UserPlaceType. Conversion back sets those flags from the type and marks
 * the address as a favorite. fromGeoAddress never sets the title, so getTitle falls back to the
 * address for such places.
 */
package fr.nornetor.core.userplaces;

import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.Strings;

import java.io.Serializable;

public class UserPlace extends BaseModel implements Serializable {

    public long id;
    public double latitude;
    public double longitude;
    public String title;
    public String address;
    public UserPlaceType type;



    public String getTitle() {
        // Returns the address when title is null or empty, for example for any place built by
        // fromGeoAddress.
        return !Strings.isNullOrEmpty(title) ? title : address;
    }

    public static UserPlace fromGeoAddress(GeoAddress geoAddress) {
        UserPlace userPlace = new UserPlace();
        userPlace.address = geoAddress.getAddress();
        userPlace.latitude = geoAddress.latitude;
        userPlace.longitude = geoAddress.longitude;
        // Home is checked first, so an address flagged as both home and work becomes HOME.
        if (geoAddress.isHome) {
            userPlace.type = UserPlaceType.HOME;
        } else if(geoAddress.isWork) {
            userPlace.type = UserPlaceType.WORK;
        } else {
            userPlace.type = UserPlaceType.OTHER;
        }

        return userPlace;
    }

    public GeoAddress toGeoAddress() {
        GeoAddress geoAddress = new GeoAddress(address, latitude, longitude);
        geoAddress.setTitle(title);
        geoAddress.setIsHome(type == UserPlaceType.HOME);
        geoAddress.setIsWork(type == UserPlaceType.WORK);
        // Every place converted back is marked favorite, whatever its type.
        geoAddress.setIsFavorite(true);

        return geoAddress;
    }

    @Override
    public String toString() {
        return "UserPlace{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", address='" + address + '\'' +
                ", type=" + type +
                '}';
    }

    /**
     * Built from the coordinates on the first getPoint call and then kept, so later changes to
     * latitude or longitude do not show up in the returned point.
     */
    private GeoPoint geoPoint;
    public GeoPoint getPoint(){
        if(geoPoint == null) {
            geoPoint = new GeoPoint(latitude, longitude);
        }
        return geoPoint;
    }
}
