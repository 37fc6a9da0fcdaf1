/*
 * Orders Reportable items newest first by negating the comparison of their creation values.
 */
package fr.nornetor.core.reports.comparators;

import fr.nornetor.core.reports.Reportable;

import java.util.Comparator;

public class ReportableComparator implements Comparator<Reportable> {

    @Override
    public int compare(Reportable a, Reportable b)
    {
        return -a.getCreated().compareTo(b.getCreated());
    }
}
