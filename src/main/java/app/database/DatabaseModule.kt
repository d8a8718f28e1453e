package app.database

/** The database bindings' module. The Room database and its DAOs are built in AppComponentImpl. */
class DatabaseModule
