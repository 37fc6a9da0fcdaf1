/*
 * Holds a user's riding settings (bike type, average speed, profile) as a serializable value; the
 * string getters return a default for an unset field while the stored value stays null.
 */
package fr.nornetor.core.user;

import java.io.Serializable;

public class UserParameters implements Serializable {

    private String bikeType;
    private int averageSpeed;
    private String profile;

    public UserParameters() {
    }

    public UserParameters(String bikeType, int averageSpeed, String profile) {
        this.bikeType = bikeType;
        this.averageSpeed = averageSpeed;
        this.profile = profile;
    }

    public String getBikeType() {
        return bikeType != null ? bikeType : "REGULAR";
    }

    public int getAverageSpeed() {
        return averageSpeed;
    }

    public void setBikeType(String bikeType) {
        this.bikeType = bikeType;
    }

    public void setAverageSpeed(int averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public String getProfile() {
        return profile != null ? profile : "MEDIAN";
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so an unset type or profile shows as null here even though the
        // getters report their defaults.
        return "UserParameters{" +
                "bikeType=" + bikeType +
                ", bikeAverageSpeed=" + averageSpeed +
                ", bikeProfile=" + profile +
                '}';
    }

    /**
     * Copies the raw fields rather than going through the getters, so a null stays null in the
     * copy and the defaults still apply when it is read.
     */
    public UserParameters cloneParameters() {
        UserParameters parameters = new UserParameters();
        parameters.averageSpeed = averageSpeed;
        parameters.bikeType = bikeType;
        parameters.profile = profile;
        return parameters;
    }
}
