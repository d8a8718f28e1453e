/*
 * Stand-in for the vendor app com.atmservice on the TV box: the binder its bound service com.atmservice/.ATMService
 * hands to HardwareManager (IAtmService, descriptor com.atmservicelibrary.IATMServiceInterface, in-process).
 * It answers from a small settings file (java.util.Properties): serial, mac, ip, firmware, model; optional
 * deviceClass, remoteFirmware, sdk, lastError, and command.<name> for the text sendCommand(<name>) returns.
 * Restart and reset requests are appended to atm-requests.log beside the settings file.
 * Tests register it with Robolectric as the bound service and install the package com.atmservice.
 */
package com.atmservice

import app.atm.IAtmService
import app.atm.IAtmServiceListener
import java.io.File
import java.util.Properties

class ATMServiceBinder(private val settingsFile: File) : IAtmService.Stub() {
    val listeners = mutableSetOf<IAtmServiceListener>()

    init {
        attachInterface(this, "com.atmservicelibrary.IATMServiceInterface")
    }

    private fun setting(key: String): String? =
        Properties().apply { settingsFile.reader().use { load(it) } }.getProperty(key)

    private fun record(request: String) =
        File(settingsFile.parentFile, "atm-requests.log").appendText("$request ${System.currentTimeMillis()}\n")

    override fun asBinder() = this
    override fun registerListener(listener: IAtmServiceListener) { listeners.add(listener) }
    override fun unregisterListener(listener: IAtmServiceListener) { listeners.remove(listener) }
    override fun getLastError() = setting("lastError")
    override fun getSerialNumber() = setting("serial")
    override fun getMacAddress() = setting("mac")
    override fun getIpAddress() = setting("ip")
    // The launcher reads the box firmware through getDeviceInfo and the model through getState;
    // getFirmwareVersion is the paired remote's (Settings shows "No Remote" when it is blank).
    override fun getDeviceInfo() = setting("firmware")
    override fun getState() = setting("model")
    override fun getModel() = setting("deviceClass")
    override fun getFirmwareVersion() = setting("remoteFirmware")
    override fun getSdkVersion() = setting("sdk")
    // No system log to pass on: nothing new, and LogcatThread asks again later.
    override fun getStatus() = ""
    override fun start() = record("restart")
    override fun reset() = record("reset")
    // The service answers the self-test argument "-test" with "last-test".
    override fun runSelfTest() = "last-test"
    override fun sendCommand(text: String?) = setting("command.$text")
}
