package com.telbevik.atmlauncher.data.db;

import a1.b_2;

import androidx.work.ListenableWorker;

/**
 * Lets the assisted factory be used wherever a b_2 of ListenableWorker is expected.
 */
public interface ConfigAPIWorker_HiltModule {
  b_2<? extends ListenableWorker> bind(ConfigAPIWorker_AssistedFactory factory);
}
