/*
 * Observer that pairs a change on one of SourceMediator's sources with the other source's current
 * value and sets the Pair on the owner's mediator; index 0 expects a PrimaryCallInfo, any other
 * index a CallState.
 */
package videolist;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import incall.ui.CallState;
import incall.ui.PrimaryCallInfo;

import androidx.core.util.Pair;

public final class SourceObserver implements Observer {
    public final int sourceIndex;
    public final SourceMediator owner;

    public SourceObserver(SourceMediator mediator, int index) {
        this.sourceIndex = index;
        this.owner = mediator;
    }

    @Override
    public final void onChanged(Object data) {
        switch (sourceIndex) {
            case 0: {
                // If the track source has no value yet the second half is null; e.g. info A
                // arriving first gives Pair(A, null).
                PrimaryCallInfo primaryCallInfo = (PrimaryCallInfo) data;
                SourceMediator sourceMediator = this.owner;
                ((MutableLiveData) sourceMediator.mediator).setValue(
                        new Pair(primaryCallInfo, (CallState) sourceMediator.getTrackSource().getValue())
                );
                break;
            }
            default: {
                CallState callState = (CallState) data;
                SourceMediator sourceMediator = this.owner;
                ((MutableLiveData) sourceMediator.mediator).setValue(
                        new Pair((PrimaryCallInfo) sourceMediator.getRingtoneSource().getValue(), callState)
                );
                break;
            }
        }
    }
}
