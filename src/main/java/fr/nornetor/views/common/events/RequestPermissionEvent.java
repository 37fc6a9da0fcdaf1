/*
 * Event carrying a permission name and a request code with a fixed default.
 */
package fr.nornetor.views.common.events;

public class RequestPermissionEvent {
	public String permission;
	public int requestCode = 10022;

	public RequestPermissionEvent(String permission) {
		this.permission = permission;
	}

}
