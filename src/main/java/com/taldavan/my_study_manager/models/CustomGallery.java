/*
 * Pairs an image path with a selection flag, unselected by default.
 */
package com.taldavan.my_study_manager.models;

public class CustomGallery
{
    public String sdcardPath;
    public boolean isSeleted = false;
}
