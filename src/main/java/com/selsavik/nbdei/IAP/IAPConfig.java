package com.selsavik.nbdei.IAP;

import java.util.ArrayList;
import java.util.Arrays;

public class IAPConfig {

    public static final String BASE_64_ENCODED_PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    private static String IAP1 = "per_month";
    private static String IAP2 = "per_3_months";
    private static String IAP3 = "per_year";

    private static String appBundleId="com.selsavik.nbdei.";

    //IAP产品的 id, 可以包含多个Id; ConnectAppleIntervalDays为间隔多少天验证一次IAP
    public static final int ConnectAppleIntervalDays = 4;

    /**
     * Each product id is the bundle prefix plus a suffix, e.g. "com.selsavik.nbdei." + "per_month"
     * gives "com.selsavik.nbdei.per_month"; changing the prefix renames all three ids.
     */
    public static final ArrayList<String> productIdentifiers = new ArrayList<String>(Arrays.asList(appBundleId+IAP1, appBundleId+IAP2, appBundleId+IAP3));

}
