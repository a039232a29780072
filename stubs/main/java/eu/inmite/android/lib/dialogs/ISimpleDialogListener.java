package eu.inmite.android.lib.dialogs;

/**
 * Stand-in for the styled-dialogs library's listener interface, which no registry serves: it
 * declares only the five callbacks the app's screens implement and its dialog listeners call.
 */
public interface ISimpleDialogListener
{
	void onPositiveButtonClicked(int requestCode);

	void onPositiveButtonClicked(String requestCode);

	void onNegativeButtonClicked(int requestCode);

	void onNeutralButtonClicked(int requestCode);

	void onCancelled(int requestCode);
}
