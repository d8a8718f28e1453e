package com.telbevik.atmlauncher.data.db;

import a1.b_2;

import androidx.work.ListenableWorker;

/**
 * Lets the assisted factory be used wherever a b_2 of ListenableWorker is expected.
 */
public interface AnalyticSenderWorker_HiltModule {
  b_2<? extends ListenableWorker> bind(AnalyticSenderWorker_AssistedFactory factory);
}
