/*
 * Returns the bound service's status, or null when the service package is missing or unbound.
 */
package app.hardware

import java.util.concurrent.Callable

class ServiceInfoCallable(private val owner: HardwareManager) : Callable<String?> {
    override fun call(): String? {
        return if (owner.serviceInstalled)
            owner.service?.status
        else null
    }
}
