package core.model

// Property reference to ClashCommand.type
val TypeProperty = ClashCommand::type
