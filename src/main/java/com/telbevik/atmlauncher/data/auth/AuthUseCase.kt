/*
 * Contract for running device authentication as one suspending call.
 */
package com.telbevik.atmlauncher.data.auth

interface AuthUseCase {
    suspend fun executeAuth(): AuthResult
}
