package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;

import org.robolectric.annotation.Implements;

/**
 * Replaces Robolectric's synchronous AsyncQueryHandler shadow, so that queries run on the worker
 * thread and their results reach the screens later on the main looper, as on a device.
 */
@Implements(AsyncQueryHandler.class)
public class RealAsyncQueryHandler {
}
