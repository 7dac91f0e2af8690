/*
 * Orders titles with String.compareTo, which is case-sensitive and compares char codes, so "Zeta"
 * sorts before "alpha". Items that are not strings throw ClassCastException.
 */
package com.taldavan.my_study_manager;

import java.util.Comparator;

class TitleComparator implements Comparator {

    final MainActivityNew activity;

    TitleComparator(final MainActivityNew activity) {

        this.activity = activity;
    }

    @Override
    public int compare(Object lhs, Object rhs) {

        return compareStrings((String) lhs, (String) rhs);
    }

    public int compareStrings(String stringA, String stringB) {

        return stringA.compareTo(stringB);
    }

}
