package com.telbevik.atmlauncher.data.db;

import androidx.hilt.work.WorkerAssistedFactory;

import androidx.work.ListenableWorker;

/**
 * Lets the assisted factory be used wherever a WorkerAssistedFactory of ListenableWorker is expected.
 */
public interface ConfigAPIWorker_HiltModule {
  WorkerAssistedFactory<? extends ListenableWorker> bind(ConfigAPIWorker_AssistedFactory factory);
}
