package app.common

/**
 * One installed-app entry for the core: "uid:package".
 */
object InstalledAppFormatter : (Pair<Int, String>) -> CharSequence {
    override fun invoke(app: Pair<Int, String>): CharSequence = "${app.first}:${app.second}"
}
