package fr.nornetor.core.geoagglos.comparators;

import fr.nornetor.core.geoagglos.GeoAgglo;

import java.util.Comparator;

public class GeoAggloAreaComparator implements Comparator<GeoAgglo> {
    @Override
    public int compare(GeoAgglo obj1, GeoAgglo obj2) {
        return obj1.bounds.getArea() > obj2.bounds.getArea() ? 1 : obj1.bounds.getArea() == obj2.bounds.getArea() ? 0 : -1;
    }
}
