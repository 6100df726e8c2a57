// Stand-in for AppsFlyer's ad revenue connector (com.appsflyer:adrevenue, not served here): records each ad
// revenue report in the log instead of sending it to AppsFlyer.
package com.appsflyer.adrevenue;

import android.util.Log;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import java.util.Currency;
import java.util.Map;

public final class AppsFlyerAdRevenue {
    private AppsFlyerAdRevenue() {}

    public static void logAdRevenue(String monetizationNetwork, MediationNetwork mediationNetwork,
            Currency currency, double revenue, Map<String, String> nonMandatory) {
        Log.i("AppsFlyerAdRevenue", monetizationNetwork + " " + mediationNetwork + " " + revenue + " "
                + currency.getCurrencyCode() + " " + nonMandatory);
    }
}
