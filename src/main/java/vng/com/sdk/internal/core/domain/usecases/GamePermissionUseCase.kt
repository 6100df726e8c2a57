/*
 * Asks Android runtime permissions for a request's activity and returns a Resource that wraps
 * Grant, Deny or Ignore. processRequest takes one of two flows. The non-game flow can skip
 * everything through a manifest flag; otherwise it filters the list through PassPermissionHandler
 * and shows an explanation dialog before asking. The game flow drops permissions remembered as
 * denied and asks directly. Both flows reach requestPermissions, which suspends on an
 * ActivityResultRegistry launcher. Dialog and settings steps run inside suspendCoroutine, and the
 * nested listener classes hold the continuation and resume it from a button click or a settings
 * choice.
 */
package vng.com.sdk.internal.core.domain.usecases

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import vng.com.sdk.R
import vng.com.sdk.internal.core.PassPermissionHandler
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.remote.responses.PermissionResult
import vng.com.sdk.internal.core.domain.requests.PermissionRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.PermissionUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.PermissionUseCaseParam
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel
import vng.com.sdk.internal.core.helper.extensions.dpToPx
import vng.com.sdk.internal.core.helper.extensions.getDataStoreNonBlocking
import vng.com.sdk.internal.core.helper.extensions.getMetaDataValue
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.helper.extensions.showPermissionSettingsDialog
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment
import vng.com.sdk.internal.core.ui.dialogs.explanationPermission.ExplanationPermissionDialog

/**
 * Keeps the last explanation and deny dialogs in fields so that a later run can dismiss a dialog
 * that is still showing before it opens a new one. One instance therefore shares this dialog state
 * across every call made on it.
 */
class GamePermissionUseCase : PermissionUseCase() {

    /** Dialog giải thích quyền */
    private var explanationDialog: ExplanationPermissionDialog? = null

    /** Dialog từ chối quyền */
    private var denyDialog: ExplanationPermissionDialog? = null

    /**
     * Encrypted store holding the GameConfig that is passed to PassPermissionHandler. It is
     * lateinit, so inject must run before processRequest or either listener reads it; otherwise
     * Kotlin throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var gameConfig: EncryptedDataStoreSerializer<GameConfig>

    /**
     * Tags every log call from this class and its nested listeners with the permission log type.
     */
    override val logType: SdkLogger.LogType
        get() = SdkLogger.LogType.permission

    /**
     * Main dispatcher. The listener classes build a new CoroutineScope on it to call the
     * suspending requestPermissions from a non-suspending click handler, so the launcher
     * registration and launch happen on the main thread.
     */
    override val dispatcher: MainCoroutineDispatcher
        get() = Dispatchers.Main


    override fun inject(component: UseCaseSubcomponent) {
        component.inject(this)
    }

    /**
     * Performs no checks of its own despite its log text. It converts the param with toRequest and
     * returns that request unchanged, logging the param and the result as pretty JSON.
     */
    override suspend fun buildRequest(useCaseParam: PermissionUseCaseParam): PermissionRequest {
        log(LogLevel.DEBUG, "🧩 Validating Permission params...")
        log(LogLevel.DEBUG, "📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")

        val request = useCaseParam.toRequest()

        log(LogLevel.INFO, "✅ Validation completed — using provided request: ${request.toJsonPretty()}")
        return request
    }


