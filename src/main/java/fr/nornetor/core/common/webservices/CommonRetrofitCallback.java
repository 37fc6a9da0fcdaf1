/*
 * Adapts Retrofit's Callback to NornetorCallback. A successful response passes its body to
 * onSuccess, and HTTP or transport errors are wrapped in a ClientFailure for onFailure. A 401 also
 * unsets the user and posts an account update on the bus before the caller is told.
 */
package fr.nornetor.core.common.webservices;

import android.content.Context;

import fr.nornetor.core.user.events.OnUserAccountUpdatedEvent;
import fr.nornetor.core.utils.Logs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonRetrofitCallback<T> extends InjectableRetrofitCallback implements Callback<T> {

	protected NornetorCallback callback;

	public CommonRetrofitCallback(Context context, NornetorCallback callback) {
		super(context);
		this.callback = callback;
	}
	
	@Override
	public void onResponse(Call<T> call, Response<T> response) {
		if (response.isSuccessful()) {
			// The wrapped callback may be null; results are then dropped, but the 401 sign-out
			// above still runs.
			if(callback != null) {
				callback.onSuccess(response.body());
			}
 		} else {
			if (response.code() == 401) {
				Logs.error(this, "user not authorized anymore !");

				accountManager.unsetUser();
				bus.post(new OnUserAccountUpdatedEvent());
			}

			if(callback != null) {
				callback.onFailure(ClientFailure.fromRetrofitResponse(call, response));
			}
		}
	}

	@Override
	public void onFailure(Call<T> call, Throwable error) {
		if(callback != null) {
			callback.onFailure(ClientFailure.fromRetrofitFailure(context, call, error));
		}
	}
}
