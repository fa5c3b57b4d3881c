package app.event

/** Posted once fresh user info has been stored. */
class UserInfoUpdatedEvent
