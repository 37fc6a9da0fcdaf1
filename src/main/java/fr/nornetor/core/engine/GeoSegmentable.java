/*
 * Supplies the GeoSegment under which GeoSegmentQuadTree indexes an object.
 */
package fr.nornetor.core.engine;

public interface GeoSegmentable {

    GeoSegment getSegment();

}
