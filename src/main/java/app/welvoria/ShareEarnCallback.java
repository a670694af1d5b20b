/*
 * Function1 with unrelated uses picked by mode; its four Object fields are cast differently for
 * each mode. Modes 0 and 1 receive the result of a dashboard request, a Response or a Throwable.
 * They post a DashboardDismissRunnable with the same mode, the dashboard, a TextView, a
 * ProgressBar and the dialog onto the UI thread. Any other mode runs inside a Kotlin type-checker
 * forking point and adds one subtype check per rigid type in the items list.
 */
package app.welvoria;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.aldevan.solsavel.view.welvoRia.ShareEarningDashboard;

import java.util.ArrayList;

import retrofit2.Response;
import app.ui2.InfoDialogFragment;
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeChecker;
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;
import kotlin.reflect.jvm.internal.impl.types.model.RigidTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext;

public final class ShareEarnCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{
    public final int mode;
    /**
     * Holds the ShareEarningDashboard in modes 0 and 1 but an ArrayList of RigidTypeMarker
     * otherwise. session, sink and entry likewise switch: the TextView, ProgressBar and dialog in
     * modes 0 and 1, and the checker state, type system context and target type otherwise.
     */
    public final Object items;
    public final Object session;
    public final Object sink;
    public final Object entry;

    public ShareEarnCallback(Object items, Object session, Object sink,
                             Object entry, int mode)
    {
        super(1);
        this.mode = mode;
        this.items = items;
        this.session = session;
        this.sink = sink;
        this.entry = entry;
    }

    @Override
    public final Object invoke(Object o1)
    {
        switch (mode)
        {
            case 0:
            {
                Response response = (Response) o1;
                ShareEarningDashboard dashboard = (ShareEarningDashboard) this.items;
                TextView textView = (TextView) this.session;
                ProgressBar progressBar = (ProgressBar) this.sink;
                InfoDialogFragment dialog = (InfoDialogFragment) this.entry;
                // Success and error differ only in the mode passed on to the runnable; the
                // response itself is not read.
                dashboard.runOnUiThread(new DashboardDismissRunnable(dashboard, textView, progressBar, dialog, 0));
                return kotlin.Unit.INSTANCE;
            }
            case 1:
            {
                Throwable error = (Throwable) o1;
                ShareEarningDashboard dashboard = (ShareEarningDashboard) this.items;
                TextView textView = (TextView) this.session;
                ProgressBar progressBar = (ProgressBar) this.sink;
                InfoDialogFragment dialog = (InfoDialogFragment) this.entry;
                dashboard.runOnUiThread(new DashboardDismissRunnable(dashboard, textView, progressBar, dialog, 1));
                return kotlin.Unit.INSTANCE;
            }
            default:
            {
                TypeCheckerState.ForkPointContext forkingPoint = (TypeCheckerState.ForkPointContext) o1;
                yo.k.f(forkingPoint, "$this$runForkingPoint");
                // Each item becomes one fork: its argument list, taken from the type system
                // context, is checked against entry under the shared checker state.
                for (RigidTypeMarker item : (ArrayList<RigidTypeMarker>) this.items)
                {
                    // fork runs the check only while no earlier item has returned true.
                    forkingPoint.fork(() -> AbstractTypeChecker.INSTANCE.isSubtypeForSameConstructor((TypeCheckerState) this.session, ((TypeSystemContext) this.sink).asArgumentList(item), (RigidTypeMarker) this.entry));
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
