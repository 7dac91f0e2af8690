/*
 * Forwards FabVisibilityListener's hide and show callbacks to the matching
 * AnimatedFloatingActionButton methods, one call each.
 */
package com.taldavan.my_study_manager.helpers;

class FabHideShowAdapter extends FabVisibilityListener {
    final AnimatedFloatingActionButton fab;

    FabHideShowAdapter(AnimatedFloatingActionButton fab) {
        this.fab = fab;
    }

    @Override
    void hide() {
        fab.hide();
    }

    @Override
    void show() {
        fab.show();
    }
}
