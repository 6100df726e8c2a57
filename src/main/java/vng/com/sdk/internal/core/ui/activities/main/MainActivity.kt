/*
 * Hosts a single BaseFragment chosen by class name, from intent data that newIntent writes and
 * MainViewModel reads back under the same two keys. When observers are initialised, the fragment
 * class is instantiated reflectively. It is pushed with its arguments through a FragmentNavigator
 * bound to the binding's frame. The activity registers itself with the injected
 * LoginSessionManager on create and hands itself to resetIfActivity on destroy. showLoading
 * toggles the loading view and its message.
 */
package vng.com.sdk.internal.core.ui.activities.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import javax.inject.Inject
import vng.com.sdk.databinding.RelativeFrameBinding
import vng.com.sdk.internal.core.data.models.LoginSessionManager
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.enums.SdkErrorType
import vng.com.sdk.internal.core.exceptions.PassException
import vng.com.sdk.internal.core.helper.extensions.logIfDebug
import vng.com.sdk.internal.core.helper.nav.FragmentNavigator
import vng.com.sdk.internal.core.ui.base.BaseActivity
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.fragments.social.SocialFragment

class MainActivity : BaseActivity<RelativeFrameBinding, MainViewModel>() {
    @Inject
    lateinit var logFlowRUID: LoginSessionManager

    override fun onInitObservers() {
        with(viewModel.fragmentClassName) {
            // A missing or blank class name leaves nothing to show, so the activity closes instead
            // of pushing a fragment.
            if (this == null || trim().isEmpty()) {
                finish()
            } else {
                val frmArgs = viewModel.arguments
                try {
                    // newInstance needs a no-argument constructor. A failing constructor, or a
                    // class that is not a BaseFragment, lands in the generic catch, and both
                    // catches rethrow as a CREATE_FRAGMENT PassException.
                    pushFragment(Class.forName(this).newInstance() as BaseFragment<*, *>, init = {
                        if (frmArgs != null) {
                            putAll(frmArgs)
                        }
                    })
                } catch (e: ClassNotFoundException) {
                    e.logIfDebug()
                    throw PassException.create(SdkErrorType.CREATE_FRAGMENT, cause = e)
                } catch (e: Exception) {
                    e.logIfDebug()
                    throw PassException.create(SdkErrorType.CREATE_FRAGMENT, cause = e)
                }
            }
        }
    }

    override fun getViewModelClass(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    override fun createViewBinding(): RelativeFrameBinding {
        return RelativeFrameBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logFlowRUID.activity = this
    }

    override fun onDestroy() {
        logFlowRUID.resetIfActivity(this)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Không lưu state khi fragment hiện tại là SocialFragment
        if (navController?.currentFragment is SocialFragment) {
            // Clearing after super drops everything super saved, fragment state included, so
            // nothing written for a SocialFragment survives in this bundle.
            outState.clear()
        }
    }

    companion object IntentFactory {
        fun <T : BaseFragment<*, *>> newIntent(
            context: Context,
            clazz: Class<T>,
            init: Bundle.() -> Unit = {},
            vararg flags: Int
        ): Intent {
            // The keys written here must match those MainViewModel.restoreState reads;
            // newIntent(ctx, SocialFragment::class.java) stores an empty Bundle and the fully
            // qualified class name.
            return Intent(context, MainActivity::class.java).apply {
                flags.forEach {
                    addFlags(it)
                }

                val frmArguments = Bundle().apply {

                    init()

                }
                putExtra("fragment_arguments", frmArguments)
                putExtra("fragment_class_name", clazz.name)
            }
        }
    }

    override fun injectComponent(injectionComponent: UiSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun createNavController(): FragmentNavigator {
        return FragmentNavigator(supportFragmentManager, binding.frame.id)
    }

    fun showLoading(isShow: Boolean, message: String? = null) {
        binding.content.apply {
            loading.visibility = if (isShow) View.VISIBLE else View.GONE
            textView.apply {
                text = message
                // The text view is hidden for a null or empty message, so showLoading(true) shows
                // only the loading view.
                visibility = if (!message.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
