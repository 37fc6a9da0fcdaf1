/*
 * Builds VTM render themes from two asset XML files. Each theme has a menu callback that reads the
 * categories of the "nornetor_layer" style layer and keeps all of them except those switched off
 * by the flags. Those flags are captured when the theme is created, so a changed preference needs
 * a new theme.
 */
package fr.nornetor.views.map.vtm;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

import org.oscim.android.theme.AssetsRenderTheme;
import org.oscim.theme.ThemeFile;
import org.oscim.theme.XmlRenderThemeMenuCallback;
import org.oscim.theme.XmlRenderThemeStyleLayer;
import org.oscim.theme.XmlRenderThemeStyleMenu;

public class CustomVtmThemes {

	/**
	 * Every category other than "bike_facility" is kept, so with showBikeFacilities false a layer
	 * listing road, water and bike_facility yields {road, water}.
	 */
	public static ThemeFile getVtmTheme(Context context, final boolean showBikeFacilities) {
        return new AssetsRenderTheme(context.getAssets(), "", "renderthemes/vtm_style_nornetor.xml", new XmlRenderThemeMenuCallback() {
        	@Override
            public Set<String> getCategories(XmlRenderThemeStyleMenu layer) {
                XmlRenderThemeStyleLayer baseLayer = layer.getLayer("nornetor_layer");

                // If the menu has no "nornetor_layer", the callback logs a warning and returns
                // null instead of a set.
                if (baseLayer == null) {
                    Log.w("MDB", "Invalid style " + "nornetor_layer");
                    return null;
                }

                // A HashSet collapses duplicate category names and keeps no order, so the debug
                // lines below list categories in arbitrary order.
                Set<String> categories = new HashSet<String>();
                for (String categ : baseLayer.getCategories()) {
                	if(categ.equals("bike_facility")){
                		if (showBikeFacilities) {
                			categories.add(categ);
                		}
                	}
                	else {
                		categories.add(categ);
                	}
                }

                for (String categ : categories) {
                	Log.d("MDB","category added : "+categ);
                }
                return categories;
            }
        });

    }

	/**
	 * Same filtering as getVtmTheme, with a second switch: "building" is kept only when
	 * showBuildings is true, so with both flags false neither category reaches the renderer.
	 */
	public static ThemeFile getMvtTheme(Context context, final boolean showBuildings, final boolean showBikeFacilities) {
        return new AssetsRenderTheme(context.getAssets(), "", "renderthemes/mvt_style_nornetor.xml", new XmlRenderThemeMenuCallback() {
        	@Override
            public Set<String> getCategories(XmlRenderThemeStyleMenu layer) {
                XmlRenderThemeStyleLayer baseLayer = layer.getLayer("nornetor_layer");

                if (baseLayer == null) {
                    Log.w("MDB", "Invalid style " + "nornetor_layer");
                    return null;
                }

                Set<String> categories = new HashSet<String>();
                for (String categ : baseLayer.getCategories()) {
                	if(categ.equals("bike_facility")){
                		if (showBikeFacilities) {
                			categories.add(categ);
                		}
                	}
                	else if(categ.equals("building")) {
                		if (showBuildings) {
                			categories.add(categ);
                		}
                	}
                	else {
                		categories.add(categ);
                	}
                }

                for (String categ : categories) {
                	Log.d("MDB","category added : "+categ);
                }
                return categories;
            }
        });

    }
}
