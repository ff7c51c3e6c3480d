// Stand-in for the unserved Freshchat SDK (freshchat-android): only what the project uses.
package com.freshchat.consumer.sdk;

/** The chat user: name and e-mail set by the app, ids set when the user is identified. */
public class FreshchatUser {

    private String firstName;
    private String lastName;
    private String email;
    private String externalId;
    private String restoreId;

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

    public String getExternalId() {
        return externalId;
    }

    public String getRestoreId() {
        return restoreId;
    }

    void identify(String externalId, String restoreId) {
        this.externalId = externalId;
        this.restoreId = restoreId;
    }

    FreshchatUser copy() {
        FreshchatUser copy = new FreshchatUser();
        copy.firstName = firstName;
        copy.lastName = lastName;
        copy.email = email;
        copy.externalId = externalId;
        copy.restoreId = restoreId;
        return copy;
    }
}
