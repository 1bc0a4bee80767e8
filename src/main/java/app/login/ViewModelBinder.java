/*
 * Assigns the view model into the fragment's public field.
 */
package app.login;

public final class ViewModelBinder
{
    public static void bindViewModel(LoginPasscodeFragment view, LoginPasscodeViewModel viewModel)
    {
        view.viewModel = viewModel;
    }
}
