package app.di

/** The screen MainActivity shows in its container (MainViewModel.sourceFlow). */
enum class Screen { AppsScreen, HomeScreen, SettingsScreen }
