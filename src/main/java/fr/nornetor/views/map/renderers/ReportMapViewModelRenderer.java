/*
 * Binds the generic map renderer contract to Report models, adding no methods.
 */
package fr.nornetor.views.map.renderers;

import fr.nornetor.core.reports.Report;

public interface ReportMapViewModelRenderer extends MapViewModelRenderer<Report> {
}
