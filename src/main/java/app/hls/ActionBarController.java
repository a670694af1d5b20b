/*
 * Keeps one of three unrelated kinds of state in untyped fields, chosen by the constructor used
 * and recorded in kind: HLS cipher data, a pair of purchase broadcast receivers with their
 * context, or an activity's search box and action bar slide animation. Each method casts the
 * fields to the types its own kind stores and relies on them holding those types. The static
 * helpers convert keys between bytes and hex text.
 */
package app.hls;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import app.incall.buttons.ListenerAdapter;
import app.holder2.MultiHolder;
import app.webview.feature.ReceiverCompat;

import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.aldevan.solsavel.ringtone.app.widget.SearchEditTextLayout;

import com.android.billingclient.api.PurchasesUpdatedListener;
import billing.PurchaseReceiver;

import java.math.BigInteger;
import java.util.Objects;

import javax.crypto.Cipher;

import search.ChoiceBinder;

import app.logging.Log2;

public final class ActionBarController {
    public boolean isUp;
    // 0: cipher state, 1: billing broadcast registration, 2: action bar controller
    public final int kind;
    /**
     * Field use by kind: for 0, host is the Cipher, config the key URL, receiver the key and
     * localReceiver the IV; for 1, host is the Context and receiver and localReceiver are the two
     * PurchaseReceivers; for 2, host is the activity and localReceiver the slide ValueAnimator.
     */
    public Object host;
    public Object searchLayout;
    public Object config;
    public Object receiver;
    public Object localReceiver;

    public ActionBarController() {
        kind = 0;
    }

    /**
     * Writes each byte as two lowercase hex digits, with negative bytes read as unsigned, so
     * {0x0a, -1} gives "0aff"; null gives an empty string.
     */
    public static String toHex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                s.append(String.format("%02x", b));
            }
        }
        return s.toString();
    }

    /**
     * @param hex hex version of the key
     * @return key as byte array
     */
    public static byte[] hexToBytes(String hex) {
        // The string is parsed as one number and its low 128 bits are kept as 16 big-endian bytes:
        // short input gets leading zero bytes, so "0102" yields fourteen zeros then 0x01, 0x02,
        // and digits beyond the last 32 are dropped.
        byte[] k = new byte[16];
        BigInteger i = new BigInteger(hex, 16);
        BigInteger mask = new BigInteger("ff", 16);
        for (int j = 0; j < 16; ++j) {
            k[15 - j] = (byte) (i.shiftRight(8 * j).and(mask).byteValue());
        }
        return k;
    }

    public void onSearchBoxTapped() {
        DialtactsActivity activity = (DialtactsActivity) host;
        Log2.log(Log.DEBUG, "ActionBarController.onSearchBoxTapped", "isInSearchUi " + activity.isInSearchUi());

        if (!activity.isInSearchUi()) {
            ((SearchEditTextLayout) searchLayout).expand(true, true);
        }
    }

    public void slideActionBar(boolean up, boolean animate) {
        DialtactsActivity activity = (DialtactsActivity) host;
        Log2.log(Log.DEBUG, "ActionBarController.slidingActionBar", "up: %b, animate: %b", up, animate);

        // A running slide is cancelled and loses its listeners first, so it cannot keep moving the
        // bar after this request.
        if (localReceiver != null && ((ValueAnimator) localReceiver).isRunning()) {
            ((ValueAnimator) localReceiver).cancel();
            ((ValueAnimator) localReceiver).removeAllUpdateListeners();
        }
        if (animate) {
            // Runs from 0 to 1 when sliding up and from 1 to 0 when sliding down; the kind 2
            // listener receives each animation frame.
            localReceiver = up ? ValueAnimator.ofFloat(0f, 1f) : ValueAnimator.ofFloat(1f, 0f);
            ((ValueAnimator) localReceiver).addUpdateListener(new ListenerAdapter(this, 2));
            ((ValueAnimator) localReceiver).start();
        } else {
            // Without animation the hide offset jumps straight to the full bar height (up) or to 0
            // (down).
            int endValue = up ? activity.actionBarHeight : 0;
            Objects.requireNonNull(activity.getSupportActionBar()).setHideOffset(endValue);
        }
        this.isUp = up;
    }

    public void setPurchaseListening(boolean set) {
        IntentFilter purchaseFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        IntentFilter localPurchaseFilter = new IntentFilter("com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED");
        localPurchaseFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");

        this.isUp = set;

        ((PurchaseReceiver) localReceiver).register((Context) host, localPurchaseFilter);

        if (isUp) {
            PurchaseReceiver purchaseReceiver = (PurchaseReceiver) receiver;
            Context context = (Context) host;
            // Locking the receiver and checking its registered flag keeps repeated calls from
            // registering it twice.
            synchronized (purchaseReceiver) {
                if (!purchaseReceiver.registered) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        // On API 33 and later the flag is Context.RECEIVER_EXPORTED (2) or
                        // RECEIVER_NOT_EXPORTED (4); older releases instead limit senders to apps
                        // holding the billing broadcast permission.
                        int f = purchaseReceiver.exported ? 2 : 4;
                        ReceiverCompat.registerReceiver(context, purchaseReceiver, purchaseFilter, f);
                    } else {
                        context.registerReceiver(purchaseReceiver, purchaseFilter,
                                "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST",
                                null);
                    }
                    purchaseReceiver.registered = true;
                }
            }
        } else {
            ((PurchaseReceiver) receiver).register((Context) host, purchaseFilter);
        }
    }

    @Override
    public String toString() {
        // Only kind 0 has a custom form, showing the cipher, key URL and hex key and IV.
        switch (kind) {
            case 0:
                return "net.chrislongo.hls.Crypto{" +
                        "cipher=" + ((Cipher) host) +
                        ", keyUrl='" + ((String) config) + '\'' +
                        ", key=" + ((toHex((byte[]) receiver))) +
                        ", iv=" + (toHex((byte[]) localReceiver)) +
                        '}';

            default:
                return super.toString();
        }
    }

    public ActionBarController(Context context, PurchasesUpdatedListener playbackConfig, MultiHolder holder) {
        kind = 1;
        host = context;
        searchLayout = playbackConfig;
        config = holder;
        receiver = new PurchaseReceiver(this, true);
        localReceiver = new PurchaseReceiver(this, false);
    }

    public ActionBarController(DialtactsActivity activity, SearchEditTextLayout
            searchEditTextLayout) {
        kind = 2;
        config = new ChoiceBinder(this, 0);
        receiver = new ChoiceBinder(this, 1);
        host = activity;
        searchLayout = searchEditTextLayout;
    }
}
