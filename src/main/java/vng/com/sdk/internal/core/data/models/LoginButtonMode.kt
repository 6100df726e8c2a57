/*
 * Defines the closed set of login button styles as parcelable singletons, each acting as a factory
 * for the view that draws a button of a given login type. ItemData parcels one of these with
 * writeParcelable, which relies on the code that @Parcelize generates for each object. Because the
 * interface is sealed, a when over it covers all six cases without an else branch.
 */
package vng.com.sdk.internal.core.data.models

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import kotlinx.parcelize.Parcelize
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.ui.widgets.AlreadyHaveAccountView
import vng.com.sdk.internal.core.ui.widgets.DimLoginButtonView
import vng.com.sdk.internal.core.ui.widgets.LoginButtonBase
import vng.com.sdk.internal.core.ui.widgets.LoginButtonView

sealed interface LoginButtonMode : Parcelable {

  /**
   * The defaults for attrs and defStyleAttr live only here, since overrides cannot redeclare them,
   * so callers going through the interface get null and 0.
   */
  fun createLayout(
          context: Context, attrs: AttributeSet? = null,
          defStyleAttr: Int = 0, loginType: LoginType): LoginButtonBase

  @Parcelize
  object LONG : LoginButtonMode {

    override fun createLayout(context: Context, attrs: AttributeSet?,
                              defStyleAttr: Int, loginType: LoginType): LoginButtonBase {
      // LONG, HIGHLIGHT, SHORT and SHORT_WITHOUT_TEXT all build the same LoginButtonView from the
      // same arguments.
      return LoginButtonView(context, attrs, defStyleAttr, loginType)
    }
  }

  @Parcelize
  object HIGHLIGHT : LoginButtonMode {

    override fun createLayout(context: Context, attrs: AttributeSet?,
                              defStyleAttr: Int, loginType: LoginType): LoginButtonBase {
      return LoginButtonView(context, attrs, defStyleAttr, loginType)
    }
  }

  @Parcelize
  object SHORT : LoginButtonMode {

    override fun createLayout(context: Context, attrs: AttributeSet?,
                              defStyleAttr: Int, loginType: LoginType): LoginButtonBase {
      return LoginButtonView(context, attrs, defStyleAttr, loginType)
    }
  }

  @Parcelize
  object SHORT_WITHOUT_TEXT : LoginButtonMode {

    override fun createLayout(context: Context, attrs: AttributeSet?,
                              defStyleAttr: Int, loginType: LoginType): LoginButtonBase {
      return LoginButtonView(context, attrs, defStyleAttr, loginType)
    }
  }

  @Parcelize
  object DIM : LoginButtonMode {

    override fun createLayout(context: Context, attrs: AttributeSet?,
                              defStyleAttr: Int, loginType: LoginType): LoginButtonBase {
      // DIM and ALREAD_HAVE_AN_ACCOUNT are the only modes whose factory returns a different view
      // class.
      return DimLoginButtonView(context, attrs, defStyleAttr, loginType)
    }
  }

  @Parcelize
  object ALREAD_HAVE_AN_ACCOUNT : LoginButtonMode {

    override fun createLayout(context: Context, attrs: AttributeSet?,
                              defStyleAttr: Int, loginType: LoginType): LoginButtonBase {
      return AlreadyHaveAccountView(context, attrs, defStyleAttr, loginType)
    }
  }
}
