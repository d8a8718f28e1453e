package app.player

/** The player bindings' module. The caches, data sources and download manager are built in AppComponentImpl. */
class PlayerModule
