/*
 * A Serializable ArrayList of Long ids; asArray copies them into a new Long array.
 */
package fr.nornetor.core.common;

import java.io.Serializable;
import java.util.ArrayList;

public class IdList extends ArrayList<Long> implements Serializable {
    public Long[] asArray(){
        Long[] list = new Long[size()];
        // The array already has the right size, so toArray fills it in place.
        toArray(list);
        return list;
    }
}
