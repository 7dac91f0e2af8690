/*
 * Declares a public class with no members.
 */
package com.meldazo.android_framework.adapters;

public class ViewHolder {
}
