/*
 * A resumable generator that hands the full slots of a hash table to a YieldScope, one item per
 * resumption. On first entry it reads the table's control words and its parallel storage array. It
 * then scans for a full slot, yields the item, stores its cursor (group, slot, remaining control
 * bits, slot limit) in fields, and suspends with label 1. Each resumption restores that cursor,
 * steps past the slot just yielded, and either finds the next full slot in the same word or moves
 * on and scans later words. All four kinds share this cursor logic and differ only in which array
 * supplies the item.
 */
package unnamed

/**
 * Walks the control bytes of an open-addressing table group by group and yields every full slot.
 * The kind selects what is yielded: map entries, map keys, set elements or map values.
 */
class MapEntryCollector(
    @JvmField val source: Any?,
    completion: ContinuationHandle?,
    @JvmField val kind: Int
) : RestrictedSuspendBlock(completion), TwoArgFunction {
    /**
     * The table's control words, one Long per group of eight slots; kept so a resumption can
     * continue the scan.
     */
    @JvmField var controlBytes: LongArray? = null
    /**
     * Index of the final control word to scan: the word count minus two.
     */
    @JvmField var lastGroup: Int = 0
    @JvmField var groupIndex: Int = 0
    /**
     * How many slots of the current group to examine: 8, or 7 for the last group.
     */
    @JvmField var slotCount: Int = 0
    @JvmField var slotIndex: Int = 0
    /**
     * The current control word, shifted so that its low byte belongs to the slot at slotIndex.
     */
    @JvmField var groupBits: Long = 0L
    @JvmField var label: Int = 0
    /**
     * The YieldScope that items are yielded to, set by create.
     */
    @JvmField var scope: Any? = null
    /**
     * Kind 0 keeps the MapHolder here; the other kinds keep the array their items are read from.
     */
    @JvmField var target: Any? = null

    /**
     * Each call builds a new instance through create and starts it at label 0, so iteration always
     * begins at the first group.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val kind = this.kind
        val unit = Unit
        val scope = o as YieldScope?
        val completion = o1 as ContinuationHandle?
        return when (kind) {
            0 -> (create(completion, scope) as MapEntryCollector).invokeSuspend(unit)
            1 -> (create(completion, scope) as MapEntryCollector).invokeSuspend(unit)
            2 -> (create(completion, scope) as MapEntryCollector).invokeSuspend(unit)
            else -> (create(completion, scope) as MapEntryCollector).invokeSuspend(unit)
        }
    }

    /**
     * Copies source and kind into a fresh instance and stores the given YieldScope in it.
     */
    override fun create(completion: ContinuationHandle?, value: Any?): ContinuationHandle {
        val kind = this.kind
        val source = this.source
        when (kind) {
            0 -> {
                val collector = MapEntryCollector(source, completion, 0)
                collector.scope = value
                return collector
            }
            1 -> {
                val collector = MapEntryCollector(source, completion, 1)
                collector.scope = value
                return collector
            }
            2 -> {
                val collector = MapEntryCollector(source, completion, 2)
                collector.scope = value
                return collector
            }
            else -> {
                val collector = MapEntryCollector(source, completion, 3)
                collector.scope = value
                return collector
            }
        }
    }

    /**
     * Returns Unit when the table is exhausted. Otherwise it yields an item, and after each yield
     * it returns the suspend marker.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        val unit = Unit
        val source = this.source
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                val label = this.label
                var slot = 0
                var slotCount = 0
                var bits = 0L
                var group = 0
                val lastGroup: Int
                val controlBytes: LongArray
                val target: MapHolder
                val scope: YieldScope
                var needsScan = true
                // A label of 1 means the consumer asked for the next item after an earlier yield.
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    slot = this.slotIndex
                    slotCount = this.slotCount
                    bits = this.groupBits
                    group = this.groupIndex
                    lastGroup = this.lastGroup
                    controlBytes = this.controlBytes!!
                    target = this.target as MapHolder
                    scope = this.scope as YieldScope
                    ResultChecks.throwOnFailure(result)
                    // Move past the slot that was yielded last
                    while (true) {
                        // Shifts out the byte of the slot that was just yielded. A low byte below
                        // 128 marks a full slot.
                        bits = bits shr 8
                        if (++slot >= slotCount) {
                            // Only a group scanned with 8 slots can be followed by another; the
                            // 7-slot last group ends the iteration.
                            if (slotCount == 8 && group != lastGroup) {
                                group++
                                break
                            }
                            return unit
                        }
                        if ((bits and 0xffL) < 128L) {
                            needsScan = false
                            break
                        }
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    scope = this.scope as YieldScope
                    target = source as MapHolder
                    controlBytes = target.map.metadata
                    // With a single control word, lastGroup is -1, and the table yields nothing.
                    lastGroup = controlBytes.size - 2
                    if (lastGroup < 0) {
                        return unit
                    }
                    group = 0
                }
                // Runs on first entry and after moving to a new group; skipped when the resume
                // loop already found a full slot in the current word.
                if (needsScan) {
                    scanning@ while (true) {
                        bits = controlBytes[group]
                        // Skip groups without a full slot
                        if (((bits.inv() shl 7) and bits and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            slot = 0
                            // The slot limit is 8 for every group before lastGroup and 7 for
                            // lastGroup itself. For lastGroup = 3 and group = 3, (0).inv() ushr 31
                            // is 1, giving 7; for group = 1, (1).inv() is -2, ushr 31 would be 1…
                            // more precisely (1 - 3).inv() is 1, ushr 31 is 0, giving 8.
                            slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                            while (slot < slotCount) {
                                // Stops at the first byte below 128, which leaves group and slot
                                // pointing at that full slot.
                                if ((bits and 0xffL) < 128L) {
                                    break@scanning
                                }
                                bits = bits shr 8
                                slot++
                            }
                            // A group that has a full slot but where none was found among the
                            // first 7 can only be the last group, so the iteration ends.
                            if (slotCount != 8) {
                                return unit
                            }
                        }
                        if (group == lastGroup) {
                            return unit
                        }
                        group++
                    }
                }
                // Slot index in the key and value arrays: group 2, slot 3 gives 19.
                val index = (group shl 3) + slot
                val table = target.map
                // Keys and values are read from target.map again at each yield, rather than from
                // copies kept in fields.
                val entry = EntryPair(1, table.keys[index], table.values[index])
                // The whole cursor is saved before yielding, so the next resumption can continue
                // from this slot.
                this.scope = scope
                this.target = target
                this.controlBytes = controlBytes
                this.lastGroup = lastGroup
                this.groupIndex = group
                this.groupBits = bits
                this.slotCount = slotCount
                this.slotIndex = slot
                this.label = 1
                // The scope's return value is not inspected; the block suspends and waits for the
                // consumer to resume it.
                scope.yieldValue(entry, this)
                return suspended
            }
            1 -> {
                val label = this.label
                var slot = 0
                var slotCount = 0
                var bits = 0L
                var group = 0
                val lastGroup: Int
                val controlBytes: LongArray
                val keys: Array<*>
                val scope: YieldScope
                var needsScan = true
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    slot = this.slotIndex
                    slotCount = this.slotCount
                    bits = this.groupBits
                    group = this.groupIndex
                    lastGroup = this.lastGroup
                    controlBytes = this.controlBytes!!
                    // For kinds 1 to 3, target holds the item array itself, captured on first
                    // entry.
                    keys = this.target as Array<*>
                    scope = this.scope as YieldScope
                    ResultChecks.throwOnFailure(result)
                    // Move past the slot that was yielded last
                    while (true) {
                        bits = bits shr 8
                        if (++slot >= slotCount) {
                            if (slotCount == 8 && group != lastGroup) {
                                group++
                                break
                            }
                            return unit
                        }
                        if ((bits and 0xffL) < 128L) {
                            needsScan = false
                            break
                        }
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    scope = this.scope as YieldScope
                    // Kind 1 reads only the map's keys, using the same control words as kind 0.
                    val table = (source as MapHolder).map
                    keys = table.keys
                    controlBytes = table.metadata
                    lastGroup = controlBytes.size - 2
                    if (lastGroup < 0) {
                        return unit
                    }
                    group = 0
                }
                if (needsScan) {
                    scanning@ while (true) {
                        bits = controlBytes[group]
                        // Skip groups without a full slot
                        if (((bits.inv() shl 7) and bits and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            slot = 0
                            slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                            while (slot < slotCount) {
                                if ((bits and 0xffL) < 128L) {
                                    break@scanning
                                }
                                bits = bits shr 8
                                slot++
                            }
                            if (slotCount != 8) {
                                return unit
                            }
                        }
                        if (group == lastGroup) {
                            return unit
                        }
                        group++
                    }
                }
                // Same group-and-slot indexing as kind 0, yielding the key alone.
                val item = keys[(group shl 3) + slot]
                this.scope = scope
                this.target = keys
                this.controlBytes = controlBytes
                this.lastGroup = lastGroup
                this.groupIndex = group
                this.groupBits = bits
                this.slotCount = slotCount
                this.slotIndex = slot
                this.label = 1
                scope.yieldValue(item, this)
                return suspended
            }
            2 -> {
                val label = this.label
                var slot = 0
                var slotCount = 0
                var bits = 0L
                var group = 0
                val lastGroup: Int
                val controlBytes: LongArray
                val elements: Array<*>
                val scope: YieldScope
                var needsScan = true
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    slot = this.slotIndex
                    slotCount = this.slotCount
                    bits = this.groupBits
                    group = this.groupIndex
                    lastGroup = this.lastGroup
                    controlBytes = this.controlBytes!!
                    elements = this.target as Array<*>
                    scope = this.scope as YieldScope
                    ResultChecks.throwOnFailure(result)
                    // Move past the slot that was yielded last
                    while (true) {
                        bits = bits shr 8
                        if (++slot >= slotCount) {
                            if (slotCount == 8 && group != lastGroup) {
                                group++
                                break
                            }
                            return unit
                        }
                        if ((bits and 0xffL) < 128L) {
                            needsScan = false
                            break
                        }
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    scope = this.scope as YieldScope
                    // Kind 2 walks a set, whose elements array takes the place of keys.
                    val table = (source as SetHolder).set
                    elements = table.elements
                    controlBytes = table.metadata
                    lastGroup = controlBytes.size - 2
                    if (lastGroup < 0) {
                        return unit
                    }
                    group = 0
                }
                if (needsScan) {
                    scanning@ while (true) {
                        bits = controlBytes[group]
                        // Skip groups without a full slot
                        if (((bits.inv() shl 7) and bits and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            slot = 0
                            slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                            while (slot < slotCount) {
                                if ((bits and 0xffL) < 128L) {
                                    break@scanning
                                }
                                bits = bits shr 8
                                slot++
                            }
                            if (slotCount != 8) {
                                return unit
                            }
                        }
                        if (group == lastGroup) {
                            return unit
                        }
                        group++
                    }
                }
                // The element at group times 8 plus slot.
                val item = elements[(group shl 3) + slot]
                this.scope = scope
                this.target = elements
                this.controlBytes = controlBytes
                this.lastGroup = lastGroup
                this.groupIndex = group
                this.groupBits = bits
                this.slotCount = slotCount
                this.slotIndex = slot
                this.label = 1
                scope.yieldValue(item, this)
                return suspended
            }
            else -> {
                val label = this.label
                var slot = 0
                var slotCount = 0
                var bits = 0L
                var group = 0
                val lastGroup: Int
                val controlBytes: LongArray
                val values: Array<*>
                val scope: YieldScope
                var needsScan = true
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    slot = this.slotIndex
                    slotCount = this.slotCount
                    bits = this.groupBits
                    group = this.groupIndex
                    lastGroup = this.lastGroup
                    controlBytes = this.controlBytes!!
                    values = this.target as Array<*>
                    scope = this.scope as YieldScope
                    ResultChecks.throwOnFailure(result)
                    // Move past the slot that was yielded last
                    while (true) {
                        bits = bits shr 8
                        if (++slot >= slotCount) {
                            if (slotCount == 8 && group != lastGroup) {
                                group++
                                break
                            }
                            return unit
                        }
                        if ((bits and 0xffL) < 128L) {
                            needsScan = false
                            break
                        }
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    scope = this.scope as YieldScope
                    // Kind 3 reaches the table through the holder's backing object and yields only
                    // its values.
                    val table = (source as ValuesHolder).backing as HashMapTable
                    values = table.values
                    controlBytes = table.metadata
                    lastGroup = controlBytes.size - 2
                    if (lastGroup < 0) {
                        return unit
                    }
                    group = 0
                }
                if (needsScan) {
                    scanning@ while (true) {
                        bits = controlBytes[group]
                        // Skip groups without a full slot
                        if (((bits.inv() shl 7) and bits and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            // Same slot limit as the other kinds: 7 for lastGroup, 8 before it.
                            slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                            slot = 0
                            while (slot < slotCount) {
                                if ((bits and 0xffL) < 128L) {
                                    break@scanning
                                }
                                bits = bits shr 8
                                slot++
                            }
                            if (slotCount != 8) {
                                return unit
                            }
                        }
                        if (group == lastGroup) {
                            return unit
                        }
                        group++
                    }
                }
                // The value stored at the found slot, read from the array captured on first entry.
                val item = values[(group shl 3) + slot]
                this.scope = scope
                this.target = values
                this.controlBytes = controlBytes
                this.lastGroup = lastGroup
                this.groupIndex = group
                this.groupBits = bits
                this.slotCount = slotCount
                this.slotIndex = slot
                this.label = 1
                scope.yieldValue(item, this)
                return suspended
            }
        }
    }
}
