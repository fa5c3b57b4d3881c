package core.model

// Property reference to ClashCommand.name
val NameProperty = ClashCommand::name
