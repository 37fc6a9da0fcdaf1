/*
 * Names looked for inside a report's tags string.
 */
package fr.nornetor.core.reports;

public enum ReportTag {
	CyclistFriendly,
	CyclistUnfriendly
}
