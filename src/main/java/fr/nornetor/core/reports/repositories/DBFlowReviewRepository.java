/*
 * Keeps the context given at construction and implements ReviewRepository, which declares no
 * methods.
 */
package fr.nornetor.core.reports.repositories;

import android.content.Context;

public class DBFlowReviewRepository implements ReviewRepository {


    protected Context context;

    public DBFlowReviewRepository(Context context)
    {
        this.context = context;
    }


}
