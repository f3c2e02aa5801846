/*
 * Pairs a nullable work spec id with the id of the prerequisite it requires.
 */
package app.preferences

class Dependency {
    @JvmField
    val workSpecId: String?

    @JvmField
    val prerequisiteId: String

    constructor(
        workSpecId: String?,
        prerequisiteId: String
    ) {
        this.workSpecId = workSpecId
        this.prerequisiteId = prerequisiteId
    }
}
