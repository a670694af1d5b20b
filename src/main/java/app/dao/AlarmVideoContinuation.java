/*
 * Holds the state of a suspended AlarmVideoDao.resolve call. On resume, invokeSuspend stores the
 * result and calls resolve again, passing null for every other argument and this object as the
 * continuation.
 */
package app.dao;

import com.aldevan.solsavel.model.AlarmVideoModel;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AlarmVideoContinuation extends ContinuationImpl {
  public AlarmVideoDao dao;
  public String name;
  public String tag;
  public AlarmVideoModel model;
  public Object result;
  /**
   * invokeSuspend sets the high bit with |=, so the lower bits of label are kept unchanged.
   */
  public int label;

  public AlarmVideoContinuation(Continuation continuation) {
    super(continuation);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Marks the continuation as resumed before re-entering the suspend function
    this.label |= 0x80000000;
    return AlarmVideoDao.resolve(null, null, null, null, null, null, null, null, this);
  }
}
