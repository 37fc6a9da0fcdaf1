/*
 * A named ArrayList type for Joda-Time DateTime values.
 */
package fr.nornetor.core.common;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class DateTimeList extends ArrayList<DateTime> {}
