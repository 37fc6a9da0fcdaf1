/*
 * A named ArrayList type for Media items.
 */
package fr.nornetor.core.common;

import java.util.ArrayList;

public class MediaList extends ArrayList<Media> {
}
