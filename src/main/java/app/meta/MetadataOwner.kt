package app.meta

import app.work.TaskQueue

/** Holds the queue that writes session metadata. */
class MetadataOwner(@JvmField val worker: TaskQueue = TaskQueue())
