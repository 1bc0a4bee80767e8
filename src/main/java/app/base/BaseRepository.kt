package app.base

/**
 * The common base of the repositories. It holds nothing; each repository reports through its own
 * ResultCallback.
 */
open class BaseRepository
