package app.di

/** The screen MainActivity shows in its container (MainViewModel.screenFlow): splash (apps), home (tab host) or settings. */
enum class Screen { AppsScreen, HomeScreen, SettingsScreen }
