/*
 * Keeps pending in-app messages in priority order and hands them out one at a time to collectors
 * of messageEvents. addMessage inserts and sorts under the mutex, then tryEmitNextIfIdle publishes
 * the queue head when nothing is on screen, records it as currentMessage and switches the state to
 * SHOWING_IN_APP_MESSAGE. The shown message stays in the queue until onMessageHandled removes it.
 * That method then clears currentMessage through onInAppMessageClosed and, after a one-second
 * pause, offers the next message. showingState also lets callers block emission while the app
 * inbox is open.
 */
package vng.com.sdk.internal.core.data.models

import javax.inject.Singleton
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import vng.com.sdk.internal.core.helper.SdkLogger

@Singleton
class InAppMessageQueue {

    /**
     * Non-reentrant mutex that serializes queue edits and emission. Methods that take it call
     * tryEmitNextIfIdle only after leaving withLock, because locking again inside would suspend
     * forever.
     */
    private val lock = Mutex()

    /**
     * Sorted by priorityComparator on every insert, so the head is always the next candidate. The
     * message on screen remains here until it is handled.
     */
    private val queue =
        MutableStateFlow<List<InAppMessageModel>>(emptyList())
    /**
     * Has no replay or buffer: emit suspends until every current subscriber has taken the value,
     * and a message emitted with no subscriber is not delivered again later.
     */
    private val messageEmitter = MutableSharedFlow<InAppMessageModel>()
    /**
     * Null whenever nothing is displayed. setShowingState relies on it to keep the state from
     * falling back to IDLE.
     */
    private val currentMessage: MutableStateFlow<InAppMessageModel?> = MutableStateFlow(null)

    val messageEvents: SharedFlow<InAppMessageModel> = messageEmitter

    // initiate status
    private val showingState = MutableStateFlow<InAppMessageState>(
        value = InAppMessageState.IDLE
    )

    /**
     * Read without the lock, so the value can change right after the call returns.
     */
    fun getShowingState(): InAppMessageState {
        return showingState.value
    }

    fun getCurrentMessage(): InAppMessageModel? {
        return currentMessage.value
    }

    /**
     * Returns the message that was displayed. Returns null when the state is not
     * SHOWING_IN_APP_MESSAGE, in which case currentMessage is left untouched.
     */
    fun onInAppMessageClosed(): InAppMessageModel? {
        SdkLogger.debug(
            logType = SdkLogger.LogType.apolloInAppMessage,
            message = "🔴 [onInAppMessageClosed] Called. Current state: ${showingState.value}, currentMessage: (msgId=${currentMessage.value?.msgId}, campaignId=${currentMessage.value?.campaignId})"
        )
        if (showingState.value == InAppMessageState.SHOWING_IN_APP_MESSAGE) {
            SdkLogger.debug(
                logType = SdkLogger.LogType.apolloInAppMessage,
                message = "🔴 [onInAppMessageClosed] Reset state to IDLE, was showing: (msgId=${currentMessage.value?.msgId}, campaignId=${currentMessage.value?.campaignId})"
            )
            val oldValue = currentMessage.value
            // Must be cleared before requesting IDLE; otherwise setShowingState would see a
            // non-null message and keep SHOWING_IN_APP_MESSAGE.
            currentMessage.value = null
            setShowingState(InAppMessageState.IDLE)
            SdkLogger.debug(
                logType = SdkLogger.LogType.apolloInAppMessage,
                message = "🔴 [onInAppMessageClosed] Reset state to IDLE2, was showing: (msgId=${oldValue?.msgId}, campaignId=${oldValue?.campaignId})"
            )
            return oldValue
        }
        SdkLogger.debug(
            logType = SdkLogger.LogType.apolloInAppMessage,
            message = "🔴 [onInAppMessageClosed] No message was showing or state mismatch."
        )
        return null
    }

    /**
     * The count includes the message currently displayed, since only onMessageHandled removes it.
     */
    fun getQueueSize(): Int {
        val size = queue.value.size
        SdkLogger.debug(
            logType = SdkLogger.LogType.apolloInAppMessage,
            message = "📦 [getQueueSize] Current queue size: $size"
        )
        return size
    }

