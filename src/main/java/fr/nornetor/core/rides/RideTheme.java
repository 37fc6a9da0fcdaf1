/*
 * Ride theme record whose public fields RideTheme_Table reads and writes column by column,
 * creating instances through the no-argument constructor.
 */
package fr.nornetor.core.rides;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class RideTheme extends BaseModel {

	public Long id;
	public String title;
	public String description;
	public String tags;
	public String parent;

	public RideTheme() {

	}
}
