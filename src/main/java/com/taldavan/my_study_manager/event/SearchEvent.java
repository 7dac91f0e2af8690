/*
 * Carries a mutable search query string, held as given and replaceable through its setter.
 */
package com.taldavan.my_study_manager.event;

public class SearchEvent {
    String query;

    public SearchEvent(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