    /**
     * Registers a one-off RequestMultiplePermissions launcher under a random key, launches it with
     * the request's list, and suspends until the system callback resumes the continuation. The
     * result map holds one entry per asked permission, with true meaning granted. Any false entry
     * turns the whole result into Deny, listing only the denied names.
     */
    private suspend fun requestPermissions(request: PermissionRequest): Resource<PermissionResult> {
        log(LogLevel.DEBUG, "🧩 Requesting permissions...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        // Tạo key ngẫu nhiên để đăng ký launcher, tránh conflict
        val key = "permission${UUID.randomUUID()}"

        // Xin quyền từ ComponentActivity
        val permissionResult = suspendCoroutine<Resource<PermissionResult>> { continuation ->
            request.activity.activityResultRegistry.register(
                key,
                ActivityResultContracts.RequestMultiplePermissions()
            ) { result ->
                val listPermissionDeny = result.filter {
                    // Keeps the entries whose value is false, so the denied list holds permission
                    // names in the map's iteration order.
                    !it.value
                }.keys.toList()
                // Example: asking for CAMERA, RECORD_AUDIO and LOCATION with two granted logs "3
                // requested, 2 granted, 1 denied" and resumes with Deny holding the one denied
                // name.
                val grantedCount = result.values.count { it }
                log(LogLevel.DEBUG, "📊 Permission grant result: ${result.size} requested, $grantedCount granted, ${listPermissionDeny.size} denied")
                // An empty result map also lands here, so nothing denied, including nothing asked,
                // resumes with Grant.
                if (listPermissionDeny.isEmpty()) {
                    // The continuation is resumed from the launcher callback, which is what lets
                    // the suspended caller continue. Each result path resumes it once.
                    continuation.resume(Resource.SuccessResult(1, "", PermissionResult.Grant))
                } else {
                    continuation.resume(Resource.SuccessResult(1, "", PermissionResult.Deny(listPermissionDeny)))
                }
            }.launch(request.lstPermissions.toTypedArray())
        }

        if (permissionResult is Resource.SuccessResult) {
            val data = ResourceFetcher.fetch(permissionResult)
            log(LogLevel.INFO, "✅ Permissions requested successfully: ${data::class.java.simpleName}")
        }
        if (permissionResult is Resource.ErrorResult) {
            log(LogLevel.ERROR, "❌ Permission request failed: ${permissionResult.errorDetail}")
        }
        if (permissionResult is Resource.ClientErrorResult) {
            log(LogLevel.ERROR, "❌ Permission request failed: ${permissionResult.errorDetail}")
        }
        if (permissionResult is Resource.ValidationErrorResult) {
            log(LogLevel.ERROR, "❌ Permission request failed: ${permissionResult.errorDetail}")
        }

        log(LogLevel.INFO, "🏁 Finished requesting permissions with result: $permissionResult")
        return permissionResult
    }

    /**
     * Chooses the flow from isGameRequestPermission, gets a first result, and then post-processes
     * a Deny. In the non-game flow it saves the denied permissions that still count after the
     * required filter, then either offers the app settings screen or shows a deny dialog with a
     * retry. In the game flow with isGameRequestAskOneTimePermission it records all denied
     * permissions so that later calls skip them. Any other result is returned as it came.
     */
    override suspend fun processRequest(request: PermissionRequest): Resource<PermissionResult> {
        log(LogLevel.DEBUG, "🧩 Executing Permission request...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        // The var is needed because the settings prompt and the deny dialog below can replace this
        // first result.
        var permissionResult: Resource<PermissionResult> = if (!request.isGameRequestPermission) {
            // A true boolean under the manifest meta-data key grants at once, with no dialog and
            // no system prompt. A false or absent value falls through to the explanation path.
            if (request.activity.getMetaDataValue<Boolean>("vng.sdk.SkipDearGamer") == true) {
                Resource.SuccessResult(1, "", PermissionResult.Grant)
            } else {
                // Dear gamer
                val savedData =
                    this@GamePermissionUseCase.gameConfig.getDataStoreNonBlocking()
                // The saved GameConfig goes in with the activity and the full list. The returned
                // list is what the explanation dialog and the later system prompt ask for.
                val filteredPermissions = PassPermissionHandler.handlePermissions(
                    request.activity,
                    request.lstPermissions,
                    savedData
                )

                // Sau khi lọc xong mà không còn quyền nào để xin nữa → Grant
                log(LogLevel.DEBUG, "🔍 Handled permissions, remaining: ${filteredPermissions.size}")
                if (filteredPermissions.isEmpty()) {
                    // Không cần xin quyền nữa, coi như Grant
                    Resource.SuccessResult(1, "", PermissionResult.Grant)
                } else {
                    // Builds a new request from only the activity and the filtered list, so only
                    // those two values travel into the dialog and the launcher.
                    showExplanationDialog(PermissionRequest(request.activity, filteredPermissions))
                }
            }


        } else {
            // The removals below edit this copy, and the request then sent asks only for what is
            // left.
            val permissionNeedRequest = request.lstPermissions.toMutableList()

            // Handle game request permissions
            log(LogLevel.DEBUG, "🔍 Handling game request permissions: ${permissionNeedRequest.size} permissions")
            // filter list has permission deny but not ask again
            if (request.isGameRequestAskOneTimePermission) {
                // Read only when isGameRequestAskOneTimePermission is set. The list loaded under
                // GAME_DENIED_PERMISSIONS is the one written at the end of processRequest on
                // earlier game calls.
                val savedData = this@GamePermissionUseCase.gameConfig.getDataStoreNonBlocking()
                // Pairs with the save under the same key below: a denial saved there is stripped
                // here on every later call that uses this key.
                val permissionsSaved = PassPermissionHandler
                    .loadDeniedPermissions(
                        "GAME_DENIED_PERMISSIONS",
                        savedData
                    )
                // A null saved list removes nothing. Each saved name removes one matching entry,
                // and names that are not in the request change nothing.
                permissionsSaved?.forEach { permissionNeedRequest.remove(it) }
                // Example: four asked and two of them found in the saved list leaves two to ask
                // and logs "Removed 2".
                log(LogLevel.DEBUG, "🗑️ Removed ${request.lstPermissions.size - permissionNeedRequest.size} previously denied permissions")
            }

            // Also covers an empty input list. No launcher is registered and Grant is returned.
            if (permissionNeedRequest.isEmpty()) {
                Resource.SuccessResult(1, "", PermissionResult.Grant)
            } else {
                // No handling dear gamer permissions
                requestPermissions(request.copy(lstPermissions = permissionNeedRequest))
            }
        }

        // Only a successful Deny is post-processed. Grant and Ignore skip straight to the final
        // log and return.
        if (permissionResult is Resource.SuccessResult) {
            val data = ResourceFetcher.fetch(permissionResult)
            log(LogLevel.DEBUG, "✅ Permission request initial result: $data")
            // This branch reads the Deny from the first pass: the launcher result, or the empty
            // Deny from the explanation dialog's negative button.
            if (data is PermissionResult.Deny) {
                // save permission deny into local storage
                if (!request.isGameRequestPermission) {
                    // Collects the denied names that are required or that PassPermissionHandler
                    // does not know. Example: denied [A, B] where A is a known optional entry and
                    // B is unknown keeps only B.
                    val filteredForceRequired = mutableListOf<String>()
                    for (permissionAlias in data.lstPermissionDenies) {
                        val permission = PassPermissionHandler.findPassPermission(permissionAlias)
                        // A null lookup counts as required, so names missing from the
                        // pass-permission table are always kept.
                        if (permission == null || permission.isRequired) {
                            filteredForceRequired.add(permissionAlias)
                        }
                    }
                    log(LogLevel.DEBUG, "🔍 Filtered required denied permissions: ${filteredForceRequired.size}/${data.lstPermissionDenies.size}")
                    // Persists the filtered list, which can be empty, under the handler's default
                    // key. Optional denials are never stored.
                    PassPermissionHandler.saveDeniedPermissions(filteredForceRequired)
                    // Android returns false from shouldShowRequestPermissionRationale when it will
                    // no longer show a rationale, for example after the user picked "don't ask
                    // again". The first such permission sends the flow to the settings prompt.
                    val needShowToSetting = filteredForceRequired.firstOrNull {
                        !ActivityCompat.shouldShowRequestPermissionRationale(request.activity, it)
                    }
                    // Suspends until SettingsPromptCallback resumes. When this runs, the deny
                    // dialog below is skipped, because it requires needShowToSetting to be null.
                    if (needShowToSetting != null) {
                        permissionResult = suspendCoroutine { continuation ->
                            log(LogLevel.DEBUG, "📱 Showing go-to-settings for: $needShowToSetting")
                            // Without a FragmentActivity no settings dialog can be shown, so the
                            // flow resumes at once with Deny of the filtered list and returns from
                            // the lambda.
                            if (request.activity !is FragmentActivity) {
                                continuation.resume(Resource.SuccessResult(1, "", PermissionResult.Deny(filteredForceRequired)))
                                return@suspendCoroutine
                            }
                            (request.activity as? FragmentActivity)?.showPermissionSettingsDialog(
                                needShowToSetting,
                                SettingsPromptCallback(
                                    continuation = continuation,
                                    request = request,
                                    useCase = this@GamePermissionUseCase,
                                    deniedPermissions = filteredForceRequired
                                )
                            )
                        }
                    }
                    // Hiển thị dialog từ chối quyền
                    denyDialog?.dismiss()
                    // hiển thị khi danh sách có quyền từ pass permission
                    val componentActivity = request.activity as? FragmentActivity
                    // Reached only when no denial needs the settings screen and at least one
                    // required denial remains. If all denials were optional, or the activity is
                    // not a FragmentActivity, the result stays the original Deny with every denied
                    // name.
                    if (needShowToSetting == null && filteredForceRequired.isNotEmpty() && componentActivity != null) {
                        // Suspends processRequest until PermissionDeniedDialogListener resumes it
                        // from one of the two buttons.
                        permissionResult = suspendCoroutine { continuation ->
                            val titleDialog = R.string.title_header_permission_denied.getResourceString()
                            // Looked up inside the lambda, so the strings are resolved when this
                            // dialog is built.
                            val messDialog = R.string.mess_permission_context.getResourceString()
                            val textNotNow =
                                R.string.button_deny_permission.getResourceString()
                            val textOpenSetting =
                                R.string.retry.getResourceString().uppercase()

                            // The listener keeps this dialog so it can dismiss the dialog on
                            // click. The dialog is also stored in denyDialog so that the next call
                            // can dismiss it at the line above.
                            ExplanationPermissionDialog().also { dialog ->
                                dialog.listener = (
                                    PermissionDeniedDialogListener(
                                        explanationDialog = dialog,
                                        continuation = continuation,
                                        deniedPermissions = filteredForceRequired,
                                        useCase = this@GamePermissionUseCase,
                                        request = request
                                    )
                                )
                                // Written before showWithBuilder below reads denyDialog, so the
                                // call shows this new dialog.
                                this@GamePermissionUseCase.denyDialog = dialog
                            }
                            // The button ids 1 (not now) and 2 (retry) must match the when
                            // branches in PermissionDeniedDialogListener. Any other id would leave
                            // the continuation never resumed.
                            denyDialog?.showWithBuilder(
                                BaseDialogFragment.Builder()
                                    .setTitle(
                                        BaseDialogFragment.TextConfig(
                                            text = titleDialog
                                        )
                                    )
                                    .setMessage(
                                        BaseDialogFragment.TextConfig(
                                            text = messDialog
                                        )
                                    )
                                    .addButton(
                                        BaseDialogFragment.DialogButton(1)
                                            .setTextConfig(
                                                BaseDialogFragment.TextConfig(
                                                    text = textNotNow
                                                )
                                                    .withTextColorHex("#787879")
                                                    .withTextSize(12f)
                                                    .withTextStyle(BaseDialogFragment.TextStyle.BOLD)
                                            )
                                            .setStyle2(BaseDialogFragment.ButtonStyle.SECONDARY)
                                            .setLayoutParams2(
                                                BaseDialogFragment.ButtonLayoutParams(
                                                    width = ViewGroup.LayoutParams.WRAP_CONTENT,
                                                    height = ViewGroup.LayoutParams.WRAP_CONTENT,
                                                    rightMargin = 5.dpToPx()
                                                )
                                            )
                                            .setTextSizeRes(android.R.attr.borderlessButtonStyle)
                                            .setBackgroundResource(R.drawable.sdk_payment_blue_button_selector)
                                    )
                                    .addButton(
                                        BaseDialogFragment.DialogButton(2)
                                            .setTextConfig(
                                                BaseDialogFragment.TextConfig(
                                                    text = textOpenSetting
                                                )
                                                    .withTextColorHex("#2196f3")
                                                    .withTextSize(12f)
                                                    .withTextStyle(BaseDialogFragment.TextStyle.BOLD)
                                            )
                                            .setStyle2(BaseDialogFragment.ButtonStyle.PRIMARY)
                                            .setLayoutParams2(
                                                BaseDialogFragment.ButtonLayoutParams(
                                                    width = ViewGroup.LayoutParams.WRAP_CONTENT,
                                                    height = ViewGroup.LayoutParams.WRAP_CONTENT,
                                                    rightMargin = 10.dpToPx()
                                                )
                                            )
                                            .setTextSizeRes(android.R.attr.borderlessButtonStyle)
                                            .setBackgroundResource(R.drawable.sdk_payment_blue_button_selector)
                                    ),
                                componentActivity.supportFragmentManager,
                                tag = "dialog"
                            )
                            // Logged when the dialog is handed to the fragment manager, before the
                            // user clicks anything.
                            log(LogLevel.DEBUG, "💬 Showing deny dialog")
                        }
                    }
                } else if (request.isGameRequestAskOneTimePermission) {
                    // Saves every denied name under GAME_DENIED_PERMISSIONS, with no required
                    // filter. The load in the game branch above reads this key, so these
                    // permissions are not asked again.
                    PassPermissionHandler.saveDeniedPermissions(
                        data.lstPermissionDenies.toMutableList(),
                        "GAME_DENIED_PERMISSIONS"
                    )
                    // Example: two permissions denied in a one-time game request logs "Saved 2",
                    // and the next one-time call skips those two.
                    log(LogLevel.DEBUG, "💾 Saved ${data.lstPermissionDenies.size} denied permissions for game")
                }
            }
        }
        // The value logged and returned is either the first result or the one produced by the
        // settings prompt or deny dialog.
        log(LogLevel.INFO, "🏁 Finished executing Permission with result: $permissionResult")
        return permissionResult

    }

    /**
     * Suspends until the user answers the explanation dialog. The negative button gives Deny with
     * an empty list, and the positive button gives the requestPermissions result. A host that is
     * not a FragmentActivity resumes at once with Deny of every listed permission.
     */
    private suspend fun showExplanationDialog(request: PermissionRequest): Resource<PermissionResult> =
        suspendCoroutine { continuation ->
            log(LogLevel.DEBUG, "🧩 Showing Dear Gamer explanation...")
            log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

            // Tests the type so that supportFragmentManager can be used below.
            when (val componentActivity = request.activity) {
                is FragmentActivity -> {
                    val titleDialog =
                        R.string.title_header_explanation_permission.getResourceString()
                    // The app name is formatted into the explanation message.
                    val messageDialog =
                        R.string.mess_explain_permission_context.getResourceString(R.string.app_name.getResourceString())
                    val btnNegative =
                        R.string.button_deny_permission.getResourceString()
                    val btnPositive =
                        R.string.button_accept_permission.getResourceString()

                    // Dismiss any existing explanation dialog
                    explanationDialog?.dismiss()

                    // Inside apply, this refers to the new dialog, so the listener dismisses the
                    // same instance that explanationDialog holds.
                    explanationDialog = ExplanationPermissionDialog().apply {
                        listener = (
                            DearGamerDialogListener(
                                explanationDialog = this,
                                continuation = continuation,
                                useCase = this@GamePermissionUseCase,
                                request = request
                            )
                        )
                    }
                    // Ids 1 and 2 here must match the when branches of DearGamerDialogListener.
                    // The positive button is the one that starts the system prompt.
                    explanationDialog?.showWithBuilder(
                        BaseDialogFragment.Builder()
                            .setTitle(
                                BaseDialogFragment.TextConfig(
                                    text = titleDialog
                                )
                            )
                            .setMessage(
                                BaseDialogFragment.TextConfig(
                                    text = messageDialog
                                )
                            )
                            .addButton(
                                BaseDialogFragment.DialogButton(1)
                                    .setTextConfig(
                                        BaseDialogFragment.TextConfig(
                                            text = btnNegative
                                        )
                                            .withTextColorHex("#787879")
                                            .withTextSize(12f)
                                            .withAllCaps(false)
                                            .withTextStyle(BaseDialogFragment.TextStyle.BOLD)
                                    )
                                    .setStyle2(BaseDialogFragment.ButtonStyle.SECONDARY)
                                    .setLayoutParams2(
                                        BaseDialogFragment.ButtonLayoutParams(
                                            width = ViewGroup.LayoutParams.WRAP_CONTENT,
                                            height = ViewGroup.LayoutParams.WRAP_CONTENT,
                                            rightMargin = 5.dpToPx()
                                        )
                                    )
                                    .setTextSizeRes(android.R.attr.borderlessButtonStyle)
                                    .setBackgroundResource(R.drawable.sdk_payment_blue_button_selector)
                            )
                            .addButton(
                                BaseDialogFragment.DialogButton(2)
                                    .setTextConfig(
                                        BaseDialogFragment.TextConfig(
                                            text = btnPositive
                                        )
                                            .withTextColorHex("#2196f3")
                                            .withTextSize(12f)
                                            .withAllCaps(false)
                                            .withTextStyle(BaseDialogFragment.TextStyle.BOLD)
                                    )
                                    .setStyle2(BaseDialogFragment.ButtonStyle.PRIMARY)
                                    .setLayoutParams2(
                                        BaseDialogFragment.ButtonLayoutParams(
                                            width = ViewGroup.LayoutParams.WRAP_CONTENT,
                                            height = ViewGroup.LayoutParams.WRAP_CONTENT,
                                            rightMargin = 10.dpToPx()
                                        )
                                    )
                                    .setTextSizeRes(android.R.attr.borderlessButtonStyle)
                                    .setBackgroundResource(R.drawable.sdk_payment_blue_button_selector)
                            ),
                        componentActivity.supportFragmentManager,
                        tag = "dialog"
                    )
                    // The log only marks the show request. The user's choice arrives later through
                    // the listener.
                    log(LogLevel.DEBUG, "💬 Showing Dear Gamer dialog")

                }

                else -> {
                    // The Deny carries the whole request list, unlike the empty Deny from the
                    // dialog's negative button.
                    log(LogLevel.ERROR, "❌ Activity not FragmentActivity, defaulting to deny")
                    continuation.resume(
                        Resource.SuccessResult(
                            1,
                            "",
                            PermissionResult.Deny(
                                request.lstPermissions
                            )
                        )
                    )
                }
            }
            // Runs synchronously inside the suspendCoroutine block. In the FragmentActivity case
            // it runs while the continuation is still waiting for a click.
            log(LogLevel.INFO, "🏁 Finished showing Dear Gamer")
        }

    /**
     * Connects the explanation dialog's buttons to the suspended showExplanationDialog call. It
     * holds the continuation and the use case so that it can resume with either an immediate Deny
     * or the system prompt result.
     */
    private class DearGamerDialogListener(
        private val explanationDialog: ExplanationPermissionDialog,
        private val continuation: Continuation<Resource<PermissionResult>>,
        private val useCase: GamePermissionUseCase,
        private val request: PermissionRequest
    ) : BaseDialogFragment.OnButtonClickListener {
        /**
         * The dialog parameter is not used. The stored explanationDialog is the one dismissed.
         */
        override fun onButtonClick(
            dialog: BaseDialogFragment<*, *>,
            button: BaseDialogFragment.DialogButton
        ) {
            // The dialog is dismissed first for any button, before the result is decided.
            explanationDialog.dismiss()
            // 1: negative button, 2: positive button
            when (button.getId()) {
                // Resumes with Deny holding no names. In processRequest this leaves the
                // required-denial list empty, so the settings prompt and deny dialog are skipped
                // and nothing is saved beyond an empty list.
                1 -> {
                    continuation.resume(
                        Resource.SuccessResult(
                            1,
                            "",
                            PermissionResult.Deny(emptyList())
                        )
                    )
                    // Logged after resume. The resumed coroutine may already be scheduled by then.
                    useCase.log(LogLevel.DEBUG, "❌ User denied in Dear Gamer dialog")
                }

                // onButtonClick cannot suspend, so a new scope on the main dispatcher runs
                // requestPermissions. Its result is then passed back through the original
                // continuation.
                2 -> {
                    // This scope is created per click and is not kept, so nothing here cancels it.
                    CoroutineScope(useCase.dispatcher).launch {
                        val permissionResult = useCase.requestPermissions(request)
                        // Resumes showExplanationDialog with the launcher's Grant or Deny, and
                        // processRequest then post-processes it.
                        continuation.resume(permissionResult)
                        useCase.log(LogLevel.DEBUG, "✅ User accepted in Dear Gamer, proceeding to request")
                    }
                }
            }
        }
    }

    /**
     * The function passed to showPermissionSettingsDialog, which calls it with a Boolean. True
     * resumes with Ignore and opens this app's system settings page; false resumes with Deny of
     * the required denials.
     */
    private class SettingsPromptCallback(
        private val continuation: Continuation<Resource<PermissionResult>>,
        private val request: PermissionRequest,
        private val useCase: GamePermissionUseCase,
        private val deniedPermissions: List<String>
    ) : (Boolean) -> Unit {
        /**
         * Each branch resumes the continuation once for each call of invoke.
         */
        override fun invoke(isShowSetting: Boolean) {
            if (isShowSetting) {
                // The resume happens before the settings screen starts, so processRequest returns
                // Ignore without waiting for the user to come back from settings.
                continuation.resume(
                    Resource.SuccessResult(
                        1,
                        "",
                        PermissionResult.Ignore
                    )
                )
                // ACTION_APPLICATION_DETAILS_SETTINGS with a package URI opens the system page for
                // this app.
                val appSettingsIntent =
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // The cast holds because this callback is only created after the
                        // FragmentActivity check in processRequest.
                        data = Uri.fromParts(
                            "package",
                            (request.activity as FragmentActivity).packageName,
                            null
                        )
                        // FLAG_ACTIVITY_NO_HISTORY keeps the settings screen off the back stack
                        // once the user leaves it, and EXCLUDE_FROM_RECENTS keeps it out of the
                        // recent-apps list.
                        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    }
                // Started from the request's activity, so the settings page opens on top of the
                // game.
                request.activity.startActivity(appSettingsIntent)
                useCase.log(LogLevel.DEBUG, "🚀 Launched settings activity")
            } else {
                // Resumes with the filtered required denials, not with every denied name.
                continuation.resume(
                    Resource.SuccessResult(
                        1,
                        "",
                        PermissionResult.Deny(deniedPermissions)
                    )
                )
                useCase.log(LogLevel.DEBUG, "❌ User chose not to go to settings")
            }
        }
    }

    /**
     * Handles the deny dialog's buttons. "Not now" resumes with the required denials. Retry
     * re-filters the original request's full list and asks the system again, without showing the
     * explanation dialog.
     */
    private class PermissionDeniedDialogListener(
        private val explanationDialog: ExplanationPermissionDialog,
        private val continuation: Continuation<Resource<PermissionResult>>,
        private val deniedPermissions: List<String>,
        private val useCase: GamePermissionUseCase,
        private val request: PermissionRequest
    ) : BaseDialogFragment.OnButtonClickListener {
        /**
         * As in DearGamerDialogListener, the stored dialog is dismissed and the dialog parameter
         * is not used.
         */
        override fun onButtonClick(
            dialog: BaseDialogFragment<*, *>,
            button: BaseDialogFragment.DialogButton
        ) {
            explanationDialog.dismiss()
            // 1: negative button, 2: positive button
            when (button.getId()) {
                // Resumes with the same list that processRequest already saved, so the returned
                // Deny matches the stored denials.
                1 -> {
                    continuation.resume(
                        Resource.SuccessResult(
                            1,
                            "",
                            PermissionResult.Deny(deniedPermissions)
                        )
                    )
                }

                // The retry runs in a fresh main-thread scope because filtering and
                // requestPermissions both suspend.
                2 -> {
                    CoroutineScope(useCase.dispatcher).launch {
                        // Uses request.lstPermissions, the list processRequest received, and
                        // re-reads the stored config, so any denials saved a moment ago are seen
                        // by the handler.
                        val filteredList = PassPermissionHandler.handlePermissions(
                            request.activity,
                            request.lstPermissions,
                            useCase.gameConfig.getDataStoreNonBlocking()
                        )
                        // Calls requestPermissions directly with a new request built only from the
                        // activity and the filtered list.
                        val permissionResult = useCase.requestPermissions(
                            PermissionRequest(request.activity, filteredList)
                        )
                        // processRequest returns this result unchanged. A second denial here is
                        // not saved again, and it opens no further dialog or settings prompt.
                        continuation.resume(permissionResult)
                    }
                }
            }
        }
    }
}
