package util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Sets up a list screen: its RecyclerView, and the server request that fills it.
 */
object RecyclerSetup {
    /** The list of the coupons the user has voted on (vote/getlist). */
    const val LIST_VOTES = 7

    /** The request paths of the list kinds, below the server URL. */
    private val PATHS = mapOf(LIST_VOTES to "api4?action=vote&function=getlist")

    /**
     * Where the list set up last loads its items from.
     */
    class ListConfig(val url: String, val headers: Map<String, String>)

    lateinit var listConfig: ListConfig
        private set

    /**
     * Lays the items out in a vertical list and points [listConfig] at the request of the given
     * list kind.
     */
    fun setup(recyclerView: RecyclerView, listKind: Int) {
        val path = PATHS[listKind] ?: throw IllegalArgumentException("Unknown list kind $listKind")
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.setHasFixedSize(true)
        listConfig = ListConfig(ServerUrl.of(recyclerView.context) + path, mapOf("Accept" to "application/json"))
    }
}
