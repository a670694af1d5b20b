/*
 * Captures the arguments of one AlarmVideoDao.resolve call so the call can run later as a
 * Function1. invoke casts its single argument to a Continuation and forwards the eight stored
 * values, plus that continuation, to resolve. Every field is final and set only by the
 * constructor, so each instance repeats the same call.
 */
package app.dao;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

public final class AlarmVideoFunction implements Function1 {
  public final AlarmVideoDao dao;
  public final String title;
  public final String description;
  public final String url;
  public final String eventId;
  public final List selectedDays;
  public final Long startDateTime;
  public final Long endDateTime;

  public AlarmVideoFunction(AlarmVideoDao dao, String title, String description, String url, String eventId, List selectedDays, Long startDateTime, Long endDateTime) {
    this.dao = dao;
    this.title = title;
    this.description = description;
    this.url = url;
    this.eventId = eventId;
    this.selectedDays = selectedDays;
    this.startDateTime = startDateTime;
    this.endDateTime = endDateTime;
  }

  @Override
  public final Object invoke(Object continuation) {
    // The cast throws ClassCastException if the caller passes anything other than a Continuation.
    Continuation completion = (Continuation) continuation;
    return AlarmVideoDao.resolve(dao, title, description, url, eventId, selectedDays, startDateTime, endDateTime, completion);
  }
}
