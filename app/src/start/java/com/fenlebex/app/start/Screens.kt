package com.fenlebex.app.start

/** Each screen the start opens, through its own companion starter, with the arguments it takes. */
object Screens {
    private val starters: Map<String, (HostActivity, Map<String, String>) -> Unit> = mapOf(
    )

    fun open(name: String, host: HostActivity, args: Map<String, String>) {
        val starter = starters[name] ?: error("unknown screen \"$name\"; one of: ${starters.keys}")
        starter(host, args)
    }
}
