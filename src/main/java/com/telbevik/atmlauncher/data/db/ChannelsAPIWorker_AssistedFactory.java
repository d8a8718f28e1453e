/*
 * Declares assisted creation for the channels worker: the runtime Context and WorkerParameters go
 * in and a ListenableWorker comes out.
 */
package com.telbevik.atmlauncher.data.db;

import androidx.hilt.work.WorkerAssistedFactory;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface ChannelsAPIWorker_AssistedFactory extends WorkerAssistedFactory {
  @Override
  ListenableWorker create(Context appContext, WorkerParameters workerParams);
}
