/*
 * A named ArrayList type for boxed Double values.
 */
package fr.nornetor.core.common;

import java.util.ArrayList;

public class DoubleList extends ArrayList<Double> {
}
