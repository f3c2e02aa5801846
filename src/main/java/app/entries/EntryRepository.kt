package app.entries

import app.network2.NetworkDataSource

/** Entries from the app database's entry DAO, refreshed from the network source. */
class EntryRepository(val dao: Any, val dataSource: NetworkDataSource)
