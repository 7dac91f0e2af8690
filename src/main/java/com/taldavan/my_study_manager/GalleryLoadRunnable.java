package com.taldavan.my_study_manager;

class GalleryLoadRunnable implements Runnable {

    final GalleryLoaderThread thread;

    GalleryLoadRunnable(final GalleryLoaderThread thread1) {

        thread = thread1;
    }

    @Override
    public void run() {

        // Runs on activity.handler's thread. Items are added before the empty view is updated so
        // the update sees them.
        thread.activity.adapter.addAll(thread.activity.loadGalleryImages());
        thread.activity.updateEmptyView();
    }

}
