/*
 * Mutable holder for the six text fields that extractInfo returns for a licence picture; Example
 * and the test read them back through the getters. Every field stays null until its setter runs,
 * and setters store any value as given, with no parsing or checks.
 */
package license.Info;

public class licenseInfo {
    private String companyName;
    private String legalPerson;
    private String address;
    /**
     * Free text rather than a parsed date range; the test expects a single word here.
     */
    private String validity;
    private String certificateNumber;
    private String socialCreditCode;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public String getSocialCreditCode() {
        return socialCreditCode;
    }

    public void setSocialCreditCode(String socialCreditCode) {
        this.socialCreditCode = socialCreditCode;
    }
}
