/*
 * Holds one list row's title, subtitle and drawable resource id, as the fragments pass them to
 * NetworkListAdapter; every field can be changed through its setter.
 */
package com.meldazo.android_framework.models;

/**
 * Contact entry with a title, subtitle and image
 */
public class ContactModel {
    private String contactTitle, contactSubTitle;
    private int drawableResourceId;

    public ContactModel(String title, String subTitle, int drawableId) {
        this.contactTitle = title;
        this.contactSubTitle = subTitle;
        this.drawableResourceId = drawableId;
    }

    /**
     * Leaves drawableResourceId at Java's default of 0, which Android never assigns to a resource,
     * so a row built this way has no image id.
     */
    public ContactModel(String title, String subTitle) {
        this.contactTitle = title;
        this.contactSubTitle = subTitle;
    }

    public int getDrawableResourceId() {
        return drawableResourceId;
    }

    public void setDrawableResourceId(int drawableResourceId) {
        this.drawableResourceId = drawableResourceId;
    }

    public String getContactTitle() {
        return this.contactTitle;
    }

    public String getContactSubTitle() {
        return this.contactSubTitle;
    }

    public void setContactSubTitle(String subTitle) {
        this.contactSubTitle = subTitle;
    }

    public void setContactTitle(String title) {
        this.contactTitle = title;
    }

}
