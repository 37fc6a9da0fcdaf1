/*
 * One breakdown entry of trace statistics whose unit string holds dash-separated date parts, which
 * the getters read back as numbers.
 */
package fr.nornetor.core.stats;

public class UserTraceStatDataItem {

    public long distance;
    public long count;
    public long duration;
    public double avgSpeed;
    public long verticalGain;
    public String unit;



    @Override
    public String toString() {
        return "UserTraceStatDataItem{" +
                "distance=" + distance +
                ", count=" + count +
                ", duration=" + duration +
                ", avgSpeed=" + avgSpeed +
                ", verticalGain=" + verticalGain +
                ", unit='" + unit + '\'' +
                '}';
    }


    /**
     * Part 0 of the split; a null unit or a non-numeric part is caught and gives -1.
     */
    public int getYear() {
        try {
            String[] parsedDate = unit.split("-");
            if (parsedDate.length > 0) {
                return Integer.parseInt(parsedDate[0]);
            }
        }catch (Exception e) {}
        return -1;
    }

    /**
     * Part 1, or -1 when the unit has no dash; unlike getYear, a non-numeric part or a null unit
     * throws.
     */
    public int getMonth() {
        String[] parsedDate = unit.split("-");
        if (parsedDate.length > 1) {
            return Integer.parseInt(parsedDate[1]);
        }
        return -1;
    }

    /**
     * Part 2, so a two-part unit such as year-month gives -1 here.
     */
    public int getDay() {
        String[] parsedDate = unit.split("-");
        if (parsedDate.length > 2) {
            return Integer.parseInt(parsedDate[2]);
        }
        return -1;
    }


}
