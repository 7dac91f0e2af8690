/*
 * Connects ScrollDirectionListener to an AnimatedFloatingActionButton: scrolling down hides the
 * button and scrolling up shows it again.
 */
package com.taldavan.my_study_manager.helpers;

class FabScrollAdapter extends ScrollDirectionListener {
    final AnimatedFloatingActionButton fab;
    FabScrollAdapter(AnimatedFloatingActionButton fab) {
        this.fab = fab;
    }
    @Override
    void onScrollDown() {
        fab.hide();
    }

    @Override
    void onScrollUp() {
        fab.show();
    }
}
