/*
 * Validates a list of extended registration fields, builds an update request from them and the
 * logged-in user's info, and sends it to UpdateExtInfoRepository. buildRequest runs three stages
 * in order. First come per-item checks on a copy sorted by index, then a cross check that the
 * issue date comes after the birth date, and last the request assembly from the original list. Any
 * failure throws RequestException with a localized message. The local error string is the only
 * value shared between stages: the first stage sets it and the later stages read it.
 * processRequest makes one repository call and returns its Resource<ReturnInfo> after logging.
 */
package vng.com.sdk.internal.core.domain.usecases

import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import vng.com.sdk.R
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.data.models.ExtInfo
import vng.com.sdk.internal.core.data.models.RegisterExtInfo
import vng.com.sdk.internal.core.data.models.ReturnInfo
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.repositories.UpdateExtInfoRepository
import vng.com.sdk.internal.core.domain.requests.RequestException
import vng.com.sdk.internal.core.domain.requests.UpdateExtInfoRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.UpdateExtInfoUseCase as BaseUpdateExtInfoUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.UpdateExtInfoUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.DEBUG
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.ERROR
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.INFO
import vng.com.sdk.internal.core.helper.extensions.*

class UpdateExtInfoUseCaseImpl(private val repository: UpdateExtInfoRepository) :
    BaseUpdateExtInfoUseCase(repository) {

    // Entries are tagged under core, not auth, joined with an UpdateExtInfo sub-type.
    override val logType: SdkLogger.LogType
        get() = SdkLogger.LogType.core.join(LogType("UpdateExtInfo"))

    override fun inject(component: UseCaseSubcomponent) = component.inject(this)

    // Validates the ext info items in position order, then builds the request. It throws
    // RequestException with the first validation message, or with the login message when no user
    // info is present.
    override suspend fun buildRequest(param: UpdateExtInfoUseCaseParam): UpdateExtInfoRequest {
        log(DEBUG, "🧩 Validating UpdateExtInfo params...")
        log(DEBUG, "📦 Param[useCaseParam]: ${param.toJsonPretty()}")

        /**
         * Validate ext info items
         */
        var error: String? = null
        // A null list logs 0 items and skips both validation stages. The request is then built
        // with an ExtInfo whose fields this method never sets.
        log(DEBUG, "🔍 Validating ${param.registerExtInfoList?.size ?: 0} ext info items")
        param.registerExtInfoList?.let { items ->
            val sortedItems = items.sortedWith(RegisterExtInfoComparator())
            // The loop walks the sorted copy, while the original list keeps its order for the
            // build step further down.
            for (item in sortedItems) {
                // Only the value's length is logged, never the value itself.
                log(DEBUG, "🔍 Validating info: ${item.type} (required: ${item.isRequired}, value length: ${item.value?.length ?: 0})")
                // Each item overwrites error, and the loop stops at the first non-blank message.
                // The reported error is therefore the lowest-position failing item.
                error = when {
                    // The required check comes before every type check. A required item whose
                    // value this check treats as blank gets the enter-required message before its
                    // type is looked at.
                    item.isRequired && item.value.isNullOrBlankSafe()
                        -> R.string.enterRequiredInfoMessage.getResourceString(item.text)

                    // Optional fields left blank skip format checks. Only the isRequired branch
                    // above rejects empty values.
                    item.type == "email"
                        -> item.value?.takeIf { it.trim().isNotEmpty() }?.validateEmail()

                    // The length check counts the untrimmed value, because takeIf passes the
                    // original string on. A 6-character alphanumeric id fails the minimum, and 7
                    // characters pass.
                    item.type == "id"
                        -> item.value?.takeIf { it.trim().isNotEmpty() }?.let { value ->
                        when {
                            // The special-character check comes before the length check. A short
                            // id with special characters reports the special-character message.
                            !value.isAlphanumeric() -> R.string.infoNotContainSpecialMessage.getResourceString(item.text)
                            // The minimum appears twice: the message receives the string "7" and
                            // the comparison uses the number 7, so both must change together.
                            value.length < 7 -> R.string.infoMinLengthMessage.getResourceString(item.text.trim(), "7")
                            else -> null
                        }
                    }

                    // Only length is tested here. "1234567" (7 characters) fails, "12345678"
                    // passes, and a failure shows the be-number message.
                    item.type == "phone"
                        -> item.value?.takeIf { it.trim().isNotEmpty() }?.let { value ->
                        if (value.length < 8) R.string.infoBeNumberMessage.getResourceString(item.text.trim())
                        else null
                    }

                    // A name that fails isValidName reports the same special-character message
                    // that an id with special characters gets.
                    item.type == "name"
                        -> item.value?.takeIf { it.trim().isNotEmpty() }?.let { value ->
                        if (!value.isValidName())
                            R.string.infoNotContainSpecialMessage.getResourceString(item.text.trim())
                        else null
                    }

                    // Address and poi share the isValidAddress rule and the special-character
                    // message.
                    item.type == "address"
                        -> item.value?.takeIf { it.trim().isNotEmpty() }?.let { value ->
                        if (!value.isValidAddress())
                            R.string.infoNotContainSpecialMessage.getResourceString(item.text.trim())
                        else null
                    }

                    item.type == "poi"
                        -> item.value?.takeIf { it.trim().isNotEmpty() }?.let { value ->
                        if (!value.isValidAddress())
                            R.string.infoNotContainSpecialMessage.getResourceString(item.text.trim())
                        else null
                    }

                    // As with the other types, a blank value is skipped here. Any other non-null
                    // value must parse as a date, and a failure reports the required-info
                    // message.
                    item.type == "dob"
                        -> item.value?.takeIf { it.trim().isNotEmpty() }?.let { date ->
                            if (date.parseDate() == null)
                                R.string.enterRequiredInfoMessage.getResourceString(item.text.trim())
                            else null
                        }

                    // An issue date uses the same parse rule as a birth date, and the order
                    // between the two is checked only in the next stage.
                    item.type == "doi"
                        -> item.value?.takeIf { it.trim().isNotEmpty() }?.let { date ->
                            if (date.parseDate() == null)
                                R.string.enterRequiredInfoMessage.getResourceString(item.text.trim())
                            else null
                        }

                    else -> null
                }
                // A blank message counts as no error, both here and before the throw below.
                if (error?.trim()?.isNotEmpty() == true) {
                    // Only the item type and the message are logged. The loop then stops, so later
                    // items are neither validated nor logged.
                    log(ERROR, "❌ UpdateExtInfo validation failed for ${item.type}: $error")
                    break
                }
            }
        }

        /**
         * Validate date of birth and date of issue
         */
        if (error.isNullOrBlankSafe()) {
            // Only the first dob and doi items are compared. The cross check runs only if every
            // item passed.
            val dob =
                param.registerExtInfoList?.firstOrNull { it.type == "dob" }
            val doi =
                param.registerExtInfoList?.firstOrNull { it.type == "doi" }
            if (dob != null && doi != null && !doi.value.isNullOrBlankSafe()) {
                val dobDate = dob.value?.parseDate()?.time.orDefault(0L)
                val doiDate = doi.value?.parseDate()?.time.orDefault(0L)
                // Equal timestamps also fail, so the issue date must be strictly later. An
                // unparseable birth date gives 0 and skips the check. An unparseable issue date
                // gives 0, so any positive birth time fails: dob 1000 against doi 0 raises the
                // error.
                if (dobDate >= doiDate && dobDate != 0L) {
                    // The issue item's label comes first and the birth item's label second, and
                    // neither is trimmed, unlike most other messages in this method.
                    error = R.string.infoMustbeAfterDay.getResourceString(doi.text, dob.text)
                    log(ERROR, "❌ UpdateExtInfo DOB/DOI validation failed: $error")
                }
            }
        }

        // Has error
        error?.let { if (it.trim().isNotEmpty()) throw RequestException(it) }

        // Build request from validated ext info items
        val request = param.userInfo
            ?.let {
                // This point is reached only after both validation stages passed and userInfo is
                // non-null.
                log(DEBUG, "🔧 Building ExtInfo from validated fields")
                // ExtInfo starts from its own defaults, so a field whose type is absent from the
                // list keeps whatever ExtInfo sets.
                val extInfo = ExtInfo().apply {
                    param.registerExtInfoList?.let {
                        for (item in it) {
                            // The request is built from the unsorted list. Unknown types are
                            // ignored, and a later item of the same type overwrites an earlier
                            // one.
                            when (item.type) {
                                "phone" -> phone = item.value
                                "id" -> id = item.value
                                "name" -> name = item.value
                                "poi" -> poi = item.value
                                "email" -> email = item.value
                                "address" -> address = item.value
                                "dob" -> {
                                    // Parsed milliseconds become whole seconds, e.g. 1_500_999 ms
                                    // gives 1500. An unparseable value is stored as 0.
                                    dob = item.value?.parseDate()?.time.orDefault(0L) / 1000
                                }
                                "doi" -> {
                                    // This uses the same conversion as dob. Integer division
                                    // truncates, so 999 ms becomes 0.
                                    doi = item.value?.parseDate()?.time.orDefault(0L) / 1000
                                }
                            }
                        }
                    }
                }

                // it is the non-null userInfo from let, so any request built here carries user
                // info.
                UpdateExtInfoRequest(param.gameInfo, it, extInfo)
            }

        // A null request only comes from a missing userInfo. This is checked after validation, so
        // field errors are reported before the login error.
        if (request == null) {
            log(ERROR, "❌ UpdateExtInfo validation failed: user not logged in")
            // getResourceString gets no arguments here, so this message names no item.
            throw RequestException(R.string.needLoginToUseFeatureMessage.getResourceString())
        }

        log(INFO, "✅ Validation completed — using provided request: ${request.toJsonPretty()}")
        return request
    }

    // Takes the request type that buildRequest produces. It calls updateExtInfo once and adds no
    // checks of its own.
    override suspend fun processRequest(request: UpdateExtInfoRequest): Resource<ReturnInfo> {
        log(DEBUG, "🧩 Executing UpdateExtInfo...")
        log(DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")
        // also runs the logging block and then yields the same object it received, so the caller
        // gets exactly the repository's Resource.
        return repository.updateExtInfo(request).also {
            if (it is Resource.SuccessResult) {
                // The result is passed to ResourceFetcher only on success.
                ResourceFetcher.fetch(it)
                log(INFO, "✅ Update ext info succeeded")
            }
            if (it is Resource.ErrorResult) {
                val r = it.errorDetail
                log(ERROR, "❌ Update ext info failed: $r")
            }
            if (it is Resource.ClientErrorResult) {
                val r = it.errorDetail
                log(ERROR, "❌ Update ext info failed: $r")
            }
            if (it is Resource.ValidationErrorResult) {
                val r = it.errorDetail
                log(ERROR, "❌ Update ext info failed: $r")
            }
            log(INFO, "🏁 Finished executing UpdateExtInfo with result: $it")
        }
    }

    // Orders items by ascending index. Kotlin's sortedWith is stable, so items with equal
    // positions keep their input order.
    private class RegisterExtInfoComparator : Comparator<RegisterExtInfo> {
        /**
         * compareValues sorts by index. Indexes 3, 1, 2 are validated as 1, 2, 3. If index is
         * nullable, a null index sorts before every non-null one.
         */
        override fun compare(first: RegisterExtInfo, second: RegisterExtInfo): Int =
            compareValues(first.index, second.index)
    }
}
