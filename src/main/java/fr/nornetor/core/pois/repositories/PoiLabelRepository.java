package fr.nornetor.core.pois.repositories;

import fr.nornetor.core.pois.PoiLabel;

import java.util.List;

/**
 * Live repository for POI labels
 */
public interface PoiLabelRepository {

    /**
     * Retrieve from ids
     */
    List<PoiLabel> getFromIds(Long[] labelIds);

    /**
     * Save
     */
    void save(List<PoiLabel> poiLabels);
}
