/*
 * Plain data holder for the FullData object of a Kenyan passport check. Each field is bound to one
 * JSON key through SerializedName, and the getters and setters only read and write those fields,
 * with no checking or conversion. Gson fills it only when asked for this type. A Gson built with
 * new Gson(), as in IDValidationResponse, ignores the Expose marks, while one set to exclude
 * unexposed fields still reads every field here, because each field carries Expose.
 */
package com.melvadex.libsmileid.net.model.idValidation.fullData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The Kenyan passport Full data model
 */

public class KEPassport extends BaseFullData {
    /**
     * Key matching is exact and case-sensitive, so each SerializedName string must equal the
     * server key character for character; renaming the Java field alone does not change the
     * mapping.
     */
    @Expose
    @SerializedName("Citizenship")
    private String citizenship;
    @Expose
    @SerializedName("Clan")
    private String clan;
    /**
     * Date fields stay as the text received; nothing here parses them or checks their format.
     */
    @Expose
    @SerializedName("Date_of_Birth")
    private String dateOfBirth;
    /**
     * Held separately from Date_of_Birth; nothing here reconciles the two values.
     */
    @Expose
    @SerializedName("Date_of_Birth_from_Passport")
    private String dateOfBirthFromPassport;
    @Expose
    @SerializedName("Date_of_Death")
    private String dateOfDeath;
    @Expose
    @SerializedName("Date_of_Expiry")
    private String dateOfExpiry;
    @Expose
    @SerializedName("Date_of_Issue")
    private String dateOfIssue;
    @Expose
    @SerializedName("ErrorCode")
    private String errorCode;
    @Expose
    @SerializedName("ErrorMessage")
    private String errorMessage;
    /**
     * A boxed Boolean, so an absent ErrorOcurred key leaves null rather than false, and callers
     * must handle three states before unboxing. The key binds only as spelled here.
     */
    @Expose
    @SerializedName("ErrorOcurred")
    private Boolean errorOcurred;
    @Expose
    @SerializedName("Family")
    private String family;
    @Expose
    @SerializedName("First_Name")
    private String firstName;
    @Expose
    @SerializedName("Gender")
    private String gender;
    /**
     * Read as a Long: Gson accepts a JSON number or a numeric string here and throws
     * JsonSyntaxException for other text, and a value such as "0012" comes back as 12, without its
     * leading zeros.
     */
    @Expose
    @SerializedName("ID_Number")
    private Long iDNumber;
    /**
     * The lowercase keys message and success sit beside capitalized keys in the same object and
     * bind only with their exact case.
     */
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("Occupation")
    private String occupation;
    @Expose
    @SerializedName("Other_Name")
    private String otherName;
    @Expose
    @SerializedName("Passport_Number")
    private String passportNumber;
    /**
     * Both photo fields are opaque strings, copied as received.
     */
    @Expose
    @SerializedName("Photo")
    private String photo;
    @Expose
    @SerializedName("Photo_from_Passport")
    private String photoFromPassport;
    @Expose
    @SerializedName("Pin")
    private String pin;
    @Expose
    @SerializedName("Place_of_Birth")
    private String placeOfBirth;
    @Expose
    @SerializedName("Place_of_Death")
    private String placeOfDeath;
    @Expose
    @SerializedName("Place_of_Live")
    private String placeOfLive;
    /**
     * Boxed like errorOcurred, so a missing success key reads back as null.
     */
    @Expose
    @SerializedName("success")
    private Boolean success;
    @Expose
    @SerializedName("Surname")
    private String surname;

    public String getCitizenship() {
        return citizenship;
    }

    public String getClan() {
        return clan;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getDateOfBirthFromPassport() {
        return dateOfBirthFromPassport;
    }

    public String getDateOfDeath() {
        return dateOfDeath;
    }

    public String getDateOfExpiry() {
        return dateOfExpiry;
    }

    public String getDateOfIssue() {
        return dateOfIssue;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Returns the boxed value; unboxing it in a boolean test throws NullPointerException when the
     * key was absent.
     */
    public Boolean getErrorOcurred() {
        return errorOcurred;
    }

    public String getFamily() {
        return family;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Null when ID_Number was absent from the JSON.
     */
    public Long getIDNumber() {
        return iDNumber;
    }

    public String getMessage() {
        return message;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getOtherName() {
        return otherName;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPhotoFromPassport() {
        return photoFromPassport;
    }

    public String getPin() {
        return pin;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public String getPlaceOfDeath() {
        return placeOfDeath;
    }

    public String getPlaceOfLive() {
        return placeOfLive;
    }

    /**
     * May be null, for the same reason as getErrorOcurred.
     */
    public Boolean getSuccess() {
        return success;
    }

    public String getSurname() {
        return surname;
    }

    public void setCitizenship(String citizenship) {
        this.citizenship = citizenship;
    }

    public void setClan(String clan) {
        this.clan = clan;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setDateOfBirthFromPassport(String dateOfBirthFromPassport) {
        this.dateOfBirthFromPassport = dateOfBirthFromPassport;
    }

    public void setDateOfDeath(String dateOfDeath) {
        this.dateOfDeath = dateOfDeath;
    }

    public void setDateOfExpiry(String dateOfExpiry) {
        this.dateOfExpiry = dateOfExpiry;
    }

    public void setDateOfIssue(String dateOfIssue) {
        this.dateOfIssue = dateOfIssue;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorOcurred(Boolean errorOcurred) {
        this.errorOcurred = errorOcurred;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Accepts null, which clears the stored number.
     */
    public void setIDNumber(Long iDNumber) {
        this.iDNumber = iDNumber;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPhotoFromPassport(String photoFromPassport) {
        this.photoFromPassport = photoFromPassport;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    public void setPlaceOfDeath(String placeOfDeath) {
        this.placeOfDeath = placeOfDeath;
    }

    public void setPlaceOfLive(String placeOfLive) {
        this.placeOfLive = placeOfLive;
    }

    /**
     * Accepts null, which restores the absent state.
     */
    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

}
