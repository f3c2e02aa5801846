/*
 * The help page's navigation destination, serializable and carrying no arguments.
 */
package app.help

import kotlinx.serialization.Serializable

@Serializable
object HelpRoute
