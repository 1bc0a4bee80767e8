package app.auth.ui;

/** Field injector for {@link app.auth.ui.PasscodeFragment}. */
public final class PasscodeFragmentInjector {
  /**
   * getViewModel throws until this method has set the field.
   */
  public static void inject(PasscodeFragment instance, PasscodeViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
