/*
 * A named ArrayList type for Photo items.
 */
package fr.nornetor.core.common;

import java.util.ArrayList;

public class PhotoList extends ArrayList<Photo> {}
