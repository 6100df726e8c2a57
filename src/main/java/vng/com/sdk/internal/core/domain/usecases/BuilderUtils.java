package vng.com.sdk.internal.core.domain.usecases;

import vng.com.sdk.internal.core.helper.SdkLogger.LogType;

/**
 * Abstract only to block instantiation. The suppression covers the rule that asks for a private
 * constructor instead.
 */
@SuppressWarnings("squid:S1118")
public abstract class BuilderUtils {

  /**
   * Append tag to the end of the given {@link LogType} instance. Must not be NULL!
   *
   * @param tag     The tag string to append to the end of {@code logType}.
   * @param logType The {@link LogType} instance.
   * @return The return result of {@code logType.join(new LogType(tag))}.
   */
  public static LogType appendTag(String tag, LogType logType) {
    return logType.join(new LogType(tag));
  }

}
