/*
 * Copies a user's account fields between the User domain object and a payload whose public field
 * names use underscores, such as first_name. toUser and fromUser copy each field one to one and
 * hand the nested bike settings to UserParametersPayload. Null parameters stay null in both
 * directions.
 */
package fr.nornetor.core.user.webservices.payloads;

import fr.nornetor.core.user.User;

public class UserPayload {
    public String id;
    public String username;
    public String first_name;
    public String last_name;
    public String email;
    public String url;
    public UserParametersPayload parameters;

    public User toUser() {
        User user = new User();
        user.setId(id);
        user.setUsername(username);
        user.setFirstName(first_name);
        user.setLastName(last_name);
        user.setEmail(email);
        user.setUrl(url);
        // The null check is needed here because toUserParameters is an instance method. The
        // reverse direction relies on fromUserParameters handling null itself.
        user.setParameters(parameters != null ? parameters.toUserParameters() : null);

        return user;
    }

    /**
     * user must be non-null, since the first getter call dereferences it.
     */
    public static UserPayload fromUser(User user) {
        UserPayload payload = new UserPayload();
        payload.id = user.getId();
        payload.username = user.getUsername();
        payload.first_name = user.getFirstName();
        payload.last_name = user.getLastName();
        payload.email = user.getEmail();
        payload.url = user.getUrl();
        payload.parameters = UserParametersPayload.fromUserParameters(user.getParameters());

        return payload;
    }

    @Override
    public String toString() {
        return "UserPayload{" +
                "id='" + id + '\'' +
                ", username='" + username + '\'' +
                ", first_name='" + first_name + '\'' +
                ", last_name='" + last_name + '\'' +
                ", email='" + email + '\'' +
                ", url='" + url + '\'' +
                ", parameters=" + parameters +
                '}';
    }
}
