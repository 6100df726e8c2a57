/*
 * Keeps a back stack of fragments shown in one container and turns pushes and back presses into
 * FragmentManager transactions, all committed allowing state loss. pushFragment records each
 * fragment with its add-or-replace flag, its hide flag and its animations. navigateBack later
 * reuses those recorded values: hideWithAnimation hides the top and removes it after its exit
 * animation, and popAndShowPrevious restores the entry below. currentFragment is set to the top
 * entry after each push and back pop. Listeners are told about pushes, pops and single removals,
 * but not about a stack reset.
 */
package vng.com.sdk.internal.core.helper.nav

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.extensions.executePendingTransactionsSafely
import vng.com.sdk.internal.core.helper.extensions.getAnimationDuration
import vng.com.sdk.internal.core.helper.extensions.logIfDebug
import vng.com.sdk.internal.core.helper.extensions.writeField
import vng.com.sdk.internal.core.ui.base.BaseFragment
import java.util.Stack

class FragmentNavigator(
    private var fragmentManager: FragmentManager,
    private val containerId: Int,
    private var parentFrag: Fragment? = null
) {
    /**
     * Entries are kept in push order, so the top is the most recently pushed fragment still on the
     * stack.
     */
    private val backStack = Stack<FragmentStack>()
    /**
     * Written by pushFragment and navigateBack, and set to null only when a push resets the stack.
     */
    var currentFragment: Fragment? = null
        private set
    private val listeners = mutableListOf<StackChangeListener>()

    val stackSize: Int
        get() = backStack.size

    fun addStackChangeListener(fragmentStackChangeListener: StackChangeListener) {
        listeners.add(fragmentStackChangeListener)
    }

    fun setFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    /**
     * Detaches the previously shown fragment in its own transaction, which is committed after the
     * push transaction, and uses writeField to null its mParentFragment.
     */
    private fun detachCurrentFragment() {
        currentFragment?.let { currentFragment ->
            fragmentManager.beginTransaction().apply {
                detach(currentFragment)
                // Clear the parent reference so the detached fragment does not keep it alive
                currentFragment.javaClass.writeField("mParentFragment", currentFragment, null)
            }.commitAllowingStateLoss()
        }
    }

    /**
     * Replaces the container's content with the top entry's fragment again, leaving the stack and
     * currentFragment unchanged; with an empty stack it does nothing.
     */
    fun replaceTopFragment(isExecutePending: Boolean = true) {
        if (backStack.size > 0) {
            backStack.peek()?.let { stack ->
                fragmentManager.beginTransaction().apply {
                    replace(containerId, stack.fragment, stack.fragment.javaClass.simpleName)
                }.commitAllowingStateLoss()
                if (isExecutePending) fragmentManager.executePendingTransactionsSafely()
            }
        }
    }

    /**
     * Needs at least two entries, because after the pop it peeks the new top and returns it with
     * !!; navigateBack ensures this. The pop pair comes first, so the popped entry's animations
     * play in reverse.
     */
    private fun popAndShowPrevious(isExecutePending: Boolean = true): Fragment {
        val fragmentStack = backStack.pop()
        listeners.forEach { it.onStackChanged(fragmentStack.fragment, false) }
        val previous = backStack.peek()?.let { stack ->
            fragmentManager.beginTransaction().apply {
                setCustomAnimations(
                    fragmentStack.navAnimation.popEnter,
                    fragmentStack.navAnimation.popExit,
                    fragmentStack.navAnimation.enter,
                    fragmentStack.navAnimation.exit
                )
                // If the popped entry had hidden the one below, that fragment is shown again; when
                // it is not resumed, it is re-added and its binding root made visible, which casts
                // it to BaseFragment without a check.
                if (fragmentStack.isHideFragment) {
                    if (!stack.fragment.isResumed) {
                        add(containerId, stack.fragment, stack.fragment.javaClass.simpleName)
                        (stack.fragment as BaseFragment<*, *>).binding.root.visibility = View.VISIBLE
                    }
                    show(stack.fragment)
                }
                // A popped entry that was pushed by replace puts the fragment below back with
                // replace.
                if (fragmentStack.isAddFragment.not()) {
                    replace(containerId, stack.fragment, stack.fragment.javaClass.simpleName)
                }
                // attach reverses the detach that detachCurrentFragment applied during a replace
                // push.
                attach(stack.fragment)
                (stack.fragment as? BaseFragment<*, *>)?.let { baseFragment ->
                    if (baseFragment.isFullScreen().not()) {
                        (stack.fragment.parentFragment as? BaseFragment<*, *>)?.setViewVisible(true)
                    }
                }
            }.commitAllowingStateLoss()
            if (isExecutePending) fragmentManager.executePendingTransactionsSafely()
            stack.fragment
        }
        return previous!!
    }

    /**
     * Returns true when the current BaseFragment consumes back (skipped if isForce) or an entry is
     * popped, and false with zero or one entry. Example: stack [A, B] with B.isBackEnabled()
     * false; B is hidden and popped, A becomes currentFragment, and the result is true.
     */
    fun navigateBack(isForce: Boolean, isExecutePending: Boolean = true): Boolean {
        if (!isForce && (currentFragment as? BaseFragment<*, *>)?.isBackEnabled() == true) {
            (currentFragment as? BaseFragment<*, *>)?.onBackPressed(isForce, isExecutePending)
            return true
        }
        if (backStack.size <= 1) {
            return false
        }
        (currentFragment as? BaseFragment<*, *>)?.onRefresh()
        // backStack.last() is the top entry, because Stack keeps its top at the end of the list.
        currentFragment?.let { current ->
            hideWithAnimation(current, backStack.last().navAnimation)
        }
        currentFragment = popAndShowPrevious(isExecutePending)
        (currentFragment as? BaseFragment<*, *>)?.refreshNavigation()
        return true
    }

    /**
     * Merges init into the arguments, optionally wires a result listener, then adds or replaces
     * nextFragment in a single transaction and records the entry.
     */
    fun pushFragment(
        nextFragment: Fragment,
        navConfig: NavConfig = NavConfig(),
        init: Bundle.() -> Unit = {},
        navAnimation: NavAnimation = NavAnimation(),
        isResetStack: Boolean = false
    ) {
        SdkLogger.debug(
            SdkLogger.LogType.ui,
            "Pushing fragment: $nextFragment, current: $currentFragment, stack: ${backStack.toArray()}"
        )

        val transaction = fragmentManager.beginTransaction()

        // A reset removes every fragment the manager holds in the same transaction as the push,
        // without notifying listeners.
        if (isResetStack) {
            backStack.clear()
            fragmentManager.fragments.forEach { fragment ->
                if (fragment != null) {
                    transaction.remove(fragment)
                }
            }
            currentFragment = null
        }

        // Add fragment with common arguments
        val arguments = Bundle().apply(init)
        // Values from init overwrite equal keys in existing arguments, or become the arguments
        // when none are set.
        nextFragment.arguments?.putAll(arguments) ?: run {
            nextFragment.arguments = arguments
        }

        // Puts the request key into the new fragment's arguments and registers the callback on the
        // current fragment, or with parentFrag as owner when nothing is current. Any throwable
        // raised here is only logged.
        navConfig.fragmentResult?.let { fragmentResult ->
            nextFragment.arguments?.putString("request_key", fragmentResult.requestKey)

            try {
                currentFragment?.setFragmentResultListener(
                    fragmentResult.requestKey,
                    fragmentResult.callback
                ) ?: parentFrag?.let {
                    fragmentManager.setFragmentResultListener(
                        fragmentResult.requestKey,
                        it,
                        fragmentResult.callback
                    )
                }
            } catch (e: Throwable) {
                e.logIfDebug()
            }
        }

        navAnimation.sharedElement(transaction)
        transaction.setCustomAnimations(
            navAnimation.enter,
            navAnimation.exit,
            navAnimation.popEnter,
            navAnimation.popExit
        )

        currentFragment?.let {
            // The same isFragmentVisible value is recorded as isHideFragment, so
            // popAndShowPrevious knows to show this fragment again.
            val fragmentToHide = it.takeIf { navConfig.isFragmentVisible() }
            fragmentToHide?.let { fragment ->
                transaction.hide(fragment)
            }
        }

        // needsNavigation picks add, which keeps the previous fragment in the container, or
        // replace, and is recorded as isAddFragment.
        if (navConfig.needsNavigation()) {
            transaction.add(containerId, nextFragment, nextFragment.javaClass.simpleName)
        } else {
            transaction.replace(containerId, nextFragment, nextFragment.javaClass.simpleName)
        }

        transaction.commitAllowingStateLoss()
        // After a replace, the old fragment is also detached in a separate transaction.
        if (navConfig.needsNavigation().not()) {
            detachCurrentFragment()
        }
        backStack.push(
            FragmentStack(
                nextFragment,
                navConfig.needsNavigation(),
                navConfig.isFragmentVisible(),
                navAnimation
            )
        )
        listeners.forEach { it.onStackChanged(nextFragment, true) }
        currentFragment = nextFragment

        // removeFragment is only dropped from the stack here; no transaction removes it from the
        // manager.
        navConfig.removeFragment?.let { removeFromStack(it) }
    }

    /**
     * Keeps the last matching entry, removes only that one and notifies listeners with isAdd
     * false; if nothing matches, it does nothing.
     */
    private fun removeFromStack(fragment: Fragment) {
        var fragmentTobeRemoved: FragmentStack? = null
        backStack.forEach {
            if (it.fragment == fragment) {
                fragmentTobeRemoved = it
            }
        }
        fragmentTobeRemoved?.let {
            backStack.remove(it)
            listeners.forEach { listener -> listener.onStackChanged(it.fragment, false) }
        }
    }

    /**
     * The hide plays popExit because that is passed in the exit slot. Removal is posted on the
     * main looper after popExit's duration, so the animation can finish first.
     */
    private fun hideWithAnimation(fragment: Fragment, navAnimation: NavAnimation) {
        val transaction = fragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            navAnimation.popEnter,
            navAnimation.popExit,
            navAnimation.enter,
            navAnimation.exit
        )
        transaction.hide(fragment)
        transaction.commitAllowingStateLoss()

        Handler(Looper.getMainLooper()).postDelayed({
            removeFragmentNow(fragment)
        }, SdkCore.getInstance().contextSDK.getAnimationDuration(navAnimation.popExit))
    }

    private fun removeFragmentNow(fragment: Fragment) {
        val transaction = fragmentManager.beginTransaction()
        transaction.remove(fragment)
        transaction.commitAllowingStateLoss()
    }
}
