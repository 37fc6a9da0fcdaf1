/*
 * Orders agglomerations by the area of their bounds, so an ascending sort puts the smallest area
 * first.
 */
package fr.nornetor.core.geoagglos.comparators;

import fr.nornetor.core.geoagglos.GeoAgglo;

import java.util.Comparator;

public class GeoAggloAreaComparator implements Comparator<GeoAgglo> {
    @Override
    public int compare(GeoAgglo agglo1, GeoAgglo agglo2) {
        return agglo1.bounds.getArea() > agglo2.bounds.getArea() ? 1 : agglo1.bounds.getArea() == agglo2.bounds.getArea() ? 0 : -1;
    }
}
