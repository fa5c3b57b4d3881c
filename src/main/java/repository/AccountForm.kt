package repository

/**
 * The form state of the sign-up and password-reset screens (their view models hold one each).
 */
class AccountForm
