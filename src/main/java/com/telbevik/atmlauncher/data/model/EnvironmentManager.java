/*
 * Keeps the selected backend environment and the offline and debug flags in KeyValueStore, and
 * resolves the stored environment name against the list from environments.json. Direct reads and
 * the observed flow both pass the first environment's name as the default, then look the name up.
 * An unknown stored name therefore also resolves to the first entry.
 */
package com.telbevik.atmlauncher.data.model;

import com.telbevik.atmlauncher.data.db.KeyValueStore;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * The backend environment in use, the offline mode and the debug mode. The choices are kept in
 * KeyValueStore; the first environment of the settings file is the default.
 */
public final class EnvironmentManager {
  private final KeyValueStore keyValueStore;
  /**
   * Read once, when each instance is constructed; an empty list makes defaultName throw.
   */
  private final List<Environment> environments = EnvironmentsKt.loadEnvironments();

  public EnvironmentManager(KeyValueStore keyValueStore) {
    this.keyValueStore = keyValueStore;
  }

  public List<Environment> getAllEnvironments() {
    return environments;
  }

  public Environment getSelectedEnvironment() {
    return EnvironmentsKt.named(environments, keyValueStore.getCurrentEnv(defaultName()));
  }

  public Flow<Environment> observeSelectedEnvironment() {
    return EnvironmentsKt.observeNamed(environments, keyValueStore.observeCurrentEnv(defaultName()));
  }

  /** Changing the environment also forgets the device id, the session and the last played content. */
  public void updateSelectedEnvironment(String name) {
    // Only the name is stored, unchecked against the list; lookups fall back to the first
    // environment.
    keyValueStore.setCurrentEnv(name);
  }

  public boolean getOfflineMode() {
    return keyValueStore.getOfflineMode();
  }

  public void updateOfflineMode(boolean enabled) {
    keyValueStore.setOfflineMode(enabled);
  }

  public boolean isDebugModeEnabled() {
    return keyValueStore.getDebugMode();
  }

  public void setDebugModeEnabled(boolean enabled) {
    keyValueStore.setDebugMode(enabled);
  }

  private String defaultName() {
    return environments.get(0).getName();
  }
}
