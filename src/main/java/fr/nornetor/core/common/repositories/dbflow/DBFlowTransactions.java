package fr.nornetor.core.common.repositories.dbflow;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.utils.Logs;

import java.util.List;

/**
 * Helpers that save DBFlow models into the precached database in one asynchronous transaction.
 */
public class DBFlowTransactions 
{
	/**
	 * Saves a list of objects asynchronously in a single transaction.
	 * @param batchSize Size of the batch
	 * @param objects List of objects to save
	 */
	public static void batch(final int batchSize, final List objects)
	{		
		batch(batchSize, objects, null);
	}	
	
	/**
	 * Saves a list of objects asynchronously in a single transaction.
	 * @param batchSize Size of the batch
	 * @param objects List of objects to save
	 * @param listener Called at the end of the batch or error
	 */
	public static void batch(final int batchSize, final List objects, final RepositoryTransactionListener listener)
	{		
		// With nothing to save, the listener still fires, on the calling thread, so every call
		// ends in one callback.
		if ( objects == null || objects.size() == 0 )
		{
			if ( listener != null )
			{
				listener.onTransactionEnd();
			}
			
			return;
		}	
		
		// Each item is saved on its own. A failing save is logged and skipped, so the rest of the
		// batch still runs.
		ProcessModelTransaction<Model> processModelTransaction = // generic processTransaction for batch saving
                new ProcessModelTransaction.Builder<Model>( // use generics to correctly parse each item
                        new ProcessModelTransaction.ProcessModel<Model>() 
                        {
                            @Override
                            public void processModel(Model object, DatabaseWrapper wrapper) 
                            {
                            	try 
                            	{
                            		object.save();
								} 
                            	catch ( Exception e ) 
								{
                            		Logs.error(this, "Batch error on model : " + object);
									e.printStackTrace();
								}
                            }
                        }
                	)
					.addAll(objects)
                	.build();
        
        // Success and error both end by calling the listener, so it runs exactly once per batch.
        Transaction transaction = 
        		FlowManager.getDatabase(DbFlowPrecachedDatabase.class)
        			.beginTransactionAsync(processModelTransaction)
        			.success
	        			(
	        					new Transaction.Success() 
	        					{
			        				@Override
			        				public void onSuccess(Transaction transaction) 
			        				{
			        					Logs.info(this, "Objects saved : " + objects.size());
			        					
			        					if ( listener != null )
			        					{
			        						listener.onTransactionEnd();
			        					}
			        				}
			        			}
	        			)
	        		.error
	        			(
		        				new Transaction.Error() 
		        				{							
									@Override
									public void onError(Transaction transaction, Throwable error) 
									{
										Logs.error(this, "error while batching : " + error.getMessage());
										error.printStackTrace();
										
										if ( listener != null )
				        				{
				        					listener.onTransactionEnd();
				        				}
									}									
								}
	        			)
                	.build();
        
        // The transaction is asynchronous, so this returns before any object is written. The
        // callbacks come later.
        transaction.execute(); // starts query
	}
}
