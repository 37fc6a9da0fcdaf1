/*
 * Base for callbacks that need the account manager, user client and event bus. The constructor
 * injects these fields, so they are set by the time a subclass constructor's super call returns.
 */
package fr.nornetor.core.common.webservices;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

public class InjectableRetrofitCallback {

	protected Context context;

	@Inject protected AccountManager accountManager;
	@Inject protected UserClient userClient;
	@Inject protected AppBus bus;

	public InjectableRetrofitCallback(Context context){
		this.context = context;
		DependencyInjector.from(context).inject(this);
	}
}
