/*
 * Keeps the context, review client and review repository given at construction in protected fields
 * for subclasses, and adds no behaviour, since ReviewManager declares no methods.
 */
package fr.nornetor.core.reports.managers;

import android.content.Context;

import fr.nornetor.core.reports.repositories.ReviewRepository;
import fr.nornetor.core.reports.webservices.ReviewClient;

public class SimpleReviewManager implements ReviewManager {

    protected Context context;
    protected ReviewRepository repository;
    protected ReviewClient client;

    public SimpleReviewManager(Context context, ReviewClient client, ReviewRepository repository)
    {
        this.context = context;
        this.repository = repository;
        this.client = client;
    }




}
