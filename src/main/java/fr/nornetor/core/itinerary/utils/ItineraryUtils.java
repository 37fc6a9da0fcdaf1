/*
 * Derives itinerary-wide values by walking itinerary.sections in order. Each section is read
 * through bikeDetails, or through pedestrianDetails when bikeDetails is null, so a section that
 * has both counts as a bike section. Aggregators join per-section lists or strings in section
 * order. The bike profile, type and speed getters stop at the first bike section and fall back to
 * fixed defaults when there is none. Distance and geometry helpers build on each section's
 * geometry list, with distance delegated to ItinerarySectionUtils.
 */
package fr.nornetor.core.itinerary.utils;

import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.engine.GeoMultiLineString;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryElevation;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.utils.Strings;

import java.util.ArrayList;
import java.util.List;

public class ItineraryUtils {

    /**
     * Concatenates elevations in section order, with no dedup or sorting. A section with both
     * details contributes only its bike elevations, and a section with neither contributes
     * nothing. The chosen elevations list must be non-null, since addAll is called with it.
     */
    public static List<ItineraryElevation> mergeAllSectionsElevations(Itinerary itinerary) {
        List<ItineraryElevation> itineraryElevations = new ArrayList<>();

        for (ItinerarySection itinerarySection : itinerary.sections) {
            if (itinerarySection.bikeDetails != null) {
                itineraryElevations.addAll(itinerarySection.bikeDetails.elevations);
            } else if (itinerarySection.pedestrianDetails != null) {
                itineraryElevations.addAll(itinerarySection.pedestrianDetails.elevations);
            }
        }

        return itineraryElevations;
    }

    public static String getDefaultType() {
        return "SHARED";
    }
    public static String getDefaultProfile() {
        return "MEDIAN";
    }

    /**
     * Takes the profile of the first section that has bikeDetails, even if that profile is null.
     * "MEDIAN" is returned only when there is no bike section at all.
     */
    public static String getBikeProfile(Itinerary itinerary) {
        String bikeProfile = getDefaultProfile();

        for (ItinerarySection itinerarySection : itinerary.sections) {
            if (itinerarySection.bikeDetails != null) {
                bikeProfile =  itinerarySection.bikeDetails.bikeProfile;
                break;
            }
        }

        return bikeProfile;
    }

    /**
     * Each summary is prefixed with a comma and the first character is cut off at the end. For
     * example, summaries "A" and "B" build ",A,B" and return "A,B". A null summary is skipped, but
     * an empty summary still adds an empty field. With no summaries the result is "".
     */
    public static String getMainDirections(Itinerary itinerary) {
        String mainDirectionsString = "";

        // For each section
        for (ItinerarySection itinerarySection : itinerary.sections) {
            if (itinerarySection.bikeDetails != null &&
                    itinerarySection.bikeDetails.summary != null) {
                mainDirectionsString += "," + itinerarySection.bikeDetails.summary;
            } else if (itinerarySection.pedestrianDetails != null &&
                    itinerarySection.pedestrianDetails.summary != null) {
                mainDirectionsString += "," + itinerarySection.pedestrianDetails.summary;
            }
        }

        // Drop the leading comma
        if (!Strings.isNullOrEmpty(mainDirectionsString)) {
            mainDirectionsString = mainDirectionsString.substring(1);
        }

        return mainDirectionsString;
    }

    /**
     * Bike type of the first bike section, or "REGULAR" when no section has bikeDetails.
     */
    public static String getBikeType(Itinerary itinerary) {
        String bikeType = "REGULAR";

        for (ItinerarySection itinerarySection : itinerary.sections) {
            if (itinerarySection.bikeDetails != null) {
                bikeType = itinerarySection.bikeDetails.bikeType;
                break;
            }
        }

        return bikeType;
    }

    /**
     * Average speed of the first bike section, or 15 when there is none. 15 matches
     * getDefaultAverageSpeed for any mode list that is not pedestrian-only.
     */
    public static int getBikeAverageSpeed(Itinerary itinerary) {
        int averageSpeed = 15;

        for (ItinerarySection itinerarySection : itinerary.sections) {
            if (itinerarySection.bikeDetails != null) {
                averageSpeed = itinerarySection.bikeDetails.averageSpeed;
                break;
            }
        }

        return averageSpeed;
    }

    /**
     * Returns 5 only when PEDESTRIAN is present and BIKE is absent. So ["PEDESTRIAN"] gives 5,
     * while ["PEDESTRIAN", "BIKE"] and an empty list both give 15. The list must be non-null.
     */
    public static int getDefaultAverageSpeed(List<String> transportModes) {
        return (transportModes.contains("BIKE") == false &&
                transportModes.contains("PEDESTRIAN") == true) ?
                5 :
                15;
    }

    /**
     * Distinct transport modes in order of first appearance: modes BIKE, PEDESTRIAN, BIKE give
     * [BIKE, PEDESTRIAN]. Null modes are skipped.
     */
    public static List<String> getTransportModes(Itinerary itinerary) {
        List<String> transportModes = new ArrayList<>();

        for (ItinerarySection itinerarySection : itinerary.sections) {
            String transportMode = itinerarySection.transportMode;

            if (itinerarySection.transportMode != null && !transportModes.contains(transportMode)) {
                transportModes.add(transportMode);
            }
        }

        return transportModes;
    }

    /**
     * Minimum over all sections of the nearest-vertex distance. No sections, or no section with
     * geometry, gives Double.MAX_VALUE, so callers should treat that value as "no geometry".
     */
    public static double distanceToGeoPoint(Itinerary itinerary, GeoPoint geoPoint) {
        double minDistance = Double.MAX_VALUE;

        for (ItinerarySection itinerarySection : itinerary.sections) {
            double distance = ItinerarySectionUtils.distanceTo(itinerarySection, geoPoint);

            if (distance < minDistance) {
                minDistance = distance;
            }
        }

        return minDistance;
    }


    /**
     * One line string per section whose geometry is non-null. Sections without geometry are
     * skipped, so positions in the result can differ from section positions.
     */
    public static GeoMultiLineString getGeometryAsGeoMultiLineString(Itinerary itinerary) {
        GeoMultiLineString geoMultiLineString = new GeoMultiLineString();

        for (ItinerarySection section : itinerary.sections) {
            if (section.geometry != null) {
                GeoLineString lineString = new GeoLineString();
                lineString.addAll(section.geometry);

                geoMultiLineString.add(lineString);
            }
        }

        return geoMultiLineString;
    }

    /**
     * Same section preference as the elevation merge: bike instructions win when both details
     * exist. The order follows the sections, then the order within each section's list.
     */
    public static List<ItineraryInstruction> getAllSectionsInstructions(Itinerary itinerary) {
        List<ItineraryInstruction> itineraryInstructions = new ArrayList<>();

        for (ItinerarySection itinerarySection : itinerary.sections) {
            if (itinerarySection.bikeDetails != null) {
                itineraryInstructions.addAll(itinerarySection.bikeDetails.instructions);
            } else if (itinerarySection.pedestrianDetails != null) {
                itineraryInstructions.addAll(itinerarySection.pedestrianDetails.instructions);
            }
        }

        return itineraryInstructions;
    }
}
