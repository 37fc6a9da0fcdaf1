package fr.nornetor.core.user.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.user.User;
import fr.nornetor.core.user.UserParameters;

import okhttp3.ResponseBody;

/**
 * Each call reports its outcome once: to the callback if it is non-null, otherwise as an event on
 * the bus.
 */
public interface UserClient {

    /**
     * Get user account
     *
     * @param userId   the user id
     * @param callback the callback or null to use the event bus
     */
    void getUserAccount(String userId, NornetorCallback<User> callback);

    /**
     * Update user account information.
     *
     * @param user     the user containing all modifications to apply.
     * @param callback the callback or null to use the event bus
     */
    void updateUser(User user, NornetorCallback<User> callback);

    /**
     * Update user's account parameters (avg speed, bike profile...)
     *
     * @param user       the user whose parameters are updated
     * @param parameters the new parameters
     * @param callback   the callback or null to use the event bus
     */
    void updateUserParameters(User user, UserParameters parameters, NornetorCallback<UserParameters> callback);

    /**
     * Delete user account
     *
     * @param callback the callback or null to use the event bus
     */
    void deleteAccount(NornetorCallback<ResponseBody> callback);

}
