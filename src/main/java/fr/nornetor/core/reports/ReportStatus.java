/*
 * Lifecycle states of a report; only OPEN counts as not closed.
 */
package fr.nornetor.core.reports;

import java.io.Serializable;

public enum ReportStatus implements Serializable {
	OPEN,
	CLOSED,
	MONITORING
}
