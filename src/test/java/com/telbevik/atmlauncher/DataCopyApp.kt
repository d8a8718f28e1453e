package com.telbevik.atmlauncher

import app.di.AppComponentImpl
import java.io.File

/** The stand-in application on a free port, serving a temp copy of the shipped data folder. */
class DataCopyApp(val data: File = dataCopy()) :
    StandInApplication(data, 0) {
    val component get() = generatedComponent() as AppComponentImpl
}
