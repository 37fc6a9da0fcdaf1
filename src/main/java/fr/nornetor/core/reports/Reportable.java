/*
 * Contract for objects that can tell when they were created.
 */
package fr.nornetor.core.reports;

import org.joda.time.DateTime;

public interface Reportable {

	public DateTime getCreated();
}
