/*
 * Sets a fragment's viewModel field directly, supplying what getViewModel returns.
 */
package app.beforetax;

public final class ViewModelInjector {
    public static void injectViewModel(BeforeTaxFragment beforeTaxFragment, BeforeTaxViewModel beforeTaxViewModel) {
        beforeTaxFragment.viewModel = beforeTaxViewModel;
    }
}
