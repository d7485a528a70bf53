/*
 * Holds one guest's details for a room in a reservation notification: country, title, names,
 * requirements and a smoking flag. RoomReservacionDataMapper reads these values and copies them
 * into the reserve model's request.
 */
package com.melsalix.cubanacan.presentation.model.notification;

public class DataRoomRequest {

    Country principalCountry;

    /**
     * Title and names start as empty strings rather than null, while requirements and country stay
     * null until they are set.
     */
    String principalTitle = "";
    String principalFirstname = "";
    String principalLastname = "";
    String requirements;
    Boolean smoking = false;


    public Country getPrincipalCountry() {
        return principalCountry;
    }

    public void setPrincipalCountry(Country principalCountry) {
        this.principalCountry = principalCountry;
    }

    public String getPrincipalTitle() {
        return principalTitle;
    }

    public void setPrincipalTitle(String principalTitle) {
        this.principalTitle = principalTitle;
    }

    public String getPrincipalFirstname() {
        return principalFirstname;
    }

    public void setPrincipalFirstname(String principalFirstname) {
        this.principalFirstname = principalFirstname;
    }

    public String getPrincipalLastname() {
        return principalLastname;
    }

    public void setPrincipalLastname(String principalLastname) {
        this.principalLastname = principalLastname;
    }

    public String getRequirements() {
        return requirements;
    }

    public void setRequirements(String requirements) {
        this.requirements = requirements;
    }

    /**
     * The field is a Boolean but the accessors use boolean, so reading unboxes it and the setter
     * always stores a non-null value.
     */
    public boolean isSmoking() {
        return smoking;
    }

    public void setSmoking(boolean smoking) {
        this.smoking = smoking;
    }
}
