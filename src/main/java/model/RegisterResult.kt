package model

/**
 * Outcome of an email sign-up: success, or the reason it failed.
 */
data class RegisterResult(val success: Boolean, val errorMessage: String)
