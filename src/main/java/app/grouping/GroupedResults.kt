package app.grouping

import app.content.model.Game

/** The game list grouped by category (MappedFlowCollector): no games at all. */
object EmptyResult

/** The game list grouped by category, groups in order of each category's first game. */
data class GroupedResult(val groups: Map<String, ArrayList<Game>>)
