package com.aldevan.solsavel.ringtone.calllog.database

import javax.inject.Provider

/** The parts of the annotated call log database that a component supplies. */
abstract class CallLogDatabaseComponent {
    abstract fun coalescer(): Coalescer

    abstract fun mutationApplier(): MutationApplier
}

/**
 * Combines annotated call log rows into the rows the call log shows; kind is the merged part it is
 * made for (app.telecom.SimulatorSupplier asks for 18, the telecom test connection's).
 */
class Coalescer @JvmOverloads constructor(@JvmField val kind: Int = 0)

/** Applies call log mutations to the annotated call log. */
class MutationApplier

/** Provider of a new MutationApplier each time. */
class MutationApplier_Factory : Provider<MutationApplier> {
    override fun get(): MutationApplier = MutationApplier()

    companion object {
        private val INSTANCE = MutationApplier_Factory()

        @JvmStatic
        fun create(): MutationApplier_Factory = INSTANCE
    }
}
