/*
 * Each factory method builds one request type, wraps the callback with ResponseHandler.wrap, and
 * submits both to the shared TaskManager singleton, then returns that singleton. The five variants
 * differ only in the request they create: first, secondary, fallback, and two map-carrying
 * requests whose argument order differs, with the map placed after GT3Geetest in one and before it
 * in the other. Because every call uses the same TaskManager instance, tasks from all methods are
 * submitted to one manager.
 */
package com.geetest.sdk;

import android.content.Context;

import com.geetest.sdk.Bind.GT3Geetest;

import java.util.Map;

public class GtTaskFactory {
    public static TaskManager createTask(Context context, String api1Json, GT3Geetest gt3Geetest, ResponseCallback callback) {
        TaskManager mTaskManager = TaskManager.getInstance();
        mTaskManager.submit(FirstRequest.create(context, api1Json, gt3Geetest), ResponseHandler.wrap(callback));
        return mTaskManager;
    }

    public static TaskManager createSecondaryTask(Context context, String api1Json, GT3Geetest gt3Geetest, ResponseCallback callback) {
        TaskManager mTaskManager = TaskManager.getInstance();
        mTaskManager.submit(SecondaryRequest.create(context, api1Json, gt3Geetest), ResponseHandler.wrap(callback));
        return mTaskManager;
    }

    public static TaskManager createFallbackTask(Context context, String api1Json, GT3Geetest gt3Geetest, ResponseCallback callback) {
        TaskManager mTaskManager = TaskManager.getInstance();
        mTaskManager.submit(FallbackRequest.create(context, api1Json, gt3Geetest), ResponseHandler.wrap(callback));
        return mTaskManager;
    }

    public static TaskManager createTaskWithMap(Context context, String serverInformation, String api1Response, GT3Geetest GT3Geetest, Map<String, String> map, ResponseCallback callback) {
        TaskManager mTaskManager = TaskManager.getInstance();
        mTaskManager.submit(MapRequest.create(context, serverInformation, api1Response, GT3Geetest, map), ResponseHandler.wrap(callback));
        return mTaskManager;
    }

    public static TaskManager createTaskWithMapFirst(Context context, String serverInformation, String api1Response, Map<String, String> map, GT3Geetest GT3Geetest, ResponseCallback callback) {
        TaskManager mTaskManager = TaskManager.getInstance();
        mTaskManager.submit(MapFirstRequest.create(context, serverInformation, api1Response, map, GT3Geetest), ResponseHandler.wrap(callback));
        return mTaskManager;
    }

}
