/*
 * Contract for a data manager that initialises, reports readiness and staleness, can be flagged
 * dirty, and refreshes with a callback listener.
 */
package fr.nornetor.core.common.managers;

public interface RefreshableDataManager 
{
    public static interface RefreshDataListener
    {
        public void onDataRefreshed();
    }

	public void init();
    
	public boolean isReady();
	public boolean needRefresh();
    
    public void setAsDirty();
    public void refresh(final RefreshDataListener listener);    
}
