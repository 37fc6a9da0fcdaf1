/*
 * Gson adapter that stores a GeoPoint as one JSON string of the form "latitude;longitude" and
 * reads that string back into a point.
 */
package fr.nornetor.core.common.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.Strings;

import java.io.IOException;

public class GeoPointGsonConverter extends TypeAdapter<GeoPoint> {

    @Override
    public GeoPoint read(JsonReader in) throws IOException {
        GeoPoint point = null;
        // An empty string or the literal "null" decodes to a null point; otherwise "48.85;2.35"
        // splits into latitude 48.85 and longitude 2.35.
        String value = in.nextString();
        if(!Strings.isNullOrEmpty(value) && !value.equalsIgnoreCase("null")) {
            String[] array = value.split(";");
            point = new GeoPoint(Double.parseDouble(array[0]), Double.parseDouble(array[1]));
        }
        return point;
    }

    @Override
    public void write(JsonWriter out, GeoPoint model) throws IOException {
        if (model != null) {
            out.value(model.getLatitude() + ";" +model.getLongitude());
        } else {
            // Writes the text "null" rather than a JSON null, which is what read treats as no
            // point.
            out.value("null");
        }
    }

}
