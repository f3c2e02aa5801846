/*
 * Exception taking a message, optionally with an int code or a cause.
 */
package app.sound

open class RepositoryException : Exception {
    constructor(message: String) : super(message)
    constructor(message: String?, code: Int) : super(message)
    constructor(message: String?, throwable: Throwable?) : super(message, throwable)
}
