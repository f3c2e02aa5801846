package app.di

/** The untyped provider slot of the object graph: javax.inject.Provider over Any. */
typealias Provider = javax.inject.Provider<Any>
