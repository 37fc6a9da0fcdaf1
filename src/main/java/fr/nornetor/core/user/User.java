/*
 * Serializable user profile with private fields behind plain getters and setters, plus a derived
 * short name. getShortUsername prefers the username, falls back to the e-mail, then cuts at the
 * first '@'. toString lists only id, username, e-mail and parameters.
 */
package fr.nornetor.core.user;

import fr.nornetor.core.utils.Strings;

import java.io.Serializable;

public class User implements Serializable {

    private String id;
    private String username;
    private String firstName;
    private String lastName;
    private String email;
    private String url;
    private UserParameters parameters;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    // Name for narrow places (menu): the username, else the e-mail, without its domain
    public String getShortUsername() {
        // An empty or null username falls back to the e-mail; if both are missing the result is an
        // empty string.
        String shortUsername = !Strings.isNullOrEmpty(username) ? username : (email != null ? email : "");
        int at = shortUsername.indexOf('@');
        // Example: no username and the e-mail name@domain gives name. A username holding '@' is
        // cut too, while a leading '@' (index 0) leaves the string whole.
        return at > 0 ? shortUsername.substring(0, at) : shortUsername;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public UserParameters getParameters() {
        return parameters;
    }

    public void setParameters(UserParameters parameters) {
        this.parameters = parameters;
    }

    @Override
    public String toString() {
        return "User{" +
                "id='" + id + '\'' +
                ", username='" + username + '\'' +
                ", email='" + email + '\'' +
                ", parameters=" + parameters +
                '}';
    }
}
