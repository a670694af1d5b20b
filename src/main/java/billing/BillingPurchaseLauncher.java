/*
 * Starts a Play Billing purchase for the first SKU of a details query and handles the purchase
 * results that come back. launchBillingFlow checks the SKU, builds the purchase parameters, tests
 * them against the capability flags of the host's billing client, then waits up to 5000 ms on a
 * Future for a buy intent and opens ProxyBillingActivity with it. After the client checks, each
 * failure hands a result and its own numeric code to the billing client and returns early.
 * onPurchasesUpdated routes the outcome to the host PurchaseHandler, either through coroutines on
 * GlobalScope or through its error display.
 */
package billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import g4.x_2;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zzb;

import app.common.dialer.ui.base.BaseActivity;
import app.billing.PurchaseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import android.util.Log;
import org.json.JSONException;
import org.json.JSONObject;

import g4.o_2;
import g4.p_2;
import g4.t_2;
import g4.v_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.GlobalScope;

public final class BillingPurchaseLauncher implements PurchasesUpdatedListener {
    /**
     * The handler whose billingClient, activity, viewModel and showError both callbacks use; it is
     * set once in the constructor.
     */
    public final PurchaseHandler host;

    public BillingPurchaseLauncher(PurchaseHandler purch) {
        host = purch;
    }

