/*
 * Keeps receipts in memory under two keys, pending and verifying, and mirrors each key's list into
 * the encrypted PaymentConfig store. At construction it fills the pending key from both saved
 * lists. The verifying key is created empty on first access. Every public call passes through
 * validType and getReceipts, and any change made with isWaitSave set ends in saveDataTemporary.
 * Lookups match receipts by ReceiptInfo equality.
 */
package vng.com.sdk.internal.core.payment.models

import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.internal.core.data.models.PaymentConfig
import vng.com.sdk.internal.core.data.models.PurchaseVerifyState
import vng.com.sdk.internal.core.data.models.ReceiptInfo
import vng.com.sdk.internal.core.helper.CallbackWithScope
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.extensions.retrieveDataStore
import vng.com.sdk.internal.core.helper.extensions.updateDataStore
import vng.com.sdk.internal.core.helper.gson.GsonUtils

@Singleton
class ReceiptStore @Inject constructor(
    val paymentConfigStore: EncryptedDataStoreSerializer<PaymentConfig>,

    ) {
    /**
     * Maps a receipt key to its mutable list; only keys accepted by validType are ever written
     * into it.
     */
    private val receiptDataStore: HashMap<String, ArrayList<ReceiptInfo>> = hashMapOf()

    init {
        // Both stored lists are loaded back as pending receipts
        paymentConfigStore.retrieveDataStore(CallbackWithScope(success = { data ->
            val dataList = ArrayList<ReceiptInfo>()
            dataList.addAll(data.pendingVerifyList)
            dataList.addAll(data.verifyingList)
            receiptDataStore["gtPendingReceipt"] = dataList
            SdkLogger.debug(SdkLogger.LogType.payment, "Loaded receipt data: ${GsonUtils.toJson(receiptDataStore)}")
        }))
    }

    /**
     * Appends only when the receipt is not already in that key's list, so a duplicate is a silent
     * no-op; saving happens only after a real add and only when isWaitSave is set.
     */
    private fun addReceipt(type: String, receiptInfo: ReceiptInfo, isWaitSave: Boolean) {
        val receipts = getReceipts(type=type)
        val receiptHasSet = if (receipts?.contains(receiptInfo) == false) receipts else null
        val receiptHasAdd = receiptHasSet?.also { it.add(receiptInfo) }
        receiptHasAdd?.also {
            receiptDataStore[type] = it
            if (isWaitSave) saveDataTemporary(type=type)
        }
    }

    // Only the pending and verifying receipt keys are accepted
    private fun validType(type: String): Boolean {
        if (type.isNullOrEmpty() || !(type == "gtPendingReceipt" || type == "gtVerifyReceipt")) {
            return false
        }
        return true
    }

    /**
     * Copies the whole in-memory list for the key into the matching PaymentConfig field through
     * updateDataStore, not just the receipt that changed.
     */
    private fun saveDataTemporary(type: String) {
        if (!validType(type)) return
        if (type == "gtPendingReceipt") {
            paymentConfigStore.updateDataStore({
                it.pendingVerifyList = getReceipts(type)
                SdkLogger.debug(SdkLogger.LogType.payment, "Saved pending verify receipts: ${it.pendingVerifyList}")
                it
            })
        } else if (type  == "gtVerifyReceipt") {
            paymentConfigStore.updateDataStore({
                it.verifyingList = getReceipts(type)
                SdkLogger.debug(SdkLogger.LogType.payment, "Saved verifying receipts: ${it.verifyingList}")
                it
            })
        }
    }

    // Removes the receipt when it is stored under the given type
    fun removeStoredReceipt(type: String, receiptInfo: ReceiptInfo, isWaitSave: Boolean): Boolean {
        if (!validType(type)) return false
        if (containReceipt(type, receiptInfo)) {
            removeReceipt(type, receiptInfo, isWaitSave)
            return true
        }
        return false
    }

    fun removeStoredReceipt(type: String, receiptInfo: ReceiptInfo): Boolean {
        return removeStoredReceipt(type, receiptInfo, true)
    }

    fun containReceipt(type: String, receiptInfo: ReceiptInfo): Boolean {
        return indexOfReceipt(type, receiptInfo) != -1
    }

    fun haveReceipt(type: String): Boolean {
        return getReceipts(type).isNotEmpty()
    }

    /**
     * Splits the key's list in one pass: stale receipts whose state is not CONSUME are returned,
     * and the rest are kept and saved back. For example, stale A, fresh B and stale-but-consumed C
     * return [A] and leave [B, C] stored.
     */
    fun getOutDateReceiptArray(type: String): List<ReceiptInfo> {
        if (!validType(type)) return listOf()
        val retList = ArrayList<ReceiptInfo>()
        val listNotOutDate = ArrayList<ReceiptInfo>()
        getReceipts(type).forEach {
            if (it.isTimeCallVerifyStale && it.state != PurchaseVerifyState.CONSUME)
            retList.add(it)
            else {
                listNotOutDate.add(it)
            }
        }
        val newDataTemp = ArrayList<ReceiptInfo>()
        newDataTemp.addAll(listNotOutDate)
        // A new list replaces the old one rather than editing it in place.
        receiptDataStore[type] = newDataTemp
        saveDataTemporary(type)
        return retList
    }

    private fun removeReceipt(type: String, receiptInfo: ReceiptInfo, isWaitSave: Boolean) {
        val receipts = getReceipts(type)
        val receiptHasSet = if (receipts.contains(receiptInfo)) receipts else null
        val receiptHasRemove = receiptHasSet?.also { it.remove(receiptInfo) }
        receiptHasRemove?.also {
            receiptDataStore[type] = it
            if (isWaitSave) saveDataTemporary(type)
        }
    }

    private fun indexOfReceipt(type: String, receiptInfo: ReceiptInfo): Int {
        return getReceipts(type).indexOf(receiptInfo)
    }

    /**
     * Each receipt goes through putReceipt without saving, and a single save then covers the
     * batch; an invalid key or an empty list returns false before anything changes.
     */
    fun storeReceipts(type: String, listReceiptInfo: ArrayList<ReceiptInfo>): Boolean {
        if (!validType(type) || listReceiptInfo.isNullOrEmpty()) return false

        listReceiptInfo.forEach {
            putReceipt(type, it, false)
        }
        saveDataTemporary(type)
        return true
    }

    /**
     * Pending receipts are searched before verifying ones, so a product present under both keys
     * yields the pending receipt.
     */
    fun getReceiptByItemID(itemID: String): ReceiptInfo? {
        val pendingReceipts = getReceipts("gtPendingReceipt")
        val receipt = pendingReceipts.firstOrNull {
            it.productId == itemID
        }
        if (receipt != null) return receipt

        val verifyingReceipts = getReceipts("gtVerifyReceipt")
        return verifyingReceipts.firstOrNull {
            it.productId == itemID
        }
    }

    /**
     * Skips CONSUME receipts and picks the one with the lowest countVerified; with counts 3 and 1
     * the second wins, and no candidates gives null.
     */
    fun getFirstPurchaseTimeReceiptInfo(type: String): ReceiptInfo? {
        if (!validType(type)) return null
        return getReceipts(type).filter { it.state != PurchaseVerifyState.CONSUME }
            .minByOrNull { it.countVerified }
    }

    /**
     * Returns the live list from the map, creating and storing an empty one on first access, so
     * callers mutate the store directly; an invalid key gets a throwaway list that is never
     * stored.
     */
    private fun getReceipts(type: String): ArrayList<ReceiptInfo> {
        if (!validType(type)) return arrayListOf()
        var receipts = receiptDataStore[type]
        if (receipts == null) {
            receipts = arrayListOf()
            receiptDataStore[type] = receipts
        }
        return receipts!!
    }

    fun saveReceipt(type: String, receiptInfo: ReceiptInfo): Boolean {
        return putReceipt(type, receiptInfo, true)
    }

    // Adds a receipt that is not stored yet, otherwise tries to replace the stored one
    fun putReceipt(type: String, receiptInfo: ReceiptInfo, isWaitSave: Boolean): Boolean {
        if (!validType(type)) return false
        // The stored check covers both keys, so a receipt held only under the other key reaches
        // replaceReceipt with index -1. The bounds check there then changes nothing, and every
        // replace path returns false.
        if (!isReceiptStored(receiptInfo)) {
            addReceipt(type, receiptInfo, isWaitSave)
            return true
        }
        replaceReceipt(type, indexOfReceipt(type, receiptInfo), receiptInfo, isWaitSave)
        return false
    }

    private fun replaceReceipt(type: String, index: Int, receiptInfo: ReceiptInfo, isWaitSave: Boolean) {
        val receipts = getReceipts(type)
        val receiptHasSet = if (receipts.contains(receiptInfo)) receipts else null
        if (receiptHasSet != null && index >= 0 && index < receiptHasSet.size) {
            receiptHasSet[index] = receiptInfo
            receiptDataStore[type] = receiptHasSet
            if (isWaitSave) saveDataTemporary(type)
        }
    }

    fun getReceiptAt(type: String, index: Int): ReceiptInfo? {
        if (!validType(type)) return null
        // Indexing throws IndexOutOfBoundsException when index falls outside the stored list.
        return getReceipts(type)[index]
    }

    fun isReceiptStored(receiptInfo: ReceiptInfo): Boolean {
        return containReceipt("gtPendingReceipt", receiptInfo) || containReceipt("gtVerifyReceipt", receiptInfo)
    }

    fun isItemStored(itemID: String): Boolean {
        // Builds a probe receipt holding only productID and searches both keys, so the result
        // depends on how ReceiptInfo equality treats that probe.
        return isReceiptStored(ReceiptInfo(receiptParams = hashMapOf("productID" to itemID)))
    }

    // Pending receipts of the items, or the verifying ones when none is pending
    fun getReceiptsByItemIDs(itemIDs: List<String>): List<ReceiptInfo> {
        // With X pending and Y verifying, IDs [X, Y] return only X, because any pending match
        // hides the verifying list.
        val pendingReceipts = getReceipts("gtPendingReceipt").filter { itemIDs.contains(it.productId) }
        if (pendingReceipts.isNotEmpty()) return pendingReceipts
        return getReceipts("gtVerifyReceipt").filter { itemIDs.contains(it.productId) }
    }

    fun isEmpty(): Boolean {
        // all is true on an empty map, so a store with no keys yet counts as empty.
        return receiptDataStore.entries.all { it.value.isEmpty() }
    }
}
