/*
 * A quadtree that indexes GeoSegmentable items by their segment so that a bounding-box search
 * returns nearby candidates. Items go to the deepest node whose bounds contain the segment. A leaf
 * that holds more than MAX_ELEMENTS items splits into four quadrants, and items that fit no
 * quadrant stay on the parent node.
 */
package fr.nornetor.core.engine;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GeoSegmentQuadTree {
    /**
     * A public mutable split threshold, shared by every tree; changing it affects only later
     * insertions.
     */
    public static int MAX_ELEMENTS = 50;

    private final Bounds bounds;
    private final int depth;
    private List<GeoSegmentable> segments;
    private List<GeoSegmentQuadTree> children = null;

    public GeoSegmentQuadTree(Bounds bounds) {
        this(bounds, 0);
    }

    private GeoSegmentQuadTree(Bounds bounds, int depth) {
        this.bounds = bounds;
        this.depth = depth;
    }

    private GeoSegmentQuadTree(double west, double east, double north, double south, int depth) {
        this(new Bounds(west, east, north, south), depth);
    }

    public boolean add(GeoSegmentable segmentable) {
        GeoSegment segment = segmentable.getSegment();
        boolean success;
        if (bounds.contains(segment)) {
            insert(segment, segmentable);
            success = true;
        } else {
            success = false;
        }
        return success;
    }

    /**
     * Once children exist, the item is added to each child whose bounds contain the segment. It
     * stays on this node only if no child takes it, which is how segments that straddle a midline
     * end up on inner nodes.
     */
    private void insert(GeoSegment segment, GeoSegmentable segmentable) {
        if (children != null) {
            boolean stored = false;
            for (GeoSegmentQuadTree child : children) {
                if (child.bounds.contains(segment)) {
                    child.insert(segment, segmentable);
                    stored = true;
                }
            }
            if (!stored) {
                if (segments == null)
                    segments = new ArrayList<>();
                segments.add(segmentable);
            }
            return;
        }
        if (segments == null)
            segments = new ArrayList<>();
        segments.add(segmentable);
        // The depth limit of 40 stops endless splitting when many segments crowd into a tiny area
        // that no quadrant can separate.
        if (segments.size() > MAX_ELEMENTS && depth < 40) {
            split();
        }
    }

    private void split() {
        children = new ArrayList<>(4);
        // Children are created north-west, north-east, south-west and south-east, using the Bounds
        // constructor order west, east, north, south.
        children.add(new GeoSegmentQuadTree(bounds.west, bounds.midLongitude, bounds.north, bounds.midLatitude, depth + 1));
        children.add(new GeoSegmentQuadTree(bounds.midLongitude, bounds.east, bounds.north, bounds.midLatitude, depth + 1));
        children.add(new GeoSegmentQuadTree(bounds.west, bounds.midLongitude, bounds.midLatitude, bounds.south, depth + 1));
        children.add(new GeoSegmentQuadTree(bounds.midLongitude, bounds.east, bounds.midLatitude, bounds.south, depth + 1));
        // The list is cleared before reinsertion, so that straddling items refill a fresh list on
        // this node while the rest move down into the children.
        List<GeoSegmentable> aux = segments;
        segments = null;
        for (GeoSegmentable segmentable : aux) {
            insert(segmentable.getSegment(), segmentable);
        }
    }

    public List<GeoSegmentable> search(Bounds bounds) {
        List<GeoSegmentable> results = new ArrayList<>();
        search(bounds, results);
        return results;
    }

    /**
     * Any node whose bounds intersect the query adds all its items without testing each segment,
     * so callers receive candidates to filter further; child results come before this node's own
     * items.
     */
    private void search(Bounds bounds, Collection<GeoSegmentable> results) {
        if (this.bounds.intersects(bounds)) {
            if (children != null) {
                for (GeoSegmentQuadTree quad : children) {
                    quad.search(bounds, results);
                }
            }
            if (segments != null) {
                results.addAll(segments);
            }
        }
    }
}
