package app.flow

import kotlinx.coroutines.flow.FlowCollector

class ChoiceLambda {
    suspend operator fun invoke(collector: FlowCollector<State>, items: Array<State>) {
        val dummy = NeutralState
        // The first state that differs from the neutral one wins
        val result = items.firstOrNull { it != dummy } ?: dummy
        // Empty or all-neutral input still emits one value: NeutralState.
        collector.emit(result)
    }
}
