/*
 * Two-argument Kotlin function object whose behaviour and target type both depend on variant.
 * Variant 0 opens the alarm editor screen from a calendar list action. Variant 1 opens a purchase
 * status dialog for a purchase and its status. Any other variant searches a CharSequence for the
 * target's characters. Each branch casts the target and both arguments to the types it expects, so
 * a variant paired with the wrong target fails with a ClassCastException.
 */
package app.ui;

import android.content.Intent;

import com.android.billingclient.api.Purchase;
import com.aldevan.solsavel.model.AlarmVideoModel;
import com.aldevan.solsavel.view.PurchaseStatusDialog;
import com.aldevan.solsavel.view.calendarevents.CalendarEventsActivity;
import com.aldevan.solsavel.view.calendarevents.CreateNewAlarm;
import com.aldevan.solsavel.view.onetimePurchase.OneTimePurchaseActivity;
import com.google.gson.Gson;
import kotlin.text.StringsKt;

public final class ActionDispatcher extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    // selects which of the merged callbacks this instance runs
    public final int variant;
    /**
     * A CalendarEventsActivity for variant 0, a OneTimePurchaseActivity for variant 1, and a char
     * array for any other variant.
     */
    public final Object target;

    public ActionDispatcher(Object target, int variant) {
        // Arity 2 matches the Function2 interface.
        super(2);
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.variant) {
            case 0:
                AlarmVideoModel alarmVideoModel = (AlarmVideoModel) first;
                // Only action code 11 builds and launches the editor intent; any other code just
                // returns Unit.
                if (((Number) second).intValue() == 11) {
                    CalendarEventsActivity calendarEventsActivity = (CalendarEventsActivity) this.target;
                    int initMarker = CalendarEventsActivity.initMarker;
                    // Each extra copies one field of the alarm model, and a null model puts every
                    // extra as null. Gson serialises the selected days to JSON text, so a null
                    // value becomes the string null.
                    Intent intent = new Intent(calendarEventsActivity, CreateNewAlarm.class);
                    intent.putExtra("EVENTTITLE", alarmVideoModel != null ? alarmVideoModel.getTitle() : null);
                    intent.putExtra("AlarmID", alarmVideoModel != null ? alarmVideoModel.getAlarmId() : null);
                    intent.putExtra("EventID", alarmVideoModel != null ? alarmVideoModel.getEventId() : null);
                    intent.putExtra("uid", alarmVideoModel != null ? Long.valueOf(alarmVideoModel.getId()) : null);
                    intent.putExtra("importVideoURL", alarmVideoModel != null ? alarmVideoModel.getUrl() : null);
                    intent.putExtra("isEnabled", alarmVideoModel != null ? alarmVideoModel.isEnabled() : null);
                    intent.putExtra("selectedDays",
                            new Gson().toJson(alarmVideoModel != null ? alarmVideoModel.getSelectedDays() : null));
                    intent.putExtra("EventDescription", alarmVideoModel != null ? alarmVideoModel.getDescription() : null);
                    intent.putExtra("snoozeOrBeforeTime", alarmVideoModel != null ? alarmVideoModel.getSnoozeOrBeforeTime() : null);
                    intent.putExtra("startDateTime", alarmVideoModel != null ? alarmVideoModel.getStartDateTime() : null);
                    intent.putExtra("endDateTime", alarmVideoModel != null ? alarmVideoModel.getEndDateTime() : null);
                    calendarEventsActivity.createAlarmLauncher.launch(intent);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                Purchase purchase = (Purchase) first;
                String status = (String) second;
                yo.k.f(purchase, "product");
                yo.k.f(status, "status");
                OneTimePurchaseActivity oneTimePurchaseActivity = (OneTimePurchaseActivity) this.target;
                // The product name comes from the activity, while order id and purchase time come
                // from the Purchase. The time is boxed to Long so that the Long form of putExtra
                // is used.
                String productName = oneTimePurchaseActivity.productName;
                String orderId = purchase.getOrderId();
                Long purchaseTime = Long.valueOf(purchase.getPurchaseTime());
                Intent statusIntent = new Intent(oneTimePurchaseActivity, PurchaseStatusDialog.class);
                statusIntent.putExtra("SubscriptionProductName", productName);
                statusIntent.putExtra("SubscriptionOrderid", orderId);
                statusIntent.putExtra("SubscriptionPurchaseTime", purchaseTime);
                statusIntent.putExtra("SubscriptionPurchaseStatus", status);
                statusIntent.addFlags(131072);
                oneTimePurchaseActivity.statusLauncher.launch(statusIntent);
                return kotlin.Unit.INSTANCE;
            default:
                CharSequence charSequence = (CharSequence) first;
                int intValue = ((Number) second).intValue();
                yo.k.f(charSequence, "$this$$receiver");
                // Finds the first position at or after intValue that holds any char of the target
                // array, with case-sensitive matching because ignoreCase is false.
                int index = StringsKt.indexOfAny(charSequence, (char[]) this.target, intValue, false);
                // A hit returns the pair (index, 1), a one-character match length, e.g. searching
                // "a,b" for ',' from 0 gives (1, 1); no hit returns null.
                if (index >= 0) {
                    return new kotlin.Pair(Integer.valueOf(index), Integer.valueOf(1));
                }
                return null;
        }
    }
}
