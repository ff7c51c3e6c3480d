package captcha;

/** A dependency module of {@link app.di.AppComponent}; it holds no state of its own. */
public final class CaptchaModule {
}
