/*
 * Hands the view model to the fragment by assigning its viewModel field directly, which replaces
 * any earlier value.
 */
package app.account.viewmodel;

public final class ModelBinder {
	
	public static void bindModel(BalanceOverviewFragment fragment, AccountViewModel viewModel) {
		fragment.viewModel = viewModel;
	}
}
