package com.telbevik.atmlauncher

import app.di.AppComponentImpl
import java.io.File
import java.nio.file.Files

/** The stand-in application on a free port, serving a temp copy of the shipped data folder. */
class DataCopyApp(val data: File = Files.createTempDirectory("backend").toFile().also { File("stubs/backend/data").copyRecursively(it) }) :
    StandInApplication(data, 0) {
    val component get() = generatedComponent() as AppComponentImpl
}
