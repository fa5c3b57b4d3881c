package core.model

data class ClashCommand(val name: String, val type: ClashCommandType) {
    /**
     * PatchSelector's payload is "group,proxy".
     */
    enum class ClashCommandType { PatchSelector }
}
