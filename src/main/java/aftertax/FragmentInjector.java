/*
 * Assigns an AfterTaxViewModel to the public viewModel field of an AfterTaxFragment.
 */
package aftertax;

// Injector Object
// Injects dependencies.
public final class FragmentInjector {
  public static void injectViewModel(AfterTaxFragment target, AfterTaxViewModel viewModel) {
    target.viewModel = viewModel;
  }
}
