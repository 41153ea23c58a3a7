/*
 * Application subclass that records itself in a static field when the process starts. It builds
 * one Volley queue on the application context the first time a request arrives, so requests are
 * not tied to the activity that queued them.
 */
package com.pellatec.jeminsight.controllers;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application. It holds the one Volley request queue that every screen adds its requests to.
 */
public class AppController extends Application {

    private RequestQueue mRequestQueue;

    private static AppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    /**
     * Returns whatever onCreate stored, which is null until Application.onCreate has run.
     */
    public static synchronized AppController getInstance() {
        return mInstance;
    }

    /**
     * Tags the request, so it can be cancelled by its tag, and queues it. The queue is created on
     * the first request.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(tag);
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        mRequestQueue.add(req);
    }
}