    /**
     * p0 is the details query result and p1 its SKU list; only index 0 of p1 is bought. Failures
     * before the client lookup go to showError, and a null billingClient ends the call without any
     * message.
     */
    public void launchBillingFlow(BillingResult p0, ArrayList p1) {
        PurchaseHandler purch = host;
        PurchaseListener bc;
        Intrinsics.checkNotNullParameter(p0, "billingResult");

        boolean shouldUseOverviewOfferBillingState = true;
        if (p0.getResponseCode() == 0) {
            if (p1 != null && p1.size() > 0) {
                // Only the first SKU of the query result is purchased.
                SkuDetails skuDetails = (SkuDetails) p1.get(0);

                ArrayList<SkuDetails> skuDetailsParamsList = new ArrayList<>();

                skuDetailsParamsList.add(skuDetails);
                boolean empty = skuDetailsParamsList.isEmpty();
                if (empty) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                if (empty) {
                    throw null;
                }
                // A null first element fails here with IllegalArgumentException rather than later
                // with a NullPointerException.
                if (skuDetailsParamsList.contains(null)) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
                // With several SKUs, each type must match the first unless either side is
                // play_pass_subs, and each packageName must match under the same exemption; subs
                // plus inapp throws, while subs plus play_pass_subs passes.
                if (skuDetailsParamsList.size() > 1) {
                    SkuDetails skuDetails2 = skuDetailsParamsList.get(0);
                    String firstType = skuDetails2.getType();
                    int count = skuDetailsParamsList.size();
                    for (int i = 0; i < count; i++) {
                        SkuDetails other = skuDetailsParamsList.get(i);
                        if (!firstType.equals("play_pass_subs") && !other.getType().equals("play_pass_subs") && !firstType.equals(other.getType())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String skuPackageName = json(skuDetails2).optString("packageName");
                    int count2 = skuDetailsParamsList.size();
                    for (int i = 0; i < count2; i++) {
                        SkuDetails other2 = skuDetailsParamsList.get(i);
                        if (!firstType.equals("play_pass_subs") && !other2.getType().equals("play_pass_subs") && !skuPackageName.equals(json(other2).optString("packageName"))) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }
                x_2 project6sPurchaseRecordType;
                project6sPurchaseRecordType = new x_2(1, (byte) 0);
                // b records whether the first SKU's JSON has a non-empty packageName; the request
                // then needs bc.k, and b is passed on to p_2.
                project6sPurchaseRecordType.b = !empty && !json(skuDetailsParamsList.get(0)).optString("packageName").isEmpty();
                if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) {
                    shouldUseOverviewOfferBillingState = false;
                }
                boolean noOldPurchase = TextUtils.isEmpty(null);
                if (shouldUseOverviewOfferBillingState && !noOldPurchase) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                project6sPurchaseRecordType.c = null;
                // e holds a copy of the SKU list and d an empty list; both are read back below
                // when the request is assembled.
                project6sPurchaseRecordType.e = new ArrayList<>(skuDetailsParamsList);
                project6sPurchaseRecordType.d = ImmutableList.of();
                bc = purch.billingClient;
                if (bc != null) {
                    Activity hostActivity = (BaseActivity) purch.activity;
                    // The purchase is tried only when bc.d and its d field are non-null; otherwise
                    // the final else passes code 12 with v_2.r to bc.k, and nothing reaches bc.h.
                    if (bc.d != null && bc.d.d != null) {
                        boolean ok = bc.d();
                        int responseCode;
                        BillingResult billingResultTemp;
                        PurchaseListener billingConn;
                        List list;
                        boolean hasSkuPackage = ok;
                        int apiVersion;
                        Future future;
                        // When bc.d() is false the flow stops with v_2.k and code 2. Each early
                        // exit below passes t_2.a(code, 2, result) to bc.k and the same result to
                        // bc.h, each with its own code.
                        if (!ok) {
                            billingResultTemp = v_2.k;
                            bc.k(t_2.a(2, 2, billingResultTemp));
                            bc.h(billingResultTemp);
                            return;
                        }
                        ArrayList<SkuDetails> arrayList = new ArrayList<>();
                        arrayList.addAll((ArrayList) project6sPurchaseRecordType.e);
                        list = (List) project6sPurchaseRecordType.d;
                        skuDetails = (SkuDetails) Iterables.getFirst((List) arrayList, null);
                        // purchases with product details params are not supported here
                        if (Iterables.getFirst(list, null) != null) {
                            throw new ClassCastException();
                        }
                        skuDetails.getClass();
                        // productIdStr and the type str come from the first SKU and go to
                        // whichever request is built, p_2 or o_2.
                        String productIdStr = json(skuDetails).optString("productId");
                        String str = skuDetails.getType();

                        // A subs SKU needs bc.i; when it is false the flow ends with v_2.m and
                        // code 9. Other types skip this check.
                        if (str.equals("subs")) {
                            if (!bc.i) {
                                Log.w("BillingClient", "Current client doesn't support subscriptions.");
                                billingResultTemp = v_2.m;
                                billingConn = bc;
                                billingConn.k(t_2.a(9, 2, billingResultTemp));
                                billingConn.h(billingResultTemp);
                                return;
                            }
                        }
                        if (project6sPurchaseRecordType.b && !bc.k) {
                            Log.w("BillingClient", "Current client doesn't support extra params for buy intent.");
                            billingResultTemp = v_2.g;
                            billingConn = bc;
                            billingConn.k(t_2.a(18, 2, billingResultTemp));
                            billingConn.h(billingResultTemp);
                            return;
                        }
                        // A purchase of more than one item needs bc.p (code 19), and a purchase
                        // with product details needs bc.q (code 20).
                        if (arrayList.size() > 1 && !bc.p) {
                            Log.w("BillingClient", "Current client doesn't support multi-item purchases.");
                            billingResultTemp = v_2.n;
                            billingConn = bc;
                            billingConn.k(t_2.a(19, 2, billingResultTemp));
                            billingConn.h(billingResultTemp);
                            return;
                        }
                        if (!list.isEmpty() && !bc.q) {
                            Log.w("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                            billingResultTemp = v_2.p;
                            billingConn = bc;
                            billingConn.k(t_2.a(20, 2, billingResultTemp));
                            billingConn.h(billingResultTemp);
                            return;
                        }
                        // When bc.k is true, a full parameter Bundle is sent through p_2 with a
                        // chosen API version. Otherwise only the product id and type go through
                        // o_2, and the error code used later defaults to 80 instead of 78.
                        if (bc.k) {
                            boolean extraParamsEnabled = bc.l;
                            bc.u.getClass();
                            bc.u.getClass();
                            boolean alternativeBillingEnabled = bc.v;
                            // The bundle starts with bc.b under playBillingLibraryVersion.
                            // enablePendingPurchases and enableAlternativeBilling are added only
                            // when bc.l and bc.v are true.
                            Bundle flowParams = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair("playBillingLibraryVersion", bc.b));
                            if (!TextUtils.isEmpty(null)) {
                                flowParams.putString("accountId", null);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                flowParams.putString("obfuscatedProfileId", null);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                flowParams.putStringArrayList("skusToReplace", new ArrayList<String>(Arrays.asList((String) null)));
                            }
                            if (!TextUtils.isEmpty(null)) {
                                flowParams.putString("oldSkuPurchaseToken", null);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                flowParams.putString("oldSkuPurchaseId", null);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                flowParams.putString("originalExternalTransactionId", null);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                flowParams.putString("paymentsPurchaseParams", null);
                            }
                            if (extraParamsEnabled) {
                                flowParams.putBoolean("enablePendingPurchases", true);
                            }
                            if (alternativeBillingEnabled) {
                                flowParams.putBoolean("enableAlternativeBilling", true);
                            }
                            if (!arrayList.isEmpty()) {
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokenList = new ArrayList<>();
                                ArrayList<String> offerIdList = new ArrayList<>();
                                ArrayList<Integer> offerTypeList = new ArrayList<>();
                                ArrayList<String> docIdList = new ArrayList<>();
                                boolean hasOfferIdToken = false;
                                boolean hasOfferId = false;
                                boolean hasOfferType = false;
                                boolean hasDocId = false;
                                // The four offer lists stay aligned with the SKU list by index,
                                // one entry per SKU even when empty, because each list goes into
                                // the bundle whole. A list is included only if at least one entry
                                // is non-empty, or non-zero for offer_type; SKUs with offer_id "a"
                                // and none give SKU_OFFER_ID_LIST ["a", ""].
                                for (SkuDetails detail : arrayList) {
                                    // Unlike the offer lists, skuDetailsTokens collects only
                                    // non-empty tokens, so its indexes need not match the SKU
                                    // list.
                                    if (!json(detail).optString("skuDetailsToken").isEmpty()) {
                                        skuDetailsTokens.add(json(detail).optString("skuDetailsToken"));
                                    }
                                    // offerIdToken is read first, and offer_id_token only when the
                                    // former is empty.
                                    String token = json(detail).optString("offerIdToken");
                                    if (token.isEmpty())
                                        token = json(detail).optString("offer_id_token");

                                    String offerId = json(detail).optString("offer_id");
                                    int type = json(detail).optInt("offer_type");
                                    String docId = json(detail).optString("serializedDocid");
                                    offerIdTokenList.add(token);
                                    hasOfferIdToken |= !TextUtils.isEmpty(token);

                                    offerIdList.add(offerId);
                                    hasOfferId |= !TextUtils.isEmpty(offerId);

                                    offerTypeList.add(type);
                                    hasOfferType |= type != 0;

                                    hasDocId |= !TextUtils.isEmpty(docId);
                                    docIdList.add(docId);
                                }
                                if (!skuDetailsTokens.isEmpty()) {
                                    flowParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                if (hasOfferIdToken) {
                                    flowParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokenList);
                                }
                                if (hasOfferId) {
                                    flowParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIdList);
                                }
                                if (hasOfferType) {
                                    flowParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypeList);
                                }
                                if (hasDocId) {
                                    flowParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", docIdList);
                                }
                                // The first SKU already travels as productIdStr, so additionalSkus
                                // and additionalSkuTypes hold index 1 onward; three SKUs give two
                                // entries in each.
                                if (arrayList.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<String>(arrayList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<String>(arrayList.size() - 1);

                                    for (int i = 1; i < arrayList.size(); ++i) {
                                        additionalSkus.add(json(((SkuDetails) arrayList.get(i))).optString("productId"));
                                        additionalSkuTypes.add(((SkuDetails) arrayList.get(i)).getType());
                                    }
                                    flowParams.putStringArrayList("additionalSkus", additionalSkus);
                                    flowParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                                hasSkuPackage = true;
                            } else {
                                // Reached only when arrayList is empty. SKU_OFFER_ID_TOKEN_LIST is
                                // added here even when empty, so the bc.n check below applies to
                                // this branch.
                                ArrayList<String> additionalSkuList = new ArrayList<String>(list.size() - 1);
                                ArrayList<String> additionalSkuTypeList = new ArrayList<String>(list.size() - 1);

                                ArrayList<String> detailsTokens = new ArrayList<>();
                                ArrayList<String> offerTokens = new ArrayList<>();
                                ArrayList<String> docIds = new ArrayList<>();
                                if (list.size() > 0) {
                                    throw new ClassCastException();
                                }
                                flowParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                if (!detailsTokens.isEmpty()) {
                                    flowParams.putStringArrayList("skuDetailsTokens", detailsTokens);
                                }
                                if (!docIds.isEmpty()) {
                                    flowParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", docIds);
                                }
                                if (!additionalSkuList.isEmpty()) {
                                    flowParams.putStringArrayList("additionalSkus", additionalSkuList);
                                    flowParams.putStringArrayList("additionalSkuTypes", additionalSkuTypeList);
                                }
                                hasSkuPackage = true;
                            }
                            // Any bundle holding SKU_OFFER_ID_TOKEN_LIST needs bc.n; without it
                            // the flow ends with v_2.o and code 21.
                            if (flowParams.containsKey("SKU_OFFER_ID_TOKEN_LIST")) {
                                if (!bc.n) {
                                    billingResultTemp = v_2.o;
                                    billingConn = bc;
                                    billingConn.k(t_2.a(21, 2, billingResultTemp));
                                    billingConn.h(billingResultTemp);
                                    return;
                                }
                            }
                            // hasSkuPackage stays true only when the first SKU has a packageName,
                            // which is also sent as skuPackageName; an empty one lowers the API
                            // version chosen below.
                            if (!TextUtils.isEmpty(json(skuDetails).optString("packageName"))) {
                                flowParams.putString("skuPackageName", json(skuDetails).optString("packageName"));
                            } else {
                                hasSkuPackage = false;
                            }
                            if (!TextUtils.isEmpty(null)) {
                                flowParams.putString("accountName", null);
                            }
                            // A PROXY_PACKAGE extra on the host activity's launching intent is
                            // forwarded as proxyPackage, together with that package's installed
                            // versionName, or "package not found" when the package manager of bc.e
                            // does not know it. A null intent is only logged.
                            Intent intent = hostActivity.getIntent();
                            if (intent == null) {
                                Log.w("BillingClient", "Activity's intent is null.");
                            }
                            else {
                                if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                    flowParams.putString("proxyPackage", proxyPackage);
                                    try {
                                        PackageInfo info = bc.e.getPackageManager().getPackageInfo(proxyPackage, 0);
                                        flowParams.putString("proxyPackageVersion", info.versionName);

                                    } catch (PackageManager.NameNotFoundException unused) {
                                        flowParams.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                            }
                            // highest billing API version the client supports for this request
                            if (!bc.q || list.isEmpty()) {
                                // With bc.q false, bc.o true and a non-empty packageName the
                                // version is 15. With an empty packageName it is 9 when bc.l is
                                // true and 6 when it is false. Version 17 needs bc.q and a
                                // non-empty product-details list.
                                if (!bc.o || !hasSkuPackage) {
                                    if (bc.l) {
                                        apiVersion = 9;
                                    } else {
                                        apiVersion = 6;
                                    }
                                } else {
                                    apiVersion = 15;
                                }
                            } else {
                                apiVersion = 17;
                            }
                            // Both requests go to bc.j with 5000 ms and bc.c. responseCode holds
                            // the code used if the returned bundle reports an error: 78 for p_2,
                            // 80 for o_2.
                            future = bc.j(new p_2(bc, apiVersion, productIdStr, str, project6sPurchaseRecordType, flowParams), 5000L, null, bc.c);
                            billingConn = bc;
                            responseCode = 78;
                        } else {
                            future = bc.j(new o_2(bc, productIdStr, str, 2), 5000L, null, bc.c);
                            billingConn = bc;
                            responseCode = 80;
                        }

                        try {

                            // A null Future ends the flow with v_2.k and code 25.
                            if (future == null) {
                                billingResultTemp = v_2.k;
                                billingConn.k(t_2.a(25, 2, billingResultTemp));
                                billingConn.h(billingResultTemp);
                                return;
                            } else {
                                // The wait is capped at 5000 ms. A timeout or a cancellation lands
                                // in the first catch (v_2.l, code 4), and any other exception in
                                // the second (v_2.k, code 5).
                                Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int errorCode = g4.v_2.responseCode(bundle);
                                String debugMessage = g4.v_2.debugMessage(bundle);
                                // A non-zero response code in the bundle becomes the reported
                                // result, built from that code and its debug message. Code 23
                                // replaces 78 or 80 whenever the bundle is non-null.
                                if (errorCode != 0) {
                                    Log.w("BillingClient", "Unable to buy item, Error response code: " + errorCode);
                                    billingResultTemp = v_2.a(errorCode, debugMessage);
                                    if (bundle != null) {
                                        responseCode = 23;
                                    }
                                    billingConn.k(t_2.a(responseCode, 2, billingResultTemp));
                                    billingConn.h(billingResultTemp);
                                    return;
                                } else {
                                    // On success the BUY_INTENT PendingIntent from the bundle is
                                    // placed on an intent for ProxyBillingActivity, which the host
                                    // activity starts.
                                    Intent intent2 = new Intent(hostActivity, ProxyBillingActivity.class);
                                    intent2.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                                    hostActivity.startActivity(intent2);

                                }
                            }

                        } catch (CancellationException | TimeoutException e) {

                            Log.w("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                            billingResultTemp = v_2.l;
                            billingConn.k(t_2.a(4, 2, billingResultTemp));
                            billingConn.h(billingResultTemp);
                            return;
                        } catch (Exception e2) {
                            Log.w("BillingClient", "Exception while launching billing flow. Try to reconnect", e2);
                            billingResultTemp = v_2.k;
                            billingConn.k(t_2.a(5, 2, billingResultTemp));
                            billingConn.h(billingResultTemp);
                            return;
                        }

                        billingResultTemp = v_2.a;
                    } else {
                        bc.k(t_2.a(12, 2, v_2.r));
                    }
                }
            } else {
                // A successful query with a null or empty SKU list shows "Item not Found".
                purch.showError("Item not Found");
            }
        } else {
            purch.showError(" Error " + p0.getDebugMessage());
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult p0, List list) {
        Intrinsics.checkNotNullParameter(p0, "billingResult");

        int responseCode = p0.getResponseCode();

        PurchaseHandler purch = host;
        GlobalScope scope = GlobalScope.INSTANCE;
        // These are Play Billing response codes. 0 (OK) with a non-null list starts
        // androidx.lifecycle.t_2 with the purchases and kind 13, and 7 (ITEM_ALREADY_OWNED) starts
        // SyncSuspendLambda with kind 6, both on GlobalScope. 0 with a null list falls through to
        // the error message.
        if (responseCode == 0 && list != null) {
            app.coroutines.CoroutineHelper.launch(scope, null, new androidx.lifecycle.t_2(purch, list, null, 13), 3);
        } else if (responseCode == 7) {
            app.coroutines.CoroutineHelper.launch(scope, null, new androidx.work.SyncSuspendLambda(purch, null, 6), 3);
        } else if (responseCode == 1) {
            purch.viewModel.invoke(Boolean.TRUE);
            purch.showError("Purchase Canceled");
        } else {
            purch.showError("Error " + p0.getDebugMessage());
        }
    }

    // SkuDetails keeps its JSON to itself; its original JSON is read again.
    private static JSONObject json(SkuDetails details) {
        try {
            // The JSON is parsed again on each call, so the loops above parse each SKU several
            // times.
            return new JSONObject(details.getOriginalJson());
        } catch (JSONException e) {
            // Malformed JSON becomes an unchecked IllegalArgumentException. Every json call in
            // launchBillingFlow sits outside its try block, so the exception escapes the method.
            throw new IllegalArgumentException(e);
        }
    }
}
