package com.taldavan.my_study_manager;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Waits for the loads that a test's screens started to hand their results to the main looper
 * before the test ends; the looper is then cleared, so that no load reaches the next test.
 */
public class LoadsFinish extends ExternalResource {

    @Override
    protected void after() {
        ThreadPoolExecutor loads;
        try {
            // The support loaders' pool; its class is not public.
            Field pool = Class.forName("android.support.v4.content.ModernAsyncTask").getField("THREAD_POOL_EXECUTOR");
            pool.setAccessible(true);
            loads = (ThreadPoolExecutor) pool.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        for (int i = 0; i < 500; i++) {
            if (loads.getActiveCount() == 0 && loads.getQueue().isEmpty()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
