package app.hardware

import app.peldevan.PeldeVan
import java.util.function.Function

class DumpsysFunction(private val owner: HardwareManager) : Function<String, String?> {
    override fun apply(params: String): String? {
        val atmService = owner.service
        // Null when the package is missing or not bound; otherwise params go to sendCommand
        // unchanged.
        if (!owner.serviceInstalled || atmService == null) return null

        PeldeVan.track("HardwareManager", "Calling service.dumpsys $params")
        // A failed remote call (service died) reads as no answer instead of ending MemInfoThread.
        val dumpsysResult = runCatching { atmService.sendCommand(params) }.getOrNull()
        PeldeVan.track("HardwareManager", "Called service.dumpsys ${dumpsysResult?.length}")

        return dumpsysResult
    }
}