    fun setShowingState(
        newState: InAppMessageState,
        isForceSet: Boolean = false
    ) {
        SdkLogger.debug(
            logType = SdkLogger.LogType.apolloInAppMessage,
            message = "🧩 Setting showing state..."
        )
        SdkLogger.debug(
            logType = SdkLogger.LogType.apolloInAppMessage,
            message = "📦 Param[newState]: $newState"
        )
        SdkLogger.debug(
            logType = SdkLogger.LogType.apolloInAppMessage,
            message = "📦 Param[isForceSet]: $isForceSet"
        )
        SdkLogger.debug(
            logType = SdkLogger.LogType.apolloInAppMessage,
            message = "📦 Param[currentMessage]: ${currentMessage.value?.msgId}"
        )
        // A plain IDLE request while a message is recorded becomes SHOWING_IN_APP_MESSAGE, and
        // isForceSet = true bypasses this. Every other state is stored as given.
        if (currentMessage.value != null && newState == InAppMessageState.IDLE && !isForceSet) {
            SdkLogger.debug(
                logType = SdkLogger.LogType.apolloInAppMessage,
                message = "⚠️ Overriding newState to SHOWING_IN_APP_MESSAGE because currentMessage is not null"
            )
            showingState.value = InAppMessageState.SHOWING_IN_APP_MESSAGE
        } else {
            showingState.value = newState
        }
        SdkLogger.debug(
            logType = SdkLogger.LogType.apolloInAppMessage,
            message = "🏁 End setShowingState. Current state: ${showingState.value}"
        )
    }

    suspend fun addMessage(message: InAppMessageModel) {
        SdkLogger.debug(
            logType = SdkLogger.LogType.apolloInAppMessage,
            message = "🟢 [addMessage] Incoming message: ${message.msgId}, type=${message.type}, priority=${message.priority}"
        )
        lock.withLock {
            SdkLogger.debug(
                logType = SdkLogger.LogType.apolloInAppMessage,
                message = "🔒 [addMessage] Acquired lock"
            )
            val current = queue.value

            // Duplicates are detected by msgId only, so a second message with the same id is
            // dropped even if its campaignId differs.
            if (current.any { it.msgId == message.msgId }) {
                SdkLogger.debug(
                    logType = SdkLogger.LogType.apolloInAppMessage,
                    message = "❌ [addMessage] Skipped duplicate message ID: ${message.msgId}"
                )
                return
            }
            // Builds a new list instead of mutating the old one, so StateFlow observers see a
            // distinct value. For example, adding an H5_BANNER to a queue holding a NATIVE_HEADER
            // places the banner second, whatever its priority.
            queue.value = current.toMutableList().apply {
                add(message)
                sortWith(priorityComparator)
            }
            SdkLogger.debug(
                logType = SdkLogger.LogType.apolloInAppMessage,
                message = "✅ [addMessage] Added: ${message.msgId} (priority=${message.priority}) → Total messages: ${queue.value.size}"
            )
        }
        SdkLogger.debug(
            logType = SdkLogger.LogType.apolloInAppMessage,
            message = "🔓 [addMessage] Released lock, trying emit next if idle…"
        )
        tryEmitNextIfIdle()
    }

    suspend fun onMessageHandled(currentMessage: InAppMessageModel? = null) {
        SdkLogger.debug(
            logType = SdkLogger.LogType.apolloInAppMessage,
            message = "🟠 [onMessageHandled] Called"
        )
        lock.withLock {
            SdkLogger.debug(
                logType = SdkLogger.LogType.apolloInAppMessage,
                message = "🔒 [onMessageHandled] Acquired lock"
            )
            val updated = queue.value.toMutableList()
            // An explicit argument takes precedence over the recorded currentMessage. If both are
            // null, nothing is removed.
            val target = currentMessage ?: this.currentMessage.value

            // Only the first entry matching both campaignId and msgId is removed.
            val toRemove = updated.firstOrNull {
                target != null && it.campaignId == target.campaignId && it.msgId == target.msgId
            }

            if (toRemove != null) {
                SdkLogger.debug(
                    logType = SdkLogger.LogType.apolloInAppMessage,
                    message = "🗑️ [onMessageHandled] Removed message: ${toRemove.msgId}"
                )
                updated.remove(toRemove)
            } else {
                SdkLogger.debug(
                    logType = SdkLogger.LogType.apolloInAppMessage,
                    message = "⚠️ [onMessageHandled] No message to remove"
                )
            }
            // Reassigned even when nothing was removed. StateFlow ignores a value equal to the
            // current one, so observers are not notified in that case.
            queue.value = updated
            // Resets currentMessage and the state to IDLE, but only when the state was
            // SHOWING_IN_APP_MESSAGE.
            onInAppMessageClosed()
            SdkLogger.debug(
                logType = SdkLogger.LogType.apolloInAppMessage,
                message = "📭 [onMessageHandled] Queue size after removal: ${queue.value.size}"
            )
        }
        // Runs outside the lock, so other calls can proceed during the one-second gap before the
        // next message is offered.
        delay(1000)
        SdkLogger.debug(
            logType = SdkLogger.LogType.apolloInAppMessage,
            message = "🔓 [onMessageHandled] Released lock, trying emit next if idle…"
        )

        tryEmitNextIfIdle()
    }

