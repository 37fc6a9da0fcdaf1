package fr.nornetor.core.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.GeoSegment;
import fr.nornetor.core.engine.GeoSegmentable;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.ItinerarySection;

import java.util.ArrayList;
import java.util.List;

/**
 * One straight piece between two consecutive points of a section geometry. It carries the
 * instruction it leads to and precomputed distances for navigation.
 */
public class ItinerarySegment implements Parcelable, GeoSegmentable {

    public int     sectionIndex;

    /**
     * Next waypoint position in the path. Up to the waypoint, instruction is the
     * same
     */
    public int     instructionIndex;

    /**
     * Position of the start Geopoint of the segment
     */
    public GeoPoint  start;

    /**
     * Index of the start point in the section geometry
     */
    public int       startIndex;

    /**
     * Position of the end Geopoint of the segment
     */
    public GeoPoint  end;

    /**
     * Index of the end point in the section geometry
     */
    public int       endIndex;

    /**
     * Distance in meters of this segment
     */
    public double    distance;

    /**
     * Distance in meters that has been traveled (up to this segment) in the
     * Itinerary section
     */
    public double    distanceFromSectionStart; // Cumul

    /** Section completion in percent */
    public double    sectionCompletion;

    /**
     * Distance in meters to the next instruction
     */
    public double    distanceToNextInstruction;

    public ItinerarySegment() {
    }

    /**
     * Builds geometry.size() - 1 segments, so an empty or single-point geometry gives an empty
     * list. A forward pass fills cumulative distance, then a backward pass fills distance to the
     * next instruction.
     */
    public static List<ItinerarySegment> fromSection(ItinerarySection section) {
        List<ItinerarySegment> segments = new ArrayList<ItinerarySegment>();

        double distCumul = 0;

        int cptPointHistory = 0;
        int cptInsructionHistory = 0;
        GeoPoint previousPoint = null;

        List<ItineraryInstruction> instructions = section.getInstructions();
        // The first point only opens the first segment
        for (GeoPoint point : section.geometry) {
            // The first point has no previous point, so it only opens the first segment.
            if (cptPointHistory == 0) {
                previousPoint = point;
                cptPointHistory++;
                continue;
            }
            ItinerarySegment seg = new ItinerarySegment();
            seg.sectionIndex = section.index;
            seg.start = previousPoint;
            // startIndex and endIndex are always consecutive indices in section.geometry.
            seg.startIndex = cptPointHistory - 1;
            seg.end = point;
            seg.endIndex = cptPointHistory;
            seg.distance = seg.start.distanceTo(seg.end);
            distCumul += seg.distance;
            seg.distanceFromSectionStart = distCumul;
            seg.distanceToNextInstruction = -1;
            seg.instructionIndex = -1;

            // The search resumes at the last matched instruction, since segments advance along the
            // geometry.
            for (int i = cptInsructionHistory; i < instructions.size(); i++) {
                ItineraryInstruction inst = instructions.get(i);

                // A segment belongs to the first instruction whose indexInGeometry lies after the
                // segment start. E.g. with instructions at points 0, 3 and 7, segment 2→3 gets
                // instruction 1 and segment 3→4 gets instruction 2.
                if (inst.indexInGeometry > cptPointHistory - 1) {
                    cptInsructionHistory = i;
                    seg.instructionIndex = cptInsructionHistory;
                    // no need to go further as the previous instruction was
                    // already compared
                    break;
                }
            }
            // With no instructions at all this gives -1.
            if (seg.instructionIndex == -1) {
                // if we did not set a new index then it means we are at the
                // end, so we use the last instruction
                seg.instructionIndex = instructions.size() - 1;
            }
            segments.add(seg);
            previousPoint = point;
            cptPointHistory++;
        }

        // Walking backwards, the running sum restarts whenever the instruction index changes. Each
        // segment's value therefore includes its own length up to the end of its instruction's
        // run. E.g. segments of 10, 20 and 30 under one instruction get 60, 50 and 30.
        int cptInstruction = -1;
        double cumulDist = 0;
        for (int i = segments.size() - 1; i >= 0; i--) {
            ItinerarySegment seg = segments.get(i);
            if (seg.instructionIndex != cptInstruction) {
                cptInstruction = seg.instructionIndex;
                cumulDist = 0;
            }
            cumulDist += seg.distance;
            seg.distanceToNextInstruction = cumulDist;
            // distCumul is the section total here, so the last segment gets 100. A zero-length
            // section gives NaN.
            seg.sectionCompletion = (seg.distanceFromSectionStart / distCumul) * 100;
        }
        return segments;
    }

    @Override
    public String toString() {
        return "ItiSegment{instIndex=" + instructionIndex + ", start=" + start + ", startIndex=" + startIndex + ", end=" + end + ", endIndex="
                + endIndex + ", dist=" + distance + ", distCumul=" + distanceFromSectionStart + ", distNextInst=" + distanceToNextInstruction + "}";
    }

    @Override
    public GeoSegment getSegment() {
        return new GeoSegment(start, end);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sectionIndex);
        dest.writeInt(this.instructionIndex);
        dest.writeParcelable(this.start, flags);
        dest.writeInt(this.startIndex);
        dest.writeParcelable(this.end, flags);
        dest.writeInt(this.endIndex);
        dest.writeDouble(this.distance);
        dest.writeDouble(this.distanceFromSectionStart);
        dest.writeDouble(this.sectionCompletion);
        dest.writeDouble(this.distanceToNextInstruction);
    }

    protected ItinerarySegment(Parcel in) {
        this.sectionIndex = in.readInt();
        this.instructionIndex = in.readInt();
        this.start = in.readParcelable(GeoPoint.class.getClassLoader());
        this.startIndex = in.readInt();
        this.end = in.readParcelable(GeoPoint.class.getClassLoader());
        this.endIndex = in.readInt();
        this.distance = in.readDouble();
        this.distanceFromSectionStart = in.readDouble();
        this.sectionCompletion = in.readDouble();
        this.distanceToNextInstruction = in.readDouble();
    }

    public static final Parcelable.Creator<ItinerarySegment> CREATOR = new Parcelable.Creator<ItinerarySegment>() {
        @Override
        public ItinerarySegment createFromParcel(Parcel source) {
            return new ItinerarySegment(source);
        }

        @Override
        public ItinerarySegment[] newArray(int size) {
            return new ItinerarySegment[size];
        }
    };
}
