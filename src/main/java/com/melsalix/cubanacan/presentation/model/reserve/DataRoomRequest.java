/*
 * Holds the entries for one occupant slot of a room request: a country id and name, title, first
 * and last name, principalTitleTex, free-text requirements, a smoking flag and the inValidate
 * flag. The @Parcel annotation ties it to DataRoomRequest$$Parcelable, which reads and writes
 * these package-private fields directly rather than through the accessors.
 */
package com.melsalix.cubanacan.presentation.model.reserve;

import org.parceler.Parcel;

@Parcel
public class DataRoomRequest {

    /**
     * The fields stay package-private because DataRoomRequest$$Parcelable, in the same package,
     * assigns them directly; making them private would break that code.
     */
    int principalCountryId;
    /**
     * The four principal strings start empty, while principalTitleTex and requirements start null.
     * Parcel.writeString and readString keep null as null, so either state survives a round trip.
     */
    String principalCountry="";
    String principalTitle="";
    String principalFirstname="";
    String principalLastname="";
    String principalTitleTex;
    String requirements;
    /**
     * Both flags default to false and are written to the parcel as 1 or 0.
     */
    boolean smoking;
    boolean inValidate;

    public String getPrincipalCountry() {
        return principalCountry;
    }

    public void setPrincipalCountry(String principalCountry) {
        this.principalCountry = principalCountry;
    }

    public int getPrincipalCountryId() {
        return principalCountryId;
    }

    public void setPrincipalCountryId(int principalCountryId) {
        this.principalCountryId = principalCountryId;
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

    public String getPrincipalTitleTex() {
        return principalTitleTex;
    }

    public void setPrincipalTitleTex(String principalTitleTex) {
        this.principalTitleTex = principalTitleTex;
    }

    public String getRequirements() {
        return requirements;
    }

    public void setRequirements(String requirements) {
        this.requirements = requirements;
    }

    public boolean isSmoking() {
        return smoking;
    }

    public void setSmoking(boolean smoking) {
        this.smoking = smoking;
    }

    public boolean isInValidate() {
        return inValidate;
    }

    public void setInValidate(boolean inValidate) {
        this.inValidate = inValidate;
    }
}
