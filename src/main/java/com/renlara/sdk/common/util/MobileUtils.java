/*
 * Gathers mobile radio details: a signal level and value that a listener keeps in static fields,
 * plus string summaries of the serving and neighboring cells. registerMobileSignalListener must
 * run on a thread with a Looper before getSignalLevel and getSignalValue can change from their
 * initial -1 and 1. unregisterMobileSignalListener stops updates and allows a later
 * re-registration. The cell queries are independent of the listener and read the telephony service
 * on demand. Each of them turns an exception into a fixed fallback, either "0_0_0_0" or 0.
 */
package com.renlara.sdk.common.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.renlara.sdk.common.Road7CommonLib;
import com.renlara.sdk.common.net.DeviceInfoManager;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Objects;

public class MobileUtils {
    /**
     * Set on the first register call and cleared on unregister. While it is non-null, further
     * register calls do nothing.
     */
    private static MobileSignalListener sMobileSignalListener = null;

    /**
     * Stays -1 until the first signal callback. After that it holds the clamped level, at most 4.
     */
    static int sSignalLevel = -1;
    /**
     * Starts at 1. The listener overwrites it only when READ_PHONE_STATE is granted and the branch
     * for the current network type produces a value.
     */
    static int sSignalValue = 1;

    public static void registerMobileSignalListener() {
        Context context = Road7CommonLib.getContext();
        if (context == null) {
            return;
        }

        // PhoneStateListener delivers its callbacks on the Looper of the thread that created it,
        // so a thread without a Looper is refused and the refusal is logged.
        if (Looper.myLooper() == null) {
            LogUtils.d("registerMobileSignalListener failed, looper is null");
            return;
        }
        try {
            LogUtils.i("注册移动信号监听-----");
            // Only the first pass creates and subscribes a listener. Later calls return through
            // this check.
            if (sMobileSignalListener == null) {
                sMobileSignalListener = new MobileSignalListener();
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Subscribes to signal-strength changes only. Updates arrive in
                // MobileSignalListener.onSignalStrengthsChanged.
                telephonyManager.listen(sMobileSignalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            LogUtils.d("registerMobileSignalListener exception:" + e.getMessage());
        }
    }

    public static void unregisterMobileSignalListener() {
        Context context = Road7CommonLib.getContext();
        if (context == null || sMobileSignalListener == null) {
            return;
        }

        try {
            LogUtils.i("注销移动信号监听-----");
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // LISTEN_NONE detaches the listener. Clearing the field afterwards lets the next
            // register call create and subscribe a fresh one.
            telephonyManager.listen(sMobileSignalListener, PhoneStateListener.LISTEN_NONE);
            sMobileSignalListener = null;
        } catch (Exception e) {
            LogUtils.d("unregisterMobileSignalListener:" + e.getMessage());
        }
    }

    public static int getSignalLevel() {
        return sSignalLevel;
    }

    public static int getSignalValue() {
        return sSignalValue;
    }

    public static String getNeighboringCellInfo(Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            // If getAllCellInfo returns null, the loop throws a NullPointerException. It is
            // caught, and the method falls back to "0_0_0_0".
            List<CellInfo> infoList = DeviceInfoManager.getInstance().getTelephonyManager().getAllCellInfo();
            int pci;    //物理小区识别码(Physical Cell id)
            int lac;    //Local Area Code(位置区域码)
            int cid;    //Cell Identity(基站编号)
            int rssi;    //接收的信号强度
            for (CellInfo info : infoList) {
                // Reset for each cell, so a CellInfo of an unlisted type appends "0_0_0_0;" rather
                // than the previous cell's values.
                pci = lac = cid = rssi = 0;
                //如果是4G
                if (info instanceof CellInfoLte) {
                    CellInfoLte cellInfoLte = (CellInfoLte) info;
                    CellIdentityLte cellIdentityLte = cellInfoLte.getCellIdentity();
                    pci = cellIdentityLte.getPci();
                    lac = cellIdentityLte.getTac();
                    cid = cellIdentityLte.getCi();
                    rssi = cellInfoLte.getCellSignalStrength().getDbm();
                    //如果是3G
                } else if (info instanceof CellInfoWcdma) {
                    CellIdentityWcdma cellIdentityWcdma = (CellIdentityWcdma) info.getCellIdentity();
                    pci = cellIdentityWcdma.getPsc();
                    cid = cellIdentityWcdma.getCid();
                    lac = cellIdentityWcdma.getLac();
                    rssi = -4;    //-4代表3G的电平
                } else if (info instanceof CellInfoGsm) {
                    CellIdentityGsm cellIdentityGsm = ((CellInfoGsm) info).getCellIdentity();
                    pci = -2;    //2g的没有pci码  分配为-2
                    lac = cellIdentityGsm.getLac();
                    cid = cellIdentityGsm.getCid();
                    rssi = -2;    //-2代表2g的强度
                } else if (info instanceof CellInfoCdma) {
                    CellIdentityCdma ceIdentityCdma = ((CellIdentityCdma) info.getCellIdentity());
                    pci = -3;    //cdma没有pci码，统一分配为-3
                    lac = -3;    //cdma没有lac，人为分配为-3
                    cid = ceIdentityCdma.getBasestationId();
                    rssi = -3;    //-3代表cdma的信号强度
                }

                // Each cell adds "pci_lac_cid_rssi;". For example, an LTE cell with PCI 12, TAC
                // 300, CI 4567 and -95 dBm yields "12_300_4567_-95;".
                sb.append(pci).append('_');
                sb.append(lac).append('_');
                sb.append(cid).append('_');
                sb.append(rssi).append(';');
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty builder means no cells were listed, or the query failed before the first
        // append.
        if (!TextUtils.isEmpty(sb)) {
            return sb.toString();
        }

        return "0_0_0_0";
    }

    /**
     * 单位 dBm
     *
     * @param context context
     * @return 信号强度
     */
    @SuppressLint("MissingPermission")
    public static int getMobileSignalValue(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            //getAllCellInfo有可能返回null
            List<CellInfo> infoList = telephonyManager.getAllCellInfo();
            // only the first cell is inspected
            for (CellInfo cellInfo : infoList) {
                // A WCDMA cell, or any other unlisted type, throws into the catch below. The
                // method then yields 0 even if later cells would match.
                if (cellInfo instanceof CellInfoGsm) {  //2G网络使用以下接口获取信号
                    CellSignalStrengthGsm gsm = ((CellInfoGsm) cellInfo).getCellSignalStrength();
                    return gsm.getDbm();
                } else if (cellInfo instanceof CellInfoCdma) {
                    CellSignalStrengthCdma cdma = ((CellInfoCdma) cellInfo).getCellSignalStrength();
                    return cdma.getDbm();
                } else if (cellInfo instanceof CellInfoLte) {
                    CellSignalStrengthLte lte = ((CellInfoLte) cellInfo).getCellSignalStrength();
                    return lte.getDbm();
                } else {
                    throw new Exception("Unknown type of cell signal!");
                }
            }
        } catch (Exception e) {
            LogUtils.e("Unable to obtain cell signal information");
        }
        // Reached when the list is empty or null, or when the first cell has an unlisted type. The
        // value 0 then means no reading.
        return 0;
    }

    public static String getPhoneCellInfo() {
        // A null context makes getSystemService throw inside the try, so the default "0_0_0_0" is
        // returned.
        Context context = Road7CommonLib.getContext();
        String cellInfo = "0_0_0_0";
        try {
            TelephonyManager mTelephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = "0_0_0_0";
            if (mTelephonyManager.getNetworkOperator() != null) {
                operator = mTelephonyManager.getNetworkOperator();
            }
            // The first three characters become the MCC and the rest the MNC; for example, "12345"
            // gives "123" and "45". An operator string shorter than three characters throws here,
            // and the method returns "0_0_0_0".
            String mcc = operator.substring(0, 3);
            String mnc = operator.substring(3);
            // Both stay -1 when the location is null or is neither GSM nor CDMA.
            int lac = -1, cid = -1;

            CellLocation cellLocation = mTelephonyManager.getCellLocation();
            if (cellLocation instanceof GsmCellLocation) {
                GsmCellLocation gsmlocation = (GsmCellLocation) cellLocation;
                lac = gsmlocation.getLac();
                cid = gsmlocation.getCid();
            } else if (cellLocation instanceof CdmaCellLocation) {
                CdmaCellLocation cdmalocation = (CdmaCellLocation) cellLocation;
                // For CDMA, the network ID fills the lac slot and the base station ID fills the
                // cid slot.
                lac = cdmalocation.getNetworkId();
                cid = cdmalocation.getBaseStationId();
            }
            // For example, mcc "123", mnc "45", LAC 7 and CID 89 give "123_45_7_89".
            cellInfo = mcc + "_" + mnc + "_" + lac + "_" + cid;
        } catch (Exception e) {
            LogUtils.d("getPhoneCellInfo exception:" + e.getMessage());
        }

        return cellInfo;
    }

    /**
     * Registered by registerMobileSignalListener. Each callback refreshes sSignalLevel and, when
     * permitted, sSignalValue, so the static getters return the latest reading.
     */
    static class MobileSignalListener extends PhoneStateListener {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            try {
                Method levelMethod;
                // Looks up getLevel by reflection on Android M and later, and getEvdoLevel on
                // earlier releases. A missing method throws, and the callback keeps the previous
                // values.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    levelMethod = SignalStrength.class.getMethod("getLevel");
                } else {
                    levelMethod = SignalStrength.class.getMethod("getEvdoLevel");
                }
                levelMethod.setAccessible(true);
                int level = (int) levelMethod.invoke(signalStrength);

                //信号强度最大4格，防止取到的是未定义值
                if (level > 4) {
                    level = 4;
                }
                // Stored before the permission check, so the level updates even without
                // READ_PHONE_STATE. For example, a raw level of 5 is stored as 4.
                sSignalLevel = level;

                // Without READ_PHONE_STATE, only the level is refreshed.
                if (PermissionUtils.hasPermission(Road7CommonLib.getContext(), Manifest.permission.READ_PHONE_STATE)) {
                    TelephonyManager tm = DeviceInfoManager.getInstance().getTelephonyManager();
                    if (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE) {
                        // Parses the tenth space-separated token of SignalStrength.toString(). A
                        // shorter string or a non-numeric token throws and leaves sSignalValue
                        // unchanged.
                        sSignalValue = Integer.parseInt(signalStrength.toString().split(" ")[9]);
                    } else if (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSDPA || tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPA || tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSUPA || tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS) {
                        // For these 3G types, the value depends on the provider name. One fixed
                        // name sets 0, a second reads getCdmaDbm and a third reads getEvdoDbm; any
                        // other name keeps the previous value.
                        String yys = DeviceInfoManager.getInstance().getProvidersName();
                        if (Objects.equals(yys, "中国移动")) {
                            sSignalValue = 0;
                        } else if (Objects.equals(yys, "中国联通")) {
                            sSignalValue = signalStrength.getCdmaDbm();
                        } else if (Objects.equals(yys, "中国电信")) {
                            sSignalValue = signalStrength.getEvdoDbm();
                        }
                    } else {
                        int asu = signalStrength.getGsmSignalStrength();
                        // An ASU of 99 is skipped. Other ASU values map linearly to dBm; for
                        // example, asu 10 gives 10 * 2 - 113 = -93.
                        if (asu != 99) {
                            sSignalValue = asu * 2 - 113;
                        }
                    }
                }
            } catch (Exception e) {
                // signal values are best effort; keep the previous ones
            }
        }
    }
}
