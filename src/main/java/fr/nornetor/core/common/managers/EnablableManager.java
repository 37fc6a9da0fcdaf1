/*
 * Lets a manager report whether it is available and whether it is enabled.
 */
package fr.nornetor.core.common.managers;

public interface EnablableManager
{
	public boolean isAvailable();
	public boolean isEnabled();
}
