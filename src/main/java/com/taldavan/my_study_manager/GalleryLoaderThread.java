package com.taldavan.my_study_manager;

import android.os.Looper;

class GalleryLoaderThread extends Thread {

    final MyCustomPhotoGalleryActivity activity;

    GalleryLoaderThread(final MyCustomPhotoGalleryActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    public void run() {

        // prepare gives this thread a looper, but the load itself runs on activity.handler's
        // thread.
        Looper.prepare();
        activity.handler.post(new GalleryLoadRunnable(this));
        // Nothing is sent to this thread's looper, so it is quit first: loop then returns at once
        // and the thread ends.
        Looper.myLooper().quit();
        Looper.loop();
    }

}
