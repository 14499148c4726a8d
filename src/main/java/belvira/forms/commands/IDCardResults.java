/*
 * Collects the recognized values of an ID card: the ID number, the issue, expiry and birth dates,
 * and the country, each as a FieldResult holding text and confidence. Every field starts null and
 * is filled only through its setter, so a field that is never set stays null.
 */
package belvira.forms.commands;

public class IDCardResults {

    private FieldResult idNumber;
    private FieldResult issueDate;
    private FieldResult expireDate;
    private FieldResult birthDate;
    private FieldResult country;


    public FieldResult getBirthDate() {

        return birthDate;
    }

    public FieldResult getCountry() {

        return country;
    }

    public FieldResult getExpireDate() {

        return expireDate;
    }

    public FieldResult getIDNumber() {

        return idNumber;
    }

    public FieldResult getIssueDate() {

        return issueDate;
    }

    public void setBirthDate(FieldResult birthDate) {

        this.birthDate = birthDate;
    }

    public void setCountry(FieldResult country) {

        this.country = country;
    }

    public void setExpireDate(FieldResult expireDate) {

        this.expireDate = expireDate;
    }

    public void setIDNumber(FieldResult idNumber) {

        this.idNumber = idNumber;
    }

    public void setIssueDate(FieldResult issueDate) {

        this.issueDate = issueDate;
    }
}
