package app.event

/** Posted when the account may have changed (login, purchase, reward...): the user info is fetched again. */
class LoginStateEvent