    /**
     * With isForceShow, the recorded currentMessage is emitted again instead of the queue head,
     * provided no message or inbox is being shown.
     */
    suspend fun tryEmitNextIfIdle(
        isForceShow: Boolean = false
    ) {
        lock.withLock {
            SdkLogger.debug(
                logType = SdkLogger.LogType.apolloInAppMessage,
                message = "🔍 [tryEmitNextIfIdle] isForceShow=$isForceShow, showingState=${showingState.value}, queueSize=${queue.value.size}"
            )

            // Either showing state blocks everything, including a forced show.
            if (
                showingState.value == InAppMessageState.SHOWING_APP_INBOX
                || showingState.value == InAppMessageState.SHOWING_IN_APP_MESSAGE
            ) {
                SdkLogger.debug(
                    logType = SdkLogger.LogType.apolloInAppMessage,
                    message = "🚫 [tryEmitNextIfIdle] Blocked by ${showingState.value} state. Cannot show message."
                )
                return
            } else if (
                isForceShow
                && showingState.value != InAppMessageState.SHOWING_APP_INBOX
                && currentMessage.value != null
            ) {
                SdkLogger.debug(
                    logType = SdkLogger.LogType.apolloInAppMessage,
                    message = "⚡ [tryEmitNextIfIdle] Force emit current message: ${currentMessage.value?.msgId}"
                )
                val message = currentMessage.value
                setShowingState(InAppMessageState.SHOWING_IN_APP_MESSAGE)
                messageEmitter.emit(message!!)
                return
            }

            val message = queue.value.firstOrNull()
            // The head is only emitted if it differs from currentMessage by msgId or campaignId.
            // With an empty queue and no current message, both sides are null, so control falls to
            // the else branch. With an empty queue and a leftover current message, control enters
            // the block and returns at the null check.
            if (
                showingState.value == InAppMessageState.IDLE
                && (message?.msgId != currentMessage.value?.msgId || message?.campaignId != currentMessage.value?.campaignId)
            ) {
                if (message == null) {
                    SdkLogger.debug(
                        logType = SdkLogger.LogType.apolloInAppMessage,
                        message = "🚫 [tryEmitNextIfIdle] No pending message to show"
                    )
                    return
                }
                setShowingState(InAppMessageState.SHOWING_IN_APP_MESSAGE)
                currentMessage.value = message

                SdkLogger.debug(
                    logType = SdkLogger.LogType.apolloInAppMessage,
                    message = "🎬 [tryEmitNextIfIdle] Emitting next message: ${message.msgId}, priority=${message.priority}"
                )

                // Emission happens while the lock is held, so a slow collector delays any other
                // add, handle or emit call until it has received the message.
                messageEmitter.emit(message)
            } else {
                SdkLogger.debug(
                    logType = SdkLogger.LogType.apolloInAppMessage,
                    message = "⏳ [tryEmitNextIfIdle] Already showing: ${currentMessage.value?.msgId ?: "none"}"
                )
            }
        }
    }

    /**
     * Lower numbers are shown first, and any type not listed ranks 5, after H5_BANNER.
     */
    private fun getTypePriority(model: InAppMessageModel): Int {
        val priority = when (model.type) {
            PopupType.NATIVE_FULL_MODAL -> 0
            PopupType.NATIVE_HALF_MODAL -> 1
            PopupType.NATIVE_HEADER -> 2
            PopupType.H5_FULL_SCREEN -> 3
            PopupType.H5_BANNER -> 4
            else -> 5
        }
        SdkLogger.debug(
            logType = SdkLogger.LogType.apolloInAppMessage,
            message = "🧩 [getTypePriority] type=${model.type}, priority=$priority"
        )
        return priority
    }

    /**
     * Sorts ascending by type rank, then by the priority field, then by timestamp as a Long. For
     * example, a NATIVE_HEADER with priority 3 (rank 2) precedes an H5_BANNER with priority 0
     * (rank 4). Two NATIVE_HALF_MODAL messages with priority 1 are ordered by the smaller
     * timestamp.
     */
    private val priorityComparator =
        compareBy<InAppMessageModel> { getTypePriority(it) } // ưu tiên hiển thị trước
            .thenBy { it.priority } // thứ tự cùng loại
            .thenBy { it.timestamp.toLong() } // ưu tiên id cũ hơn nếu cùng priority
}
